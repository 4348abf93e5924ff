/*
 * Shows a two-column grid of course tiles from HomeViewModel and a navigation drawer listing the
 * same courses. Both paths go through onItemClick, which ignores rapid repeat taps and starts
 * QuestionActivity with the chosen course under the COURSE extra. onCreate wires the drawer,
 * starts a Play in-app update check, sets up the rate dialog, triggers the lazy grid setup and
 * shows an interstitial ad. The update flow runs across three callbacks: updateChecker registers a
 * listener and may start an update, onResume re-checks for a finished download or a running
 * immediate update, and onDestroy unregisters the listener. Leaving the screen takes two back
 * presses within two seconds.
 */
package com.pelmedex.interviewquestion.view.activity

import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.animation.LayoutAnimationController
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.pelmedex.interviewquestion.R
import com.pelmedex.interviewquestion.databinding.ActivityHomeBinding
import com.pelmedex.interviewquestion.utils.ANDROID
import com.pelmedex.interviewquestion.utils.COURSE
import com.pelmedex.interviewquestion.utils.COURSE_ANDROID
import com.pelmedex.interviewquestion.utils.COURSE_FAVORITE
import com.pelmedex.interviewquestion.utils.COURSE_HR
import com.pelmedex.interviewquestion.utils.COURSE_JAVA
import com.pelmedex.interviewquestion.utils.COURSE_KOTLIN
import com.pelmedex.interviewquestion.utils.FAVORITE
import com.pelmedex.interviewquestion.utils.HR
import com.pelmedex.interviewquestion.utils.InterstitialUtils
import com.pelmedex.interviewquestion.utils.JAVA
import com.pelmedex.interviewquestion.utils.KOTLIN
import com.pelmedex.interviewquestion.utils.toastInfo
import com.pelmedex.interviewquestion.view.adapters.HomeAdapter
import com.pelmedex.interviewquestion.view.view.ItemOffsetDecoration
import com.pelmedex.interviewquestion.viewmodel.HomeViewModel
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener
import com.google.android.play.core.tasks.TaskExecutors
import com.kobakei.ratethisapp.RateThisApp
import java.util.concurrent.Executor
import org.jetbrains.anko.startActivity

class HomeActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {
    private lateinit var binding: ActivityHomeBinding
    /**
     * binding is assigned only here, so every later use of binding, such as the menu button wiring
     * in onCreate, depends on this having run first.
     */
    override fun getLayout(): View {
        binding = ActivityHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    private lateinit var playServiceExecutor: Executor
    /**
     * Request code passed to both startUpdateFlowForResult calls, in updateChecker and in
     * onResume.
     */
    private val REQUEST_UPDATE_CODE = 1
    /**
     * Set by the first back press and cleared 2000 ms later; a second press while it is true
     * exits.
     */
    private var doubleBackToExitPressedOnce: Boolean = false
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Assigned in updateChecker and unregistered either on INSTALLED or in onDestroy.
     */
    private lateinit var installStateUpdatedListener: InstallStateUpdatedListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.headerView.binding.ivMenu.setOnClickListener {
            if (binding.mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.mDrawerLayout.closeDrawer(GravityCompat.START);
            } else {
                binding.mDrawerLayout.openDrawer(GravityCompat.START);
            }
        }

        // Recomputes the options menu each time the drawer finishes opening or closing.
        val toggle = object : ActionBarDrawerToggle(
            this, binding.mDrawerLayout, R.string.app_name, R.string.app_name
        ) {
            override fun onDrawerClosed(view: View) {
                invalidateOptionsMenu()
            }

            override fun onDrawerOpened(drawerView: View) {
                invalidateOptionsMenu()
            }
        }
        appUpdateManager = AppUpdateManagerFactory.create(this)
        playServiceExecutor = TaskExecutors.MAIN_THREAD
        // Any exception thrown while starting the update check is swallowed, so the rest of
        // onCreate still runs.
        try {
            updateChecker()
        } catch (e: Exception) {
        }

        // init has to come before onCreate, which records this launch, and before
        // showRateDialogIfNeeded, which checks the configured criteria.
        RateThisApp.init(
            RateThisApp.Config(
                3,
                5
            )
        )
        RateThisApp.onCreate(this)
        RateThisApp.showRateDialogIfNeeded(this);
        binding.mDrawerLayout.addDrawerListener(toggle)
        binding.navView.setNavigationItemSelectedListener(this);
        toggle.syncState()
        // first access runs the recycler view setup below
        mRecyclerView
        // The completion callback is empty, so nothing else happens after the ad closes.
        InterstitialUtils.getSharedInstance().showAdIfLoadForce(this,
            object : AdCompleteListener {
                override fun onShowNextScreen() {
                }
            })
    }

    /**
     * The block runs once, on first read, and its value is Unit because it ends with loadData().
     * Later reads do not repeat the setup or register a second observer.
     */
    private val mRecyclerView by lazy {
        /* init recycler view */
        binding.recyclerView.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)

        val itemDecoration = ItemOffsetDecoration(this, R.dimen.item_offset)
        val controller =
            LayoutAnimationController(this, null) //create layout controller with null attribute
        // The delay is a fraction of the slide_up duration, applied between items in random order.
        controller.delay = 0.08f
        //now set the order of items in recyclerview
        //there are 3 possible option to select
        //RANDOM
        //NORMAL
        //REVERSE

