/*
 * Hosts video playback by injecting the player dependencies, building a VideoPlayerView and
 * binding a presenter that renders each view model on the main thread. The presenter reads the
 * activity's own actions stream merged with the view's messages. Lifecycle callbacks, back
 * presses, activity results, cast sessions and play-capability checks are all pushed into that
 * shared actions subject as PlayerMsg values. Live content, detected from the video id extra,
 * changes the layout, tracking handler and schedule handler, and turns off casting. Injection must
 * happen in onCreate before the presenter is bound; subscriptions are disposed in onDestroy or,
 * for casting, onPause.
 */
package com.prinoza.android.tveapps.activities

import aetn.android.dralavel.player.PlayCapabilityStatus
import aetn.android.dralavel.player.PlaybackSource
import aetn.android.dralavel.player.PlayerCommandsExecutor
import aetn.android.dralavel.player.PlayerMsg
import aetn.android.dralavel.player.PlayerMsgHandler
import aetn.android.dralavel.player.PlayerState
import aetn.android.dralavel.player.VideoPlayer
import aetn.android.dralavel.player.bindPresenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.mediarouter.app.MediaRouteButton

import com.prinoza.android.tveapps.app.AEWatchApp
import com.prinoza.android.tveapps.app.chromecast.CastManager
import com.prinoza.android.tveapps.app.injection.components.VideoPlayerActivityModuleSubcomponent
import com.prinoza.android.tveapps.app.injection.modules.VideoPlayerModule
import com.prinoza.android.tveapps.data.videoplayer.PlayCapability
import com.prinoza.android.tveapps.interactor.concurrency.ConcurrencyMonitoringHandler
import com.prinoza.android.tveapps.interactor.concurrency.ConcurrencyMonitoringService
import com.prinoza.android.tveapps.interactor.videoplayer.CheckPlayCapabilityUseCase
import com.prinoza.android.tveapps.interactor.videoplayer.LiveStreamScheduleHandler
import com.prinoza.android.tveapps.interactor.videoplayer.LiveStreamScheduleService
import com.prinoza.android.tveapps.interactor.videoplayer.LiveStreamTrackingHandler
import com.prinoza.android.tveapps.interactor.videoplayer.VideoTrackingHandler
import com.prinoza.android.tveapps.view.videoplayer.VideoPlayerView
import com.prinoza.lifetime.watch.R
import com.prinoza.mobile.domain.boundaries.ILogger
import com.prinoza.mobile.domain.entities.video.ContentType

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import tracking.analytics.core.video.source.VideoViewSource

class VideoPlayerActivity : BaseActivity() {

    companion object {
        /**
         * Stores the three values under the same keys the activity reads later. A null playlist
         * name or view source is stored as null, and reading it falls back to an empty string or
         * VideoViewSource.OTHER.
         */
        fun newIntent(activityContext: Activity, videoId: String, playlistName: String?, videoViewSource: String?): Intent =
                Intent(activityContext, VideoPlayerActivity::class.java).apply {
                    putExtras(
                            Bundle().apply {
                                putString("video_id", videoId)
                                putString("playlist_name", playlistName)
                                putString("video_view_source", videoViewSource)
                            }
                    )
                }
    }

    @Inject lateinit var videoPlayer: VideoPlayer

    @Inject lateinit var castManager: CastManager

    @Inject lateinit var checkPlayCapabilityUseCase: CheckPlayCapabilityUseCase

    @Inject lateinit var playerCommandsExecutor: PlayerCommandsExecutor

    @Inject lateinit var videoTrackingHandler: VideoTrackingHandler

    @Inject lateinit var videoLiveStreamHandler: LiveStreamTrackingHandler

    @Inject lateinit var logger: ILogger

    @Inject lateinit var concurrencyMonitoringService: ConcurrencyMonitoringService

    @Inject lateinit var liveStreamScheduleService: LiveStreamScheduleService

    /**
     * Created in onResume for non-live content and disposed in onPause, so a new cast listener is
     * attached on each resume.
     */
    private var castSessionDisposable: Disposable? = null
    /**
     * Holds the handle returned by videoPlayer.connect(), which is disposed in onDestroy.
     */
    private var playerDisposable: Disposable? = null
    private var presenterSubscription: Disposable? = null
    private var playCapabilitySubscription: Disposable? = null
    /**
     * Filled lazily by orCreateScheduleHandler so that only one schedule handler instance is ever
     * built and reused.
     */
    private var scheduleHandler: PlayerMsgHandler? = null

