// Stand-in for Play Core's tasks (part of the app store's library, not served here): a task that
// already holds its result and hands it to each success listener through the given executor.
package com.google.android.play.core.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

fun interface OnSuccessListener<in T> {
    fun onSuccess(result: T)
}

class Task<T> internal constructor(private val result: T) {
    fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in T>): Task<T> {
        executor.execute { listener.onSuccess(result) }
        return this
    }
}

object TaskExecutors {
    @JvmField
    val MAIN_THREAD = Executor { Handler(Looper.getMainLooper()).post(it) }
}
