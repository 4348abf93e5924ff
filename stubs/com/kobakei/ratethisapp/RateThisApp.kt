// Small replacement for the RateThisApp library (not served here): counts the app's launches and
// the days since its first one, and asks for a rating once either reaches Config's threshold.
package com.kobakei.ratethisapp

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import java.util.concurrent.TimeUnit

object RateThisApp {
    private const val PREFS = "RateThisApp"
    private const val KEY_INSTALL_DATE = "install_date"
    private const val KEY_LAUNCH_TIMES = "launch_times"
    private const val KEY_OPT_OUT = "opt_out"

    class Config(val criteriaInstallDays: Int, val criteriaLaunchTimes: Int)

    private var config = Config(7, 10)

    fun init(config: Config) {
        this.config = config
    }

    /** Counts a launch; the first one is taken as the install date. */
    fun onCreate(context: Context) {
        val prefs = prefs(context)
        val editor = prefs.edit().putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1)
        if (!prefs.contains(KEY_INSTALL_DATE)) editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
        editor.apply()
    }

    fun shouldShowRateDialog(context: Context): Boolean {
        val prefs = prefs(context)
        if (prefs.getBoolean(KEY_OPT_OUT, false)) return false
        val installDate = prefs.getLong(KEY_INSTALL_DATE, System.currentTimeMillis())
        val days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installDate)
        return prefs.getInt(KEY_LAUNCH_TIMES, 0) >= config.criteriaLaunchTimes || days >= config.criteriaInstallDays
    }

    fun showRateDialogIfNeeded(context: Context): Boolean {
        if (!shouldShowRateDialog(context)) return false
        AlertDialog.Builder(context)
            .setTitle("Rate this app")
            .setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
            .setPositiveButton("Rate now") { _, _ ->
                optOut(context)
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
                } catch (e: ActivityNotFoundException) {
                }
            }
            // Later starts the count again, from this launch.
            .setNeutralButton("Later") { _, _ -> prefs(context).edit().clear().apply() }
            .setNegativeButton("No, thanks") { _, _ -> optOut(context) }
            .show()
        return true
    }

    private fun optOut(context: Context) = prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply()

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
