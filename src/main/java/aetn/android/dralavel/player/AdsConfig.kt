package aetn.android.dralavel.player

/**
 * Ad targeting values for a playback session.
 *
 * @param width width of player
 * @param height height of player
 * @param ip ip of host device
 * @param platformParams additional platform specific values
 */
data class AdsConfig(
        val contentSourceId: String,
        val freeWheelCsid: String,
        val mvpdHash: String,
        val deviceId: String,
        val deviceName: String,
        val width: Int,
        val height: Int,
        val ip: String,
        val userAgent: String,
        val freeWheelSeg: String?,
        val dfpDaiDlid: String?,
        val playerProfile: String?,
        val platformParams: Map<String, String> = mutableMapOf()
)
