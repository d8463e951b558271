/*
 * Feeds events straight into TveHeartbeatAnalytic with a HeartbeatClient that writes each call as
 * a short string, then checks the order of those calls. trackEvent records the event enum by its
 * name, so ad breaks appear as "AdBreakStart". A session start is recorded with the media object's
 * name, which the analytic fills from programTitle.
 */
package com.prinoza.android.tveapps.analytics.heartbeat

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.prinoza.android.tveapps.analytics.data.AnalyticsMetadata
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.analytics.data.TveHeartbeatParams
import com.prinoza.android.tveapps.utils.model.Second
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TveHeartbeatAnalyticTest {
    private val calls = mutableListOf<String>()
    private val client = object : HeartbeatClient {
        override fun trackSessionStart(mediaObject: MediaObject, contextData: Map<String, String>) { calls += "start ${mediaObject["name"]}" }
        override fun trackPlay() { calls += "play" }
        override fun trackPause() { calls += "pause" }
        override fun trackComplete() { calls += "complete" }
        override fun trackSessionEnd() { calls += "end" }
        override fun trackError(error: String) { calls += "error" }
        override fun trackEvent(event: MediaHeartbeat.Event, mediaObject: MediaObject?, contextData: Map<String, String>?) { calls += "$event" }
        override fun updateProgress(progress: Second) {}
    }
    private val analytic = TveHeartbeatAnalytic(
        TveHeartbeatParams(emptyList(), "1.0", PlatformType.ANDROID, BrandType.AETV, "ad-id", "host", "channel", "player"),
        client,
    )
    /**
     * The programTitle "Pilot" becomes the media name in the "start" record.
     */
    private val video = AnalyticsMetadata(videoId = "v", programTitle = "Pilot")

    @Test
    fun anAdPodResumesPlayFirstOnlyWhenItIsAPreRoll() {
        // A session start alone yields two calls: start and play.
        analytic.sendEvent(Event.VideoSessionStart(video))
        analytic.sendEvent(Event.VideoPaused(video))
        // After the pause, the non-pre-roll pod only starts the break. The first pre-roll pod
        // sends play before its break start. The second pre-roll pod comes after that play with no
        // pause between, and adds only the break start.
        analytic.sendEvent(Event.AdPodStarted(video.copy(isPreRoll = false)))
        analytic.sendEvent(Event.AdPodStarted(video.copy(isPreRoll = true)))
        analytic.sendEvent(Event.AdPodStarted(video.copy(isPreRoll = true)))

        assertEquals(listOf("start Pilot", "play", "pause", "AdBreakStart", "play", "AdBreakStart", "AdBreakStart"), calls)
    }

    @Test
    fun aLiveProgramChangeClosesTheSessionAndOpensOneForTheNewProgram() {
        analytic.sendEvent(Event.VideoSessionStart(video))
        // The program change closes the current session with complete and end. It then opens a new
        // session named after the new programTitle and plays it.
        analytic.sendEvent(Event.LiveStreamProgramChange(video.copy(programTitle = "News")))

        assertEquals(listOf("start Pilot", "play", "complete", "end", "start News", "play"), calls)
    }
}
