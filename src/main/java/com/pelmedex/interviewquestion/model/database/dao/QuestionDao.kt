/*
 * Room queries over the questions table: by course, favorites only, and single-row insert. course
 * is matched with LIKE, so % wildcards work and ASCII case is ignored.
 */
package com.pelmedex.interviewquestion.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelmedex.interviewquestion.model.database.entity.Questions

@Dao
interface QuestionDao {

    @Query("select DISTINCT * from questions where course like :course")
    fun getQuestionList(course: String): MutableList<Questions>

    @Query("select DISTINCT * from questions where favorite = 1")
    fun getFavoriteQuestionList(): MutableList<Questions>

    /**
     * Returns the row id. An existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItems(question: Questions): Long


}
