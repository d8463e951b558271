package com.prinoza.android.tveapps.core.data.repository.chromecast

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.model.player.isLiveTv
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import org.json.JSONObject

/**
 * The cast media of a video for the subscription (SVOD) receiver: the video with its titles, and
 * in its custom data the identity the receiver plays it as (the profile's signature header, the
 * subscription state, the device id) and where to start.
 */
class MediaInfoTransformer(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val buildProvider: BuildProvider,
) {

    fun transform(
        video: VideoDetails,
        userSignature: String,
        subscriptionState: String,
        uniqueDeviceId: String,
        startFrom: Long,
    ): MediaInfo = buildMediaInfo(
        video,
        JSONObject()
            .put("videoId", video.id)
            .put("brand", buildProvider.brand.name)
            .put("userSignature", userSignature)
            .put("subscriptionState", subscriptionState)
            .put("uniqueDeviceId", uniqueDeviceId)
            .put("isPhone", deviceInfoProvider.isPhone())
            .put("startFrom", startFrom)
    )
}

/** The cast media of [video], carrying [customData] to the receiver. */
internal fun buildMediaInfo(video: VideoDetails, customData: JSONObject): MediaInfo {
    val metadata = MediaMetadata(
        if (video.showName.isEmpty()) MediaMetadata.MEDIA_TYPE_MOVIE else MediaMetadata.MEDIA_TYPE_TV_SHOW
    ).apply {
        putString(MediaMetadata.KEY_TITLE, video.title)
        putString(MediaMetadata.KEY_SUBTITLE, video.seasonAndEpisode)
        putString(MediaMetadata.KEY_SERIES_TITLE, video.showName)
        video.seasonNumber?.let { putInt(MediaMetadata.KEY_SEASON_NUMBER, it) }
        video.episodeNumber?.let { putInt(MediaMetadata.KEY_EPISODE_NUMBER, it) }
    }
    return MediaInfo.Builder(video.publicUrl ?: video.id)
        .setStreamType(if (video.isLiveTv()) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
        .setContentType(HLS_CONTENT_TYPE)
        .setMetadata(metadata)
        .setStreamDuration(video.duration.value * 1000)
        .setCustomData(customData)
        .build()
}

private const val HLS_CONTENT_TYPE = "application/x-mpegurl"