    /**
     * Acts as the single message bus into the presenter. It is also handed to the concurrency and
     * live schedule handlers so they can feed messages back. Being a PublishSubject, it drops
     * anything emitted before the presenter subscribes.
     */
    private val actions: PublishSubject<PlayerMsg> = PublishSubject.create()

    /**
     * Builds the handler on first read and keeps it. The !! holds because the field was assigned a
     * non-null value on the line before.
     */
    private val orCreateScheduleHandler: PlayerMsgHandler
        get() {
            this.scheduleHandler = this.scheduleHandler ?: createScheduleHandler(isLiveContent())
            return this.scheduleHandler!!
        }

    /**
     * Returns VideoViewSource.OTHER's value when there is no intent, no extras or no such extra.
     */
    private val videoViewSource: String
        get() = intent?.extras?.getString("video_view_source") ?: VideoViewSource.OTHER.value

    // Live streams are opened with the live content type passed as the video id.
    private fun isLiveContent(): Boolean = (intent?.extras?.getString("video_id") ?: "") == ContentType.LIVE.type

    /**
     * Live content gets a LiveStreamScheduleHandler that can push messages into actions; any other
     * content gets a handler that ignores every message.
     */
    private fun createScheduleHandler(isLive: Boolean): PlayerMsgHandler =
            if (isLive) LiveStreamScheduleHandler(
                    liveStreamScheduleService = liveStreamScheduleService,
                    actions = this@VideoPlayerActivity.actions,
                    logger = logger
            ) else NoOpPlayerHandler()

    /**
     * Returns a bound track function reference rather than a handler object, choosing between the
     * live-stream and regular tracking handlers.
     */
    private fun createTrackingHandler(isLive: Boolean) =
            if (isLive) this.videoLiveStreamHandler::track
            else this.videoTrackingHandler::track

    // Runs onAvailable when the player can be used, onUnavailable (an error dialog by default) otherwise.
    private fun runIfAvailable(
            onAvailable: () -> Unit,
            onUnavailable: () -> Unit = { createErrorDialog(R.string.default_error_title_text).show() }
    ): Boolean =
            if (!isAvailable()) {
                // Returns false after running the fallback so callers can tell which branch ran.
                onUnavailable()
                false
            } else {
                onAvailable()
                true
            }

    /**
     * Casting is wired only when injection has happened and the content is not live. The route
     * button is set up only when no cast is already running.
     */
    private fun setUpCastButton() {
        if (::castManager.isInitialized && !isLiveContent()) {
            castManager.attachActivity(this)
            if (!castManager.isCasting()) {
                castManager.setUpMediaRouteButton(findViewById<MediaRouteButton>(R.id.media_route_button))
            }
        }
    }

    /**
     * Emits CastConnected with the playlist name (an empty string if absent) whenever a cast
     * session starts. It also emits once at subscription if a cast is already connected and
     * casting. The observable never completes, and if castManager was not injected it emits
     * nothing and registers no cleanup.
     */
    private fun castSession() = Observable.create<PlayerMsg> { emitter ->
            val playlistName: String = this.intent.extras?.getString("playlist_name") ?: ""
            if (::castManager.isInitialized) {
                castManager.startListening()
                castManager.setOnSessionStartedListener(object : CastManager.OnSessionStartedListener {
                    override fun onSessionStarted() {
                        emitter.onNext(PlayerMsg.CastConnected(playlistName))
                    }
                })
                if (castManager.isConnected() && castManager.isCasting()) {
                    emitter.onNext(PlayerMsg.CastConnected(playlistName))
                }
                // Runs when castSessionDisposable is disposed in onPause, so the session listener
                // does not stay attached while the activity is paused.
                emitter.setCancellable {
                    castManager.stopListening()
                    castManager.clearOnSessionStartedListener()
                }
            }
        }

    /**
     * Leaves the orientation manager unused for this screen.
     */
    override fun setUpOrientation(activityOrientationManager: ActivityOrientationManager) = Unit

