/*
 * Builds the header's views: inflateRoot inflates R.layout.view_header against the parent, adding
 * it when asked, and the menu icon and title are looked up once. The root is kept as a plain View,
 * so any root type is accepted.
 */
package com.pelmedex.interviewquestion.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelmedex.interviewquestion.R

/** Binding of R.layout.view_header, in place of the class that data binding generates. */
class ViewHeaderBinding private constructor(val root: View) {
    val ivMenu: ImageView = root.findViewById(R.id.ivMenu)
    val tvTitle: TextView = root.findViewById(R.id.tvTitle)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            ViewHeaderBinding(inflater.inflateRoot(R.layout.view_header, parent, attachToParent))
    }
}
