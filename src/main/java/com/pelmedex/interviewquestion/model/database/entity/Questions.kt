/*
 * A Room row of the questions table; default values give Room a no-argument constructor.
 */
package com.pelmedex.interviewquestion.model.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "questions")
class Questions(
        var question: String = "",
        var answer: String = "",
        var category: String = "",
        var course: String = "",
        var favorite: Int = 0
) {
    /**
     * Zero tells Room to assign a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0
}
