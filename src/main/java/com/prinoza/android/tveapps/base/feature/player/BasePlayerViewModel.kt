/*
 * Gives player view models shared error reporting and troubleshooting logging. Every captured
 * exception goes to the troubleshooting log under the Player breadcrumb type. It also goes to
 * Firebase Crashlytics, but only while a developer-options flag is on. That flag is a StateFlow
 * collected eagerly in viewModelScope, so it follows the repository setting for the view model's
 * lifetime. Initial player parameters are logged from a coroutine that first looks up the current
 * user's provider name.
 */
package com.prinoza.android.tveapps.base.feature.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.common.getSafeData
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.troubleshooting.BreadCrumbsType
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootParams
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

abstract class BasePlayerViewModel(
    private val troubleshootingManager: TroubleshootingLogManager,
    private val observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    protected val devOptionsRepository: DevOptionsRepository,
) : ViewModel() {

    /**
     * Starts as false, so exceptions captured before the repository first emits are not sent to
     * Crashlytics.
     */
    private val isFirebaseLogsEnabled: StateFlow<Boolean> =
        devOptionsRepository.isFirebaseLoggingEnabled()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    protected fun captureException(error: Throwable) {
        if (isFirebaseLogsEnabled.value) {
            FirebaseCrashlytics.getInstance().recordException(error)
            // Asks Crashlytics to upload queued reports now.
            FirebaseCrashlytics.getInstance().sendUnsentReports()
        }
        // Runs whatever the flag says, so every captured error reaches the troubleshooting log.
        troubleshootingManager.captureException(error, BreadCrumbsType.Player)
    }

    protected fun clearBreadCrumbs() {
        troubleshootingManager.clearBreadCrumbs(BreadCrumbsType.Player)
    }

    fun troubleshootInitPlayer(video: VideoDetails, requestUrl: String, viewedFrom: String) {
        viewModelScope.launch {
            // Only the first user emission is used; no emission, null data or a user that is not
            // an AdobeUser all give an empty provider name.
            val providerName =
                (observeCurrentUserUseCase(Unit).firstOrNull()?.getSafeData() as? AdobeUser)?.providerName
            // The entry is written after the user lookup suspends, so it can land after params
            // logged by later logTroubleShootingParams calls.
            troubleshootingManager.logParams(
                TroubleshootParams.InitPlayer(
                    video = video,
                    providerName = providerName ?: "",
                    requestUrl = requestUrl,
                    viewedFrom = viewedFrom,
                )
            )
        }
    }

    fun logTroubleShootingParams(params: TroubleshootParams) {
        troubleshootingManager.logParams(params)
    }
}
