/* Stand-in for the Adobe media heartbeat SDK (va.simple), which no registry serves; no heartbeats are sent. */
package com.adobe.primetime.va.simple;

/** The player as the heartbeat reads it. */
public interface MediaHeartbeatDelegate {
    MediaObject getQoSObject();

    Double getCurrentPlaybackTime();
}