        controller.order = LayoutAnimationController.ORDER_RANDOM
        //now set the animation to layout controller
        controller.setAnimation(this, R.anim.slide_up)
        binding.recyclerView.layoutAnimation = controller
        binding.recyclerView.addItemDecoration(itemDecoration)
        // call data loader
        loadData()

    }

    private fun updateChecker() {
        // DOWNLOADED offers a restart, and INSTALLED removes this listener. DOWNLOADING and all
        // other statuses are ignored.
        installStateUpdatedListener = InstallStateUpdatedListener { state ->
            when (state.installStatus()) {
                InstallStatus.DOWNLOADING -> {
                }
                InstallStatus.DOWNLOADED -> {
                    updaterDownloadCompleted()
                }
                InstallStatus.INSTALLED -> {
                    appUpdateManager.unregisterListener(installStateUpdatedListener)
                }
            }

        }
        appUpdateManager.registerListener(installStateUpdatedListener)
        // The result arrives on the main thread. Nothing happens unless an update is available.
        // Otherwise FLEXIBLE is tried before IMMEDIATE, and only the first allowed type is
        // started. For example, if only IMMEDIATE is allowed, the FLEXIBLE check fails and an
        // immediate flow starts.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(
            playServiceExecutor,
            OnSuccessListener<AppUpdateInfo> { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
                    return@OnSuccessListener
                }
                val updaterType = intArrayOf(AppUpdateType.FLEXIBLE, AppUpdateType.IMMEDIATE)
                for (i in updaterType) {
                    if (appUpdateInfo.isUpdateTypeAllowed(i)) {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            i,
                            this@HomeActivity,
                            REQUEST_UPDATE_CODE
                        )
                        return@OnSuccessListener
                    }

                }
            })
    }

    private fun updaterDownloadCompleted() {
       // LENGTH_INDEFINITE keeps the bar visible until it is dismissed. Its Restart action calls
       // completeUpdate to install the downloaded update.
       val snackbar = Snackbar.make(binding.activityMainLayout,
            R.string.update_downloaded,
            Snackbar.LENGTH_INDEFINITE)

        snackbar.setAction(R.string.restart) { appUpdateManager.completeUpdate() }

        snackbar.setBackgroundTint(ContextCompat.getColor(this, R.color.gray))
        snackbar.setTextColor(resources.getColor(R.color.green))
        snackbar.setActionTextColor(resources.getColor(R.color.white))
        snackbar.show()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. If flexible updates are allowed and one has already downloaded,
        // for example while the app was in the background, the restart prompt is shown again.
        // Otherwise an in-progress immediate update is resumed with the same request code.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(
            playServiceExecutor,
            OnSuccessListener<AppUpdateInfo> { appUpdateInfo ->
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        updaterDownloadCompleted()
                    }
                } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this@HomeActivity,
                        REQUEST_UPDATE_CODE
                    )
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        appUpdateManager.unregisterListener(installStateUpdatedListener)
    }

    private fun loadData() {
        val model = ViewModelProvider(this).get(HomeViewModel::class.java)
        // Each emission of homeItems installs a new HomeAdapter. Its click callback passes the
        // tapped position, and onItemClick matches that position against ANDROID, JAVA, KOTLIN, HR
        // and FAVORITE, so the order of the list must line up with those values.
        model.homeItems.observe(this) {
            binding.recyclerView.adapter = HomeAdapter(it) { position: Int ->
                onItemClick(
                    position
                )
            }
        }
    }

    //open question activity
    internal fun onItemClick(position: Int) {
        // mLastClickTime is read and set only here. Example: if the last accepted click was at
        // 10,000 ms, a click at 10,500 ms is dropped (500 < 700), while one at 10,800 ms is
        // accepted and becomes the new reference.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        // A position that matches no constant starts nothing, but the transition below is still
        // applied.
        when (position) {
            ANDROID -> {
                startActivity<QuestionActivity>(Pair(COURSE, COURSE_ANDROID))
            }
            JAVA -> {
                startActivity<QuestionActivity>(Pair(COURSE, COURSE_JAVA))
            }
            KOTLIN -> {
                startActivity<QuestionActivity>(Pair(COURSE, COURSE_KOTLIN))
            }
            HR -> {
                startActivity<QuestionActivity>(Pair(COURSE, COURSE_HR))
            }
            FAVORITE -> {
                startActivity<QuestionActivity>(Pair(COURSE, COURSE_FAVORITE))
            }
        }
        // Applies the enter and exit animations to the activity just started.
        overridePendingTransition(
            R.anim.enter,
            R.anim.exit
        )
    }

    /**
     * Drawer items reuse the same course constants, so they share the tap debounce and the launch
     * logic.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.nav_android -> {
                onItemClick(ANDROID)
            }
            R.id.nav_java -> {
                onItemClick(JAVA)
            }
            R.id.nav_kotlin -> {
                onItemClick(KOTLIN)
            }
            R.id.nav_hr -> {
                onItemClick(HR)
            }
            R.id.nav_favorite -> {
                onItemClick(FAVORITE)
            }

        }
        overridePendingTransition(
            R.anim.enter,
            R.anim.exit
        )
        closeDrawer()
        // Returning false leaves the tapped item unhighlighted in the drawer.
        return false
    }

    //close drawer
    private fun closeDrawer() {
        // The check means a drawer that is already closed is left alone.
        if (binding.mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.mDrawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    //app exit
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }
        this.doubleBackToExitPressedOnce = true
        toastInfo(R.string.toast_press_again_to_exit)
        // The handler posts to this thread's looper. Example: a press at 0 s shows the toast, and
        // a second press at 1.5 s exits; a second press at 2.5 s instead shows the toast again and
        // restarts the window.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)


    }
}
