/*
 * Sends the given events to the "Analytics/client/logevents" endpoint, serializing them into a new
 * LogEventsRequestPayload each time payload is read. The shared adapter is built once, on first
 * use, from a Moshi that has LogEventsRequestPayload.EventAdapter registered.
 */
package com.briridor.common.comms.internal

import android.content.Context
import com.briridor.common.comms.data.LogEventsRequestPayload
import com.briridor.common.data.events.Event
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class LogEventRequest(val events: List<Event>, val context: Context) : Request() {

    /**
     * @suppress
     */
    companion object {
        val eventPayloadAdapter: JsonAdapter<LogEventsRequestPayload> by lazy {
            Moshi.Builder()
                    .add(LogEventsRequestPayload.EventAdapter())
                    .build()
                    .adapter(LogEventsRequestPayload::class.java)
        }
    }

    override val urlEndpoint: String
        get() = "Analytics/client/logevents"

    override val payload: String
        get() = eventPayloadAdapter.toJson(LogEventsRequestPayload().apply {
            this.eventList = events
        })
}
