package com.pelmedex.interviewquestion

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelmedex.interviewquestion.model.database.AppDatabase
import com.pelmedex.interviewquestion.view.activity.QuestionActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.Executors

/** Runs the main looper until the condition holds, while the app's background work goes on. */
fun idleUntil(condition: () -> Boolean) {
    // 500 rounds with a 10 ms sleep give the background work about five seconds, plus the time
    // spent idling.
    repeat(500) {
        shadowOf(getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    // Checked once more after the last sleep, so a condition met during that sleep still passes.
    assertTrue("timed out", condition())
}

/** Opens the question screen of a course as Home does, and waits for its questions. */
fun openCourse(course: String?): ActivityController<QuestionActivity> {
    val intent = Intent(RuntimeEnvironment.getApplication(), QuestionActivity::class.java)
    // A null course leaves the extra out rather than storing a null value.
    if (course != null) intent.putExtra("Course", course)
    val controller = Robolectric.buildActivity(QuestionActivity::class.java, intent).setup()
    idleUntil { controller.get().findViewById<View>(R.id.progressBar)!!.visibility != View.VISIBLE }
    return controller
}

/** Runs Room work off the main thread, which Room asks for, and waits for its result. */
fun <T> inBackground(work: (AppDatabase) -> T): T =
    Executors.newSingleThreadExecutor().submit<T> { work(AppDatabase.getInstance(RuntimeEnvironment.getApplication())) }.get()

/**
 * Each test has its own application and files, while a process on a device has one: what this
 * process keeps of the last test (the cached database, the view model factory) is let go.
 */
fun forgetLastApplication() {
    // Closed before the field is cleared, so the old database is not left open.
    ReflectionHelpers.getStaticField<AppDatabase?>(AppDatabase::class.java, "instance")?.close()
    ReflectionHelpers.setStaticField(AppDatabase::class.java, "instance", null)
    ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
}
