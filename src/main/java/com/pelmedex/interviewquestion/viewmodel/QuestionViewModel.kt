/*
 * Takes its QuestionService from the application's component at construction, then runs every
 * database call on one single-thread executor, so reads and writes run one at a time in the order
 * asked. getQuestionList returns a new LiveData at once and fills it later through postValue.
 */
package com.pelmedex.interviewquestion.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelmedex.interviewquestion.model.InterviewApplication
import com.pelmedex.interviewquestion.model.database.entity.Questions
import com.pelmedex.interviewquestion.service.QuestionService
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * Reads and writes questions through QuestionService on a background thread, since Room refuses
 * the main thread; results come back through LiveData.
 */
class QuestionViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var questionService: QuestionService

    private val executor = Executors.newSingleThreadExecutor()

    /**
     * The Application must be an InterviewApplication, or this cast throws ClassCastException.
     */
    init {
        (application as InterviewApplication).appComponent.inject(this)
    }

    fun getQuestionList(course: String): LiveData<List<Questions>> {
        val questions = MutableLiveData<List<Questions>>()
        executor.execute { questions.postValue(questionService.getQuestions(course)) }
        return questions
    }

    fun updateFavorite(question: Questions) {
        executor.execute { questionService.updateFavorite(question) }
    }

    /**
     * After shutdown the executor rejects new tasks, so no call may come once the ViewModel is
     * cleared.
     */
    override fun onCleared() = executor.shutdown()
}
