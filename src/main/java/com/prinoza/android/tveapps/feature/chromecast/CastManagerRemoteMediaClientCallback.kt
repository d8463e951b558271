package com.prinoza.android.tveapps.feature.chromecast

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Follows the receiver's player: once the media cast from here starts playing, the screen opens
 * the expanded controls; when the receiver goes idle because the session was interrupted, the
 * screen opens the local player again for [relaunchMetaInfo].
 */
class CastManagerRemoteMediaClientCallback : RemoteMediaClient.Callback() {

    /** Opens the expanded cast controls. */
    fun interface LaunchExpandedControlsListener {
        fun launchControls()
    }

    var remoteMediaClient: RemoteMediaClient? = null
    var launchExpandedControlsListener: LaunchExpandedControlsListener? = null
    var playerRelaunchListener: PlayerRelaunchListener? = null
    var relaunchMetaInfo: com.prinoza.android.tveapps.core.domain.model.common.MetaInfo? = null

    /** Set when media was loaded from here, so that only its first play opens the controls. */
    var isWaitingForPlay = false

    override fun onStatusUpdated() {
        val client = remoteMediaClient ?: return
        when (client.playerState) {
            MediaStatus.PLAYER_STATE_PLAYING -> if (isWaitingForPlay) {
                isWaitingForPlay = false
                launchExpandedControlsListener?.launchControls()
            }
            MediaStatus.PLAYER_STATE_IDLE -> if (client.idleReason == MediaStatus.IDLE_REASON_INTERRUPTED) {
                playerRelaunchListener?.relaunchPlayer(relaunchMetaInfo)
            }
        }
    }
}
