/*
 * Flattens parents and their children into one row list, each Row holding a parent index and a
 * child index. rows and expandedParents are kept in step: notifyParentDataSetChanged rebuilds both
 * from parentList, and toggle, handed to each parent holder when it is created, splices child rows
 * in or out after a tap. Row kinds reach subclasses through the view type hooks, and binding casts
 * each holder back to PVH or CVH by its kind.
 */
package com.pelmedex.interviewquestion.view.view.expendablelist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Shows each parent followed, while it is expanded, by its children. The rows are rebuilt from the
 * parent list by notifyParentDataSetChanged.
 */
abstract class ExpandableRecyclerAdapter<P : Parent<C>, C, PVH : ParentViewHolder<P, C>, CVH : ChildViewHolder<C>>(
    private val parentList: List<P>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A shown row: a parent when childPosition is -1, else one of its children. */
    private class Row(val parentPosition: Int, val childPosition: Int)

    /**
     * Example: parents A (2 children, expanded) and B (1 child, collapsed) give rows (0,-1),
     * (0,0), (0,1), (1,-1).
     */
    private val rows = ArrayList<Row>()
    /**
     * Keyed by identity, not equals, so two parents that compare equal still expand apart.
     */
    private val expandedParents: MutableSet<P> = Collections.newSetFromMap(IdentityHashMap())

    init {
        /**
         * Must stay below the rows and expandedParents declarations: initializers run in order,
         * and both must exist before this rebuild.
         */
        notifyParentDataSetChanged(false)
    }

    abstract fun onCreateParentViewHolder(parentViewGroup: ViewGroup, viewType: Int): PVH

    abstract fun onCreateChildViewHolder(childViewGroup: ViewGroup, viewType: Int): CVH

    abstract fun onBindParentViewHolder(parentViewHolder: PVH, parentPosition: Int, parent: P)

    abstract fun onBindChildViewHolder(childViewHolder: CVH, parentPosition: Int, childPosition: Int, child: C)

    open fun getParentViewType(parentPosition: Int) = 0

    open fun getChildViewType(parentPosition: Int, childPosition: Int) = 1

    open fun isParentViewType(viewType: Int) = viewType == 0

    /**
     * Rebuilds the rows after the parent list changed. Parents start as isInitiallyExpanded says;
     * with preserveExpansionState, those that were expanded stay so.
     */
    fun notifyParentDataSetChanged(preserveExpansionState: Boolean) {
        // Copied before the clear below, which would empty the set it was read from.
        val wasExpanded = if (preserveExpansionState) expandedParents.toList() else emptyList()
        expandedParents.clear()
        rows.clear()
        parentList.forEachIndexed { parentPosition, parent ->
            rows.add(Row(parentPosition, -1))
            if (parent.isInitiallyExpanded() || wasExpanded.any { it === parent }) {
                expandedParents.add(parent)
                parent.getChildList().indices.forEach { rows.add(Row(parentPosition, it)) }
            }
        }
        notifyDataSetChanged()
    }

    private fun toggle(position: Int, expand: Boolean) {
        if (position == RecyclerView.NO_POSITION) return
        // The children of the parent at position sit at position+1 through position+childCount; a
        // parent at row 3 with 2 children fills rows 4 and 5.
        val parentPosition = rows[position].parentPosition
        val parent = parentList[parentPosition]
        val childCount = parent.getChildList().size
        // add and remove return false when the set already has, or lacks, the parent, so a
        // repeated expand or collapse changes no rows.
        if (expand && expandedParents.add(parent)) {
            rows.addAll(position + 1, List(childCount) { Row(parentPosition, it) })
            notifyItemRangeInserted(position + 1, childCount)
        } else if (!expand && expandedParents.remove(parent)) {
            rows.subList(position + 1, position + 1 + childCount).clear()
            notifyItemRangeRemoved(position + 1, childCount)
        }
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int): Int {
        val row = rows[position]
        return if (row.childPosition < 0) getParentViewType(row.parentPosition)
        else getChildViewType(row.parentPosition, row.childPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (isParentViewType(viewType)) {
            // Only parent holders get toggle as their tap callback.
            onCreateParentViewHolder(parent, viewType).also { it.onToggle = ::toggle }
        } else {
            onCreateChildViewHolder(parent, viewType)
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        val parent = parentList[row.parentPosition]
        if (row.childPosition < 0) {
            (holder as PVH).setExpanded(parent in expandedParents)
            onBindParentViewHolder(holder, row.parentPosition, parent)
        } else {
            onBindChildViewHolder(holder as CVH, row.parentPosition, row.childPosition, parent.getChildList()[row.childPosition])
        }
    }
}
