/*
 * Shows a splash screen for three seconds, then opens HomeActivity with a fade and finishes
 * itself. The delayed runnable is posted in onCreate and removed in both onDestroy and
 * onBackPressed, so leaving the screen early cancels the launch.
 */
package com.pelmedex.interviewquestion.view.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.pelmedex.interviewquestion.R
import com.pelmedex.interviewquestion.databinding.ActivitySplashBinding
import org.jetbrains.anko.startActivity

class SplashActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding

    private val SPLASH_DELAY: Long = 3000 //3 seconds
    private var mDelayHandler: Handler? = null
    private val mRunnable: Runnable = Runnable {
        // Skips the launch if the activity is already closing.
        if (isFinishing.not()) {
            startActivity<HomeActivity>()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            // Finishing removes the splash from the back stack, so back from home does not return
            // here.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mDelayHandler = Handler()
        mDelayHandler!!.postDelayed(mRunnable, SPLASH_DELAY)

    }

    override fun getLayout(): View {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        return binding.root
    }

    public override fun onDestroy() {
        mDelayHandler?.removeCallbacks(mRunnable)
        super.onDestroy()
    }

    override fun onBackPressed() {
        //Stop the delay when backButton is pressed
        mDelayHandler?.removeCallbacks(mRunnable)

        super.onBackPressed()
    }
}
