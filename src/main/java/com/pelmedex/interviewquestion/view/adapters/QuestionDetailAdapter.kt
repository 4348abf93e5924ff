/*
 * Builds an expandable list on top of ExpandableRecyclerAdapter, where each QuestionSectionItem is
 * a parent row and its AnswerSectionItem entries are child rows. Parents are inflated into
 * QuestionViewHolder and children into AnswerViewHolder. The share and favorite callbacks given to
 * the constructor are handed to every child row when it binds. Each level has a single view type,
 * and isParentViewType tells the two levels apart.
 */
package com.pelmedex.interviewquestion.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelmedex.interviewquestion.databinding.ItemAnswerBinding
import com.pelmedex.interviewquestion.databinding.ItemQuestionBinding
import com.pelmedex.interviewquestion.utils.AnswerSectionItem
import com.pelmedex.interviewquestion.utils.QuestionSectionItem
import com.pelmedex.interviewquestion.view.view.AnswerViewHolder
import com.pelmedex.interviewquestion.view.view.QuestionViewHolder
import com.pelmedex.interviewquestion.view.view.expendablelist.ExpandableRecyclerAdapter
import com.pelmedex.interviewquestion.view.view.expendablelist.ParentViewHolder

class QuestionDetailAdapter(
    subSectionList: ArrayList<QuestionSectionItem>,
    private val onShareClick: (item: AnswerSectionItem) -> Unit,
    private val onFavoriteClick: (item: AnswerSectionItem) -> Unit,
) :
    ExpandableRecyclerAdapter<QuestionSectionItem, AnswerSectionItem, ParentViewHolder<QuestionSectionItem, AnswerSectionItem>, AnswerViewHolder>(
        subSectionList
    ) {

    companion object {
        /**
         * The two values must differ, because isParentViewType decides whether a row is a parent
         * by comparing its type with PARENT_NORMAL.
         */
        private const val PARENT_NORMAL = 1
        private const val CHILD_NORMAL = 2
    }

    override fun onCreateParentViewHolder(
        parentViewGroup: ViewGroup,
        viewType: Int
    ): ParentViewHolder<QuestionSectionItem, AnswerSectionItem> {
        // attachToParent is false because RecyclerView adds the row view to the list itself.
        val binding = ItemQuestionBinding.inflate(
            LayoutInflater.from(parentViewGroup.context),
            parentViewGroup,
            false
        )
        return QuestionViewHolder(binding)
    }

    override fun onCreateChildViewHolder(
        childViewGroup: ViewGroup,
        viewType: Int
    ): AnswerViewHolder {
        val binding = ItemAnswerBinding.inflate(
            LayoutInflater.from(childViewGroup.context), childViewGroup, false
        )
        return AnswerViewHolder(binding)
    }

    override fun onBindParentViewHolder(
        parentViewHolder: ParentViewHolder<QuestionSectionItem, AnswerSectionItem>,
        parentPosition: Int,
        parent: QuestionSectionItem
    ) {
        // Only QuestionViewHolder is bound; onCreateParentViewHolder returns nothing else, so
        // every parent row here is covered.
        when (parentViewHolder) {
            is QuestionViewHolder -> {
                parentViewHolder.bind(parent)
            }
        }
    }

    override fun onBindChildViewHolder(
        childViewHolder: AnswerViewHolder,
        parentPosition: Int,
        childPosition: Int,
        child: AnswerSectionItem
    ) {
        // Each answer row receives the same callbacks, and the tapped item is passed back to them.
        childViewHolder.bind(child, onShareClick, onFavoriteClick)
    }

    override fun getChildViewType(parentPosition: Int, childPosition: Int): Int {
        return CHILD_NORMAL
    }

    override fun getParentViewType(parentPosition: Int): Int {
        return PARENT_NORMAL
    }

    /**
     * Any type other than PARENT_NORMAL, including CHILD_NORMAL, is treated as a child.
     */
    override fun isParentViewType(viewType: Int): Boolean {
        return viewType == PARENT_NORMAL
    }


}
