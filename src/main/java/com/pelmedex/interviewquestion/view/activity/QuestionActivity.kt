/*
 * Shows the questions for the course named in the launching intent as swipeable pages, one page
 * per tab name. onCreate reads the course and calls loadQuestions, which observes the view model's
 * list; each emission replaces the shared questionList and installs a fresh QuestionPagerAdapter
 * built from the distinct tab names. getQuestionList filters questionList by the same key used for
 * grouping, so each tab name maps back to its own questions. binding is assigned in getLayout and
 * must exist before loadQuestions touches it.
 */
package com.pelmedex.interviewquestion.view.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelmedex.interviewquestion.databinding.ActivityQuestionBinding
import com.pelmedex.interviewquestion.model.database.entity.Questions
import com.pelmedex.interviewquestion.utils.COURSE
import com.pelmedex.interviewquestion.utils.COURSE_ANDROID
import com.pelmedex.interviewquestion.utils.COURSE_FAVORITE
import com.pelmedex.interviewquestion.utils.COURSE_JAVA
import com.pelmedex.interviewquestion.utils.goneIf
import com.pelmedex.interviewquestion.utils.hide
import com.pelmedex.interviewquestion.utils.showBannerAd
import com.pelmedex.interviewquestion.utils.visibleIf
import com.pelmedex.interviewquestion.view.adapters.QuestionPagerAdapter
import com.pelmedex.interviewquestion.viewmodel.QuestionViewModel
import com.google.android.gms.ads.AdView
import timber.log.Timber

class QuestionActivity : BaseActivity() {
    private lateinit var binding: ActivityQuestionBinding

    private var course = ""
    private val questionList = ArrayList<Questions>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, which is then passed to the view model and
        // compared against the course constants.
        course = intent.getStringExtra(COURSE) ?: ""
        loadQuestions()

        val adView = AdView(this)
        showBannerAd(adView, binding.adLayout, this)
    }

    private fun loadQuestions() {
        binding.progressBar.visibleIf(true)
        val questionViewModel = ViewModelProvider(this).get(QuestionViewModel::class.java)
        questionViewModel.getQuestionList(course).observe(this, { list ->
            binding.progressBar.goneIf(true)
            try {
                // Tabs are grouped by course for favorites, otherwise by category
                val tabList = ArrayList<String>()
                // groupBy keeps keys in first-appearance order, so categories [A, B, A] produce
                // tabs [A, B].
                list.groupBy { if (course == COURSE_FAVORITE) it.course else it.category }.forEach { (tab, _) ->
                    tabList.add(tab)
                }
                // Clearing first makes a repeated emission replace the list instead of appending
                // duplicates.
                questionList.clear()
                questionList.addAll(list)
                // Only these three courses get a tab strip linked to the pager; any other course
                // hides it.
                if (course == COURSE_ANDROID || course == COURSE_JAVA || course == COURSE_FAVORITE) {
                    binding.tabLayout.setupWithViewPager(binding.questionPager)
                } else {
                    binding.tabLayout.hide()
                }
                // An empty result hides the tabs whatever the course.
                if (questionList.isEmpty()) {
                    binding.tabLayout.hide()
                }

                binding.questionPager.adapter = QuestionPagerAdapter(supportFragmentManager, tabList)
                // A limit equal to the tab count keeps every page retained instead of recreated
                // while swiping.
                binding.questionPager.offscreenPageLimit = tabList.size
            } catch (e: Exception) {
                Timber.d("")
            }
        })
    }

    /**
     * Uses the same key as the grouping in loadQuestions: course for favorites, category
     * otherwise.
     */
    fun getQuestionList(category: String): List<Questions> {
        return if (course == COURSE_FAVORITE) {
            questionList.filter { it.course == category }
        } else {
            questionList.filter { it.category == category }
        }

    }

    override fun getLayout(): View {
        binding = ActivityQuestionBinding.inflate(layoutInflater)
        return binding.root
    }
}
