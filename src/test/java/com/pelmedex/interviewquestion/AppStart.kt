package com.pelmedex.interviewquestion

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start, not a test (the test run leaves it out): does the host's part of a launch, as Android
 * would, and saves a PNG of each screen it reaches. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Follows the launch chain: each screen's started activity is opened next, until a screen
        // starts nothing.
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            save(activity)
            // The splash opens the next screen after 3 s.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun endAnimations(view: View) {
        view.clearAnimation()
        if (view is ViewGroup) {
            view.layoutAnimation = null
            (0 until view.childCount).forEach { endAnimations(view.getChildAt(it)) }
        }
    }

    private fun save(activity: Activity) {
        val view = activity.window.decorView
        // Sized from the window that setup() laid out; @Config fixes it at 360×640 dp, xhdpi, that
        // is 720×1280 px.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // A second of main-looper time lets work the screen posted run before the picture is
        // taken.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A draw by hand would catch entry animations at their first frame: the picture shows where they end.
        endAnimations(view)
        view.draw(Canvas(bitmap))
        // Named after the activity class, so a screen reached twice overwrites its picture.
        val file = File("target/screens/${activity.javaClass.simpleName}.png")
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.absolutePath}")
    }
}
