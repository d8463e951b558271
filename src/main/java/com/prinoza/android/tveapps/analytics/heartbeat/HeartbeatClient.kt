package com.prinoza.android.tveapps.analytics.heartbeat

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.prinoza.android.tveapps.utils.model.Second

/**
 * Media heartbeat tracking of one playback session at a time.
 */
interface HeartbeatClient {
    fun trackSessionStart(mediaObject: MediaObject, contextData: Map<String, String>)

    fun trackPlay()

    fun trackPause()

    fun trackComplete()

    fun trackSessionEnd()

    fun trackError(error: String)

    fun trackEvent(event: MediaHeartbeat.Event, mediaObject: MediaObject? = null, contextData: Map<String, String>? = null)

    /**
     * The playhead that the heartbeat reports next.
     */
    fun updateProgress(progress: Second)
}
