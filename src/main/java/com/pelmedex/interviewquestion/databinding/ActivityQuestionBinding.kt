/*
 * Inflates the question screen layout with no parent and looks up its progress bar, tabs, pager
 * and ad container once, at construction. The root must be a LinearLayout, or the cast in inflate
 * throws ClassCastException; nothing is attached, so the caller passes root to setContentView.
 */
package com.pelmedex.interviewquestion.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelmedex.interviewquestion.R

/** Binding of R.layout.activity_question, in place of the class that data binding generates. */
class ActivityQuestionBinding private constructor(val root: LinearLayout) {
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
    val questionPager: ViewPager = root.findViewById(R.id.questionPager)
    val adLayout: LinearLayout = root.findViewById(R.id.adLayout)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityQuestionBinding(inflater.inflate(R.layout.activity_question, null, false) as LinearLayout)
    }
}
