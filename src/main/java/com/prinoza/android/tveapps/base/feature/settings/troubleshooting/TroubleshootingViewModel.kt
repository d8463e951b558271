/*
 * Drives the troubleshooting settings screen through a single StateFlow of
 * TroubleShootingViewState. On creation it reads the stored session and opens the logging switch
 * when a ticket is attached, or otherwise the first step of the wizard. The wizard steps
 * GetStarted, AgreeTerms, EnterTicketNumber and Finished advance through onNextStep.
 * enableTroubleshooting records the ticket number, saves the session and turns on Firebase logging
 * before it advances. disableLogging turns logging off and then re-reads the session so that the
 * switch shows the stored value.
 */
package com.prinoza.android.tveapps.base.feature.settings.troubleshooting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.DisableTroubleshootingLoggingUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.GetTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.SaveTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TroubleshootingViewModel(
    private val devOptionsRepository: DevOptionsRepository,
    private val getTroubleshootingSessionUseCase: GetTroubleshootingSessionUseCase,
    private val saveTroubleshootingSessionUseCase: SaveTroubleshootingSessionUseCase,
    private val disableTroubleshootingLoggingUseCase: DisableTroubleshootingLoggingUseCase,
    private val troubleshootingLogManager: TroubleshootingLogManager,
) : ViewModel() {

    /**
     * Starts as Loading until the init coroutine has read the session; the UI observes only the
     * read-only viewState.
     */
    private val _viewState = MutableStateFlow<TroubleShootingViewState>(TroubleShootingViewState.Loading)
    val viewState: StateFlow<TroubleShootingViewState> = _viewState.asStateFlow()

    init {
        viewModelScope.launch {
            // A failed or empty result gives null, and both flags then default to false, so the
            // screen opens at GetStarted.
            val troubleshootingInfo = getTroubleshootingSessionUseCase(Unit).getSafeData()

            val isTicketAttached = troubleshootingInfo?.isTicketAttached ?: false
            val isEnableLogging = troubleshootingInfo?.isEnableLogging ?: false

            _viewState.emit(
                if (isTicketAttached) {
                    TroubleShootingViewState.LoggingSwitcher(isEnableLogging)
                } else {
                    TroubleShootingViewState.GetStarted
                }
            )
        }
    }

    /**
     * Meant to be called while on EnterTicketNumber, so the closing onNextStep moves the screen to
     * Finished.
     */
    fun enableTroubleshooting(ticketNumber: String) {
        viewModelScope.launch {
            // Set user identifier in both Crashlytics and the troubleshooting log manager
            FirebaseCrashlytics.getInstance().setUserId(ticketNumber)
            troubleshootingLogManager.setUserIdentifier(ticketNumber)
            
            // Save troubleshooting session
            saveTroubleshootingSessionUseCase(false)
            
            // Force enable Firebase logging (for troubleshooting purposes)
            devOptionsRepository.setIsFirebaseLoggingEnabled(true)
            
            // On next step
            onNextStep()
        }
    }

    fun disableLogging() {
        viewModelScope.launch {
            disableTroubleshootingLoggingUseCase(Unit)

            // Reads the session back after disabling rather than assuming false, so the switch
            // shows the value the session now holds.
            val troubleshootingInfo = getTroubleshootingSessionUseCase(Unit).getSafeData()

            val isEnableLogging = troubleshootingInfo?.isEnableLogging ?: false

            _viewState.emit(TroubleShootingViewState.LoggingSwitcher(isEnableLogging))
        }
    }

    fun onNextStep() {
        // Any other state, such as Loading, Finished or LoggingSwitcher, falls back to GetStarted;
        // for example, calling this on Finished restarts the wizard.
        _viewState.value = when (_viewState.value) {
            TroubleShootingViewState.GetStarted -> {
                TroubleShootingViewState.AgreeTerms
            }

            TroubleShootingViewState.AgreeTerms -> {
                TroubleShootingViewState.EnterTicketNumber
            }

            TroubleShootingViewState.EnterTicketNumber -> {
                TroubleShootingViewState.Finished
            }

            else -> TroubleShootingViewState.GetStarted
        }
    }

    fun popBackStack() {
        // Returns to the first step whatever the current state is, including LoggingSwitcher.
        _viewState.value = TroubleShootingViewState.GetStarted
    }


}
