// Stand-in for the download SDK's server-error helper (outside code, not served).
package com.briridor.virtuososdk.utility

import android.content.pm.PackageManager
import com.briridor.common.repository.interfaces.GlobalAppContext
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

    /** The SDK switches that the app sets as meta-data in its manifest. */
    class ManifestSettingsHelper(@JvmField val adsFeatureEnabled: Boolean)

    /** Meta-data key that turns the ad features on. */
    const val ADS_ENABLED_KEY = "com.briridor.virtuososdk.ads.enabled"

    @JvmStatic
    fun getSettingsHelper(): ManifestSettingsHelper {
        val context = runCatching { GlobalAppContext.getInstance().get() }.getOrNull()
        val metaData = context?.let {
            it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA).metaData
        }
        return ManifestSettingsHelper(metaData?.getBoolean(ADS_ENABLED_KEY, false) ?: false)
    }

    /** The application context that the SDK was started with. */
    @JvmStatic
    fun getApplicationContext(): android.content.Context = GlobalAppContext.getInstance().get()

    /** Where downloads are kept: a root, with media and key-store folders inside it. */
    object Directory {
        @JvmStatic
        fun getExpectedROOTPath(context: android.content.Context, destinationPath: String, absolute: Boolean): String =
            if (absolute) java.io.File(destinationPath).path
            else java.io.File(context.filesDir, destinationPath.trimStart('/')).path

        @JvmStatic
        fun getExpectedMediaPath(context: android.content.Context, destinationPath: String, absolute: Boolean): String =
            java.io.File(getExpectedROOTPath(context, destinationPath, absolute), "media").path

        @JvmStatic
        fun getExpectedKSPath(context: android.content.Context, destinationPath: String, absolute: Boolean): String =
            java.io.File(getExpectedROOTPath(context, destinationPath, absolute), "ks").path
    }
}
