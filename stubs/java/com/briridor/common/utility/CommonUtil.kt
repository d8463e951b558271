// Stand-in for the download SDK's common utilities (outside code, not served): only the members the files call.
package com.briridor.common.utility

import android.content.Context
import android.util.Base64
import java.net.HttpURLConnection
import java.net.URL
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object CommonUtil {
    /** "major.minor" of the app's version name, e.g. "5.0" for "5.0.2"; "0.0" when unknown. */
    @JvmStatic
    fun getMajorMinorVersion(context: Context): String {
        val name = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: return "0.0"
        val parts = name.split('.')
        return parts[0] + "." + (parts.getOrNull(1) ?: "0")
    }

    /** HMAC-SHA256 of the message with the key, Base64 without line breaks. */
    @JvmStatic
    fun encodeHmacSHA256(key: String, message: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return Base64.encodeToString(mac.doFinal(message.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** The same over the parts joined in order. */
    @JvmStatic
    fun encodeHmacSHA256(key: String, parts: List<String>): String = encodeHmacSHA256(key, parts.joinToString(""))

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
