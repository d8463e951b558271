/*
 * Implements CastManager for builds that cannot cast, so screens call the same methods without
 * checking first. Every query reports no session and no readiness. The flows finish without
 * emitting, the commands do nothing, and the cast button is hidden.
 */
package com.prinoza.android.tveapps.feature.chromecast

import android.app.Activity
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastSession
import com.prinoza.android.tveapps.feature.chromecast.ui.CastManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** The cast manager of builds that cannot cast: never ready, nothing to cast, no button. */
class FakeCastManager : CastManager {
    override fun getCastSession(): CastSession? = null
    override fun isCastReady(): Boolean = false
    /**
     * emptyFlow completes at once, so collectors of load and caption events end without receiving
     * anything.
     */
    override fun getLoadMediaEvent(): Flow<MediaInfo> = emptyFlow()
    override fun getCcNamespaceEvent(): Flow<CcNamespaceEvent> = emptyFlow()
    override fun loadVideo(videoId: String, isReplay: Boolean, startFrom: Long?) = Unit
    override fun castVideo(mediaInfo: MediaInfo) = Unit
    override fun setMessageCallback(namespace: String, message: String) = Unit
    override fun updateCustomChannelCallbacks(namespace: String) = Unit
    override fun onActivityResume(
        launchExpandedControlsListener: CastManagerRemoteMediaClientCallback.LaunchExpandedControlsListener,
        playerRelaunchListener: PlayerRelaunchListener,
    ) = Unit

    override fun setActivity(activity: Activity) = Unit
    override fun bindMediaRouteButton(button: MediaRouteButton) {
        // GONE also removes the button from layout, so it takes no space in the toolbar or screen.
        button.visibility = android.view.View.GONE
    }

    override fun increaseCastVolume() = Unit
    override fun decreaseCastVolume() = Unit
}
