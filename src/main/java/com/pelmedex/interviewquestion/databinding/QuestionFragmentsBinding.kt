package com.pelmedex.interviewquestion.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelmedex.interviewquestion.R

/** Binding of R.layout.question_fragments, in place of the class that data binding generates. */
class QuestionFragmentsBinding private constructor(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)

    companion object {
        // Not static on the class, so bind this by calling it directly rather than through
        // ViewGroup.inflate.
        fun bind(view: View) = QuestionFragmentsBinding(view)
    }
}
