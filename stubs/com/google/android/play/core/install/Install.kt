// Stand-in for Play Core's install state (part of the app store's library, not served here).
package com.google.android.play.core.install

class InstallState(private val installStatus: Int) {
    fun installStatus() = installStatus
}

fun interface InstallStateUpdatedListener {
    fun onStateUpdate(state: InstallState)
}
