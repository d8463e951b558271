// Stand-in for the download SDK's trusted clock (outside code, not served): device time corrected by the
// offset that the last server reply gave.
package com.briridor.common.utility

import android.content.Context
import android.os.SystemClock
import com.briridor.common.internal.interfaces.IVirtuosoClock

class VirtuosoClock(context: Context) : IVirtuosoClock {
    @Volatile private var offsetMs = 0L
    @Volatile private var serverKnown = false
    @Volatile private var connected = true

    /** [server] is the server's time in seconds for a request sent at [request_time] and answered at [response_time] (ms). */
    override fun server(request_time: Long, response_time: Long, response_ticks: Long, server: Long) {
        val midpoint = request_time + (response_time - request_time) / 2
        offsetMs = server * 1000 - midpoint
        serverKnown = true
    }

    override fun forceReload(): IVirtuosoClock = this
    override fun setConnected(connected: Boolean) { this.connected = connected }
    override fun reloadIfNeeded(): IVirtuosoClock = this
    override fun time(): Long = System.currentTimeMillis() + offsetMs
    override fun timeInSeconds(): Long = time() / 1000
    override fun trusted(): Boolean = serverKnown
    override fun onPause() {}
    override fun onResume() {}
    /** The device clock was changed: the server offset no longer holds until the next reply. */
    override fun timeChanged() { serverKnown = false; offsetMs = 0L }
}
