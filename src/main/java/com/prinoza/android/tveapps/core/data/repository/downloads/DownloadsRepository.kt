/*
 * Declares how callers manage video downloads by asset id. Two StateFlows expose the current
 * download list and the overall downloads state to observers. Suspend and plain functions start
 * downloads and look them up, pause, resume and delete them.
 */
package com.prinoza.android.tveapps.core.data.repository.downloads

import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadsState
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration

interface DownloadsRepository {
    fun getDownloads(): StateFlow<List<DownloadItem>>
    fun getDownloadsState(): StateFlow<DownloadsState>
    suspend fun downloadVideo(url: String, assetId: String, metadata: String) : Boolean
    suspend fun getDownloadItem(assetId: String)  : DownloadItem?
    /** The address the player plays a completed download from, without the network; null for none. */
    suspend fun getOfflineUrl(assetId: String): String?
    suspend fun addDownloadCandidate(downloadItem: DownloadItem)
    suspend fun updateVideoProgress(assetId: String, progress: Duration)
    suspend fun initializeDownloads()
    suspend fun deleteAllDownloads()
    /**
     * These four functions are not suspend functions, so callers can invoke them outside a
     * coroutine.
     */
    fun deleteDownload(assetId: String)
    fun fetchDownloads()
    fun pauseDownload(assetId: String)
    fun resumeDownload(assetId: String)
}
