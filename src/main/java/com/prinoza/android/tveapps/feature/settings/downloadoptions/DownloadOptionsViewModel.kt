/*
 * Shows the user's download settings as StateFlows read from SettingsRepository, and writes the
 * user's changes back to it. The two toggles come from combining two repository flows, and video
 * quality is passed through as is. The setters only write to the repository, so the UI updates
 * only when the observed flows emit the new value.
 */
package com.prinoza.android.tveapps.feature.settings.downloadoptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.domain.model.downloads.VideoQuality
import com.prinoza.android.tveapps.feature.settings.model.SettingItem
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DownloadOptionsViewModel(
    private val settingsRepository: SettingsRepository
): ViewModel() {
    /**
     * combine emits only after both flows have emitted, so the list stays empty until then. The
     * Wi-Fi item is the inverse of the cellular flag: if cellular is true, DownloadVideoOverWifi
     * is false.
     */
    val settingsList: StateFlow<List<SettingItem.ToggleSettingsItem>> =
        settingsRepository.observeIsCellularDataEnable()
            .combine(settingsRepository.observeIsAlwaysUseDownloadedVideo()) { cellular, always ->
                listOf(
                    SettingItem.DownloadVideoOverWifi(!cellular),
                    SettingItem.AlwaysUseDownloadVersion(always)
                )
            }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The value is null until the repository first emits, so readers must treat null as not yet
     * loaded.
     */
    val videoQualityItem: StateFlow<VideoQuality?> =
        settingsRepository.observeVideoQuality()
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun setVideoQuality(videoQuality: VideoQuality) {
        viewModelScope.launch {
            settingsRepository.setVideoQuality(videoQuality)
        }
    }

    fun setIsAlwaysUseDownloadedVideo(checked: Boolean) {
        viewModelScope.launch {
            settingsRepository.setIsAlwaysUseDownloadedVideo(checked)
        }
    }

    /**
     * The inversion here matches the one in settingsList. Checking the box stores cellular as
     * false, which comes back as DownloadVideoOverWifi(true).
     */
    fun setIsDownloadOnlyOverWifiEnable(checked: Boolean) {
        viewModelScope.launch {
            settingsRepository.setIsCellularDataEnable(!checked)
        }
    }
}
