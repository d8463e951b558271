/*
 * Runs playback for one screen, and replaces its video when up-next is played. load() first tries
 * a download, then checks whether cellular data is allowed, then fetches the details and passes
 * them to play(). play() resets the per-video state, builds the signed URL, picks the start
 * position and gathers the ad inputs before it publishes a Playback for the fragment. The fragment
 * reports player events back through onPlaying, onPlayPause, onProgress and onCompleted. These
 * calls drive the analytics and the throttled progress saves, and onCleared schedules a last save
 * of local progress.
 */
package com.prinoza.android.tveapps.feature.player

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.exoplayer2.ExoPlayer
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.ContinuousPlaySource
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.base.feature.player.AnalyticPlayerState
import com.prinoza.android.tveapps.base.feature.player.BasePlayerViewModel
import com.prinoza.android.tveapps.base.feature.player.ChapterAnalytic
import com.prinoza.android.tveapps.base.feature.player.ChapterAnalyticDelegate
import com.prinoza.android.tveapps.base.feature.player.VideoSessionAnalytic
import com.prinoza.android.tveapps.base.utils.extentions.toAnalyticsMetadata
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.data.repository.downloads.SettingsRepository
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.domain.mapper.download.DownloadVideoDetailsToDomainModel
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.appstate.IncrementVideoSessionCountUseCase
import com.prinoza.android.tveapps.core.domain.usecase.appstate.ShouldSendThreeVideoViewUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.BuildFinalPlayerUrlUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.ConcurrencyMonitor
import com.prinoza.android.tveapps.core.domain.usecase.player.GetAdsBidsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetCDNDecisionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetUpNextVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.IsAdsEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.IsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.SetIsCcEnabledUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateLocalVideoProgressUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.UpdateVideoProgressUseCase
import com.prinoza.android.tveapps.core.remote.player.cdn.CdnResponse
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.feature.chromecast.ui.CastManager
import com.prinoza.android.tveapps.feature.workmanager.UpdateLocalProgressWorker
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Second
import com.prinoza.android.tveapps.utils.model.millis
import graphql.core.model.Video
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import kotlin.math.abs

/**
 * Plays one video: resolves its details, the CDN and the signed playback URL, starts where the
 * viewer left off, saves the progress every [PROGRESS_SAVE_INTERVAL_SECONDS], keeps the caption
 * choice and offers the video that plays next. Header bids go with the ad request; the analytics
 * hear of the player, the video's session, its start, pauses, progress and end.
 */
