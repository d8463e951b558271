// Stand-in for the download SDK's common utilities (outside code, not served): only the members the files call.
package com.briridor.common.utility

import java.net.HttpURLConnection
import java.net.URL

object CommonUtil {
    object Parser {
        /** Opens a GET connection to a manifest that follows redirects. */
        @JvmStatic
        fun getConnection(url: URL): HttpURLConnection {
            val conn = url.openConnection() as HttpURLConnection
            conn.instanceFollowRedirects = true
            conn.connectTimeout = 30_000
            conn.readTimeout = 30_000
            return conn
        }
    }
}
