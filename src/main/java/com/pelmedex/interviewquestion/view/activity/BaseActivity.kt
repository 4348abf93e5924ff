/*
 * Shared base for the app's screens: onCreate injects dependencies through the application's
 * component, sets the subclass's layout, makes an optional toolbar the action bar and initialises
 * the shared interstitial helper. Back presses and the toolbar home button both end the screen
 * with a slide transition.
 */
package com.pelmedex.interviewquestion.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.pelmedex.interviewquestion.R
import com.pelmedex.interviewquestion.model.InterviewApplication
import com.pelmedex.interviewquestion.utils.InterstitialUtils

abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayout(): View

    fun finishWithSlideAnimation() {
        finish()
        overridePendingTransition(
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right,
        )
    }

    var mLastClickTime: Long = 0
    var toolbar: Toolbar? = null
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws unless the running application is an InterviewApplication.
        val app: InterviewApplication = application as InterviewApplication
        app.appComponent.inject(this)
        // Injection runs first, so getLayout can already use injected fields.
        setContentView(getLayout())
        // A layout without a toolbar view leaves this null, and action bar setup is skipped.
        toolbar = findViewById<Toolbar?>(R.id.toolbar)
        toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.let {
                // The home screen has no up navigation
                if (this !is HomeActivity) {
                    it.setDisplayHomeAsUpEnabled(true)
                    it.setHomeButtonEnabled(true)
                }
            }
        }

        InterstitialUtils.getSharedInstance().init(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishWithSlideAnimation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithSlideAnimation()
        }
        // The result still comes from super, even when home was handled.
        return super.onOptionsItemSelected(item)
    }

    fun finishWithFade() {
        finish()
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    interface AdCompleteListener {
        fun onShowNextScreen()
    }
}
