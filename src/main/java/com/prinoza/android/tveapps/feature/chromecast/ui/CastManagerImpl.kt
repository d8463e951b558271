/*
 * Bridges the screens' cast calls to the Cast framework. The first read of the cast context
 * registers the session listener and starts collecting its session flow on the main dispatcher.
 * Each session change moves the remote media client callback to the new client, tells castHelper,
 * and, for a live session, emits the caption channel event. loadVideo goes through castHelper,
 * whose media info returns through getLoadMediaEvent for the screen to pass to castVideo. The
 * media client callback takes its listeners from onActivityResume and its relaunch data and play
 * flag from castVideo.
 */
package com.prinoza.android.tveapps.feature.chromecast.ui

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.toMetaInfo
import com.prinoza.android.tveapps.core.domain.usecase.auth.IGoogleApiAvailabilityError
import com.prinoza.android.tveapps.feature.chromecast.CastManagerRemoteMediaClientCallback
import com.prinoza.android.tveapps.feature.chromecast.CastManagerSessionManagerListener
import com.prinoza.android.tveapps.feature.chromecast.CastOverlayHandler
import com.prinoza.android.tveapps.feature.chromecast.CcNamespaceEvent
import com.prinoza.android.tveapps.feature.chromecast.ChromecastMessageBuilder
import com.prinoza.android.tveapps.feature.chromecast.CustomCastMessageListener
import com.prinoza.android.tveapps.feature.chromecast.ICastContextWrapper
import com.prinoza.android.tveapps.feature.chromecast.PlayerRelaunchListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Casting through the Cast framework: the session comes from [castManagerSessionManagerListener],
 * videos are resolved and turned into media info by [castHelper], and loaded on the session's
 * remote media client.
 */
