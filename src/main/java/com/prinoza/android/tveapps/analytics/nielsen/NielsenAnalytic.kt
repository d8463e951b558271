/*
 * Turns player events and progress ticks into calls on a NielsenClient, keeping session and ad
 * state between calls. sendEvent drives that state: a session start sends channel info and content
 * metadata, ad pod start and end switch ad mode and reload the saved content metadata, and
 * completion reports the end only when the last position is near the duration, then resets.
 * updateProgress and updateAdProgress forward playhead positions at most once per interval each,
 * gated by the session and ad flags. Metadata JSON is built from the event's property list.
 */
package com.prinoza.android.tveapps.analytics.nielsen

import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.NielsenParams
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.provider.TimeProvider
import com.prinoza.android.tveapps.utils.extentions.toMillis
import com.prinoza.android.tveapps.utils.extentions.toSecond
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Second
import com.prinoza.android.tveapps.utils.model.abs
import com.prinoza.android.tveapps.utils.model.second
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import java.text.SimpleDateFormat
import java.util.Locale

class NielsenAnalytic(params: NielsenParams, private val client: NielsenClient, private val timeProvider: TimeProvider) : Analytic<NielsenParams>(params), KoinComponent {
    companion object {
        /**
         * Minimum gap between forwarded playhead updates, one second in milliseconds; content and
         * ad updates are throttled separately.
         */
        val PLAYHEAD_UPDATE_INTERVAL = Millisecond(1.second.toMillis())
    }

    private var isSessionStarted = false
    private var isAdPlaying = false
    private var isPreroll = false
    private var lastPlayheadUpdateTime = Millisecond.Zero
    private var lastAdPlayheadUpdateTime = Millisecond.Zero
    private var videoMetadata: JSONObject? = null
    /**
     * Last content position from updateProgress; held at MAX_VALUE when no progress has arrived
     * since the last reset.
     */
    private var playbackPosition = Second.MAX_VALUE

    override fun sendEvent(event: Event) {
        when (event) {
            is Event.VideoSessionStart -> {
                val channelInfo = JSONObject()
                    .put("channelName", event.eventProperties.firstOrNull { it is EventProperty.VideoTitle }?.value)

                client.play(channelInfo)

                // Kept in a field so AdPodEnded can reload the content metadata after an ad pod.
                val videoMetadata = event.eventProperties.toVideoMetadata()
                client.loadMetadata(videoMetadata)

                this.videoMetadata = videoMetadata
                this.isSessionStarted = true
            }
            is Event.VideoResumed -> {
                // A resume during an ad pod leaves the ad's metadata loaded instead of replacing
                // it with content metadata.
                if (!isAdPlaying) {
                    val videoMetadata = event.eventProperties.toVideoMetadata()
                    client.loadMetadata(videoMetadata)
                }
            }
            is Event.VideoPaused -> {
                client.stop()
            }
            is Event.VideoCompleted -> {
                // A missing duration defaults to zero, and a missing long-form flag to false.
                val totalDuration = event.eventProperties
                    .find { it is EventProperty.VideoDuration }
                    ?.run { ((this as EventProperty.VideoDuration).value).toSecond() } ?: Second.Zero
                val isLongForm = (event.eventProperties
                    .find { it is EventProperty.IsLongForm }
                    ?.run { (this as EventProperty.IsLongForm).value } ?: false)

                // Only report the end when playback stopped close enough to the total duration
                if (abs(totalDuration - playbackPosition) < (if (isLongForm) 30 else 1).second) {
                    // Example: long-form duration 1800 s and last position 1785 s differ by 15 s,
                    // under 30, so end is sent; short-form needs a gap under 1 s.
                    client.end()
                }

                // Resets content throttling, ad mode, saved metadata and position so the next
                // session starts fresh; the ad throttle timestamp is reset at AdPodEnded instead.
                lastPlayheadUpdateTime = Millisecond.Zero
                isAdPlaying = false
                videoMetadata = null
                isSessionStarted = false
                playbackPosition = Second.MAX_VALUE
            }
            is Event.AdPodStarted -> {
                isAdPlaying = true
                // Read once per pod and used by toAdMetadata for every ad in it; absent means
                // false.
                isPreroll = event.eventProperties
                    .find { it is EventProperty.IsPreRoll }
                    ?.run { (this as EventProperty.IsPreRoll).value } ?: false
            }
            is Event.AdStarted -> {
                val adMetadata = event.eventProperties.toAdMetadata()
                client.loadMetadata(adMetadata)
            }
            is Event.AdPodEnded -> {
                isAdPlaying = false
                isPreroll = false
                lastAdPlayheadUpdateTime = Millisecond.Zero

                // Restores the content metadata saved at session start, if a session set one.
                videoMetadata?.run { client.loadMetadata(this) }
            }
            is Event.AdComplete -> {
                client.stop()
            }
            else -> Unit
        }
    }

    override fun updateProgress(progress: Second) {
        // Stored before the session check so VideoCompleted can compare against it even while no
        // session is active.
        playbackPosition = progress
        if (!isSessionStarted) return

        val currentTime = timeProvider.currentTime()
        // Example: last update at 10,000 ms and now 10,600 ms gives 600 ms, under 1,000, so the
        // tick is dropped; at 11,000 ms it is forwarded.
        if (currentTime - lastPlayheadUpdateTime < PLAYHEAD_UPDATE_INTERVAL) return

        // Reads the clock a second time rather than reusing currentTime.
        lastPlayheadUpdateTime = timeProvider.currentTime()
        client.setPlayheadPosition(progress)
    }

    override fun updateAdProgress(progress: Second) {
        // Ad positions are forwarded only between AdPodStarted and AdPodEnded.
        if (!isAdPlaying) return

        val currentTime = timeProvider.currentTime()
        if (currentTime - lastAdPlayheadUpdateTime < PLAYHEAD_UPDATE_INTERVAL) return

        lastAdPlayheadUpdateTime = timeProvider.currentTime()
        client.setPlayheadPosition(progress)
    }

    override fun <T> updateProperty(property: UserProperty<out T>) {
        // Nielsen analytic does not send any User Properties
    }

    /**
     * Starts with the fixed type and adloadtype, then adds one key per recognized property; a
     * repeated property overwrites the earlier value.
     */
    private fun List<EventProperty<*>>.toVideoMetadata() = JSONObject().also {
        it.put("type", "content")
            .put("adloadtype", "2")

        forEach { property ->
            when (property) {
                is EventProperty.VideoId -> it.put("assetid", property.value)
                is EventProperty.IsLongForm -> it.put("isfullepisode", if (property.value) "y" else "n")
                is EventProperty.VideoDuration -> it.put("length", property.value.toSecond().value.toString())
                is EventProperty.DigitalAirDate -> it.put("airdate", property.value.toNielsenDateFormat())
                is EventProperty.VideoTitle -> it.put("title", property.value)
                is EventProperty.ShowName -> it.put("program", property.value)
                else -> Unit
            }
        }
    }

    private fun List<EventProperty<*>>.toAdMetadata() = JSONObject().also {
        // Depends on isPreroll, set when the pod started.
        it.put("type", if (isPreroll) "preroll" else "midroll")

        forEach { property ->
            if (property is EventProperty.AdId) {
                it.put("assetid", property.value)
            }
        }
    }

    private fun Long.toNielsenDateFormat(): String {
        // Format treats the Long as epoch milliseconds and formats it in the default time zone;
        // Locale.US keeps the output digits ASCII.
        return SimpleDateFormat("yyyyMMddHH:mm:ss", Locale.US).format(this)
    }
}
