// Stand-in for Play Core's in-app update (the app store, not rebuilt here). By default it answers
// that no update is available; only a test's own call sets AppUpdateManagerFactory.answer to
// another one. It never downloads or installs anything; it notes the update flows it starts.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task

class AppUpdateInfo(
    private val updateAvailability: Int,
    private val installStatus: Int,
    private val allowedUpdateTypes: Set<Int>
) {
    fun updateAvailability() = updateAvailability
    fun installStatus() = installStatus
    fun isUpdateTypeAllowed(appUpdateType: Int) = appUpdateType in allowedUpdateTypes
}

interface AppUpdateManager {
    val appUpdateInfo: Task<AppUpdateInfo>
    fun registerListener(listener: InstallStateUpdatedListener)
    fun unregisterListener(listener: InstallStateUpdatedListener)
    fun startUpdateFlowForResult(appUpdateInfo: AppUpdateInfo, appUpdateType: Int, activity: Activity, requestCode: Int): Boolean
    fun completeUpdate(): Task<Void?>
}

object AppUpdateManagerFactory {
    /** What every manager answers; no update unless a test sets another. */
    var answer = AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN, emptySet())

    /** The update types whose flow was started; as in Play Core, only an allowed type starts. */
    val startedFlows = mutableListOf<Int>()

    fun create(context: Context): AppUpdateManager = object : AppUpdateManager {
        override val appUpdateInfo get() = Task(answer)
        // Listeners are dropped, so no install state reaches them, unlike Play Core.
        override fun registerListener(listener: InstallStateUpdatedListener) {}
        override fun unregisterListener(listener: InstallStateUpdatedListener) {}
        override fun startUpdateFlowForResult(appUpdateInfo: AppUpdateInfo, appUpdateType: Int, activity: Activity, requestCode: Int) =
            appUpdateInfo.isUpdateTypeAllowed(appUpdateType).also { if (it) startedFlows += appUpdateType }
        // Does nothing here, while Play Core would install the update and restart the app.
        override fun completeUpdate() = Task<Void?>(null)
    }
}
