/*
 * Wraps an ad-capable ExoPlayer built by ExoPlayerFactory and exposes its playback events,
 * position and errors as coroutine flows. initialize must run first: it creates the player,
 * attaches the event listener, builds the closed-caption toggle on the player's track selector,
 * creates the media session and starts a 400 ms progress ticker. Listener callbacks and the ticker
 * publish into the shared and state flows from playerScope, and the media session either forwards
 * transport controls through PlayerDelegate or just advertises a fixed state. releasePlayer
 * cancels that scope before dropping the player, and after that every player-backed member throws
 * until initialize runs again.
 */
package videoplayer

import ads.AmazonInteractiveAdsService
import ads.TruexAdsService
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.ViewGroup
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.utils.extentions.toPercent
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.millis
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import videoplayer.exo.AdSkipper
import videoplayer.exo.BaseExoPlayer
import videoplayer.exo.ExoPlayerFactory
import videoplayer.model.AdsState
import videoplayer.model.MediaInfo
import videoplayer.model.isPlaying
import videoplayer.subtitles.ClosedCaptionToggle
import videoplayer.utils.PlaybackStateCompatBuilder

/**
 * Holds one player at a time; all player access goes through requirePlayer, so calls made before
 * initialize or after releasePlayer throw IllegalStateException.
 */