    public override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 400 is forwarded to the presenter, as ActivityResult; other results go
        // no further than super.
        if (requestCode == 400) {
            actions.onNext(PlayerMsg.ActivityResult)
        }
    }

    /**
     * Does not call super, so the activity is not finished here; the back press reaches the
     * presenter as BackPressed.
     */
    override fun onBackPressed() {
        actions.onNext(PlayerMsg.BackPressed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returns before setting content or injecting, so none of the lateinit fields are set on
        // this path. Later callbacks check availability again before touching them.
        if (!isAvailable()) {
            handleUnavailable()
            return
        }

        val app = application as AEWatchApp
        // setContentView must run before setUpCastButton and the view construction, which look up
        // views in this layout.
        setContentView(if (isLiveContent()) R.layout.activity_livestream_videoplayer else R.layout.activity_videoplayer)
        // Fills the @Inject fields from the app's config component and a module bound to this
        // activity.
        VideoPlayerActivityModuleSubcomponent
                .builder()
                .configComponent(app.configComponent)
                .videoPlayerModule(VideoPlayerModule(this))
                .build()
                .inject(this)

        setUpCastButton()

        // Get Player
        val videoViewSource: String = this.videoViewSource
        val videoSource: PlaybackSource = PlaybackSource(videoViewSource)
        // If any of these fields is not initialized, no presenter is bound, and actions emitted
        // below reach no subscriber.
        if (::videoPlayer.isInitialized && ::concurrencyMonitoringService.isInitialized && ::liveStreamScheduleService.isInitialized) {
            VideoPlayerView(
                    activity = this,
                    player = videoPlayer
            ).also { view ->
                presenterSubscription = bindPresenter(
                        initial = PlayerState(source = videoSource),
                        messages = actions.mergeWith(view.messages),
                        playerCommandsExecutor = this.playerCommandsExecutor,
                        concurrencyHandler = ConcurrencyMonitoringHandler(
                                concurrencyMonitoringService = this.concurrencyMonitoringService,
                                actions = this@VideoPlayerActivity.actions,
                                logger = this.logger
                        ),
                        scheduleHandler = this.orCreateScheduleHandler,
                        trackingHandler = this.createTrackingHandler(isLiveContent()),
                        logger = this.logger
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ viewModel -> view.render(viewModel) }, logger::e)
            }
        }

        // The !! makes a missing video_id extra throw. LoadVideo is emitted after the presenter
        // has subscribed, so the subject delivers it rather than dropping it.
        val videoId = intent.getStringExtra("video_id")!!
        actions.onNext(PlayerMsg.LoadVideo(videoId))

        runIfAvailable(
                onAvailable = {
                    if (::checkPlayCapabilityUseCase.isInitialized) {
                        // Maps each capability result to a PlayCapabilityChanged message pushed
                        // into actions. The when is used as an expression, so it must cover every
                        // PlayCapability value.
                        playCapabilitySubscription = checkPlayCapabilityUseCase.check()
                                .map {
                                    when (it) {
                                        PlayCapability.ABLE -> PlayerMsg.PlayCapabilityChanged(PlayCapabilityStatus.Able)
                                        PlayCapability.NO_NETWORK -> PlayerMsg.PlayCapabilityChanged(PlayCapabilityStatus.NoNetwork)
                                        PlayCapability.STREAM_OVER_CELLULAR_DISABLED -> PlayerMsg.PlayCapabilityChanged(PlayCapabilityStatus.CellularDisabled)
                                    }
                                }
                                .subscribe(actions::onNext)

                        // Connects only after the capability subscription exists; the handle is
                        // kept for disposal in onDestroy.
                        playerDisposable = videoPlayer.connect()
                    }
                }
                ,
                onUnavailable = {
                    this.handleUnavailable()
                }
        )
    }

    /**
     * Destroy is sent before the subscriptions are disposed so the presenter still receives it.
     * The empty fallback shows no dialog while closing.
     */
    override fun onDestroy() {
        runIfAvailable({
            actions.onNext(PlayerMsg.Destroy)
            playerDisposable?.dispose()
            playCapabilitySubscription?.dispose()
            presenterSubscription?.dispose()
        }, {})
        super.onDestroy()
    }

    /**
     * Drops the cast session listener while paused; onResume subscribes a fresh one.
     */
    override fun onPause() {
        runIfAvailable({
            castSessionDisposable?.dispose()
        }, {})
        super.onPause()
    }

    /**
     * Resubscribes each time the activity resumes. An already active cast therefore produces
     * CastConnected again immediately.
     */
    override fun onResume() {
        super.onResume()
        runIfAvailable(
                {
                    if (!isLiveContent()) {
                        castSessionDisposable = castSession().subscribe(actions::onNext)
                    }
                },
                { handleUnavailable() }
        )
    }

    /**
     * Unlike onResume, an unavailable player here shows the error dialog directly instead of
     * calling handleUnavailable.
     */
    override fun onStart() {
        super.onStart()
        runIfAvailable(
                {
                    actions.onNext(PlayerMsg.Start)
                },
                { createErrorDialog(R.string.default_error_title_text).show() }
        )
    }

    override fun onStop() {
        runIfAvailable(
                {
                    // isFinishing separates leaving the screen for good (Finish) from only being
                    // stopped (Stop).
                    actions.onNext(if (isFinishing) PlayerMsg.Finish else PlayerMsg.Stop)
                },
                {}
        )
        super.onStop()
    }
}
