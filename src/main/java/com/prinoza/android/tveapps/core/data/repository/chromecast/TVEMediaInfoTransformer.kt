package com.prinoza.android.tveapps.core.data.repository.chromecast

import com.google.android.gms.cast.MediaInfo
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import graphql.core.model.Config
import org.json.JSONObject

/**
 * The cast media of a video for the TV-provider (TVE) receiver: the video with its titles, and in
 * its custom data the provider's media token and the ad values (FreeWheel `_fw_ae` and `_fw_ch`).
 */
class TVEMediaInfoTransformer {

    fun transform(
        config: Config,
        video: VideoDetails,
        mediaToken: String,
        fwAe: String,
        fwCh: String,
    ): MediaInfo = buildMediaInfo(
        video,
        JSONObject()
            .put("videoId", video.id)
            .put("appId", config.brand.appID)
            .put("mediaToken", mediaToken)
            .put("restriction", video.restrictionId)
            .put("fwAe", fwAe)
            .put("fwCh", fwCh)
    )
}
