package com.prinoza.android.tveapps.feature.updata

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import timber.log.Timber

/**
 * Play in-app updates. An update that the store downloaded in the background is installed when the
 * app comes back ([checkIfUpdateDownloaded]); [isImmediateUpdate] tells a blocking update from a
 * background one. A required update starts the store's blocking update flow
 * ([startImmediateUpdate]).
 */
class InAppUpdateHelper(
    context: Context,
    private val isImmediateUpdate: Boolean,
) {
    private val appUpdateManager = AppUpdateManagerFactory.create(context)

    fun checkIfUpdateDownloaded() {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.installStatus() == InstallStatus.DOWNLOADED) appUpdateManager.completeUpdate()
            }
            .addOnFailureListener { Timber.d(it, "No update information") }
    }

    /** Starts the store's immediate update when it offers one; else, or when it can't be asked, [onUnavailable]. */
    fun startImmediateUpdate(activity: Activity, onUnavailable: () -> Unit) {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    @Suppress("DEPRECATION")
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, UPDATE_REQUEST_CODE)
                } else {
                    onUnavailable()
                }
            }
            .addOnFailureListener { onUnavailable() }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == UPDATE_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            Timber.d("Update flow ended with result $resultCode (immediate: $isImmediateUpdate)")
        }
    }

    companion object {
        const val UPDATE_REQUEST_CODE = 5310
    }
}
