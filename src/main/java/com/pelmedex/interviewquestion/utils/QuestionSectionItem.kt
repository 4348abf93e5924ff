package com.pelmedex.interviewquestion.utils

import com.pelmedex.interviewquestion.view.view.expendablelist.Parent

/**
 * A section in the expandable list whose children are the answer items.
 */
data class QuestionSectionItem(
        var title: String = "",
        var answerList: ArrayList<AnswerSectionItem> = ArrayList(),
        var isDefaultExpanded: Boolean = false
) : Parent<AnswerSectionItem> {

    override fun isInitiallyExpanded(): Boolean {
        return isDefaultExpanded
    }

    /**
     * Returns the mutable backing list itself, so later changes to answerList show up in the
     * adapter.
     */
    override fun getChildList(): List<AnswerSectionItem> {
        return answerList
    }
}
