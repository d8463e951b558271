/*
 * Implements DownloadsRepository with no behaviour at all: every lookup answers null or false, and
 * every command returns without doing anything.
 */
package com.prinoza.android.tveapps.core.data.repository.downloads

import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.time.Duration

class FakeDownloadsRepository: DownloadsRepository {
    /**
     * The flow holds null but is cast to a non-null list type, so any collector or read of value
     * gets null despite the declared type. Each call builds a new flow.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDownloads(): StateFlow<List<DownloadItem>> =
        MutableStateFlow<List<DownloadItem>?>(null).asStateFlow() as StateFlow<List<DownloadItem>>

    /**
     * Same cast as above: the state flow's value is null under a non-null type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getDownloadsState(): StateFlow<DownloadsState> =
        MutableStateFlow<DownloadsState?>(null).asStateFlow() as StateFlow<DownloadsState>

    /**
     * Always returns false and starts no download.
     */
    override suspend fun downloadVideo(url: String, assetId: String, metadata: String): Boolean =
        false

    override suspend fun getDownloadItem(assetId: String): DownloadItem? = null

    override suspend fun getOfflineUrl(assetId: String): String? = null

    /**
     * Accepts the item and discards it, so a later getDownloadItem still returns null.
     */
    override suspend fun addDownloadCandidate(downloadItem: DownloadItem) {
    }

    override suspend fun updateVideoProgress(assetId: String, progress: Duration) {
    }

    override suspend fun initializeDownloads() {
    }

    override suspend fun deleteAllDownloads() {
    }

    override fun deleteDownload(assetId: String) {
    }

    override fun fetchDownloads() {
    }

    override  fun pauseDownload(assetId: String) {
    }

    override fun resumeDownload(assetId: String)  {
    }
}
