package com.pelmedex.interviewquestion.view.view.expendablelist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a parent row; a tap on it expands or collapses its children.
 */
open class ParentViewHolder<P : Parent<C>, C>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var expanded = false

    /** Set by the adapter: expands or collapses the parent at the given adapter position. */
    internal var onToggle: ((position: Int, expand: Boolean) -> Unit)? = null

    init {
        itemView.setOnClickListener {
            // The row flips its own state before it tells the subclass and the adapter.
            val wasExpanded = isExpanded()
            setExpanded(!wasExpanded)
            onExpansionToggled(wasExpanded)
            // The position is read at tap time, since rows above may have expanded or collapsed
            // since this row was bound.
            onToggle?.invoke(bindingAdapterPosition, !wasExpanded)
        }
    }

    open fun isExpanded() = expanded

    open fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    /** Called after a tap has toggled the row; expanded is the state it had before the tap. */
    open fun onExpansionToggled(expanded: Boolean) {}
}
