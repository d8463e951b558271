/* Stand-in for the closed core of the AltaVex smart-streaming (QoS analytics) SDK, which no registry serves. */
package com.altavex.smartstreaming;

/** Told when the core has set up a session. */
public interface MMSmartStreamingObserver {
    void sessionInitializationCompleted(Integer sessionId, MMSmartStreamingInitializationStatus status, String description);
}