class CastManagerImpl(
    private val appContext: Context,
    private val castContextWrapper: ICastContextWrapper,
    private val castManagerSessionManagerListener: CastManagerSessionManagerListener,
    private val remoteMediaClientCallback: CastManagerRemoteMediaClientCallback,
    private val customCastMessageListener: CustomCastMessageListener,
    @Suppress("unused") private val googleApiAvailabilityError: IGoogleApiAvailabilityError,
    private val castOverlayHandler: CastOverlayHandler,
    private val castHelper: CastHelper,
    private val chromecastMessageBuilder: ChromecastMessageBuilder,
) : CastManager {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the session collector or other
     * launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Weak, so a destroyed activity is not kept alive. It is null until setActivity is called, and
     * without it the overlay is not shown.
     */
    private var activity: WeakReference<Activity>? = null
    /**
     * replay = 1 lets a screen that starts collecting after a session connected still receive the
     * last caption channel event.
     */
    private val ccNamespaceEvent = MutableSharedFlow<CcNamespaceEvent>(replay = 1)

    /** Listened to from its first use on; null where casting is not possible. */
    private val castContext: CastContext? by lazy {
        // When the wrapper gives null, no listener is added and no session is ever followed.
        castContextWrapper.castContext?.also {
            it.sessionManager.addSessionManagerListener(castManagerSessionManagerListener, CastSession::class.java)
            // StateFlow hands over its current value at once, so onSessionChanged first runs with
            // whatever session is stored, possibly null.
            castManagerSessionManagerListener.session.onEach { session -> onSessionChanged(session) }.launchIn(scope)
        }
    }

    private suspend fun onSessionChanged(session: CastSession?) {
        // The callback is removed from its previous client before being attached to the new one,
        // so an old client no longer reports status to it.
        remoteMediaClientCallback.remoteMediaClient?.unregisterCallback(remoteMediaClientCallback)
        remoteMediaClientCallback.remoteMediaClient =
            session?.remoteMediaClient?.also { it.registerCallback(remoteMediaClientCallback) }
        // A null session is reported as disconnected.
        castHelper.castConnectStateChanged(session != null)
        if (session != null) {
            // Only a non-null session emits. The event carries the caption namespace that the
            // session's receiver callback is set for.
            ccNamespaceEvent.emit(CcNamespaceEvent.CustomChannelCallback(chromecastMessageBuilder.ccNamespace))
        }
    }

    /**
     * Prefers the session the listener stored and falls back to the framework's current session,
     * which covers a session already running before the listener was added. Reading castContext
     * here also runs the lazy setup.
     */
    override fun getCastSession(): CastSession? =
        castManagerSessionManagerListener.session.value ?: castContext?.sessionManager?.currentCastSession

    /**
     * False when there is no session.
     */
    override fun isCastReady(): Boolean = getCastSession()?.isConnected == true

    /**
     * Events whose content was already taken unwrap to null and are dropped, so each media info
     * reaches one collector once.
     */
    override fun getLoadMediaEvent(): Flow<MediaInfo> =
        castHelper.loadMediaEvent.filterNotNull().mapNotNull { it.contentIfNotHandled }

    override fun getCcNamespaceEvent(): Flow<CcNamespaceEvent> = ccNamespaceEvent

    override fun loadVideo(videoId: String, isReplay: Boolean, startFrom: Long?) {
        // A replay always starts at 0 and is not a continuation. Otherwise loading starts at
        // startFrom, or 0 when it is absent, with isContinue true. For example, replay=false with
        // startFrom=90000 gives load(id, 90000, false, true); replay=true with startFrom=90000
        // gives load(id, 0, true, false).
        castHelper.load(videoId, if (isReplay) 0L else startFrom ?: 0L, isReplay, isContinue = !isReplay)
    }

    override fun castVideo(mediaInfo: MediaInfo) {
        // Nothing is loaded without a session that has a remote media client.
        val client = getCastSession()?.remoteMediaClient ?: return
        // Both fields are set before load, so the callback has them when the receiver reports
        // playing or goes idle after an interruption. The relaunch data comes from the details
        // castHelper holds.
        remoteMediaClientCallback.relaunchMetaInfo = castHelper.videoDetails.value?.toMetaInfo()
        remoteMediaClientCallback.isWaitingForPlay = true
        // Autoplay makes the receiver start playback by itself, which produces the playing status
        // that opens the expanded controls.
        client.load(MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(true).build())
    }

    override fun setMessageCallback(namespace: String, message: String) {
        // Sends the message on the session's channel and reports to castHelper only whether it
        // succeeded. With no session, nothing is sent and nothing is reported.
        getCastSession()?.sendMessage(namespace, message)
            ?.setResultCallback { castHelper.castMessageResultReceived(it.isSuccess) }
    }

    override fun updateCustomChannelCallbacks(namespace: String) {
        // Attaches the logging listener for this namespace to the current session. It does nothing
        // when there is no session.
        getCastSession()?.setMessageReceivedCallbacks(namespace, customCastMessageListener)
    }

    override fun onActivityResume(
        launchExpandedControlsListener: CastManagerRemoteMediaClientCallback.LaunchExpandedControlsListener,
        playerRelaunchListener: PlayerRelaunchListener,
    ) {
        // Replaced on each resume, so callbacks reach the screen that is now in front.
        remoteMediaClientCallback.launchExpandedControlsListener = launchExpandedControlsListener
        remoteMediaClientCallback.playerRelaunchListener = playerRelaunchListener
    }

    override fun setActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    /** Hidden where casting is not possible; else the introduction shows over it once. */
    override fun bindMediaRouteButton(button: MediaRouteButton) {
        // Reading castContext here may run the lazy setup and register the session listener.
        if (castContext == null) {
            button.visibility = View.GONE
            return
        }
        CastButtonFactory.setUpMediaRouteButton(appContext, button)
        scope.launch {
            // Asks castHelper for the viewed flag. The answer arrives as an event, which the next
            // line waits for.
            castHelper.isOverlayViewed()
            // Waits for the first event whose content has not been taken yet; first() then stops
            // collecting.
            val viewed = castHelper.checkIsOverlayViewedEvent.mapNotNull { it?.contentIfNotHandled }.first()
            // The activity may be gone by the time the answer arrives, in which case nothing is
            // shown.
            val activity = activity?.get() ?: return@launch
            if (!viewed) {
                castOverlayHandler.show(activity, button, activity.getString(R.string.cast_intro_overlay_title)) {
                    castHelper.setOverlayViewed()
                }
            }
        }
    }

    /**
     * Steps by VOLUME_STEP, negated for decreaseCastVolume. The session may be null and is passed
     * on as it is.
     */
    override fun increaseCastVolume() = castHelper.setChromecastVolume(getCastSession(), CastHelper.VOLUME_STEP)

    override fun decreaseCastVolume() = castHelper.setChromecastVolume(getCastSession(), -CastHelper.VOLUME_STEP)
}
