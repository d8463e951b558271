/*
 * Wraps an ExoPlayer so that playback and seek commands can be gated and observed, while nearly
 * every other Player and ExoPlayer call is forwarded unchanged to the wrapped instance. Calls from
 * the app go through play, pause and the seek overrides, which check isActionsEnable and
 * playWhenReady, call the wrapped player, and then publish events on shared flows
 * (playPauseAction, seekEvent, onStopPlayer). A listener registered on the wrapped player at
 * construction feeds the video bitrate into a StateFlow. Subclasses supply ad, cue point, URL and
 * progress-saving behaviour through the abstract members, and seekTo with a media item index calls
 * sendEventToSaveProgress after each seek it forwards.
 */
package videoplayer.exo

import ads.AmazonInteractiveAdsService
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.millis
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.audio.AuxEffectInfo
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ShuffleOrder
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.PriorityTaskManager
import com.google.android.exoplayer2.video.VideoFrameMetadataListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.CameraMotionListener
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import videoplayer.model.AdUrlState
import videoplayer.model.AdsState
import videoplayer.model.PlayPauseAction

/**
 * Implements ExoPlayer by delegation to exoPlayer and also overrides most members explicitly to
 * forward them; only play, pause, the seek overrides and stop add behaviour of their own. Calls
 * the wrapped player makes internally, and events it reports to its listeners, do not pass through
 * these overrides, so gating and flow emission apply only to calls made on this wrapper.
 */
abstract class BaseExoPlayer(private val exoPlayer: ExoPlayer) : ExoPlayer by exoPlayer {
    var startingFromBookmark: Boolean = false
    /**
     * When false, play, both seekTo overloads, seekBack, seekForward and both
     * seekToDefaultPosition overloads return without acting; pause, setPlayWhenReady, the
     * seekToNext and seekToPrevious family and the media item setters are forwarded regardless.
     */
    var isActionsEnable: Boolean = true

    internal open var amazonInteractiveAdsService: AmazonInteractiveAdsService? = null

    /**
     * With no replay and one extra buffer slot, tryEmit never suspends; an action emitted while no
     * collector is subscribed is dropped, and tryEmit returns false if a subscribed collector has
     * not yet taken the single buffered value.
     */
    private val _playPauseAction = MutableSharedFlow<PlayPauseAction>(extraBufferCapacity = 1)
    /**
     * Receives a value only when play or pause on this wrapper actually flips playWhenReady;
     * changes made by setPlayWhenReady or by the wrapped player itself do not appear here.
     */
    val playPauseAction: SharedFlow<PlayPauseAction> = _playPauseAction.asSharedFlow()
    /**
     * Holds -1 until the first video input format arrives; afterwards it carries that format's
     * bitrate, which can itself be Format.NO_VALUE (-1) when the stream declares none.
     */
    private val _currentBitrate = MutableStateFlow<Int>(-1)

    /**
     * As a StateFlow it hands the latest bitrate to each new collector and does not re-emit when a
     * new format reports an equal bitrate.
     */
    val currentBitrate = _currentBitrate.asStateFlow()
    /**
     * Has no buffer, so emit suspends until every current collector has taken the value; this is
     * why stop emits from a coroutine instead of the caller's thread.
     */
    private val _onStopPlayer = MutableSharedFlow<Unit>()
    val onStopPlayer: SharedFlow<Unit> = _onStopPlayer.asSharedFlow()

    /**
     * Runs on the main dispatcher; SupervisorJob keeps one failed child coroutine from cancelling
     * others launched later by stop.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Buffered like _playPauseAction, so a SeekStart or SeekComplete emitted with no collector is
     * lost; protected so subclasses can emit their own seek events.
     */
    protected val _seekEvent = MutableSharedFlow<SeekEvent>(extraBufferCapacity = 1)
    /**
     * Each collector receives every event emitted while it is subscribed. Since seekBack and
     * seekForward emit SeekStart and then SeekComplete, a collector that subscribes before a seek
     * sees that SeekStart first.
     */
    val seekEvent: Flow<SeekEvent> = _seekEvent.asSharedFlow()

