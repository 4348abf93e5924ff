/*
 * Wraps one Questions row as a child entry of QuestionSectionItem.
 */
package com.pelmedex.interviewquestion.utils

import com.pelmedex.interviewquestion.model.database.entity.Questions

data class AnswerSectionItem(var question: Questions)
