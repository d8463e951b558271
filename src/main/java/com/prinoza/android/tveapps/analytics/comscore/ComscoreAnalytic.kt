/*
 * Turns analytics events into comScore calls through ComscoreClient. A video session start opens a
 * playback session with the video's metadata and reports play at once. Start and resume report
 * play; pause reports pause; completion reports end. Any other event becomes a page view whose
 * only label is its event name.
 */
package com.prinoza.android.tveapps.analytics.comscore

import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.data.ComscoreParams
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.analytics.property

/**
 * Video sessions go to comScore streaming; every other allowed event is a page view named after
 * the event.
 */
class ComscoreAnalytic(params: ComscoreParams, private val client: ComscoreClient) :
    Analytic<ComscoreParams>(params) {

    override fun sendEvent(event: Event) {
        when (event) {
            is Event.VideoSessionStart -> {
                val properties = event.eventProperties
                // A missing id, show name or title becomes an empty string, and a missing duration
                // becomes 0, so a session is still created when the metadata is incomplete.
                client.createPlaybackSession(
                    properties.property<EventProperty.VideoId>()?.value.orEmpty(),
                    properties.property<EventProperty.ShowName>()?.value.orEmpty(),
                    properties.property<EventProperty.VideoTitle>()?.value.orEmpty(),
                    properties.property<EventProperty.VideoDuration>()?.value?.value ?: 0L
                )
                client.notifyPlay()
            }
            is Event.VideoStarted, is Event.VideoResumed -> client.notifyPlay()
            is Event.VideoPaused -> client.notifyPause()
            is Event.VideoCompleted -> client.notifyEnd()
            else -> client.notifyViewEvent(mapOf("name" to event.eventName))
        }
    }

    override fun <T> updateProperty(property: UserProperty<out T>) {
        // comScore takes no user properties.
    }
}
