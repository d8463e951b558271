// Stand-in for the download SDK's event base and event-data types (outside code, not served).
package com.briridor.common.data.events.serialized

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.briridor.common.internal.interfaces.IVirtuosoClock
import com.briridor.common.repository.interfaces.GlobalAppContext
import com.squareup.moshi.Json
import java.util.UUID

/** An event for the backplane's event log; the defaults describe this device at creation time. */
abstract class LogEvent {
    /**
     * Base of the serialized events, whose companion works out each default afresh on every call,
     * reads of the underscore properties included. The timestamp is IVirtuosoClock seconds, or
     * wall-clock milliseconds divided by 1000 when no app context can be had. appState is
     * foreground once the process lifecycle is at least STARTED. deviceType masks screenLayout, so
     * normal size (2) gives phone and large (3) or more gives tablet. bearer is unknown with no
     * context and none without active network capabilities.
     */
    open val assetUuid: String? = null
    abstract val event: String
    abstract val custom: Boolean
    abstract val uuid: String
    abstract val timestamp: Long
    abstract val userId: String
    abstract val appState: String
    abstract val deviceType: String
    abstract val os: String
    /** The event type code (IEventRepository.EVENT_TYPE_*). */
    abstract val type: Int

    companion object {
        /** The user the SDK was started for. */
        @JvmStatic var currentUserId: String = ""

        private fun context(): Context? = runCatching { GlobalAppContext.getInstance().get() }.getOrNull()

        @JvmStatic fun get_uuid(): String = UUID.randomUUID().toString()
        @JvmStatic fun get_timestamp(): Long = context()?.let { IVirtuosoClock.getInstance(it).timeInSeconds() }
            ?: (System.currentTimeMillis() / 1000)
        @JvmStatic fun get_userId(): String = currentUserId
        @JvmStatic fun get_appState(): String =
            if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) "foreground" else "background"
        @JvmStatic fun get_deviceType(): String {
            val layout = context()?.resources?.configuration?.screenLayout ?: return "phone"
            return if (layout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) "tablet" else "phone"
        }
        @JvmStatic fun get_os(): String = "Android " + Build.VERSION.RELEASE
        @JvmStatic fun get_bearer(): String {
            val cm = context()?.getSystemService(ConnectivityManager::class.java) ?: return "unknown"
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "other"
            }
        }

        val _uuid: String @JvmName("uuidDefault") get() = get_uuid()
        val _timestamp: Long @JvmName("timestampDefault") get() = get_timestamp()
        val _userId: String @JvmName("userIdDefault") get() = get_userId()
        val _appState: String @JvmName("appStateDefault") get() = get_appState()
        val _deviceType: String @JvmName("deviceTypeDefault") get() = get_deviceType()
        val _os: String @JvmName("osDefault") get() = get_os()
        val _bearer: String @JvmName("bearerDefault") get() = get_bearer()
    }
}

data class StringEventData(@Json(name = "sData") val sData: String)

data class LongEventData(@Json(name = "lData") val lData: Long)

data class StringAndLongEventData(@Json(name = "sData") val sData: String, @Json(name = "lData") val lData: Long)

data class DownloadCompleteEventData(
    @Json(name = "current_size") val currentSize: Long,
    @Json(name = "asset_duration") val assetDuration: Long,
    @Json(name = "download_elapse") val downloadElapse: Double
)

data class PlayStartEventData(@Json(name = "ttff") val ttff: Double)

data class DownloadRequestedEventData(
    @Json(name = "requested_bitrate") val requestedBitrate: Long,
    @Json(name = "average_bitrate") val averageBitrate: Boolean
)

data class AppLaunchEventData(@Json(name = "client_version") val clientVersion: String)

data class DownloadBlockedEventData(
    @Json(name = "account_limits") val accountLimits: Int,
    @Json(name = "authentication") val authentication: Int,
    @Json(name = "battery_limits") val batteryLimits: Int,
    @Json(name = "cellular_limits") val cellularLimits: Int,
    @Json(name = "device_limits") val deviceLimits: Int,
    @Json(name = "disk_limits") val diskLimits: Int,
    @Json(name = "engine_status") val engineStatus: Int,
    @Json(name = "network_limits") val networkLimits: Int
)

data class FastplayInitiatedEventData(
    @Json(name = "downloaded_fastplay_bytes") val downloadedFastplayBytes: Long,
    @Json(name = "downloaded_fastplay_seg") val downloadedFastplaySeg: Long,
    @Json(name = "drm_status") val drmStatus: String,
    @Json(name = "expected_fastplay_bytes") val expectedFastplayBytes: Long,
    @Json(name = "filled_fastplay_bytes") val filledFastplayBytes: Long,
    @Json(name = "filled_fastplay_seg") val filledFastplaySeg: Long,
    @Json(name = "play_manifest_hash") val playManifestHash: String,
    @Json(name = "play_manifest_url") val playManifestUrl: String,
    @Json(name = "total_fastplay_seg") val totalFastplaySeg: Long
)
