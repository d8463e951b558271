/*
 * Implements HeartbeatClient on Adobe MediaHeartbeat and serves as its delegate. Each session
 * start resets the playhead to zero before forwarding. updateProgress then moves the playhead, and
 * the heartbeat reads it back in seconds through getCurrentPlaybackTime. A bitrate-change event
 * that carries a media object replaces the QoS object that getQoSObject returns. The other
 * tracking calls pass straight through.
 */
package com.prinoza.android.tveapps.analytics.heartbeat

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaHeartbeatConfig
import com.adobe.primetime.va.simple.MediaHeartbeatDelegate
import com.adobe.primetime.va.simple.MediaObject
import com.prinoza.android.tveapps.analytics.data.HeartbeatParams
import com.prinoza.android.tveapps.utils.model.Second

/**
 * Media heartbeat tracker of the params' tracking server. It is its own delegate: the heartbeat
 * reads the playhead given by updateProgress and the QoS object of the last bitrate change.
 */
class HeartbeatClientImpl(params: HeartbeatParams) : HeartbeatClient, MediaHeartbeatDelegate {
    private var playhead = Second.Zero
    private var qosObject = MediaObject()

    /**
     * Hands over this before construction ends; playhead and qosObject are declared above, so they
     * are already set if the heartbeat calls back during its own construction.
     */
    private val mediaHeartbeat = MediaHeartbeat(this, MediaHeartbeatConfig().apply {
        trackingServer = params.trackingServer
        channel = params.channel
        appVersion = params.appVersionName
        playerName = params.playerName
        ssl = true
        debugLogging = params.isDebug
    })

    override fun getQoSObject(): MediaObject = qosObject

    /**
     * The heartbeat expects a Double, so 90 seconds is reported as 90.0.
     */
    override fun getCurrentPlaybackTime(): Double = playhead.value.toDouble()

    override fun trackSessionStart(mediaObject: MediaObject, contextData: Map<String, String>) {
        // Reset first, so the new session does not report the previous session's position.
        playhead = Second.Zero
        mediaHeartbeat.trackSessionStart(mediaObject, contextData)
    }

    override fun trackPlay() = mediaHeartbeat.trackPlay()

    override fun trackPause() = mediaHeartbeat.trackPause()

    override fun trackComplete() = mediaHeartbeat.trackComplete()

    override fun trackSessionEnd() = mediaHeartbeat.trackSessionEnd()

    override fun trackError(error: String) = mediaHeartbeat.trackError(error)

    override fun trackEvent(event: MediaHeartbeat.Event, mediaObject: MediaObject?, contextData: Map<String, String>?) {
        if (event == MediaHeartbeat.Event.BitrateChange) mediaObject?.let { qosObject = it }
        mediaHeartbeat.trackEvent(event, mediaObject, contextData)
    }

    override fun updateProgress(progress: Second) {
        playhead = progress
    }
}
