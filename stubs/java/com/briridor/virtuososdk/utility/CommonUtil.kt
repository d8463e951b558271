// Stand-in for the download SDK's server-error helper (outside code, not served).
package com.briridor.virtuososdk.utility

import java.net.HttpURLConnection

object CommonUtil {
    /** Header in which the SDK's own servers put an error code of their own. */
    const val CUSTOM_ERROR_HEADER = "X-Virtuoso-Error"

    /**
     * The positive custom error code a server sent with a failed reply, else 0 (plain HTTP failure).
     */
    @JvmStatic
    fun checkCustomServerErrors(conn: HttpURLConnection): Int =
        conn.getHeaderField(CUSTOM_ERROR_HEADER)?.trim()?.toIntOrNull()?.takeIf { it > 0 } ?: 0
}
