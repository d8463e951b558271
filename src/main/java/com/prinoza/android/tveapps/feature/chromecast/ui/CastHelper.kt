/*
 * Runs casting of one video to a Chromecast: it finds the video's details in download storage or
 * over the network, turns them into a cast MediaInfo and sends results, errors and cast-state
 * changes out through flows, with each event wrapped in a SingleEvent. load starts the chain and
 * fills downloadItem, details and _videoDetails. setUrl and the bookmark code then read
 * _videoDetails, so load must finish its chain before they act. While media plays, progress feeds
 * chapter and session analytics. Bookmarks are saved at most once per 30-second gap, and when the
 * device is offline a WorkManager job is queued to send the progress later.
 */
package com.prinoza.android.tveapps.feature.chromecast.ui

import android.content.Context

import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.ContinuousPlaySource
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.base.feature.player.AnalyticPlayerState
import com.prinoza.android.tveapps.base.feature.player.ChapterAnalytic
import com.prinoza.android.tveapps.base.feature.player.ChapterAnalyticDelegate
import com.prinoza.android.tveapps.base.feature.player.VideoSessionAnalytic
import com.prinoza.android.tveapps.base.utils.extentions.toAnalyticsMetadata
import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.data.repository.chromecast.CastSettingsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.core.domain.mapper.download.DownloadVideoDetailsToDomainModel
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.model.player.isLiveTv
import com.prinoza.android.tveapps.core.domain.usecase.auth.GooglePlayServicesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.BuildCastMediaInfoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateLocalVideoProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateVideoProgressUseCase
import com.prinoza.android.tveapps.feature.workmanager.UpdateProgressWorker
import com.prinoza.android.tveapps.utils.extensions.ConstraintsBuilder
import com.prinoza.android.tveapps.utils.extentions.toSecond
import com.prinoza.android.tveapps.utils.model.Second
import com.prinoza.android.tveapps.utils.model.millis
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastSession

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import timber.log.Timber

import kotlin.math.abs

/**
 * Serves as its own AnalyticPlayerState: it passes itself to the chapter delegate and to the
 * session analytic, so those read the fields declared below.
 */
