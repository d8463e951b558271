/*
 * Keeps the current cast session in a StateFlow that the Cast framework's session callbacks write.
 * Started and resumed sessions are stored, ended and suspended ones clear the value, and the
 * remaining callbacks change nothing. A new collector receives the latest value at once, so it
 * learns of a session already in progress.
 */
package com.prinoza.android.tveapps.feature.chromecast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Follows the cast session: [session] is the started or resumed session, null once it ends or is
 * suspended.
 */
class CastManagerSessionManagerListener : SessionManagerListener<CastSession> {

    /**
     * Starts at null, meaning no session until the framework reports one.
     */
    private val _session = MutableStateFlow<CastSession?>(null)
    /**
     * A read-only view, so only these callbacks change the value.
     */
    val session: StateFlow<CastSession?> = _session.asStateFlow()

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        _session.value = session
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        _session.value = session
    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        _session.value = null
    }

    override fun onSessionSuspended(session: CastSession, reason: Int) {
        _session.value = null
    }

    /**
     * The starting, failed, ending and resuming phases leave the value as it was. A failed start
     * therefore keeps whatever was stored before.
     */
    override fun onSessionStarting(session: CastSession) = Unit
    override fun onSessionStartFailed(session: CastSession, error: Int) = Unit
    override fun onSessionEnding(session: CastSession) = Unit
    override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
    override fun onSessionResumeFailed(session: CastSession, error: Int) = Unit
}