    init {
        // Registered directly on the wrapped player during construction, so the bitrate is tracked
        // for every video format change regardless of which path started playback.
        exoPlayer.addAnalyticsListener(object : AnalyticsListener {
            override fun onVideoInputFormatChanged(
                eventTime: AnalyticsListener.EventTime,
                format: Format,
                decoderReuseEvaluation: DecoderReuseEvaluation?
            ) {
                super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation)
                // Only video input format changes update the bitrate; audio format changes arrive
                // through a different callback and leave it unchanged.
                _currentBitrate.value = format.bitrate
            }

        })
    }

    /**
     * Returns the wrapped player's content duration, which is C.TIME_UNSET rather than null when
     * unknown; the nullable type leaves room for overriding subclasses.
     */
    open fun getContentDurationInMs(): Long? =
        getContentDuration()

    /**
     * Never null in this class; it is the same value as getCurrentPosition, which while an ad
     * plays is the position inside the ad.
     */
    open fun getCurrentPositionInMs(): Long? =
        getCurrentPosition()

    /**
     * Called by seekTo(mediaItemIndex, positionMs) after each forwarded seek, with the requested
     * position rather than the position the player settles on.
     */
    abstract fun sendEventToSaveProgress(position: Millisecond)

    abstract fun getCuePointsInMs(): StateFlow<List<Long>>

    abstract fun getVideoUrl(): StateFlow<AdUrlState>

    /**
     * Goes straight to the wrapped player without checking isActionsEnable or emitting on
     * playPauseAction; if this sets true, a later play() sees playWhenReady already true and
     * returns without emitting.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer.playWhenReady = playWhenReady
    }

    override fun pause() {
        // Returning when playWhenReady is already false means ActionPause is emitted only on a
        // real true-to-false change; pause is deliberately not gated by isActionsEnable.
        if (!playWhenReady) {
            return
        }
        exoPlayer.pause()
        _playPauseAction.tryEmit(PlayPauseAction.ActionPause)
    }

    override fun play() {
        // playWhenReady is checked before isActionsEnable, so a player already set to play returns
        // here whatever the gating, and ActionPlay is emitted only on a false-to-true change.
        if (playWhenReady) {
            return
        }
        if (!isActionsEnable) {
            return
        }
        // prepare runs first so a wrapped player in STATE_IDLE, such as one that has hit a
        // playback error, starts loading again; ExoPlayer ignores prepare in other states.
        prepare()
        exoPlayer.play()
        _playPauseAction.tryEmit(PlayPauseAction.ActionPlay)

    }

    /**
     * Forwards to the wrapped player's single-argument seekTo, which does not route back through
     * this wrapper's seekTo(mediaItemIndex, positionMs), so no progress save is sent for this
     * overload.
     */
    override fun seekTo(positionMs: Long) {
        if (!isActionsEnable) {
            return
        }
        exoPlayer.seekTo(positionMs)
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        if (!isActionsEnable) {
            return
        }
        exoPlayer.seekTo(mediaItemIndex, positionMs)
        // Saves the requested positionMs even if the wrapped player adjusts the position, for
        // example under non-exact SeekParameters.
        sendEventToSaveProgress(Millisecond(positionMs))
    }

    override fun seekBack() {
        if (!isActionsEnable) {
            return
        }
        // SeekStart is emitted before the position changes and seekToOffset always emits the
        // matching SeekComplete afterwards, so collectors see the pair in that order.
        _seekEvent.tryEmit(SeekEvent.SeekStart)
        // The increment comes from getSeekBackIncrement on the wrapped player and is negated here,
        // so seekToOffset handles both directions with one addition.
        seekToOffset(-seekBackIncrement)
    }

    override fun seekForward() {
        if (!isActionsEnable) {
            return
        }
        _seekEvent.tryEmit(SeekEvent.SeekStart)
        seekToOffset(seekForwardIncrement)
    }

    private fun seekToOffset(offsetMs: Long) {
        // For example, at 10_000 ms with a 15_000 ms back increment this gives -5_000, which max
        // raises to 0; at 95_000 ms with a 10_000 ms forward increment and a 100_000 ms duration
        // it gives 105_000, which min lowers to 100_000.
        var positionMs = getCurrentPosition() + offsetMs
        val durationMs = getDuration()
        // With the duration still C.TIME_UNSET only the lower clamp to 0 applies, so a forward
        // seek can target a position past the real end.
        if (durationMs != C.TIME_UNSET) {
            positionMs = min(positionMs, durationMs)
        }
        // Calls this wrapper's seekTo(positionMs), which checks isActionsEnable again and sends no
        // progress save.
        seekTo(max(positionMs, 0L))
        // Reports contentPosition read right after the seek request; while an ad plays it is the
        // content position and can differ from the currentPosition the offset was computed from.
        _seekEvent.tryEmit(SeekEvent.SeekComplete(contentPosition.millis))
    }

    /**
     * Unlike seekTo(mediaItemIndex, positionMs), neither overload of seekToDefaultPosition sends a
     * progress save or a seek event.
     */
    override fun seekToDefaultPosition(mediaItemIndex: Int) {
        if (!isActionsEnable) {
            return
        }
        exoPlayer.seekToDefaultPosition(mediaItemIndex)
    }

    override fun seekToDefaultPosition() {
        if (!isActionsEnable) {
            return
        }
        exoPlayer.seekToDefaultPosition()
    }

    abstract fun requestAdsPlay(
        videoId: String,
        contentSourceId: String,
        adTagsParams: Map<String, String>,
        chapterStartTimes: List<Long>,
    )

    // Does nothing by default; subclasses may request live ads.
    open fun requestLive(
        assetKey: String,
        adTagsParams: Map<String, String>,
    ) { }

    abstract fun getTrueXAdRunning(): StateFlow<Boolean>
    abstract fun getAdsState(): StateFlow<AdsState>
    abstract fun getAdsLoader(): StateFlow<AdsLoader?>
    abstract fun getStreamManager(): StateFlow<StreamManager?>

    /**
     * The wrapped player's stop is not called here; the only effect is an emission on
     * onStopPlayer, launched on scope with the main dispatcher, so collectors receive it after
     * this method returns.
     */
    override fun stop() {
        scope.launch {
            _onStopPlayer.emit(Unit)
        }
    }

    override fun addAnalyticsListener(listener: AnalyticsListener) {
        exoPlayer.addAnalyticsListener(listener)
    }

    override fun addAudioOffloadListener(listener: ExoPlayer.AudioOffloadListener) {
        exoPlayer.addAudioOffloadListener(listener)
    }

    /**
     * Listeners are added to the wrapped player, so they hear about changes made through any path,
     * including setPlayWhenReady and the player's own audio focus handling, which this wrapper's
     * flows do not report.
     */
    override fun addListener(listener: Player.Listener) {
        exoPlayer.addListener(listener)
    }

    override fun addMediaItem(index: Int, mediaItem: MediaItem) {
        exoPlayer.addMediaItem(index, mediaItem)
    }

    override fun addMediaItem(mediaItem: MediaItem) {
        exoPlayer.addMediaItem(mediaItem)
    }

    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) {
        exoPlayer.addMediaItems(index, mediaItems)
    }

    override fun addMediaItems(mediaItems: MutableList<MediaItem>) {
        exoPlayer.addMediaItems(mediaItems)
    }

    override fun addMediaSource(index: Int, mediaSource: MediaSource) {
        exoPlayer.addMediaSource(index, mediaSource)
    }

    override fun addMediaSource(mediaSource: MediaSource) {
        exoPlayer.addMediaSource(mediaSource)
    }

    override fun addMediaSources(index: Int, mediaSources: MutableList<MediaSource>) {
        exoPlayer.addMediaSources(index, mediaSources)
    }

    override fun addMediaSources(mediaSources: MutableList<MediaSource>) {
        exoPlayer.addMediaSources(mediaSources)
    }

    override fun canAdvertiseSession(): Boolean = exoPlayer.canAdvertiseSession()

    override fun clearAuxEffectInfo() {
        exoPlayer.clearAuxEffectInfo()
    }

    override fun clearCameraMotionListener(listener: CameraMotionListener) {
        exoPlayer.clearCameraMotionListener(listener)
    }

    // Not forwarded to the wrapped player.
    override fun clearMediaItems() {
    }

    override fun clearVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        exoPlayer.clearVideoFrameMetadataListener(listener)
    }

    override fun clearVideoSurface() {
        exoPlayer.clearVideoSurface()
    }

    override fun clearVideoSurface(surface: Surface?) {
        exoPlayer.clearVideoSurface(surface)
    }

    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer.clearVideoSurfaceHolder(surfaceHolder)
    }

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) {
        exoPlayer.clearVideoSurfaceView(surfaceView)
    }

    override fun clearVideoTextureView(textureView: TextureView?) {
        exoPlayer.clearVideoTextureView(textureView)
    }

    override fun createMessage(target: PlayerMessage.Target): PlayerMessage =
        exoPlayer.createMessage(target)

    override fun decreaseDeviceVolume() {
        exoPlayer.decreaseDeviceVolume()
    }

    override fun experimentalIsSleepingForOffload(): Boolean =
        exoPlayer.experimentalIsSleepingForOffload()

    override fun experimentalSetOffloadSchedulingEnabled(offloadSchedulingEnabled: Boolean) {
        exoPlayer.experimentalSetOffloadSchedulingEnabled(offloadSchedulingEnabled)
    }

    override fun getAnalyticsCollector(): AnalyticsCollector = exoPlayer.analyticsCollector

    override fun getApplicationLooper(): Looper = exoPlayer.applicationLooper

    override fun getAudioAttributes(): AudioAttributes = exoPlayer.audioAttributes

    @Deprecated("Deprecated in Java")
    override fun getAudioComponent(): ExoPlayer.AudioComponent? =
        exoPlayer.audioComponent

    override fun getAudioDecoderCounters(): DecoderCounters? = exoPlayer.audioDecoderCounters

    override fun getAudioFormat(): Format? = exoPlayer.audioFormat

    override fun getAudioSessionId(): Int = exoPlayer.audioSessionId

    override fun getAvailableCommands(): Player.Commands = exoPlayer.availableCommands

    override fun getBufferedPercentage(): Int = exoPlayer.bufferedPercentage

    override fun getBufferedPosition(): Long = exoPlayer.bufferedPosition

    override fun getClock(): Clock = exoPlayer.clock

    override fun getContentBufferedPosition(): Long = exoPlayer.contentBufferedPosition

    override fun getContentDuration(): Long = exoPlayer.contentDuration

    /**
     * The value seekToOffset reports in SeekComplete; during an ad it stays at the content
     * position.
     */
    override fun getContentPosition(): Long = exoPlayer.contentPosition

    override fun getCurrentAdGroupIndex(): Int = exoPlayer.currentAdGroupIndex

    override fun getCurrentAdIndexInAdGroup(): Int = exoPlayer.currentAdIndexInAdGroup

    override fun getCurrentCues(): CueGroup = exoPlayer.currentCues

    override fun getCurrentLiveOffset(): Long = exoPlayer.currentLiveOffset

    override fun getCurrentManifest(): Any? = exoPlayer.currentManifest

    override fun getCurrentMediaItem(): MediaItem? = exoPlayer.currentMediaItem

    override fun getCurrentMediaItemIndex(): Int = exoPlayer.currentMediaItemIndex

    override fun getCurrentPeriodIndex(): Int = exoPlayer.currentPeriodIndex

    /**
     * Starting point of seekToOffset's arithmetic; during an ad it is the position inside the ad,
     * not in the content.
     */
    override fun getCurrentPosition(): Long = exoPlayer.currentPosition

    override fun getCurrentTimeline(): Timeline = exoPlayer.currentTimeline

    @Deprecated("Deprecated in Java")
    override fun getCurrentTrackGroups(): TrackGroupArray = exoPlayer.currentTrackGroups

    @Deprecated("Deprecated in Java")
    override fun getCurrentTrackSelections(): TrackSelectionArray =
        exoPlayer.currentTrackSelections

    @Deprecated("Deprecated in Java")
    override fun getCurrentWindowIndex(): Int = exoPlayer.currentWindowIndex

    @Deprecated("Deprecated in Java")
    override fun getDeviceComponent(): ExoPlayer.DeviceComponent? = exoPlayer.deviceComponent

    override fun getDeviceInfo(): DeviceInfo = exoPlayer.deviceInfo

    override fun getDeviceVolume(): Int = exoPlayer.deviceVolume

    /**
     * Returns C.TIME_UNSET while the duration is unknown, which seekToOffset checks before
     * clamping.
     */
    override fun getDuration(): Long = exoPlayer.duration

    override fun getMaxSeekToPreviousPosition(): Long = exoPlayer.maxSeekToPreviousPosition

    override fun getMediaItemAt(index: Int): MediaItem = exoPlayer.getMediaItemAt(index)

    override fun getMediaItemCount(): Int = exoPlayer.mediaItemCount

    override fun getMediaMetadata(): MediaMetadata = exoPlayer.mediaMetadata

    override fun getNextMediaItemIndex(): Int = exoPlayer.nextMediaItemIndex

    @Deprecated("Deprecated in Java")
    override fun getNextWindowIndex(): Int = exoPlayer.nextWindowIndex

    override fun getPauseAtEndOfMediaItems(): Boolean = exoPlayer.pauseAtEndOfMediaItems

    /**
     * Read by the play and pause guards; it reflects the wrapped player, so changes from
     * setPlayWhenReady or from the player itself also decide whether those methods act.
     */
    override fun getPlayWhenReady(): Boolean = exoPlayer.playWhenReady
    override fun getPlaybackLooper(): Looper = exoPlayer.playbackLooper

    override fun getPlaybackParameters(): PlaybackParameters = exoPlayer.playbackParameters

    override fun getPlaybackState(): Int = exoPlayer.playbackState

    override fun getPlaybackSuppressionReason(): Int = exoPlayer.playbackSuppressionReason

    /**
     * Non-null after a playback error, which leaves the wrapped player in STATE_IDLE; the prepare
     * call inside play then starts loading again.
     */
    override fun getPlayerError(): ExoPlaybackException? = exoPlayer.playerError

    override fun getPlaylistMetadata(): MediaMetadata = exoPlayer.playlistMetadata

    override fun getPreviousMediaItemIndex(): Int = exoPlayer.previousMediaItemIndex

    @Deprecated("Deprecated in Java")
    override fun getPreviousWindowIndex(): Int = exoPlayer.previousWindowIndex

    override fun getRenderer(index: Int): Renderer = exoPlayer.getRenderer(index)

    override fun getRendererCount(): Int = exoPlayer.rendererCount

    override fun getRendererType(index: Int): Int = exoPlayer.getRendererType(index)

    override fun getRepeatMode(): Int = exoPlayer.repeatMode

    /**
     * Set on the wrapped player, not here; seekBack passes its negation to seekToOffset.
     */
    override fun getSeekBackIncrement(): Long = exoPlayer.seekBackIncrement

    /**
     * Set on the wrapped player; seekForward passes it unchanged to seekToOffset.
     */
    override fun getSeekForwardIncrement(): Long = exoPlayer.seekForwardIncrement

    override fun getSeekParameters(): SeekParameters = exoPlayer.seekParameters

    override fun getShuffleModeEnabled(): Boolean = exoPlayer.shuffleModeEnabled

    override fun getSkipSilenceEnabled(): Boolean = exoPlayer.skipSilenceEnabled

    @Deprecated("Deprecated in Java")
    override fun getTextComponent(): ExoPlayer.TextComponent? = exoPlayer.textComponent

    override fun getTotalBufferedDuration(): Long = exoPlayer.totalBufferedDuration

    override fun getTrackSelectionParameters(): TrackSelectionParameters =
        exoPlayer.trackSelectionParameters

    override fun getTrackSelector(): TrackSelector? = exoPlayer.trackSelector

    override fun getVideoChangeFrameRateStrategy(): Int = exoPlayer.videoChangeFrameRateStrategy

    @Deprecated("Deprecated in Java")
    override fun getVideoComponent(): ExoPlayer.VideoComponent? = exoPlayer.videoComponent

    override fun getVideoDecoderCounters(): DecoderCounters? = exoPlayer.videoDecoderCounters

    override fun getVideoFormat(): Format? = exoPlayer.videoFormat

    override fun getVideoScalingMode(): Int = exoPlayer.videoScalingMode

    override fun getVideoSize(): VideoSize = exoPlayer.videoSize

    override fun getVolume(): Float = exoPlayer.volume

    @Deprecated("Deprecated in Java")
    override fun hasNext(): Boolean = exoPlayer.hasNext()

    override fun hasNextMediaItem(): Boolean = exoPlayer.hasNextMediaItem()

    @Deprecated("Deprecated in Java")
    override fun hasNextWindow(): Boolean = exoPlayer.hasNextWindow()

    @Deprecated("Deprecated in Java")
    override fun hasPrevious(): Boolean = exoPlayer.hasPrevious()

    override fun hasPreviousMediaItem(): Boolean = exoPlayer.hasPreviousMediaItem()

    @Deprecated("Deprecated in Java")
    override fun hasPreviousWindow(): Boolean = exoPlayer.hasPreviousWindow()

    override fun increaseDeviceVolume() {
        exoPlayer.increaseDeviceVolume()
    }

    override fun isCommandAvailable(command: Int): Boolean =
        exoPlayer.isCommandAvailable(command)

    override fun isCurrentMediaItemDynamic(): Boolean = exoPlayer.isCurrentMediaItemDynamic

    override fun isCurrentMediaItemLive(): Boolean = exoPlayer.isCurrentMediaItemLive

    override fun isCurrentMediaItemSeekable(): Boolean =
        exoPlayer.isCurrentMediaItemSeekable

    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowDynamic(): Boolean = exoPlayer.isCurrentWindowDynamic

    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowLive(): Boolean = exoPlayer.isCurrentWindowLive

    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowSeekable(): Boolean = exoPlayer.isCurrentWindowSeekable

    override fun isDeviceMuted(): Boolean = exoPlayer.isDeviceMuted

    override fun isLoading(): Boolean = exoPlayer.isLoading

    /**
     * Differs from playWhenReady: it is false while buffering or during playback suppression even
     * when playWhenReady is true, and the play and pause guards use playWhenReady, not this.
     */
    override fun isPlaying(): Boolean = exoPlayer.isPlaying

    override fun isPlayingAd(): Boolean = exoPlayer.isPlayingAd

    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        exoPlayer.moveMediaItem(currentIndex, newIndex)
    }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        exoPlayer.moveMediaItems(fromIndex, toIndex, newIndex)
    }

    @Deprecated("Deprecated in Java")
    override fun next() {
        exoPlayer.next()
    }

    /**
     * Called by play before every play request that passes its guards, as well as by callers
     * directly.
     */
    override fun prepare() {
        exoPlayer.prepare()
    }

    @Deprecated("Deprecated in Java")
    override fun prepare(mediaSource: MediaSource) {
        exoPlayer.prepare(mediaSource)
    }

    @Deprecated("Deprecated in Java")
    override fun prepare(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean) {
        exoPlayer.prepare(mediaSource, resetPosition, resetState)
    }

    @Deprecated("Deprecated in Java")
    override fun previous() {
        exoPlayer.previous()
    }

    /**
     * After this the wrapped player must not be used, and every forwarding method here calls
     * straight into it.
     */
    override fun release() {
        exoPlayer.release()
    }

    /**
     * The bitrate listener from init is an anonymous object with no stored reference, so it cannot
     * be removed through this method.
     */
    override fun removeAnalyticsListener(listener: AnalyticsListener) {
        exoPlayer.removeAnalyticsListener(listener)
    }

    override fun removeAudioOffloadListener(listener: ExoPlayer.AudioOffloadListener) {
        exoPlayer.removeAudioOffloadListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        exoPlayer.removeListener(listener)
    }

    override fun removeMediaItem(index: Int) {
        exoPlayer.removeMediaItem(index)
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        exoPlayer.removeMediaItems(fromIndex, toIndex)
    }

    /**
     * Not gated by isActionsEnable and not followed by a seek event or progress save, like the
     * rest of the seekToNext and seekToPrevious family.
     */
    override fun seekToNext() {
        exoPlayer.seekToNext()
    }

    override fun seekToNextMediaItem() {
        exoPlayer.seekToNextMediaItem()
    }

    @Deprecated("Deprecated in Java")
    override fun seekToNextWindow() {
        exoPlayer.seekToNextWindow()
    }

    override fun seekToPrevious() {
        exoPlayer.seekToPrevious()
    }

    override fun seekToPreviousMediaItem() {
        exoPlayer.seekToPreviousMediaItem()
    }

    @Deprecated("Deprecated in Java")
    override fun seekToPreviousWindow() {
        exoPlayer.seekToPreviousWindow()
    }

    /**
     * With handleAudioFocus true the wrapped player may set playWhenReady false itself on
     * permanent focus loss, which does not pass through pause and so emits no ActionPause.
     */
    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) {
        exoPlayer.setAudioAttributes(audioAttributes, handleAudioFocus)
    }

    override fun setAudioSessionId(audioSessionId: Int) {
        exoPlayer.audioSessionId = audioSessionId
    }

    override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) {
        exoPlayer.setAuxEffectInfo(auxEffectInfo)
    }

    override fun setCameraMotionListener(listener: CameraMotionListener) {
        exoPlayer.setCameraMotionListener(listener)
    }

    override fun setDeviceMuted(muted: Boolean) {
        exoPlayer.setDeviceMuted(muted)
    }

    override fun setDeviceVolume(volume: Int) {
        exoPlayer.setDeviceVolume(volume)
    }

    override fun setForegroundMode(foregroundMode: Boolean) {
        exoPlayer.setForegroundMode(foregroundMode)
    }

    /**
     * When enabled, the wrapped player pauses itself when audio becomes noisy, again without going
     * through pause or emitting ActionPause.
     */
    override fun setHandleAudioBecomingNoisy(handleAudioBecomingNoisy: Boolean) {
        exoPlayer.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy)
    }

    /**
     * Media item setters are not gated by isActionsEnable, so content can be replaced while seeks
     * and play are blocked.
     */
    override fun setMediaItem(mediaItem: MediaItem) {
        exoPlayer.setMediaItem(mediaItem)
    }

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        exoPlayer.setMediaItem(mediaItem, startPositionMs)
    }

    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
        exoPlayer.setMediaItem(mediaItem, resetPosition)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>) {
        exoPlayer.setMediaItems(mediaItems)
    }

    override fun setMediaItems(
        mediaItems: MutableList<MediaItem>,
        startWindowIndex: Int,
        startPositionMs: Long,
    ) {
        exoPlayer.setMediaItems(mediaItems, startWindowIndex, startPositionMs)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) {
        exoPlayer.setMediaItems(mediaItems, resetPosition)
    }

    override fun setMediaSource(mediaSource: MediaSource) {
        exoPlayer.setMediaSource(mediaSource)
    }

    override fun setMediaSource(mediaSource: MediaSource, startPositionMs: Long) {
        exoPlayer.setMediaSource(mediaSource, startPositionMs)
    }

    override fun setMediaSource(mediaSource: MediaSource, resetPosition: Boolean) {
        exoPlayer.setMediaSource(mediaSource, resetPosition)
    }

    override fun setMediaSources(mediaSources: MutableList<MediaSource>) {
        exoPlayer.setMediaSources(mediaSources)
    }

    override fun setMediaSources(
        mediaSources: MutableList<MediaSource>,
        startWindowIndex: Int,
        startPositionMs: Long,
    ) {
        exoPlayer.setMediaSources(mediaSources, startWindowIndex, startPositionMs)
    }

    override fun setMediaSources(mediaSources: MutableList<MediaSource>, resetPosition: Boolean) {
        exoPlayer.setMediaSources(mediaSources, resetPosition)
    }

    override fun setPauseAtEndOfMediaItems(pauseAtEndOfMediaItems: Boolean) {
        exoPlayer.setPauseAtEndOfMediaItems(pauseAtEndOfMediaItems)
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        exoPlayer.playbackParameters = playbackParameters
    }

    override fun setPlaybackSpeed(speed: Float) {
        exoPlayer.setPlaybackSpeed(speed)
    }

    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) {
        exoPlayer.setPlaylistMetadata(mediaMetadata)
    }

    override fun setPriorityTaskManager(priorityTaskManager: PriorityTaskManager?) {
        exoPlayer.setPriorityTaskManager(priorityTaskManager)
    }

    override fun setRepeatMode(repeatMode: Int) {
        exoPlayer.repeatMode = repeatMode
    }

    override fun setSeekParameters(seekParameters: SeekParameters?) {
        exoPlayer.setSeekParameters(seekParameters)
    }

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        exoPlayer.shuffleModeEnabled = shuffleModeEnabled
    }

    override fun setShuffleOrder(shuffleOrder: ShuffleOrder) {
        exoPlayer.setShuffleOrder(shuffleOrder)
    }

    override fun setSkipSilenceEnabled(skipSilenceEnabled: Boolean) {
        exoPlayer.skipSilenceEnabled = skipSilenceEnabled
    }

    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) {
        exoPlayer.trackSelectionParameters = parameters
    }

    override fun setVideoChangeFrameRateStrategy(videoChangeFrameRateStrategy: Int) {
        exoPlayer.videoChangeFrameRateStrategy = videoChangeFrameRateStrategy
    }

    override fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        exoPlayer.setVideoFrameMetadataListener(listener)
    }

    override fun setVideoScalingMode(videoScalingMode: Int) {
        exoPlayer.videoScalingMode = videoScalingMode
    }

    override fun setVideoSurface(surface: Surface?) {
        exoPlayer.setVideoSurface(surface)
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer.setVideoSurfaceHolder(surfaceHolder)
    }

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        exoPlayer.setVideoSurfaceView(surfaceView)
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        exoPlayer.setVideoTextureView(textureView)
    }

    override fun setVolume(audioVolume: Float) {
        exoPlayer.volume = audioVolume
    }

    override fun setWakeMode(wakeMode: Int) {
        exoPlayer.setWakeMode(wakeMode)
    }
}
