/*
 * Builds an answer row: inflateRoot inflates R.layout.item_answer against the given parent, and
 * the constructor looks up the answer text and the favorite and share icons once. The root must be
 * a LinearLayout, or the cast throws ClassCastException.
 */
package com.pelmedex.interviewquestion.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelmedex.interviewquestion.R

/** Binding of R.layout.item_answer, in place of the class that data binding generates. */
class ItemAnswerBinding private constructor(val root: LinearLayout) {
    val answer: TextView = root.findViewById(R.id.answer)
    val ivFavorite: ImageView = root.findViewById(R.id.ivFavorite)
    val ivShare: ImageView = root.findViewById(R.id.ivShare)

    companion object {
        // Pass false when the parent adds rows itself, as a RecyclerView does.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            ItemAnswerBinding(inflater.inflateRoot(R.layout.item_answer, parent, attachToParent) as LinearLayout)
    }
}
