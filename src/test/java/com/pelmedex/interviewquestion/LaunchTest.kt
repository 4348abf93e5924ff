/*
 * Checks the splash screen's timed hand-off to HomeActivity on Robolectric's paused looper:
 * nothing starts by 2.9 s, Home starts and the splash finishes at 3 s, and a back press before
 * then stops Home from ever starting.
 */
package com.pelmedex.interviewquestion

import android.os.Looper.getMainLooper
import com.pelmedex.interviewquestion.view.activity.HomeActivity
import com.pelmedex.interviewquestion.view.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun splashOpensHomeAfterThreeSeconds() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(splash).nextStartedActivity)

        // 100 ms more reaches exactly 3 s, when Home is due to start.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun backOnSplashCancelsHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.onBackPressed()
        // 4 s is well past the 3 s delay, so a start still pending would have shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
