/*
 * Reads string and string-array resources through the context it holds, so callers need no
 * Activity.
 */
package com.pelmedex.interviewquestion.model.dagger

import android.content.Context

class StringService(private val appContext: Context) {

    fun getString(id: Int): String {
        return appContext.resources.getString(id)
    }

    /**
     * formatArgs are substituted into the resource's format placeholders.
     */
    fun getString(id: Int, vararg formatArgs: Any): String {
        return appContext.getString(id, *formatArgs)
    }

    fun getStringArray(id: Int): Array<String> {
        return appContext.resources.getStringArray(id)
    }
}
