/*
 * Declares the SDK-facing calls that AltaVexAnalytic makes, which keeps the event mapping separate
 * from the SDK wrapper that implements them.
 */
package com.prinoza.android.tveapps.analytics.altavex

import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.android.exoplayer2.ExoPlayer
import org.json.JSONObject

/**
 * Calls AltaVexAnalytic makes into the streaming SDK; init should run before startVideoSession.
 */
interface AltaVexAnalyticClient {
    fun init()

    /**
     * A null isBehindWall or streamId means "unknown", and the implementation reports each one
     * only when it is present. Reflection failures during session setup surface as the declared
     * exceptions.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun startVideoSession(
        exoPlayer: ExoPlayer?,
        url: String,
        id: String,
        title: String,
        metadata: JSONObject,
        pplId: String,
        isBehindWall: Boolean?,
        streamId: String?,
        isLiveTv: Boolean
    )

    fun endVideoSession()

    fun initStreamManager(streamManager: StreamManager?)

    fun initAdsLoader(adsLoader: AdsLoader?)

    fun reportStartAfterAdBreakEnded()
}
