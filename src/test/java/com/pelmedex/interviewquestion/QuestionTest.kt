/*
 * Robolectric tests of the question screen against the database copied from the app's assets: a
 * tab per category, expanding rows, favorites saved and listed by course, sharing, closing with a
 * slide and the hidden banner. Favorite writes run in the background, so the tests wait on the
 * database before checking.
 */
package com.pelmedex.interviewquestion

import android.content.ContextWrapper
import android.content.Intent
import android.content.res.AssetManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelmedex.interviewquestion.model.database.AppDatabase
import com.pelmedex.interviewquestion.model.database.entity.Questions
import com.pelmedex.interviewquestion.view.activity.QuestionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class QuestionTest {

    @After
    fun tearDown() = forgetLastApplication()

    private fun tabs(activity: QuestionActivity) = activity.findViewById<TabLayout>(R.id.tabLayout)

    private fun tabTitles(activity: QuestionActivity) =
        tabs(activity).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    @Test
    fun androidShowsOnePageAndTabPerCategory() {
        // Android has two categories, so two tabs and two pages; the first page lists two
        // collapsed questions, one row each.
        val activity = openCourse("Android").get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        assertEquals(listOf("Basics", "Components"), tabTitles(activity))
        assertEquals(View.VISIBLE, tabs(activity).visibility)
        val pager = activity.findViewById<ViewPager>(R.id.questionPager)
        assertEquals(2, pager.adapter!!.count)
        val list = pager.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun copyThatFailsLeavesNoDatabaseSoTheNextStartCopiesAgain() {
        val app = RuntimeEnvironment.getApplication()
        // An empty asset manager makes copying the packaged database fail with IOException.
        val withoutAssets = object : ContextWrapper(app) {
            override fun getAssets() = AssetManager()
        }
        assertThrows(IOException::class.java) { AppDatabase.getInstance(withoutAssets) }
        // A failed copy must leave no partial file, or later opens would skip the copy.
        assertFalse(app.getDatabasePath("database.db").exists())
        assertEquals(listOf("Basics", "Components"), tabTitles(openCourse("Android").get()))
    }

    @Test
    fun tabsShowForJavaAndHideForKotlinHrEmptyFavoriteAndNoCourse() {
        assertEquals(listOf("OOP", "Collections"), tabTitles(openCourse("Java").get()))
        // The course is the assertion message, so a failure names it.
        for (course in listOf("Kotlin", "HR", "Favorite", null)) {
            val activity = openCourse(course).get()
            assertEquals(course, View.GONE, tabs(activity).visibility)
        }
        assertEquals(0, openCourse("Favorite").get().findViewById<ViewPager>(R.id.questionPager).adapter!!.count)
        assertEquals(0, openCourse(null).get().findViewById<ViewPager>(R.id.questionPager).adapter!!.count)
    }

    /**
     * A ViewPager keeps only pages next to the current one, so page 1 is built because it
     * neighbours page 0.
     */
    private fun rows(activity: QuestionActivity, page: Int = 0) =
        activity.findViewById<ViewPager>(R.id.questionPager)!!.getChildAt(page).findViewById<RecyclerView>(R.id.recyclerView)!!

    private fun tap(view: View) {
        view.performClick()
        // Runs what the click posted to the main looper before the next check.
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun tapOnQuestionExpandsItsAnswerAndAnotherCollapsesIt() {
        val list = rows(openCourse("Android").get())
        // Expanding inserts the answer as row 1 (2 rows become 3) and turns the arrow to 180
        // degrees; a second tap removes it and turns the arrow back to 0.
        tap(list.getChildAt(0))
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("An Activity is a single screen with a user interface; the system creates, pauses and destroys it through its lifecycle callbacks.",
            list.getChildAt(1).findViewById<TextView>(R.id.answer)!!.text.toString())
        assertEquals(180f, list.getChildAt(0).findViewById<View>(R.id.imageArrow)!!.rotation)
        tap(list.getChildAt(0))
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(0f, list.getChildAt(0).findViewById<View>(R.id.imageArrow)!!.rotation)
    }

    private fun heart(list: RecyclerView) = list.getChildAt(1).findViewById<ImageView>(R.id.ivFavorite)!!

    private fun heartIcon(list: RecyclerView) = shadowOf(heart(list).drawable).createdFromResId

    private fun favoriteCount() = inBackground { it.getQuestionDao().getFavoriteQuestionList().size }

    @Test
    fun heartSavesFavoriteThatFavoriteCourseListsByCourseUntilUnfavourited() {
        val list = rows(openCourse("Java").get(), 1)
        tap(list.getChildAt(0))
        tap(heart(list))
        assertEquals(R.drawable.ic_favorite_enable, heartIcon(list))
        // The write runs on the background executor, so the test waits for one stored favorite
        // before opening Favorite.
        idleUntil { favoriteCount() == 1 }

        val favorites = openCourse("Favorite").get()
        // Favorites are grouped by their course, so the one tab is Java.
        assertEquals(listOf("Java"), tabTitles(favorites))
        assertEquals("What is the difference between ArrayList and LinkedList?",
            rows(favorites).getChildAt(0).findViewById<TextView>(R.id.tvTitle)!!.text.toString())

        // A new screen reads the flag back from the database.
        val again = rows(openCourse("Java").get(), 1)
        tap(again.getChildAt(0))
        assertEquals(R.drawable.ic_favorite_enable, heartIcon(again))
        tap(heart(again))
        assertEquals(R.drawable.ic_favorite_disable, heartIcon(again))
        idleUntil { favoriteCount() == 0 }
        assertEquals(View.GONE, tabs(openCourse("Favorite").get()).visibility)
    }

    @Test
    fun shareSendsQuestionAndAnswerAsPlainText() {
        // Both fields carry HTML; the shared text below has the tags stripped and the entity
        // decoded. The test relies on the new question being row 2, with its answer at row 3 once
        // expanded.
        inBackground { it.getQuestionDao().insertItems(Questions("What is <b>Room</b>?", "A database layer &amp; more.", "General", "HR")) }
        val activity = openCourse("HR").get()
        val list = rows(activity)
        tap(list.getChildAt(2))
        tap(list.getChildAt(3).findViewById(R.id.ivShare)!!)
        // The share intent comes wrapped in a chooser, so it is read from EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("Interview question", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Q: What is Room?\n\nAns: A database layer & more.", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun backAndUpCloseTheScreenWithTheSlide() {
        // The same checks run for the back key and for the up item, android.R.id.home.
        for (close in listOf<(QuestionActivity) -> Unit>({ it.onBackPressed() }, { shadowOf(it).clickMenuItem(android.R.id.home) })) {
            val activity = openCourse("Android").get()
            close(activity)
            assertTrue(activity.isFinishing)
            assertEquals(android.R.anim.slide_in_left, shadowOf(activity).pendingTransitionEnterAnimationResourceId)
        }
    }

    @Test
    fun bannerContainerHidesWhenNoAdComes() {
        // No ad loads under test, so the container must end up gone.
        assertEquals(View.GONE, openCourse("Android").get().findViewById<View>(R.id.adLayout)!!.visibility)
    }
}
