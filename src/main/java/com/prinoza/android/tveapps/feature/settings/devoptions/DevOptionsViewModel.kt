package com.prinoza.android.tveapps.feature.settings.devoptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.base.feature.settings.devoptions.Environment
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The developer options: the backend environment and remote logs are stored in
 * [DevOptionsRepository], and so is the ads switch, which the player reads; the other player
 * switches (ad skip, stream id, secure player) hold for the screen's life. Changing the environment stores it, then asks the screen to restart the app,
 * since the backend address is read once at start.
 */
class DevOptionsViewModel(
    private val devOptionsRepository: DevOptionsRepository,
) : ViewModel() {

    val currentEnvironment: StateFlow<Environment> = devOptionsRepository.getCurrentEnvironment()
        .stateIn(viewModelScope, SharingStarted.Eagerly, Environment.REVERT)

    val remoteLogs: StateFlow<Boolean> = devOptionsRepository.isFirebaseLoggingEnabled()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val adsState: StateFlow<Boolean> = devOptionsRepository.isAdsEnabled()
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    private val _adsSkipState = MutableStateFlow(false)
    val adsSkipState: StateFlow<Boolean> = _adsSkipState.asStateFlow()

    private val _showStreamId = MutableStateFlow(false)
    val showStreamId: StateFlow<Boolean> = _showStreamId.asStateFlow()

    private val _securePlayer = MutableStateFlow(true)
    val securePlayer: StateFlow<Boolean> = _securePlayer.asStateFlow()

    private val _restartApp = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val restartApp: SharedFlow<Unit> = _restartApp.asSharedFlow()

    fun changeEnvironment(environment: Environment) {
        viewModelScope.launch {
            devOptionsRepository.saveCurrentEnvironment(environment)
            _restartApp.emit(Unit)
        }
    }

    fun saveCurrentEnvironment(environment: Environment) {
        viewModelScope.launch { devOptionsRepository.saveCurrentEnvironment(environment) }
    }

    fun setIsFirebaseLoggingEnabled(enabled: Boolean) {
        viewModelScope.launch { devOptionsRepository.setIsFirebaseLoggingEnabled(enabled) }
    }

    fun changeAdsState(enabled: Boolean) {
        viewModelScope.launch { devOptionsRepository.setIsAdsEnabled(enabled) }
    }

    fun changeAdsSkipState(enabled: Boolean) {
        _adsSkipState.value = enabled
    }

    fun showStreamId(show: Boolean) {
        _showStreamId.value = show
    }

    fun securePlayer(secure: Boolean) {
        _securePlayer.value = secure
    }
}
