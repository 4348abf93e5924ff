/*
 * Builds a question row: inflateRoot inflates R.layout.item_question against the parent, adding it
 * only when attachToParent is true, and the constructor looks up the title and the arrow icon
 * once. A root that is not a LinearLayout makes the cast throw ClassCastException.
 */
package com.pelmedex.interviewquestion.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelmedex.interviewquestion.R

/** Binding of R.layout.item_question, in place of the class that data binding generates. */
class ItemQuestionBinding private constructor(val root: LinearLayout) {
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)
    val imageArrow: ImageView = root.findViewById(R.id.imageArrow)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            ItemQuestionBinding(inflater.inflateRoot(R.layout.item_question, parent, attachToParent) as LinearLayout)
    }
}
