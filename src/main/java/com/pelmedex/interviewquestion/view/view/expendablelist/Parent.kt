package com.pelmedex.interviewquestion.view.view.expendablelist

/**
 * A row of the expandable list that holds child rows.
 */
interface Parent<C> {
    fun getChildList(): List<C>

    /**
     * Read only when rows are rebuilt; a later toggle does not consult it.
     */
    fun isInitiallyExpanded(): Boolean
}
