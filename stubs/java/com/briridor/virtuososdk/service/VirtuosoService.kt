// Stand-in for the download SDK's download service (the engine; outside code, not served): a bound
// service whose binder (the SDK's VirtuosoServiceBinder) is served by ExoPlayer's offline DownloadManager.
package com.briridor.virtuososdk.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.SystemClock
import android.os.Handler
import android.os.Looper
import com.briridor.common.repository.interfaces.ISettingsRepository
import com.briridor.virtuososdk.internal.impl.service.DownloaderServiceClient
import com.briridor.virtuososdk.internal.impl.service.ServiceCallback
import com.briridor.virtuososdk.internal.interfaces.IInternalServerSettings
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class VirtuosoService : Service() {

    private lateinit var downloadManager: DownloadManager
    private val startedAt = SystemClock.elapsedRealtime()
    private val binder = VirtuosoServiceBinder()

    /** The SDK's registry, kept in its settings store. */
    @JvmField
    var mRegistry: IRegistryInstance = IRegistryInstance { key, value -> settings().updateRegistryValue(key, value) }

    /** The entitlement server's state as stored in the SDK's settings (no server is asked here). */
    @JvmField
    var mBackplaneSettings: IInternalServerSettings = object : IInternalServerSettings {
        override fun getAuthenticationStatus() = settings().serverSettings.authenticationStatus
        override fun getDownloadEnabled() = settings().serverSettings.downloadEnabled
        override fun getBackplaneAuthenticationStatus() = settings().serverSettings.authenticationStatus
    }

    private fun settings() = ISettingsRepository.getInstance(applicationContext)

    override fun onCreate() {
        super.onCreate()
        downloadManager = manager(this)
        binder.setService(this)
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /** Bits fetched by the current downloads, in megabits per second since the service started. */
    private val throughput = IDownloader.Throughput {
        val bytes = downloadManager.currentDownloads.sumOf { it.bytesDownloaded }
        val seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000.0
        if (seconds > 0) bytes * 8 / 1_000_000.0 / seconds else 0.0
    }

    private val downloader = object : IDownloader {
        override fun currentThroughput() = throughput
        override fun overallThroughput() = throughput
        override fun windowedThroughput() = throughput
        override fun Pause() = downloadManager.pauseDownloads()
        override fun Resume() = downloadManager.resumeDownloads()

        /** 0 idle, 1 downloading, 2 paused. */
        override fun state(): Int = when {
            downloadManager.downloadsPaused -> 2
            downloadManager.isIdle -> 0
            else -> 1
        }
    }

    fun getDownloader(): IDownloader = downloader

    /** The stand-in posts no notification, so it never runs in the foreground. */
    fun canRunInForeground(force: Boolean) = false

    fun moveToForeground() {}

    fun handlePauseRequest() = downloadManager.pauseDownloads()

    fun handleResumeRequest() = downloadManager.resumeDownloads()

    /** There is no entitlement server to ask. */
    fun refreshBackplaneState(force: Boolean, notify: Boolean) {}

    /** Runs the queued downloads until they are done or the time is up. */
    fun startBackgroundDownload(timeoutSeconds: Int): ListenableFuture<DownloaderServiceClient.ServiceResult> {
        val result = SettableFuture.create<DownloaderServiceClient.ServiceResult>()
        val main = Handler(Looper.getMainLooper())
        main.post {
            val listener = object : DownloadManager.Listener {
                override fun onIdle(manager: DownloadManager) {
                    result.set(DownloaderServiceClient.ServiceResult(ServiceCallback.SUCCESS, "Downloads done"))
                }
            }
            downloadManager.addListener(listener)
            result.addListener({ main.post { downloadManager.removeListener(listener) } }, Runnable::run)
            downloadManager.resumeDownloads()
            if (downloadManager.isIdle) listener.onIdle(downloadManager)
            main.postDelayed({
                result.set(DownloaderServiceClient.ServiceResult(ServiceCallback.REMOTE_SERVICE_CLIENT_ERROR, "Timed out"))
            }, timeoutSeconds * 1000L)
        }
        return result
    }

    companion object {
        /** Whether the app lets downloads run as a foreground service. */
        @JvmField
        val foregroundServiceAllowed = AtomicBoolean(false)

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