class CastHelper(
    private val appContext: Context,
    private val getVideoDetailsUseCase: GetVideoDetailsUseCase,
    private val buildCastMediaInfoUseCase: BuildCastMediaInfoUseCase,
    private val downloadsRepository: DownloadsRepository,
    private val downloadsSettingsRepository: SettingsRepository,
    private val playServicesUseCase: GooglePlayServicesUseCase,
    private val castSettingsRepository: CastSettingsRepository,
    private val updateLocalVideoProgressUseCase: UpdateLocalVideoProgressUseCase,
    private val appScope: CoroutineScope,
    private val analyticsManager: AnalyticsManager,
    private val videoDetailsToDomainModel: DownloadVideoDetailsToDomainModel,
    private val videoSessionAnalytic: VideoSessionAnalytic,
    private val updateVideoProgressUseCase: UpdateVideoProgressUseCase,
    private val chapterAnalyticDelegate: ChapterAnalyticDelegate,
) : ChapterAnalytic, AnalyticPlayerState {

    companion object {
        /**
         * Smallest gap, in seconds, between the last saved bookmark and the current position
         * before intervalTimePassed lets another save through.
         */
        private const val BOOKMARK_UPDATE_INTERVAL_IN_SECONDS = 30L

        /**
         * Number of volume steps the cast device's 0.0–1.0 volume is split into by
         * setChromecastVolume.
         */
        const val MAX_VOLUME = 15
        const val VOLUME_STEP = 1
    }

    /**
     * Set during load, either from the download metadata or from the network result; it stays null
     * if neither yields details.
     */
    override var details: VideoDetails? = null

    /**
     * Written only in startVideoPlayChain; setUrl and the bookmark duration read it back, so it
     * must be set before those run.
     */
    private val _videoDetails: MutableStateFlow<VideoDetails?> = MutableStateFlow(null)
    val videoDetails: StateFlow<VideoDetails?> = _videoDetails.asStateFlow()

    /**
     * Has no replay, so an error emitted while nothing is collecting is lost.
     */
    private val _error = MutableSharedFlow<Throwable>()
    val error: SharedFlow<Throwable> = _error

    /**
     * Holds the latest built MediaInfo, so a collector that subscribes late still receives the
     * last load request.
     */
    private val _loadMediaEvent: MutableStateFlow<SingleEvent<MediaInfo>?> = MutableStateFlow(null)
    val loadMediaEvent: StateFlow<SingleEvent<MediaInfo>?> = _loadMediaEvent.asStateFlow()

    private val _castConnectEvent: MutableStateFlow<SingleEvent<Boolean>?> = MutableStateFlow(null)
    val castConnectEvent: StateFlow<SingleEvent<Boolean>?> = _castConnectEvent.asStateFlow()

    private val _castMessageEvent: MutableStateFlow<SingleEvent<Boolean>?> = MutableStateFlow(null)
    val castMessageEvent: StateFlow<SingleEvent<Boolean>?> = _castMessageEvent.asStateFlow()

    private val _checkIsOverlayViewedEvent: MutableStateFlow<SingleEvent<Boolean>?> = MutableStateFlow(null)
    val checkIsOverlayViewedEvent: StateFlow<SingleEvent<Boolean>?> = _checkIsOverlayViewedEvent.asStateFlow()

    /**
     * Looked up again on each load; being non-null alone does not make playback use the local copy
     * (see isDownloadedItem).
     */
    private var downloadItem: DownloadItem? = null

    private val workManager: WorkManager by lazy {
        WorkManager.getInstance(appContext)
    }

    /**
     * True whenever load is given a positive startFrom, even if a different start position is
     * chosen later.
     */
    override var isVideoResume: Boolean = false
    override var startFromBeginning: Boolean = false

    override val streamId: String? = null

    override val viewedFrom: String? = null

    override val continuousPlaySource: ContinuousPlaySource = ContinuousPlaySource.NONE

    override var sponsorName: String? = ""
    override var isSponsored: Boolean = false

    /**
     * Set while a save coroutine runs, so calls in that time return at once.
     */
    private var savingBookmark = false
    /**
     * Position in seconds of the last save attempt, whether or not the remote update worked.
     */
    private var savedBookmarkTime = 0L

    /**
     * Sets the flags and resets chapters at once, then does all lookups on appScope. A downloaded
     * item starts at 0 on replay, or else at its stored progress. A streamed item with isContinue
     * uses the server's progress when present: with startFrom 120 and server progress 300 it
     * starts at 300, and with isContinue false it starts at 120.
     */
    fun load(videoId: String, startFrom: Long, isReplay: Boolean = false, isContinue: Boolean = true) {
        isVideoResume = startFrom > 0L
        this.startFromBeginning = isReplay
        resetChapters()

        appScope.launch {
            downloadItem = downloadsRepository.getDownloadItem(videoId)

            if (isDownloadedItem()) {
                val startPlaybackAt = if (isReplay) {
                    0L
                } else {
                    downloadItem?.metadata?.details?.progressPosition ?: 0L
                }
                // Null when the download has no stored details, and startVideoPlayChain then
                // reports an error.
                details = downloadItem?.metadata?.details?.let { videoDetailsToDomainModel.invoke(it) }
                startVideoPlayChain(details, startPlaybackAt)
            } else {
                getVideoDetailsUseCase.invoke(GetVideoDetailsUseCase.Params(videoId)).run {
                    if (this is DataResult.Success) {
                        val startPlaybackAt = if (isContinue) {
                            data?.progressPosition?.value ?: startFrom
                        } else {
                            startFrom
                        }

                        details = this.getSafeData()
                        startVideoPlayChain(data, startPlaybackAt)
                    }

                    // A failed lookup is only reported; no media load event is sent.
                    if (this is DataResult.Fail) {
                        _error.emit(throwable)
                        Timber.e(throwable)
                    }
                }
            }
        }
    }

    /**
     * Publishes the details and sends a Cast analytics event only when the details are non-null.
     * Live TV stops after the details are published, so it never gets a MediaInfo. Other videos go
     * on to setUrl with the local or the remote URL.
     */
    private suspend fun startVideoPlayChain(videoDetails: VideoDetails?, startFrom: Long) {
        _videoDetails.value = videoDetails?.also { video ->
            analyticsManager.sendEvent(Event.Cast(video.toAnalyticsMetadata()))
        }

        if (videoDetails == null) {
            _error.emit(IllegalStateException("video is null"))
            Timber.e("video is null")
            return
        }

        if (videoDetails.isLiveTv()) {
            return
        }

        // Reads the download setting again, so the setting's current value picks the source.
        if (isDownloadedItem()) {
            val downloadedVideoUrl = downloadItem?.metadata?.details?.publicUrl ?: ""
            setUrl(downloadedVideoUrl, startFrom)
        } else {
            setUrl(videoDetails.publicUrl ?: "", startFrom)
        }
    }

    /**
     * Does nothing if _videoDetails is null. Falls back to the video's publicUrl only when url is
     * null, since an empty string is passed as it stands. Starts the analytics session before the
     * MediaInfo is built.
     */
    private suspend fun setUrl(url: String?, startFrom: Long) {
        _videoDetails.value?.let { video ->
            videoSessionAnalytic.startSession(url ?: video.publicUrl ?: "", this@CastHelper)

            buildCastMediaInfoUseCase.invoke(
                BuildCastMediaInfoUseCase.Params(url ?: video.publicUrl ?: "", video, startFrom)
            ).run {
                if (this is DataResult.Success) {
                    // A new SingleEvent each time lets the same MediaInfo be delivered again on a
                    // later load.
                    _loadMediaEvent.emit(SingleEvent(data))
                }

                if (this is DataResult.Fail) {
                    Timber.e("media info not found: $throwable")
                    _error.emit(throwable)
                }
            }
        }
    }

    /**
     * True only when a download record exists and the "always use downloaded video" setting is on.
     */
    private suspend fun isDownloadedItem(): Boolean {
        if (downloadItem == null) return false

        return downloadsSettingsRepository.getIsAlwaysUseDownloadedVideo()
    }

    fun hasValidPlayServices(): Boolean {
        return playServicesUseCase.run(Unit)
    }

    /**
     * Emits on appScope, so the flow is updated after this call returns.
     */
    fun castConnectStateChanged(isConnected: Boolean) {
        appScope.launch {
            _castConnectEvent.emit(
                SingleEvent(isConnected)
            )
        }
    }

    /**
     * Turns the 0.0–1.0 volume into steps, adds the change and scales back: 0.4 gives 6 steps,
     * plus 1 is 7, and 7/15 ≈ 0.467. A null session is ignored.
     */
    fun setChromecastVolume(castSession: CastSession?, change: Int) {
        castSession?.let {
            it.volume = ((( it.volume * MAX_VOLUME ) + change) / MAX_VOLUME.toDouble())
        }
    }

    fun castMessageResultReceived(isSuccess: Boolean) {
        appScope.launch {
            _castMessageEvent.emit(
                SingleEvent(isSuccess)
            )
        }
    }

    fun setOverlayViewed() {
        appScope.launch {
            castSettingsRepository.setIsIntroOverlayViewed(true)
        }
    }

    /**
     * Gives no return value; the stored flag's first value arrives through
     * checkIsOverlayViewedEvent.
     */
    fun isOverlayViewed() {
        appScope.launch {
            val isOverlayViewed = castSettingsRepository.isIntroOverlayViewed().first()
            _checkIsOverlayViewedEvent.emit(
                SingleEvent(isOverlayViewed)
            )
        }
    }

    /**
     * Checks chapters before updating session progress, with this object as the player state.
     */
    fun onProgressChange(second: Second) {
        checkChapterChange(second, this)

        videoSessionAnalytic.updateVideoProgress(second)
    }

    /**
     * Turns milliseconds into seconds, then skips the call if a save is running or the position is
     * less than 30 s from the last save. With the last save at 60 s, 85 s is skipped and 95 s is
     * saved. The local progress is written first, then the remote one.
     */
    fun saveBookmark(name: String, videoId: String, currentProgress: Long) {
        val progressInSeconds = currentProgress.millis.toSecond()

        if (savingBookmark) {
            return
        } else if (intervalTimePassed(progressInSeconds)) {
            appScope.launch {
                savingBookmark = true
                updateLocalVideoProgressUseCase.invoke(
                    UpdateLocalVideoProgressUseCase.Params(
                        videoId = videoId,
                        progress = progressInSeconds
                    )
                )
                updateVideoProgressUseCase.invoke(
                    UpdateVideoProgressUseCase.Params(
                        videoId = videoId,
                        progress = progressInSeconds,
                        duration = _videoDetails.value?.duration ?: Second.zero
                    )
                ).also {
                    // Only a missing connection queues background work; any other failure keeps
                    // just the local update.
                    if (it is DataResult.Fail) {
                        when (it.throwable) {
                            is NoInternetConnectionException -> {
                                updateProgressWork(name, videoId, progressInSeconds)
                            }
                        }
                    }
                }
                // Updated even when the remote update failed, so the next save again waits for the
                // 30-second gap.
                savedBookmarkTime = progressInSeconds.value
                savingBookmark = false
            }
        }
    }

    /**
     * Names the work per video with REPLACE, so a newer position replaces a pending job for the
     * same video. The job asks to run expedited, runs as normal work when the expedited quota is
     * used up, and waits for a connected network.
     */
    private fun updateProgressWork(name: String, videoId: String, currentProgress: Second) {
        val uniqueWorkName = "${videoId}#progress"

        workManager.beginUniqueWork(
            uniqueWorkName,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<UpdateProgressWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(
                    ConstraintsBuilder {
                        setRequiredNetworkType(NetworkType.CONNECTED)
                    }
                )
                .addTag(uniqueWorkName)
                .setInputData(
                    UpdateProgressWorker.workDataOf(
                        videoId = videoId,
                        currentPosition = currentProgress.value,
                        duration = (_videoDetails.value?.duration ?: Second.zero).value,
                        videoName = name
                    )
                )
                .build(),
        ).enqueue()
    }

    /**
     * Uses abs, so seeking back 30 s or more also allows a save.
     */
    private fun intervalTimePassed(currentProgress: Second): Boolean {
        return abs(currentProgress.value - savedBookmarkTime) >= BOOKMARK_UPDATE_INTERVAL_IN_SECONDS
    }

    /**
     * Closes the session opened in setUrl.
     */
    fun endVideoSessionAnalytics() {
        videoSessionAnalytic.endSession()
    }

    /**
     * Hands the check to the shared delegate, with the state passed in.
     */
    override fun checkChapterChange(progress: Second, state: AnalyticPlayerState) {
        chapterAnalyticDelegate.checkChapterChange(progress, state)
    }

    override fun resetChapters() {
        chapterAnalyticDelegate.resetChapters()
    }

}
