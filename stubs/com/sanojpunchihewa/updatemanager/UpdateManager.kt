// Stand-in for com.sanojpunchihewa.updatemanager, which no registry here serves: only what this
// app calls, handing on to Play's app-update library.
package com.sanojpunchihewa.updatemanager

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/** Checks for an app update and starts Play's update flow in [mode] (0 flexible, 1 immediate). */
class UpdateManager private constructor(private val activity: Activity, private val mode: Int) {

    class Builder(private val activity: Activity) {
        private var mode = AppUpdateType.FLEXIBLE

        fun mode(mode: Int) = apply { this.mode = mode }

        fun start() = UpdateManager(activity, mode).also { it.checkUpdate() }
    }

    private fun checkUpdate() {
        val manager = AppUpdateManagerFactory.create(activity)
        manager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(mode)
            ) manager.startUpdateFlowForResult(info, mode, activity, REQUEST_CODE)
        }
    }

    private companion object {
        const val REQUEST_CODE = 781
    }
}
