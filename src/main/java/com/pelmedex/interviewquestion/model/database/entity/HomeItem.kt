/*
 * A value holder of three Ints; unlike Questions, it is not a Room entity.
 */
package com.pelmedex.interviewquestion.model.database.entity

data class HomeItem(
        var type: Int,
        var icon: Int,
        var name: Int
)
