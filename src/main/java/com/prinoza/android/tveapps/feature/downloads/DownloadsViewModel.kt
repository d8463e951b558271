/*
 * Turns repository and connectivity flows into observable state for the downloads screen and
 * forwards user actions to the repositories. Three collectors start in init and run in
 * viewModelScope. One wraps each downloads state in a SingleEvent, one splits the download list
 * into finished and unfinished items, and one mirrors the network state. The action methods return
 * nothing, so any change they cause is seen here only if it arrives on the flows collected in
 * init.
 */
package com.prinoza.android.tveapps.feature.downloads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadsState
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DownloadsViewModel(
    private val downloadsRepository: DownloadsRepository,
    private val settingsRepository: SettingsRepository,
    private val internetConnectionObserver: InternetConnectionObserver
) : ViewModel() {

    /**
     * Each incoming state is wrapped in a new SingleEvent. Null means no state has arrived yet.
     */
    val downloadsState = MutableStateFlow<SingleEvent<DownloadsState>?>(null)
    val readyToWatchItems = MutableStateFlow<List<DownloadItem>?>(null)
    val activeDownloads = MutableStateFlow<List<DownloadItem>?>(null)
    val activeDownloadsCount = MutableStateFlow<Int?>(null)
    /**
     * Starts as CONNECTED, so the screen treats the device as online until the observer reports
     * otherwise.
     */
    val connectionState =
        MutableStateFlow<InternetConnectionObserver.NetworkState>(InternetConnectionObserver.NetworkState.CONNECTED)

    private val downloadItems: MutableStateFlow<List<DownloadItem>?> = MutableStateFlow(null)

    init {
        // filterNotNull drops null emissions, so downloadsState keeps its last event instead of
        // being reset to null.
        downloadsRepository.getDownloadsState()
            .filterNotNull()
            .onEach {
                downloadsState.value = SingleEvent(it)
            }
            .launchIn(viewModelScope)

        downloadsRepository.getDownloads()
            .filterNotNull()
            .onEach {
                // Only DOWNLOADED items count as ready to watch, and every other status counts as
                // active, so each item lands in exactly one list. For five items with two
                // DOWNLOADED, activeDownloadsCount becomes 3.
                val readyToWatch =
                    it.filter { item -> item.downloadStatus == DownloadItem.DownloadStatus.DOWNLOADED }
                val active =
                    it.filterNot { item -> item.downloadStatus == DownloadItem.DownloadStatus.DOWNLOADED }

                downloadItems.value = it
                readyToWatchItems.value = readyToWatch
                activeDownloads.value = active
                activeDownloadsCount.value = active.size
            }
            .launchIn(viewModelScope)

        internetConnectionObserver.connectionState
            .onEach {
                connectionState.value = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * Returns nothing; any result must come back through the flows collected in init.
     */
    fun fetchData() {
        downloadsRepository.fetchDownloads()
    }

    fun deleteDownload(assetId: String) {
        downloadsRepository.deleteDownload(assetId)
    }

    fun pauseDownload(assetId: String) {
        downloadsRepository.pauseDownload(assetId)
    }

    fun resumeDownload(assetId: String) {
        downloadsRepository.resumeDownload(assetId)
    }

    /**
     * The stored value is the inverse of the switch: checked = true stores false and checked =
     * false stores true. The write runs in viewModelScope, so it is cancelled if the ViewModel is
     * cleared before it finishes.
     */
    fun setIsDownloadOnlyOverWifiEnable(checked: Boolean) {
        viewModelScope.launch {
            // Wi-Fi only downloads means cellular data is disabled
            settingsRepository.setIsCellularDataEnable(!checked)
        }
    }
}
