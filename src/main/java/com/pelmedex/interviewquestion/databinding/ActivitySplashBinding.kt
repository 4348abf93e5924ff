package com.pelmedex.interviewquestion.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pelmedex.interviewquestion.R

/** Binding of R.layout.activity_splash, in place of the class that data binding generates. */
class ActivitySplashBinding private constructor(val root: LinearLayout) {
    companion object {
        /**
         * Only the root is kept; the cast fails if the layout's root is not a LinearLayout.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivitySplashBinding(inflater.inflate(R.layout.activity_splash, null, false) as LinearLayout)
    }
}
