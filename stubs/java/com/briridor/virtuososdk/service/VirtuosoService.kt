// Stand-in for the download SDK's download service (the engine; outside code, not served): a bound
// service that answers IVirtuosoService by running ExoPlayer's offline DownloadManager.
package com.briridor.virtuososdk.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.SystemClock
import com.briridor.virtuososdk.interfaces.IServiceRequestCallback
import com.briridor.virtuososdk.interfaces.IVirtuosoService
import com.briridor.virtuososdk.internal.impl.service.ServiceCallback
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.concurrent.Executors

class VirtuosoService : Service() {

    private lateinit var downloadManager: DownloadManager
    private val startedAt = SystemClock.elapsedRealtime()
    private val backgroundRequests = mutableSetOf<IBinder>()

    override fun onCreate() {
        super.onCreate()
        downloadManager = manager(this)
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /** Bytes fetched by the current downloads, per second since the service started. */
    private fun throughput(): Double {
        val bytes = downloadManager.currentDownloads.sumOf { it.bytesDownloaded }
        val seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000.0
        return if (seconds > 0) bytes / seconds else 0.0
    }

    private val binder = object : IVirtuosoService.Stub() {
        override fun getCurrentThroughput() = throughput()
        override fun getOverallThroughput() = throughput()
        override fun getWindowedThroughput() = throughput()

        /** 0 idle, 1 downloading, 2 paused. */
        override fun state(): Int = when {
            downloadManager.downloadsPaused -> 2
            downloadManager.isIdle -> 0
            else -> 1
        }

        override fun pauseDownloads() = downloadManager.pauseDownloads()
        override fun resumeDownloads() = downloadManager.resumeDownloads()

        override fun startBackgroundDownloadRequest(callback: IServiceRequestCallback, qos: Int) {
            if (!backgroundRequests.add(callback.asBinder())) {
                callback.onFailure(ServiceCallback.REMOTE_SERVICE_ALREADY_IN_USE, "Background request already running")
                return
            }
            downloadManager.resumeDownloads()
            callback.onSuccess(ServiceCallback.SUCCESS, "Downloads running")
        }

        override fun stopBackgroundDownloadRequest(callback: IServiceRequestCallback) {
            if (backgroundRequests.remove(callback.asBinder())) {
                callback.onSuccess(ServiceCallback.CANCELLED, "Background request stopped")
            } else {
                callback.onFailure(ServiceCallback.REMOTE_SERVICE_NOT_RUNNING, "No background request")
            }
        }
    }

    companion object {
        @Volatile private var shared: DownloadManager? = null

        /** The one download manager of the app, keeping downloads under files/virtuoso. */
        @JvmStatic
        fun manager(service: Service): DownloadManager = shared ?: synchronized(this) {
            shared ?: run {
                val context = service.applicationContext
                val database = StandaloneDatabaseProvider(context)
                val cache = SimpleCache(File(context.filesDir, "virtuoso"), NoOpCacheEvictor(), database)
                DownloadManager(context, database, cache, DefaultHttpDataSource.Factory(), Executors.newFixedThreadPool(2))
            }.also { shared = it }
        }
    }
}
