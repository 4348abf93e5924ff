/*
 * Robolectric tests of the home screen: each builds HomeActivity through its lifecycle, moves the
 * paused main looper on by set times, and checks the grid, drawer, header, back handling, update
 * snackbar, rate dialog and interstitial fallback. Time moves only when a test idles the looper,
 * so each delay check is a pair of idle steps on either side of a limit.
 */
package com.pelmedex.interviewquestion

import android.os.Looper.getMainLooper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.pelmedex.interviewquestion.utils.InterstitialUtils
import com.pelmedex.interviewquestion.view.activity.BaseActivity
import com.pelmedex.interviewquestion.view.activity.HomeActivity
import com.pelmedex.interviewquestion.view.activity.QuestionActivity
import com.pelmedex.interviewquestion.view.view.HeaderView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Read when JUnit builds the instance for a test, before that test changes it.
     */
    private val defaultUpdateAnswer = AppUpdateManagerFactory.answer

    /**
     * answer and startedFlows sit on AppUpdateManagerFactory and outlive a test, so both are put
     * back here for the next one.
     */
    @After
    fun tearDown() {
        AppUpdateManagerFactory.answer = defaultUpdateAnswer
        AppUpdateManagerFactory.startedFlows.clear()
        forgetLastApplication()
    }

    /** Opens Home, a while after the device started, as a user meets it. */
    private fun openHome(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // One second of looper time lets work posted during start run before a test looks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        return home
    }

    private fun startedCourse(home: HomeActivity): String? {
        // nextStartedActivity takes the intent off the queue, so a later call sees only later
        // starts.
        val intent = shadowOf(home).nextStartedActivity ?: return null
        assertEquals(QuestionActivity::class.java.name, intent.component!!.className)
        return intent.getStringExtra("Course")
    }

    @Test
    fun gridShowsFiveCoursesAndTapOpensOneOnlyOnceWithin700Ms() {
        val home = openHome()
        val grid = home.findViewById<RecyclerView>(R.id.recyclerView)!!
        val names = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tvName)!!.text.toString() }
        assertEquals(listOf("Android", "Java", "Kotlin", "HR", "Favorite"), names)
        assertNotNull(grid.getChildAt(4).findViewById<ImageView>(R.id.ivIcon)!!.drawable)

        // Favorite opens at once; a tap on Java right after is swallowed, and after 700 ms the
        // same tap opens Java. This shows only that 700 ms is enough.
        grid.getChildAt(4).performClick()
        assertEquals("Favorite", startedCourse(home))
        grid.getChildAt(1).performClick()
        assertNull(startedCourse(home))
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700))
        grid.getChildAt(1).performClick()
        assertEquals("Java", startedCourse(home))
    }

    /** The drawer slides frame by frame as it is drawn: a second of frames lets it settle. */
    private fun slide(drawer: DrawerLayout) = repeat(60) {
        // Each step moves the clock one frame and lets the drawer's scroller advance; 60 frames of
        // 16 ms come to about one second.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16))
        drawer.computeScroll()
    }

    @Test
    fun menuIconTogglesDrawerAndDrawerItemOpensItsCourseAndClosesIt() {
        val home = openHome()
        val drawer = home.findViewById<DrawerLayout>(R.id.mDrawerLayout)!!
        val menuIcon = home.findViewById<View>(R.id.ivMenu)!!
        menuIcon.performClick()
        slide(drawer)
        assertTrue(drawer.isDrawerOpen(Gravity.START))
        menuIcon.performClick()
        slide(drawer)
        assertFalse(drawer.isDrawerOpen(Gravity.START))

        menuIcon.performClick()
        slide(drawer)
        // Runs the menu's selection path, as a tap on the Kotlin item would.
        home.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(R.id.nav_kotlin, 0)
        slide(drawer)
        assertEquals("Kotlin", startedCourse(home))
        assertFalse(drawer.isDrawerOpen(Gravity.START))
    }

    @Test
    fun headerShowsTitleAndIconFromLayout() {
        val home = openHome()
        assertEquals("Interview Questions", home.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals(R.drawable.ic_menu, shadowOf(home.findViewById<ImageView>(R.id.ivMenu)!!.drawable).createdFromResId)
        val header = home.findViewById<HeaderView>(R.id.headerView)!!
        // The last child draws on top, so this checks the title that shows.
        val onTop = header.getChildAt(header.childCount - 1)
        assertEquals("Interview Questions", onTop.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
    }

    @Test
    fun backAsksOnceThenLeavesWithin2sAndAsksAgainAfter() {
        val home = openHome()
        // First back only shows the toast; after 2.1 s the window has passed, so back asks again,
        // and a third back 1 s later falls inside the window and finishes.
        home.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100))
        // Cleared, so the next check proves a new toast was shown.
        ShadowToast.reset()
        home.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000))
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    private fun snackbarText(home: HomeActivity) =
        home.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun downloadedUpdateShowsRestartSnackbarNoUpdateShowsNothingAndBlockingUpdateResumes() {
        // Default answer: no snackbar. A flexible update already downloaded gets a Restart
        // snackbar; an immediate update in progress starts exactly one immediate flow.
        assertNull(snackbarText(openHome()))

        AppUpdateManagerFactory.answer =
            AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, InstallStatus.DOWNLOADED, setOf(AppUpdateType.FLEXIBLE))
        val home = openHome()
        assertEquals("An update has just been downloaded.", snackbarText(home))
        assertEquals("Restart", home.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!.text.toString())

        AppUpdateManagerFactory.answer =
            AppUpdateInfo(UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, InstallStatus.UNKNOWN, setOf(AppUpdateType.IMMEDIATE))
        AppUpdateManagerFactory.startedFlows.clear()
        openHome()
        assertEquals(listOf(AppUpdateType.IMMEDIATE), AppUpdateManagerFactory.startedFlows)
    }

    @Test
    fun rateDialogShowsOnFifthLaunchAndNotBefore() {
        // Each openHome builds a new activity, so the dialog on the fifth, and not before, needs a
        // count kept across launches.
        repeat(4) {
            openHome()
            assertNull(ShadowDialog.getLatestDialog())
        }
        openHome()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun interstitialWithNoAdGoesOnToNextScreen() {
        val home = openHome()
        var wentOn = false
        // wentOn is checked right after the call, so with no ad the listener must run at once.
        InterstitialUtils.getSharedInstance().showAdIfLoadForce(home, object : BaseActivity.AdCompleteListener {
            override fun onShowNextScreen() {
                wentOn = true
            }
        })
        assertTrue(wentOn)
    }
}
