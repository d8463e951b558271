package com.prinoza.android.tveapps.core.troubleshooting

import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails

/** A step of playback that the troubleshooting log records. */
sealed class TroubleshootParams(val type: BreadCrumbsType) {

    /** The media token that authorized a video. */
    data class AuthZRequest(val token: String) : TroubleshootParams(BreadCrumbsType.Player)

    /** The signature of a video link. */
    data class SignatureRequest(val signature: String) : TroubleshootParams(BreadCrumbsType.Player)

    /** A player that starts a video. */
    data class InitPlayer(
        val video: VideoDetails,
        val providerName: String,
        val requestUrl: String,
        val viewedFrom: String,
    ) : TroubleshootParams(BreadCrumbsType.Player)
}
