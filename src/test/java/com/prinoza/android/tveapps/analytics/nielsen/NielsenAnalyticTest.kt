/*
 * Runs NielsenAnalytic against a recording NielsenClient and a clock that the test moves by hand
 * through now. session() plays a 30-minute video to a chosen last position, and one second passes
 * before the completion. This lets the tests vary the form and the position and then count the end
 * calls. Time advances only when a test adds to now, which is what makes the once-per-second
 * playhead limit checkable.
 */
package com.prinoza.android.tveapps.analytics.nielsen

import com.prinoza.android.tveapps.analytics.data.AnalyticsMetadata
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.NielsenParams
import com.prinoza.android.tveapps.provider.TimeProvider
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Second
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NielsenAnalyticTest {
    private val calls = mutableListOf<String>()
    /**
     * The test-controlled clock, read by the TimeProvider below; tests advance it with +=.
     */
    private var now = Millisecond(10_000)
    private val client = object : NielsenClient {
        override fun play(channelInfo: JSONObject) { calls += "play" }
        override fun stop() { calls += "stop" }
        override fun end() { calls += "end" }
        override fun setPlayheadPosition(position: Second) { calls += "playhead ${position.value}" }
        override fun loadMetadata(metadata: JSONObject) { calls += "metadata ${metadata.getString("type")}" }
    }
    private val analytic = NielsenAnalytic(
        NielsenParams(emptyList(), "id", "app", "dcr", "INFO"),
        client,
        object : TimeProvider { override fun currentTime() = now },
    )

    private fun session(isLongForm: Boolean, lastPosition: Long) {
        // A duration of 1_800_000 ms is 1800 s. Positions are in seconds, so 1785 is 15 s short of
        // the end and 1760 is 40 s short.
        val metadata = AnalyticsMetadata(videoId = "v", duration = Millisecond(1_800_000), completeEpisodeFlag = isLongForm)
        analytic.sendEvent(Event.VideoSessionStart(metadata))
        analytic.updateProgress(Second(lastPosition))
        now += Millisecond(1_000)
        analytic.sendEvent(Event.VideoCompleted(metadata))
    }

    @Test
    fun endIsReportedOnlyWithinTheToleranceOfTheDuration() {
        // The first session (long-form, 15 s short) ends, as take(4) shows, and exactly one of the
        // other three ends as well.
        session(isLongForm = true, lastPosition = 1_785)
        session(isLongForm = true, lastPosition = 1_760)
        session(isLongForm = false, lastPosition = 1_800)
        session(isLongForm = false, lastPosition = 1_799)

        assertEquals(2, calls.count { it == "end" })
        // The first session's calls are play, metadata of type "content", the playhead at 1785,
        // and then end.
        assertEquals(listOf("play", "metadata content", "playhead 1785", "end"), calls.take(4))
    }

    @Test
    fun playheadIsSentAtMostOncePerSecondAndAdProgressOnlyDuringAnAdPod() {
        analytic.sendEvent(Event.VideoSessionStart(AnalyticsMetadata(videoId = "v")))
        // Playhead 1 is sent. Playhead 2 arrives 500 ms later and is dropped. Playhead 3 arrives a
        // full 1000 ms after 1 and is sent.
        analytic.updateProgress(Second(1))
        now += Millisecond(500)
        analytic.updateProgress(Second(2))
        now += Millisecond(500)
        analytic.updateProgress(Second(3))
        // Ad progress is ignored before any ad pod has started. After AdPodStarted, ad progress 5
        // goes out as a playhead even though no time has passed since 3.
        analytic.updateAdProgress(Second(4))
        analytic.sendEvent(Event.AdPodStarted(AnalyticsMetadata(isPreRoll = true)))
        analytic.updateAdProgress(Second(5))

        assertEquals(listOf("playhead 1", "playhead 3", "playhead 5"), calls.filter { it.startsWith("playhead") })
    }
}
