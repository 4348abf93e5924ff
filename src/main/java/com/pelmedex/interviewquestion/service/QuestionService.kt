/*
 * Loads a course's questions, or the favorite ones, from the question DAO, and saves a changed
 * question back through that same DAO.
 */
package com.pelmedex.interviewquestion.service

import com.pelmedex.interviewquestion.model.dagger.PreferencesService
import com.pelmedex.interviewquestion.model.database.AppDatabase
import com.pelmedex.interviewquestion.model.database.entity.Questions
import com.pelmedex.interviewquestion.utils.COURSE_FAVORITE

class QuestionService(private val preferencesService: PreferencesService, private val db:AppDatabase) {

    ///Get questions of a course, or the favorite ones
    fun getQuestions(course:String): List<Questions> {
        return try{
            if(course == COURSE_FAVORITE)
                db.getQuestionDao().getFavoriteQuestionList()
            else
                db.getQuestionDao().getQuestionList(course)
        }catch (e: Exception) {
            // Any query exception becomes an empty list, so a failure looks the same as a course
            // with no questions.
            listOf()
        }
    }

    fun updateFavorite(question:Questions){
        db.getQuestionDao().insertItems(question)
    }
}
