/*
 * Holds one download-start log record as a Moshi-serializable data class. The caller supplies the
 * asset id, optional asset uuid and event data. Every other field, when not passed, is filled by a
 * LogEvent helper each time an instance is built. The @Json names are the keys used on the wire.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A download start event.
 * @property assetId The asset's unique identifier
 */
@JsonClass(generateAdapter = true)
internal data class DownloadStartEvent(
    @Json(name = "asset_id") val assetId: String,
    @Json(name = "asset_uuid") override val assetUuid: String?,
    @Json(name = "event_data") val extraData: LongEventData,
    @Json(name = "event_name") override val event: String = "download_start",
    @Json(name = "event_custom") override val custom: Boolean = false,
    @Json(name = "uuid") override val uuid: String = LogEvent.get_uuid(),
    @Json(name = "timestamp") override val timestamp: Long = LogEvent.get_timestamp(),
    @Json(name = "user_id") override val userId: String = LogEvent.get_userId(),
    @Json(name = "application_state") override val appState: String = LogEvent.get_appState(),
    @Json(name = "device_type") override val deviceType: String = LogEvent.get_deviceType(),
    @Json(name = "operating_system") override val os: String = LogEvent.get_os(),
    @Json(name = "bearer") val bearer: String = LogEvent.get_bearer()

) : LogEvent() {
    /**
     * Fixed type tag for this event kind, computed on each read and not stored, so the adapter
     * neither writes nor reads it.
     */
    override val type: Int
        get() = 4
}
