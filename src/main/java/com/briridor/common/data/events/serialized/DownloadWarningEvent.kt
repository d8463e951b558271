/*
 * Describes one download_warning log event as a Moshi-serialisable data class, with JSON keys
 * taken from the @Json names. Only assetId, assetUuid and extraData must be supplied; the other
 * properties fall back to defaults.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A default expression such as get_uuid() runs at each construction that omits that argument, so
 * every such event calls it separately.
 */
@JsonClass(generateAdapter = true)
data class DownloadWarningEvent(
    @Json(name = "asset_id") val assetId: String,
    @Json(name = "asset_uuid") override val assetUuid: String?,
    @Json(name = "event_data") val extraData: StringAndLongEventData,
    @Json(name= "event_name" ) override val event: String = "download_warning",
    @Json(name = "event_custom") override val custom: Boolean = false,
    @Json(name = "uuid") override val uuid: String = get_uuid(),
    @Json(name = "timestamp") override val timestamp: Long = get_timestamp(),
    @Json(name = "user_id") override val userId: String = get_userId(),
    @Json(name = "application_state") override val appState: String = get_appState(),
    @Json(name = "device_type") override val deviceType: String = get_deviceType(),
    @Json(name = "operating_system") override val os: String = get_os(),
    @Json(name = "bearer") val bearer: String = get_bearer(),
) : LogEvent() {
    override val type: Int get() = 7
}
