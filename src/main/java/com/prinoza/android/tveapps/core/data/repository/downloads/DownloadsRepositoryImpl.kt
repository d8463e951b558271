/*
 * Every change (candidate added, download added, progress saved, deletion) ends in fetchDownloads,
 * which rebuilds the published list on the IO dispatcher from the manager's download index plus
 * the pending candidates. The manager's listener also calls fetchDownloads on each change or
 * removal, and writes unmet requirements into the downloads state. Playback positions live apart
 * from the downloads, in SharedPreferences keyed by asset id, and are merged into each item's
 * metadata when the list is built. Calls into the download manager go through the Main dispatcher;
 * the manager itself is built on first use.
 */
package com.prinoza.android.tveapps.core.data.repository.downloads

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.MimeTypes
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadsState
import com.squareup.moshi.Moshi
import java.io.File
import java.util.concurrent.Executors
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Downloads for offline playback, made by ExoPlayer's offline download manager into the app's
 * storage. A video is listed as pending from the moment it is asked for until its download is
 * added; each download keeps the video's details (JSON metadata) with it. Downloads over cellular
 * data wait for Wi-Fi unless the download options allow cellular data. The player reads a completed
 * download from the same store ([cache]), under the address it was downloaded from.
 */
class DownloadsRepositoryImpl(
    private val appCoroutineScope: CoroutineScope,
    private val context: Context,
    private val moshi: Moshi,
    private val configRepository: ConfigRepository,
    private val settingsRepository: SettingsRepository,
) : DownloadsRepository {

    /**
     * Keyed by asset id and kept in insertion order; adding an asset again replaces its item but
     * keeps its place. Every access is synchronized, because fetchDownloads reads it on an IO
     * thread while the other methods write it.
     */
    private val candidates = linkedMapOf<String, DownloadItem>()
    private val downloads = MutableStateFlow<List<DownloadItem>>(emptyList())
    private val downloadsState = MutableStateFlow(DownloadsState())
    /**
     * Holds one playback position in whole seconds per asset id; an asset with no entry reads as
     * -1 in toItem.
     */
    private val progressPreferences = context.getSharedPreferences(PROGRESS_PREFERENCES, Context.MODE_PRIVATE)
    /**
     * A getter, so the adapter is asked of moshi on each access rather than stored.
     */
    private val metaDataAdapter get() = moshi.adapter(DownloadItem.MetaData::class.java)

    /**
     * Created on first access, with two threads for downloading, and with this repository's cache
     * so downloads and offline playback share one store.
     */
    private val downloadManager: DownloadManager by lazy {
        DownloadManager(context, StandaloneDatabaseProvider(context), cache(context), DefaultHttpDataSource.Factory(), Executors.newFixedThreadPool(2)).apply {
            addListener(object : DownloadManager.Listener {
                override fun onDownloadChanged(manager: DownloadManager, download: Download, finalException: Exception?) = fetchDownloads()
                override fun onDownloadRemoved(manager: DownloadManager, download: Download) = fetchDownloads()
                // notMetRequirements is a bit mask. For example, if only NETWORK_UNMETERED is
                // unmet, isDiskStatusOK stays true and isCellularDataQuotaOK becomes false.
                override fun onRequirementsStateChanged(manager: DownloadManager, requirements: Requirements, notMetRequirements: Int) {
                    downloadsState.value = downloadsState.value.copy(
                        isDiskStatusOK = notMetRequirements and Requirements.DEVICE_STORAGE_NOT_LOW == 0,
                        isCellularDataQuotaOK = notMetRequirements and Requirements.NETWORK_UNMETERED == 0,
                    )
                }
            })
        }
    }

    override fun getDownloads(): StateFlow<List<DownloadItem>> = downloads.asStateFlow()

    override fun getDownloadsState(): StateFlow<DownloadsState> = downloadsState.asStateFlow()

    override suspend fun initializeDownloads() {
        // The cellular option is read once here; changing it later takes effect only when this
        // runs again.
        val cellular = settingsRepository.observeIsCellularDataEnable().first()
        withContext(Dispatchers.Main) {
            // With cellular allowed, any network will do, otherwise only an unmetered one; in both
            // cases storage must not be low. For example, with the option off on mobile data only,
            // downloads wait.
            downloadManager.requirements = Requirements((if (cellular) Requirements.NETWORK else Requirements.NETWORK_UNMETERED) or Requirements.DEVICE_STORAGE_NOT_LOW)
            downloadManager.resumeDownloads()
        }
        fetchDownloads()
    }

    override suspend fun addDownloadCandidate(downloadItem: DownloadItem) {
        synchronized(candidates) { candidates[downloadItem.assetId] = downloadItem }
        fetchDownloads()
    }

    override suspend fun downloadVideo(url: String, assetId: String, metadata: String): Boolean {
        // The asset id becomes the request id, which is the key for every later lookup, pause,
        // resume and removal; the metadata JSON travels as the request's data and is parsed back
        // in toItem.
        val request = DownloadRequest.Builder(assetId, Uri.parse(url))
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .setData(metadata.toByteArray())
            .build()
        withContext(Dispatchers.Main) { downloadManager.addDownload(request) }
        // The candidate is removed only after the download is added, so the asset does not drop
        // out of the pending list before it is handed over.
        synchronized(candidates) { candidates.remove(assetId) }
        fetchDownloads()
        return true
    }

    /**
     * The download index wins; a candidate is returned only when no download exists for the asset.
     */
    override suspend fun getDownloadItem(assetId: String): DownloadItem? =
        withContext(Dispatchers.IO) { downloadManager.downloadIndex.getDownload(assetId) }?.let { toItem(it) }
            ?: synchronized(candidates) { candidates[assetId] }

    /**
     * Only a completed download gives an address: the one it was downloaded from, under which the
     * player finds it in the shared cache.
     */
    override suspend fun getOfflineUrl(assetId: String): String? =
        withContext(Dispatchers.IO) { downloadManager.downloadIndex.getDownload(assetId) }
            ?.takeIf { it.state == Download.STATE_COMPLETED }?.request?.uri?.toString()

    override suspend fun updateVideoProgress(assetId: String, progress: Duration) {
        // Stored in whole seconds, so 95.7 s is kept as 95.
        progressPreferences.edit().putLong(assetId, progress.inWholeSeconds).apply()
        fetchDownloads()
    }

    override suspend fun deleteAllDownloads() {
        // Candidates and positions are cleared before the manager removes the downloads, so the
        // final fetch lists nothing pending.
        synchronized(candidates) { candidates.clear() }
        progressPreferences.edit().clear().apply()
        withContext(Dispatchers.Main) { downloadManager.removeAllDownloads() }
        fetchDownloads()
    }

    override fun deleteDownload(assetId: String) {
        synchronized(candidates) { candidates.remove(assetId) }
        progressPreferences.edit().remove(assetId).apply()
        // Removal is launched, not awaited, so the fetch below may still see the download; the
        // listener's onDownloadRemoved fetches again once it is gone.
        appCoroutineScope.launch(Dispatchers.Main) { downloadManager.removeDownload(assetId) }
        fetchDownloads()
    }

    override fun fetchDownloads() {
        // Each call starts its own coroutine; when calls overlap, the one that finishes last sets
        // the list.
        appCoroutineScope.launch(Dispatchers.IO) {
            val stored = mutableListOf<DownloadItem>()
            downloadManager.downloadIndex.getDownloads().use { cursor ->
                while (cursor.moveToNext()) {
                    // Downloads being removed are left out so they vanish from the list at once.
                    if (cursor.download.state != Download.STATE_REMOVING) stored += toItem(cursor.download)
                }
            }
            val pending = synchronized(candidates) { candidates.values.toList() }
            // Pending candidates come first, then stored downloads; a candidate whose asset id is
            // already in the index is dropped. For example, candidates [a, b] with stored [b] give
            // [a, b(stored)].
            downloads.value = pending.filter { item -> stored.none { it.assetId == item.assetId } } + stored
        }
    }

    override fun pauseDownload(assetId: String) {
        // A non-zero stop reason stops the download (STATE_STOPPED, shown as PAUSED);
        // resumeDownload clears it with STOP_REASON_NONE.
        appCoroutineScope.launch(Dispatchers.Main) { downloadManager.setStopReason(assetId, STOP_REASON_PAUSED) }
    }

    override fun resumeDownload(assetId: String) {
        appCoroutineScope.launch(Dispatchers.Main) { downloadManager.setStopReason(assetId, Download.STOP_REASON_NONE) }
    }

    private fun toItem(download: Download): DownloadItem {
        // Metadata that cannot be parsed gives null metadata instead of failing the whole list.
        val metaData = runCatching { metaDataAdapter.fromJson(String(download.request.data)) }.getOrNull()
        val position = progressPreferences.getLong(download.request.id, -1)
        return DownloadItem(
            assetId = download.request.id,
            downloadStatus = when (download.state) {
                Download.STATE_COMPLETED -> DownloadItem.DownloadStatus.DOWNLOADED
                Download.STATE_DOWNLOADING -> DownloadItem.DownloadStatus.DOWNLOADING
                Download.STATE_STOPPED -> DownloadItem.DownloadStatus.PAUSED
                Download.STATE_FAILED -> DownloadItem.DownloadStatus.ERROR
                else -> DownloadItem.DownloadStatus.PENDING
            },
            progress = if (download.state == Download.STATE_COMPLETED) 100 else download.percentDownloaded.toInt().coerceIn(0, 100),
            metadata = if (position < 0) metaData else metaData?.copy(details = metaData.details?.copy(progressPosition = position)),
        )
    }

    companion object {
        private const val DOWNLOADS_DIRECTORY = "downloads"
        private const val PROGRESS_PREFERENCES = "downloads_progress"
        private const val STOP_REASON_PAUSED = 1
        private val caches = mutableMapOf<File, Cache>()

        /** The downloads' store of the app's storage; one per folder, as the cache allows. */
        fun cache(context: Context): Cache = synchronized(caches) {
            val folder = File(context.filesDir, DOWNLOADS_DIRECTORY)
            // Returns the same instance for the same folder, so the download manager and the
            // player share one store.
            caches.getOrPut(folder) { SimpleCache(folder, NoOpCacheEvictor(), StandaloneDatabaseProvider(context)) }
        }
    }
}
