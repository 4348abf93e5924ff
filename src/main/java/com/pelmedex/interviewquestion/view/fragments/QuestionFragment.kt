/*
 * Shows the questions of one category as an expandable list in which each question row opens onto
 * a single answer row with share and favorite buttons. newInstance stores the category in the
 * arguments bundle, and onViewCreated reads it back and asks the hosting QuestionActivity for that
 * category's questions. It then rebuilds sectionList and attaches the adapter. The adapter holds
 * the same sectionList instance it was given at construction, so the list is cleared and refilled
 * in place rather than replaced. Share and favorite clicks come back from the adapter through
 * function references to this fragment's methods.
 */
package com.pelmedex.interviewquestion.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pelmedex.interviewquestion.R
import com.pelmedex.interviewquestion.databinding.QuestionFragmentsBinding
import com.pelmedex.interviewquestion.model.InterviewApplication
import com.pelmedex.interviewquestion.model.database.entity.Questions
import com.pelmedex.interviewquestion.utils.AnswerSectionItem
import com.pelmedex.interviewquestion.utils.QuestionSectionItem
import com.pelmedex.interviewquestion.utils.fromHtml
import com.pelmedex.interviewquestion.utils.setDivider
import com.pelmedex.interviewquestion.utils.share
import com.pelmedex.interviewquestion.view.activity.QuestionActivity
import com.pelmedex.interviewquestion.view.adapters.QuestionDetailAdapter
import com.pelmedex.interviewquestion.viewmodel.QuestionViewModel

class QuestionFragment : Fragment() {
    private lateinit var binding: QuestionFragmentsBinding
    /**
     * Shared by reference with detailAdapter, so it must be changed in place and never reassigned.
     */
    private val sectionList = ArrayList<QuestionSectionItem>()

    private val detailAdapter = QuestionDetailAdapter(
        sectionList, ::onShareClick, ::onFavoriteClick
    )

    /**
     * Builds a plain-text message from the question and its answer, each passed through fromHtml,
     * and hands it to the share helper.
     */
    private fun onShareClick(it: AnswerSectionItem){
        val subject = getString(R.string.share_subject)
        val question = "Q: ${it.question.question.fromHtml()}\n\n" + "Ans: ${ it.question.answer.fromHtml()}"
        share(this,  subject, question)
    }
    private fun onFavoriteClick(it: AnswerSectionItem) {
        // The item's favorite flag has already been flipped by AnswerViewHolder before this runs,
        // so the view model receives the new value.
        ViewModelProvider(this)[QuestionViewModel::class.java].updateFavorite(it.question)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity().application as InterviewApplication).appComponent.inject(this)
        return inflater.inflate(R.layout.question_fragments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = QuestionFragmentsBinding.bind(view)
        // A fragment created without newInstance has no argument and falls back to an empty
        // category.
        val category = arguments?.getString("category") ?: ""
        // The fragment must be hosted by QuestionActivity, or this cast throws.
        val questionList = (activity as QuestionActivity).getQuestionList(category)
        // Clearing first stops duplicates when the view is recreated while the fragment instance
        // and its list survive.
        sectionList.clear()
        // Each question becomes one parent holding exactly one answer child, so three questions
        // give three parents and three children.
        questionList.forEach {
            val answerList = ArrayList<AnswerSectionItem>()
            answerList.add(AnswerSectionItem(it))
            sectionList.add(QuestionSectionItem(it.question, answerList))
        }
        binding.recyclerView.setDivider()
        binding.recyclerView.apply {
            adapter = detailAdapter
        }
        // Both notifications run after the rebuild so that the adapter picks up the refilled list.
        detailAdapter.notifyDataSetChanged()
        detailAdapter.notifyParentDataSetChanged(true)
    }

    companion object {

        //use this function for getInstance of this Fragment and pass data as parameter
        fun newInstance(category: String): QuestionFragment {
            val questionFragment = QuestionFragment()
            val args = Bundle()
            args.putString("category", category)
            questionFragment.arguments = args
            return questionFragment
        }
    }
}