class PlayerViewModel(
    private val applicationContext: Context,
    val params: Params,
    private val vodVideoDetailsUseCase: GetVideoDetailsUseCase,
    private val getAdsBidsUseCase: GetAdsBidsUseCase,
    private val buildFinalPlayerUrlUseCase: BuildFinalPlayerUrlUseCase,
    private val getConfigUseCase: GetConfigUseCase,
    private val updateVideoProgressUseCase: UpdateVideoProgressUseCase,
    private val updateLocalVideoProgressUseCase: UpdateLocalVideoProgressUseCase,
    private val upNextVideoUseCase: GetUpNextVideoUseCase,
    private val concurrencyMonitor: ConcurrencyMonitor,
    private val analyticsManager: AnalyticsManager,
    private val downloadsRepository: DownloadsRepository,
    private val isCcEnabledUseCase: IsCcEnabledUseCase,
    private val setIsCcEnabledUseCase: SetIsCcEnabledUseCase,
    @Suppress("unused") private val resProvider: ResProvider,
    private val incrementVideoSessionCountUseCase: IncrementVideoSessionCountUseCase,
    private val shouldSendThreeVideoViewUseCase: ShouldSendThreeVideoViewUseCase,
    private val settingsRepository: SettingsRepository,
    private val isAdsEnabledUseCase: IsAdsEnabledUseCase,
    private val getCdnDecisionUseCase: GetCDNDecisionUseCase,
    @Suppress("unused") private val platformProvider: PlatformProvider,
    private val downloadVideoDetailsToDomainModel: DownloadVideoDetailsToDomainModel,
    private val chapterAnalyticDelegate: ChapterAnalyticDelegate,
    private val videoSessionAnalytic: VideoSessionAnalytic,
    private val castManager: CastManager,
    devOptionsRepository: DevOptionsRepository,
    @Suppress("unused") private val isUserSignInWithProviderUseCase: IsUserSignInWithProviderUseCase,
    troubleshootingLogManager: TroubleshootingLogManager,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
) : BasePlayerViewModel(troubleshootingLogManager, observeCurrentUserUseCase, devOptionsRepository),
    AnalyticPlayerState,
    ChapterAnalytic by chapterAnalyticDelegate {

    /** The player screen's arguments (nav_graph_player). */
    @Parcelize
    data class Params(
        val videoId: String,
        val startFromBeginning: Boolean = false,
        val viewedFrom: String = "",
        val isOfflineSourcePreferred: Boolean = false,
        val sponsorText: String = "",
        val resumeTime: String? = null,
        val playlistSlug: String? = null,
        val disableContinuousPlay: Boolean = false,
    ) : Parcelable

    /**
     * What the player plays: the signed [url] from [startPosition]; [contentSourceId] asks for stitched ads,
     * whose request carries the header bids' [adTagParams].
     */
    data class Playback(
        val url: String,
        val startPosition: Millisecond,
        val details: VideoDetails,
        val contentSourceId: String?,
        val adTagParams: Map<String, String> = emptyMap(),
    )

    // The fragment plays each new non-null value; play() replaces it when the next video starts.
    private val _playback = MutableStateFlow<Playback?>(null)
    val playback: StateFlow<Playback?> = _playback.asStateFlow()

    // Stays false until the stored caption preference is read in init.
    private val _isCcEnabled = MutableStateFlow(false)
    val isCcEnabled: StateFlow<Boolean> = _isCcEnabled.asStateFlow()

    // Null when continuous play is turned off, when the video is live, or when no next video is
    // found; cleared once the next video is played.
    private val _upNext = MutableStateFlow<VideoDetails?>(null)
    val upNext: StateFlow<VideoDetails?> = _upNext.asStateFlow()

    // The extra buffer slot lets tryEmit in the non-suspending fail() succeed without waiting.
    // With no replay, errors are not kept for collectors that start later.
    private val _errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    val errors: SharedFlow<Throwable> = _errors.asSharedFlow()

    /**
     * Streaming is allowed only over Wi-Fi and the device is on cellular data. Kept until the
     * screen, which collects while resumed, takes it.
     */
    private val _showNoWifiDialog = Channel<Unit>(Channel.CONFLATED)
    // Each value is delivered to a single collector, so the dialog is shown once per signal.
    val showNoWifiDialog: Flow<Unit> = _showNoWifiDialog.receiveAsFlow()

    // The video now playing, set by playDownload or play; analytics and the fragment read it.
    override var details: VideoDetails? = null
    // True when playback starts at a position past zero.
    override var isVideoResume: Boolean = false
    // Becomes USERCLICK once playUpNext switches videos.
    override var continuousPlaySource: ContinuousPlaySource? = ContinuousPlaySource.NONE
    override val startFromBeginning: Boolean get() = params.startFromBeginning
    override val viewedFrom: String get() = params.viewedFrom
    override val streamId: String? = null
    override var sponsorName: String? = params.sponsorText
    // The video counts as sponsored whenever the screen passed sponsor text.
    override var isSponsored: Boolean = params.sponsorText.isNotEmpty()

    // Starts as the screen's video and is replaced by playUpNext. Reloads, the resumeTime check
    // and casting all use the current value.
    private var videoId = params.videoId
    // The last position sent to the server; null makes the next progress tick save at once.
    private var savedProgress: Second? = null
    // The latest position of a video that is not live; saveLastLocalProgress reads it in
    // onCleared.
    private var lastProgress: Second? = null
    private var hasDownload = false
    // Guards the start, pause and completion events so each is reported once per video.
    private var isStarted = false

    init {
        // Read without blocking, so captions stay off until the stored choice arrives.
        viewModelScope.launch { _isCcEnabled.value = isCcEnabledUseCase(Unit).getSafeData() ?: false }
        // A TV-provider user over the allowed number of streams: playback stops with the error.
        concurrencyMonitor.tooManyStreams.onEach { fail(it) }.launchIn(viewModelScope)
        // Loading begins as soon as the view model is created; the StateFlow keeps the Playback
        // until the fragment collects it.
        load()
    }

    fun load() {
        viewModelScope.launch {
            // A playable download wins, and it skips the cellular-data check because it needs no
            // network.
            if (playDownload()) return@launch
            // When cellular streaming is turned off and the device is on cellular data, the dialog
            // is shown. Nothing loads until setIsStreamVideoOnlyOverWifiEnable calls load again.
            if (!settingsRepository.observeIsCellularDataEnable().first() &&
                InternetConnectionObserver.isCellularConnected()
            ) {
                _showNoWifiDialog.trySend(Unit)
                return@launch
            }
            // A success carrying null details does nothing.
            when (val result = vodVideoDetailsUseCase(GetVideoDetailsUseCase.Params(videoId))) {
                is DataResult.Success -> result.data?.let { play(it) }
                is DataResult.Fail -> fail(result.throwable)
            }
        }
    }

    /**
     * A completed download plays from the download, with no ads and no network, when the screen
     * prefers it or the download options always use downloaded videos.
     */
    private suspend fun playDownload(): Boolean {
        // Either the screen's preference or the setting is enough to try the download.
        if (!params.isOfflineSourcePreferred && !settingsRepository.getIsAlwaysUseDownloadedVideo()) return false
        // Without stored details or an offline URL, this returns false and load streams the video
        // instead.
        val stored = downloadsRepository.getDownloadItem(videoId)?.metadata?.details ?: return false
        val url = downloadsRepository.getOfflineUrl(videoId) ?: return false
        val video = downloadVideoDetailsToDomainModel(stored)
        details = video
        hasDownload = true
        // Stored progress is kept in seconds, so 125 becomes 125000 ms; startFromBeginning forces
        // 0.
        val start = if (params.startFromBeginning) 0L else video.progressPosition.value * 1000
        isVideoResume = start > 0
        _playback.value = Playback(url, start.millis, video, contentSourceId = null)
        return true
    }

    // Also used for up-next videos, so all state from the previous video is reset first.
    private suspend fun play(video: VideoDetails) {
        details = video
        isStarted = false
        lastProgress = null
        hasDownload = false
        resetChapters()
        // A failed CDN decision falls back to a default CdnResponse.
        val cdn = getCdnDecisionUseCase(Unit).getSafeData() ?: CdnResponse()
        // Ads are used only when the use case returns true; a failure counts as no ads.
        val withAds = isAdsEnabledUseCase(Unit).getSafeData() == true
        val url = buildFinalPlayerUrlUseCase(
            BuildFinalPlayerUrlUseCase.Params(video.publicUrl.orEmpty(), video, withAds, cdn)
        )
        // A failed URL build is reported as an error, while a success with null data stops
        // silently.
        if (url is DataResult.Fail) return fail(url.throwable)
        val playerUrl = url.getSafeData() ?: return
        // The first matching rule wins. Watch-again or live starts at 0. resumeTime applies only
        // to the video the screen opened with and is read as seconds, so "95" becomes 95000 ms and
        // unparseable text becomes 0. Otherwise the stored progress is used.
        val start = when {
            params.startFromBeginning || video.videoContentType == VideoContentType.LIVE -> 0L
            videoId == params.videoId && params.resumeTime != null -> (params.resumeTime.toLongOrNull() ?: 0L) * 1000
            else -> video.progressPosition.value * 1000
        }
        isVideoResume = start > 0
        troubleshootInitPlayer(video, playerUrl, params.viewedFrom)
        // The session count is raised before the three-views check reads it.
        incrementVideoSessionCountUseCase(Unit)
        if (shouldSendThreeVideoViewUseCase(Unit).getSafeData() == true) {
            analyticsManager.sendEvent(Event.ThreeVideoViews())
        }
        // The content source id is looked up only when ads are on. Without it, the fragment makes
        // its player without ads.
        val contentSourceId = if (withAds) getConfigUseCase(Unit).getSafeData()?.vendor?.dfp?.contentSourceID else null
        // Header bidding, where the config names its endpoint: the bids go with the ad request.
        val bids = if (withAds) {
            // A failed bid request leaves the bid map empty.
            getAdsBidsUseCase(Video(id = video.id, rating = video.rating, duration = video.duration.value, amazonA9Genres = video.amazonA9Genres))
                .getSafeData().orEmpty()
        } else {
            emptyMap()
        }
        // Published only after the bids are in, so the fragment's ad request carries them.
        _playback.value = Playback(playerUrl, start.millis, video, contentSourceId, bids)
        // Stream monitoring starts once there is something to play.
        concurrencyMonitor.start()
        loadUpNext(video)
    }

    private suspend fun loadUpNext(video: VideoDetails) {
        _upNext.value = if (params.disableContinuousPlay || video.videoContentType == VideoContentType.LIVE) {
            null
        } else {
            upNextVideoUseCase(GetUpNextVideoUseCase.Params(video.id, params.playlistSlug.orEmpty())).getSafeData()
        }
    }

    /** Plays the offered next video in place of this one. */
    fun playUpNext() {
        // Does nothing when no next video is offered.
        val next = _upNext.value ?: return
        // Ends the current session before switching. Clearing savedProgress makes the next video's
        // first progress tick save straight away.
        videoSessionAnalytic.endSession()
        continuousPlaySource = ContinuousPlaySource.USERCLICK
        videoId = next.id
        savedProgress = null
        // Cleared at once, so the end of the next video cannot start the same item again.
        _upNext.value = null
        viewModelScope.launch { play(next) }
    }

    /** The player was made: the analytics that follow the player itself get it. */
    fun onPlayerInit(exoPlayer: ExoPlayer) = analyticsManager.sendEvent(Event.ExoPlayerInit(exoPlayer))

    fun onPlayerRelease() = analyticsManager.sendEvent(Event.ExoPlayerRelease())

    /** The player takes [playback]: the video's session starts. */
    fun onPlaybackStart(playback: Playback) = videoSessionAnalytic.startSession(playback.url, this)

    /** The player plays: the first time for a video, the video started. */
    fun onPlaying() {
        // Reports the start once per video; play() sets isStarted back to false.
        if (isStarted || _playback.value == null) return
        isStarted = true
        analyticsManager.sendEvent(Event.VideoStarted(analyticsMetadata()))
    }

    /** The viewer (or the screen leaving) paused the video, or played it on. */
    fun onPlayPause(isPlay: Boolean) {
        // Pause and resume events are sent only after the video has started.
        if (!isStarted) return
        analyticsManager.sendEvent(if (isPlay) Event.VideoResumed(analyticsMetadata()) else Event.VideoPaused(analyticsMetadata()))
    }

    /** The video played to its end. */
    fun onCompleted() {
        // Clearing the flag stops a second end event from reporting completion again.
        if (!isStarted) return
        isStarted = false
        analyticsManager.sendEvent(Event.VideoCompleted(analyticsMetadata()))
    }

    // Builds on the extension's metadata for details, which may be null, and adds this screen's
    // own playback fields.
    private fun analyticsMetadata() = details.toAnalyticsMetadata(streamId).copy(
        isVideoResume = isVideoResume,
        continuousPlaySource = continuousPlaySource,
        isWatchAgain = startFromBeginning,
        viewedFrom = viewedFrom,
        videoUrl = _playback.value?.url,
    )

    /** The content position, every few hundred milliseconds while playing. */
    fun onProgress(position: Millisecond) {
        // Progress that arrives before any details are set is ignored.
        val video = details ?: return
        // The position is truncated to whole seconds, so 61,999 ms becomes 61.
        val second = Second(position.value / 1000)
        checkChapterChange(second, this)
        videoSessionAnalytic.updateVideoProgress(second)
        analyticsManager.updateProgress(second.value)
        // For live video, only chapter checks and analytics are updated; no progress is saved.
        if (video.videoContentType == VideoContentType.LIVE) return
        lastProgress = second
        val last = savedProgress
        // Saves on the first tick, then whenever the position is at least 30 s away from the last
        // save in either direction. With a save at 100, a tick at 129 is skipped and one at 130
        // saves; seeking back to 40 saves too, because the gap is 60.
        if (last == null || abs(second.value - last.value) >= PROGRESS_SAVE_INTERVAL_SECONDS) {
            savedProgress = second
            saveProgress(video, second)
        }
    }

    /** Saved on the server and, for a downloaded video, with the download. */
    private fun saveProgress(video: VideoDetails, progress: Second) {
        // Runs in the background: the server save comes first, then the download's copy if a
        // download exists.
        viewModelScope.launch {
            updateVideoProgressUseCase(UpdateVideoProgressUseCase.Params(video.id, progress, video.duration))
            if (downloadsRepository.getDownloadItem(video.id) != null) {
                // Setting this makes onCleared schedule the final local save.
                hasDownload = true
                updateLocalVideoProgressUseCase(UpdateLocalVideoProgressUseCase.Params(video.id, progress))
            }
        }
    }

    fun setCcEnabled(isEnabled: Boolean) {
        // The state updates at once for the player, while the preference is saved in the
        // background.
        _isCcEnabled.value = isEnabled
        viewModelScope.launch { setIsCcEnabledUseCase(isEnabled) }
    }

    /** The viewer agreed to stream over cellular data: the restriction goes, and the video loads. */
    fun setIsStreamVideoOnlyOverWifiEnable(isEnabled: Boolean) {
        viewModelScope.launch {
            // The value is inverted: passing false allows cellular data. The setting is saved
            // before load() checks it again.
            settingsRepository.setIsCellularDataEnable(!isEnabled)
            load()
        }
    }

    /** While a cast session is connected, the video goes to the receiver from where it is. */
    fun castIfConnected(position: Millisecond): Boolean {
        // Returns false while no cast session is ready, so the fragment keeps checking on later
        // ticks.
        if (!castManager.isCastReady()) return false
        // Uses the current videoId, which may be the up-next video, and whole seconds of the
        // position.
        castManager.loadVideo(videoId, false, position.value / 1000)
        return true
    }

    // Logs the error before emitting it, so it is captured even if no collector is active.
    private fun fail(error: Throwable) {
        captureException(error)
        _errors.tryEmit(error)
    }

    /**
     * A downloaded video keeps the position it was left at: the save outlives this screen as work, since the
     * periodic saves stop with it.
     */
    private fun saveLastLocalProgress() {
        // Runs only when there are details, a recorded position and a download.
        val video = details ?: return
        val position = lastProgress ?: return
        if (!hasDownload) return
        // One unique work name per video, and REPLACE means the newest position takes the place of
        // any save still pending.
        val work = "${video.id}#localProgress"
        WorkManager.getInstance(applicationContext).beginUniqueWork(
            work,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<UpdateLocalProgressWorker>()
                .addTag(work)
                .setInputData(UpdateLocalProgressWorker.workDataOf(video.id, position.value, video.title))
                .build(),
        ).enqueue()
    }

    override fun onCleared() {
        // Runs first, while details and lastProgress are still set; then stream monitoring stops
        // and the session ends.
        saveLastLocalProgress()
        concurrencyMonitor.stop()
        videoSessionAnalytic.endSession()
        clearBreadCrumbs()
        super.onCleared()
    }

    companion object {
        /**
         * The minimum gap, in seconds, between two progress saves in onProgress.
         */
        const val PROGRESS_SAVE_INTERVAL_SECONDS = 30L
    }
}