class VideoPlayer(
    private val context: Context,
    private val enableLogs: Boolean = false,
    private var seekIncrementInMs: Long = 15_000,
    private var enableAds: Boolean = true,
    val useMediaSession: Boolean = false,
    private val truexAdsService: TruexAdsService,
    private val platformProvider: PlatformProvider
) {
    /**
     * Null before initialize and after releasePlayer; requirePlayer turns that null into an
     * exception.
     */
    private var _exoPlayer: BaseExoPlayer? = null
    private val exoPlayerFactory = ExoPlayerFactory()
    private lateinit var mediaSession: MediaSessionCompat
    private var mediaInfo: MediaInfo? = null
    /**
     * The setter forwards the flag only to a player that already exists; initialize does not pass
     * it to the factory, so a value set earlier is not copied into a newly created player.
     */
    var isActionsEnable = true
        set(value) {
            field = value
            _exoPlayer?.isActionsEnable = value
        }
    /**
     * Like isActionsEnable, the value is pushed only to the current player, before the field is
     * stored; a player created later by initialize does not receive it.
     */
    var amazonInteractiveAdsService: AmazonInteractiveAdsService? = null
        set(value) {
            _exoPlayer?.amazonInteractiveAdsService = value
            field = value
        }
    private var mediaSessionConnector: MediaSessionConnector? = null
    /**
     * Called for media button events when the media session connector is in use; returning true
     * reports the event as handled, while null or false leaves it to the connector's own handling.
     */
    var mediaButtonHandler: (() -> Boolean)? = null
    private var closedCaptionToggle: ClosedCaptionToggle? = null
    /**
     * Remembered so that onTracksChanged can apply the caption choice again to each new track
     * list.
     */
    private var isCcEnabled = false
    var hasNextVideo = false
    /**
     * No dispatcher is given, so launched work runs on Dispatchers.Default; the SupervisorJob
     * keeps one failing child from cancelling the others, such as the ticker.
     */
    private val playerScope = CoroutineScope(SupervisorJob())
    /**
     * One replayed value lets a new collector see the latest playing state at once, and the extra
     * buffer slot with DROP_OLDEST means emit never suspends, so a slow collector only misses
     * intermediate values.
     */
    val isPlaying = MutableSharedFlow<Boolean>(
        replay = 1,
        1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Casts the player's selector on every read, so it needs an existing player whose selector is
     * a DefaultTrackSelector.
     */
    private val trackSelector: DefaultTrackSelector
        get() = (_exoPlayer?.trackSelector as DefaultTrackSelector)
    /**
     * Written only by the progress ticker; null until the player reports a content duration.
     */
    private val _contentDuration = MutableStateFlow<Millisecond?>(null)
    val contentDuration = _contentDuration.asStateFlow()
    /**
     * These getters read from whatever player is current at the moment of access, so a reference
     * kept across releasePlayer and initialize still points at the old player's object.
     */
    val videoUrl get() = requirePlayer().getVideoUrl()
    val adsState get() = requirePlayer().getAdsState()
    val cuePointsMs get() = requirePlayer().getCuePointsInMs()
    val playPauseAction get() = requirePlayer().playPauseAction
    val currentBitrate get() = requirePlayer().currentBitrate
    val onStopPlayer get() = requirePlayer().onStopPlayer
    val adsLoader get() = requirePlayer().getAdsLoader()
    val streamManager get() = requirePlayer().getStreamManager()
    val trueXAdRunning get() = requirePlayer().getTrueXAdRunning()
    val seekEvent get() = requirePlayer().seekEvent
    /**
     * No replay and no buffer, so emit suspends until collectors receive it and is lost when
     * nobody collects; only the media session's skip-to-next command emits here.
     */
    private val _skipToNext = MutableSharedFlow<Unit>()
    val skipToNext = _skipToNext.asSharedFlow()
    /**
     * Content position in milliseconds, updated by the ticker; reset to null by clear.
     */
    private val _progress = MutableStateFlow<Millisecond?>(null)
    val progress: StateFlow<Millisecond?> = _progress
    /**
     * Every player error is emitted here, timeouts included; with no collector the emission is
     * dropped.
     */
    private val _errors = MutableSharedFlow<Throwable>()
    val errors = _errors.asSharedFlow()
    /**
     * Receives only network connection timeouts, emitted before the same error reaches errors.
     */
    private val _timeout = MutableSharedFlow<PlaybackException>()
    val timeout = _timeout.asSharedFlow()
    /**
     * Carries the raw Player playback state integers in the order the listener receives them.
     */
    private val _state = MutableSharedFlow<Int>()
    val state = _state.asSharedFlow()
    private val _trackInfo = MutableStateFlow<Tracks?>(null)
    val trackInfo = _trackInfo.asStateFlow()
    /**
     * Enabled-action bitmasks for the media session connector; adsState picks adActions while an
     * ad plays and actions otherwise.
     */
    private val actions = 879L
    private val adActions = 32L

    val player: Player
        get() = requirePlayer()

    /**
     * The cast succeeds only if the BaseExoPlayer returned by requirePlayer is also an ExoPlayer.
     */
    val exoPlayer: ExoPlayer
        get() = player as ExoPlayer

    /**
     * Order matters: the player must exist before the listener is added, before trackSelector is
     * read for the caption toggle, and before createMediaSession reads adsState; the ticker starts
     * last.
     */
    fun initialize(adsContainer: ViewGroup, interactiveAdContainer: ViewGroup) {
        _exoPlayer = exoPlayerFactory.create(
            context,
            enableLogs,
            seekIncrementInMs,
            adsContainer,
            interactiveAdContainer,
            enableAds,
            truexAdsService
        )
        listenPlayerEvents()
        closedCaptionToggle = ClosedCaptionToggle(trackSelector)
        createMediaSession()
        initProgressTimer()
    }

    fun pause() {
        requirePlayer().pause()
    }

    fun resume() {
        // With an empty playlist there is nothing to resume, so play is not requested.
        if (requirePlayer().mediaItemCount == 0) return
        requirePlayer().play()
    }

    /**
     * Moves by seekDelta from the content position and clamps the target to the known duration; an
     * unknown duration, reported as a negative value, skips the seek.
     */
    fun seekRelative(seekDelta: Long) {
        val cDuration = requirePlayer().duration
        if (cDuration < 0) return
        // Example: duration 100000, content position 95000, delta 15000 gives 110000, clamped to
        // 100000; a delta of -120000 gives -25000, clamped to 0.
        val newPosition = requirePlayer().contentPosition + seekDelta
        // The seek keeps the current media item and only changes the position within it.
        requirePlayer().seekTo(
            requirePlayer().currentMediaItemIndex,
            newPosition.coerceIn(0..cDuration)
        )
    }

    fun seekTo(positionMs: Long) {
        requirePlayer().seekTo(positionMs)
    }

    /**
     * Percentages outside 0..100 are ignored; toPercent converts the percentage against the
     * current duration, and a null result skips the seek.
     */
    fun seekToContentPercent(contentPercent: Int) {
        if (contentPercent in 0..100) {
            toPercent(requirePlayer().duration, contentPercent)?.let { seekTo(it) }
        }
    }

    fun clearPlayItems() {
        // Removed from the end so the remaining indices stay valid
        for (i in requirePlayer().mediaItemCount - 1 downTo 0) {
            // Each removal is wrapped so a failure on one index is swallowed and the loop
            // continues with the next lower index.
            runCatching { requirePlayer().removeMediaItem(i) }
        }
    }

    fun releasePlayer() {
        // Cancelling first stops the ticker and the ads-state collector, which call requirePlayer
        // and would throw once the player is set to null below.
        playerScope.cancel()
        // The media session is created in initialize, so releasing without a prior initialize
        // fails on the uninitialized lateinit property.
        mediaSession.release()
        // Detaching the connector before releasing the player keeps the session from driving a
        // released player.
        mediaSessionConnector?.setPlayer(null)
        _exoPlayer?.release()
        _exoPlayer = null
        closedCaptionToggle = null
    }

    fun requestAdsPlay(
        videoId: String,
        contentSourceId: String,
        adTagsParams: Map<String, String>,
        chapterStartTimes: List<Long>? = null
    ) {
        // A null chapter list is passed on as an empty list.
        requirePlayer().requestAdsPlay(videoId, contentSourceId, adTagsParams, chapterStartTimes.orEmpty())
    }

    fun requestLive(assetKey: String, adTagsParams: Map<String, String>) {
        requirePlayer().requestLive(assetKey, adTagsParams)
    }

    /**
     * Besides emptying the playlist, clears the last reported position so collectors of progress
     * see null until the ticker reports again.
     */
    fun clear() {
        clearPlayItems()
        _progress.value = null
    }

    /**
     * Replaces whatever was queued with a single item built from url and starts it at
     * bookmarkTime, zero by default.
     */
    fun play(url: String, bookmarkTime: Millisecond = Millisecond.zero) {
        clearPlayItems()
        requirePlayer().apply {
            val mediaItem = MediaItem.fromUri(url)
            setMediaItem(mediaItem)
            // prepare runs before the seek, and startingFromBookmark is set to true immediately
            // before that seek.
            prepare()
            startingFromBookmark = true
            seekTo(currentMediaItemIndex, bookmarkTime.value)
            // Playback begins as soon as the player is ready rather than waiting for resume.
            playWhenReady = true
        }
    }

    /**
     * The title and description are kept in mediaInfo for the queue navigator and also published
     * as session metadata, the title under both the display-title and title keys.
     */
    fun setMediaInfo(title: String, description: String) {
        mediaInfo = MediaInfo(title, description)
        val metadata = MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, description)
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
        }.build()
        mediaSession.setMetadata(metadata)
    }

    /**
     * Stores the choice before applying it, so a toggle created later, or new tracks, pick it up;
     * before initialize the toggle is null and only the stored flag changes.
     */
    fun setCcEnabled(isEnabled: Boolean) {
        isCcEnabled = isEnabled
        if (isEnabled) {
            closedCaptionToggle?.show()
        } else {
            closedCaptionToggle?.hide()
        }
    }

    fun isPlaying(): Boolean {
        return requirePlayer().isPlaying
    }

    fun isPlayingAd(): Boolean {
        return requirePlayer().isPlayingAd
    }

    fun stopMediaSession() {
        ensureMediaSessionState(false)
    }

    /**
     * Only acts when the current player implements AdSkipper; otherwise, or with no player,
     * nothing happens.
     */
    fun skippCurrentAd() {
        (_exoPlayer as? AdSkipper)?.skippCurrentAdBreak()
    }

    private fun requirePlayer(): BaseExoPlayer =
        _exoPlayer ?: throw IllegalStateException("Required object is null")

    /**
     * Player callbacks are turned into flow emissions inside playerScope, so the player's listener
     * thread is not blocked while collectors are slow.
     */
    private fun listenPlayerEvents() {
        _exoPlayer?.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // UNDISPATCHED runs the emit on the callback's thread right away, so playing-state
                // changes reach the flow in the order the player reports them.
                playerScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    this@VideoPlayer.isPlaying.emit(isPlaying)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                playerScope.launch {
                    // A connection timeout is emitted twice: first to timeout, then to errors.
                    if (error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT) {
                        _timeout.emit(error)
                    }
                    _errors.emit(error)
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // Started undispatched like isPlaying, so playback states are emitted in callback
                // order.
                playerScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    _state.emit(playbackState)
                }
            }

            override fun onTracksChanged(tracks: Tracks) {
                _trackInfo.value = tracks
                // Applies the remembered caption preference again to the new track list.
                setCcEnabled(isCcEnabled)
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                // The session is activated only once video actually renders, and
                // ensureMediaSessionState ignores repeated activations.
                ensureMediaSessionState(true)
            }
        })
    }

    private fun initProgressTimer() {
        // Ticks every 400 ms with no initial delay; the channel lives in playerScope and stops
        // when releasePlayer cancels it.
        ticker(400, 0)
            .consumeAsFlow()
            .onEach {
                // The work switches to the main thread for every tick, since the player is read
                // here from the ticker's coroutine.
                withContext(Dispatchers.Main) {
                    // The duration flow is updated on every tick, even when it is null or zero.
                    _contentDuration.value = requirePlayer().getContentDurationInMs()?.millis
                    val currentPosition = requirePlayer().contentPosition
                    // Without a positive content duration the position is not published, so
                    // progress keeps its previous value.
                    if ((requirePlayer().getContentDurationInMs() ?: 0L) <= 0L) return@withContext
                    // At position 0 with a cue point at 0, the position is held back; for example
                    // cue points [0, 600000] at position 0 leave progress unchanged, while
                    // position 12000 publishes 12000 ms.
                    if (currentPosition == 0L && cuePointsMs.value.contains(0L)) return@withContext
                    _progress.value = currentPosition.millis
                }
            }
            .launchIn(playerScope)
    }

    private fun createMediaSession() {
        // The session is created in both branches, because setMediaInfo, stopMediaSession and
        // releasePlayer all use it.
        mediaSession = MediaSessionCompat(context, "aeSession")
        if (useMediaSession) {
            mediaSessionConnector = MediaSessionConnector(mediaSession)
            mediaSessionConnector?.apply {
                // The connector drives PlayerDelegate rather than the player itself, so the
                // session reports content position instead of the playback position.
                _exoPlayer?.let { setPlayer(PlayerDelegate(it)) }
                setQueueNavigator(object : TimelineQueueNavigator(mediaSession) {
                    override fun getMediaDescription(
                        player: Player,
                        windowIndex: Int
                    ): MediaDescriptionCompat {
                        // Every queue window gets the same description built from mediaInfo;
                        // before setMediaInfo runs it has neither title nor description.
                        val extras = MediaDescriptionCompat.Builder().apply {
                            mediaInfo?.let {
                                setTitle(it.title)
                                setDescription(it.description)
                            }
                        }.build()
                        return extras
                    }

                    override fun onSkipToNext(player: Player) {
                        // The skip command is only announced on skipToNext; the player itself is
                        // not moved to another item here.
                        playerScope.launch {
                            _skipToNext.emit(Unit)
                        }
                    }

                    override fun getSupportedQueueNavigatorActions(player: Player): Long {
                        // Skip-to-next is always advertised on top of the navigator's own actions,
                        // even when the timeline has no next window.
                        return super.getSupportedQueueNavigatorActions(player) or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    }
                })
                setMediaButtonEventHandler { _, _ -> mediaButtonHandler?.invoke() ?: false }
            }
        } else {
            // Without the connector, the session gets one fixed state: no playback state, position
            // 0, speed 0, and an actions value of -1, which sets every bit of the mask.
            mediaSession.setPlaybackState(PlaybackStateCompatBuilder {
                setActions(-1)
                setState(PlaybackStateCompat.STATE_NONE, 0, 0f, SystemClock.elapsedRealtime())
            })
        }
        // Reads adsState once, so it must run after the player exists; each ad-state change
        // switches the connector between the two action masks on the main thread, and with no
        // connector it does nothing.
        adsState.onEach { it ->
            withContext(Dispatchers.Main) {
                val action = if (it?.isPlaying() == true) adActions else actions
                mediaSessionConnector?.setEnabledPlaybackActions(action)
            }
        }.launchIn(playerScope)
    }

    /**
     * Does nothing unless the connector mode is on, and writes isActive only when it differs, so
     * the Fire TV step below runs on each inactive-to-active transition, not on every call.
     */
    private fun ensureMediaSessionState(isActive: Boolean) {
        if (!useMediaSession) return
        if (mediaSession.isActive != isActive) {
            mediaSession.isActive = isActive
            if (isActive) {
                fixAlexaAfterStoppedState()
            }
        }
    }

    private fun fixAlexaAfterStoppedState() {
        // Runs only on Platform.FIRE_TV; on other platforms activation changes nothing else.
        if (platformProvider.getPlatform() != Platform.FIRE_TV) return
        // The session's current playback state is copied unchanged except that it is forced to
        // STATE_PLAYING and stamped with the current elapsed-realtime clock.
        val state: PlaybackStateCompat = mediaSession.controller.playbackState
        mediaSession.setPlaybackState(PlaybackStateCompatBuilder {
            setActions(state.actions)
            setState(
                PlaybackStateCompat.STATE_PLAYING,
                state.position,
                state.playbackSpeed,
                SystemClock.elapsedRealtime()
            )
            setExtras(state.extras)
            setActiveQueueItemId(state.activeQueueItemId)
            setBufferedPosition(state.bufferedPosition)
        })
        // playWhenReady is switched to true and then back to its saved value, so it ends where it
        // started; when it was already true both writes keep it unchanged.
        val wasPlaying = requirePlayer().playWhenReady
        requirePlayer().playWhenReady = true
        requirePlayer().playWhenReady = wasPlaying
    }

    /**
     * Forwards every Player call unchanged to the wrapped player except getCurrentPosition, which
     * the media session connector uses as the session position.
     */
    private inner class PlayerDelegate(
        private val player: Player
    ) : Player {
        // Reports the content position instead of the playback position
        override fun getCurrentPosition(): Long {
            // Inside the inner class this resolves to the delegate's own getContentPosition, which
            // forwards to the wrapped player, not to a member of VideoPlayer.
            return contentPosition
        }

        /**
         * Forwarding the application looper lets the connector post its player calls to the same
         * thread the wrapped player uses.
         */
        override fun getApplicationLooper(): Looper = player.applicationLooper
        /**
         * Listeners are registered on the wrapped player itself, so their callbacks come from it
         * and not from this delegate.
         */
        override fun addListener(listener: Player.Listener) = player.addListener(listener)
        override fun removeListener(listener: Player.Listener) = player.removeListener(listener)
        override fun getAvailableCommands() = player.availableCommands
        override fun getPlaybackState() = player.playbackState
        override fun getPlaybackSuppressionReason() = player.playbackSuppressionReason
        override fun isPlaying() = player.isPlaying
        override fun getPlayerError() = player.playerError
        /**
         * Transport commands from the session go straight to the wrapped player, so they also
         * reach the listener added in listenPlayerEvents.
         */
        override fun prepare() = player.prepare()
        override fun play() = player.play()
        override fun pause() = player.pause()
        override fun setPlayWhenReady(playWhenReady: Boolean) = player.setPlayWhenReady(playWhenReady)
        override fun getPlayWhenReady() = player.playWhenReady
        override fun isLoading() = player.isLoading
        override fun getPlaybackParameters() = player.playbackParameters
        override fun setPlaybackParameters(playbackParameters: PlaybackParameters) =
            player.setPlaybackParameters(playbackParameters)

        override fun setPlaybackSpeed(speed: Float) = player.setPlaybackSpeed(speed)
        /**
         * Playlist changes made through the session act directly on the wrapped player's playlist,
         * the same one play and clearPlayItems change.
         */
        override fun setMediaItem(mediaItem: MediaItem) = player.setMediaItem(mediaItem)
        override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) =
            player.setMediaItem(mediaItem, startPositionMs)

        override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) =
            player.setMediaItem(mediaItem, resetPosition)

        override fun setMediaItems(mediaItems: MutableList<MediaItem>) =
            player.setMediaItems(mediaItems)

        override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) =
            player.setMediaItems(mediaItems, resetPosition)

        override fun setMediaItems(
            mediaItems: MutableList<MediaItem>,
            startWindowIndex: Int,
            startPositionMs: Long
        ) =
            player.setMediaItems(mediaItems, startWindowIndex, startPositionMs)

        override fun addMediaItem(mediaItem: MediaItem) = player.addMediaItem(mediaItem)
        override fun addMediaItem(index: Int, mediaItem: MediaItem) =
            player.addMediaItem(index, mediaItem)

        override fun addMediaItems(mediaItems: MutableList<MediaItem>) =
            player.addMediaItems(mediaItems)

        override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) =
            player.addMediaItems(index, mediaItems)

        override fun moveMediaItem(currentIndex: Int, newIndex: Int) =
            player.moveMediaItem(currentIndex, newIndex)

        override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) =
            player.moveMediaItems(fromIndex, toIndex, newIndex)

        /**
         * Removals here bypass clearPlayItems and its per-index error handling.
         */
        override fun removeMediaItem(index: Int) = player.removeMediaItem(index)
        override fun removeMediaItems(fromIndex: Int, toIndex: Int) =
            player.removeMediaItems(fromIndex, toIndex)

        override fun clearMediaItems() = player.clearMediaItems()

        override fun isCommandAvailable(command: Int) = player.isCommandAvailable(command)
        override fun canAdvertiseSession() = player.canAdvertiseSession()
        override fun getMediaMetadata() = player.mediaMetadata
        override fun getPlaylistMetadata() = player.playlistMetadata
        override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) =
            player.setPlaylistMetadata(mediaMetadata)

        override fun getCurrentManifest() = player.currentManifest
        override fun getCurrentTimeline() = player.currentTimeline
        override fun getCurrentPeriodIndex() = player.currentPeriodIndex
        override fun getCurrentMediaItemIndex() = player.currentMediaItemIndex
        /**
         * The deprecated window-based calls are forwarded too, because the Player interface still
         * requires them.
         */
        @Deprecated("Deprecated in Java")
        override fun getCurrentWindowIndex() = player.currentWindowIndex
        override fun getNextMediaItemIndex() = player.nextMediaItemIndex
        @Deprecated("Deprecated in Java")
        override fun getNextWindowIndex() = player.nextWindowIndex
        override fun getPreviousMediaItemIndex() = player.previousMediaItemIndex
        @Deprecated("Deprecated in Java")
        override fun getPreviousWindowIndex() = player.previousWindowIndex
        override fun getCurrentMediaItem() = player.currentMediaItem
        override fun getMediaItemCount() = player.mediaItemCount
        override fun getMediaItemAt(index: Int) = player.getMediaItemAt(index)
        /**
         * Duration is forwarded as is; only the current position is replaced by the content
         * position.
         */
        override fun getDuration() = player.duration
        override fun getContentPosition() = player.contentPosition
        override fun getCurrentAdGroupIndex() = player.currentAdGroupIndex
        override fun getCurrentAdIndexInAdGroup() = player.currentAdIndexInAdGroup
        override fun isPlayingAd() = player.isPlayingAd
        /**
         * Seeks use the session's positions directly, with no clamping like seekRelative applies.
         */
        override fun seekTo(windowIndex: Int, positionMs: Long) = player.seekTo(windowIndex, positionMs)
        override fun seekTo(positionMs: Long) = player.seekTo(positionMs)
        override fun seekToDefaultPosition() = player.seekToDefaultPosition()
        override fun seekToDefaultPosition(windowIndex: Int) = player.seekToDefaultPosition(windowIndex)
        override fun seekBack() = player.seekBack()
        override fun seekForward() = player.seekForward()
        override fun seekToNext() = player.seekToNext()
        override fun seekToNextMediaItem() = player.seekToNextMediaItem()
        @Deprecated("Deprecated in Java")
        override fun seekToNextWindow() = player.seekToNextWindow()
        override fun seekToPrevious() = player.seekToPrevious()
        override fun seekToPreviousMediaItem() = player.seekToPreviousMediaItem()
        @Deprecated("Deprecated in Java")
        override fun seekToPreviousWindow() = player.seekToPreviousWindow()
        @Deprecated("Deprecated in Java")
        override fun next() = player.next()
        @Deprecated("Deprecated in Java")
        override fun previous() = player.previous()
        override fun getBufferedPosition() = player.bufferedPosition
        override fun getBufferedPercentage() = player.bufferedPercentage
        override fun getTotalBufferedDuration() = player.totalBufferedDuration
        @Deprecated("Deprecated in Java")
        override fun isCurrentWindowDynamic() = player.isCurrentWindowDynamic
        override fun isCurrentMediaItemDynamic() = player.isCurrentMediaItemDynamic
        @Deprecated("Deprecated in Java")
        override fun isCurrentWindowLive() = player.isCurrentWindowLive
        override fun isCurrentMediaItemLive() = player.isCurrentMediaItemLive
        override fun getCurrentLiveOffset() = player.currentLiveOffset
        @Deprecated("Deprecated in Java")
        override fun isCurrentWindowSeekable() = player.isCurrentWindowSeekable
        override fun isCurrentMediaItemSeekable() = player.isCurrentMediaItemSeekable
        /**
         * Content duration and content buffered position are forwarded without change, so they
         * match what the ticker reads from the player.
         */
        override fun getContentDuration() = player.contentDuration
        override fun getContentBufferedPosition() = player.contentBufferedPosition
        override fun getRepeatMode() = player.repeatMode
        override fun setRepeatMode(repeatMode: Int) = player.setRepeatMode(repeatMode)
        override fun getShuffleModeEnabled() = player.shuffleModeEnabled
        override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) =
            player.setShuffleModeEnabled(shuffleModeEnabled)

        override fun getSeekBackIncrement() = player.seekBackIncrement
        override fun getSeekForwardIncrement() = player.seekForwardIncrement
        override fun getMaxSeekToPreviousPosition() = player.maxSeekToPreviousPosition
        override fun getAudioAttributes() = player.audioAttributes
        override fun getVolume() = player.volume
        override fun setVolume(volume: Float) = player.setVolume(volume)
        override fun getCurrentCues() = player.currentCues
        override fun getDeviceInfo() = player.deviceInfo
        override fun getDeviceVolume() = player.deviceVolume
        override fun isDeviceMuted() = player.isDeviceMuted
        override fun setDeviceVolume(volume: Int) = player.setDeviceVolume(volume)
        override fun increaseDeviceVolume() = player.increaseDeviceVolume()
        override fun decreaseDeviceVolume() = player.decreaseDeviceVolume()
        override fun setDeviceMuted(muted: Boolean) = player.setDeviceMuted(muted)
        override fun setDeviceVolume(volume: Int, flags: Int) = player.setDeviceVolume(volume, flags)
        override fun increaseDeviceVolume(flags: Int) = player.increaseDeviceVolume(flags)
        override fun decreaseDeviceVolume(flags: Int) = player.decreaseDeviceVolume(flags)
        override fun setDeviceMuted(muted: Boolean, flags: Int) = player.setDeviceMuted(muted, flags)
        override fun getSurfaceSize() = player.surfaceSize
        override fun replaceMediaItem(index: Int, mediaItem: MediaItem) = player.replaceMediaItem(index, mediaItem)
        override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: MutableList<MediaItem>) =
            player.replaceMediaItems(fromIndex, toIndex, mediaItems)
        /**
         * Surface calls pass straight through, so a view bound through the delegate renders into
         * the wrapped player.
         */
        override fun setVideoSurface(surface: Surface?) = player.setVideoSurface(surface)
        override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) =
            player.setVideoSurfaceHolder(surfaceHolder)

        override fun setVideoSurfaceView(surfaceView: SurfaceView?) =
            player.setVideoSurfaceView(surfaceView)

        override fun setVideoTextureView(textureView: TextureView?) =
            player.setVideoTextureView(textureView)

        override fun clearVideoSurface() = player.clearVideoSurface()
        override fun clearVideoSurface(surface: Surface?) = player.clearVideoSurface(surface)
        override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) =
            player.clearVideoSurfaceHolder(surfaceHolder)

        override fun clearVideoSurfaceView(surfaceView: SurfaceView?) =
            player.clearVideoSurfaceView(surfaceView)

        override fun clearVideoTextureView(textureView: TextureView?) =
            player.clearVideoTextureView(textureView)

        override fun getVideoSize() = player.videoSize
        override fun getCurrentTracks() = player.currentTracks
        /**
         * Track selection parameters set through the session change the same selection the caption
         * toggle works on.
         */
        override fun getTrackSelectionParameters() = player.trackSelectionParameters
        override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) =
            player.setTrackSelectionParameters(parameters)
        @Deprecated("Deprecated in Java")
        override fun hasNext() = player.hasNext()
        override fun hasNextMediaItem() = player.hasNextMediaItem()
        @Deprecated("Deprecated in Java")
        override fun hasPrevious() = player.hasPrevious()
        override fun hasPreviousMediaItem() = player.hasPreviousMediaItem()
        /**
         * stop and release act on the wrapped player; releasing through the delegate leaves
         * _exoPlayer set, so VideoPlayer would still hand out the released player until
         * releasePlayer runs.
         */
        override fun stop() = player.stop()
        override fun release() = player.release()
        @Deprecated("Deprecated in Java")
        override fun hasNextWindow() = player.hasNextWindow()
        @Deprecated("Deprecated in Java")
        override fun hasPreviousWindow() = player.hasPreviousWindow()
    }
}
