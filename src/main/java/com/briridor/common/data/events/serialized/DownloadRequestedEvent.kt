/*
 * Holds one download-requested log event as a Moshi-serializable data class. The asset id,
 * optional asset uuid and event data must be supplied. The event name, custom flag, uuid,
 * timestamp, user, state, device, system and bearer fields fall back to defaults, and most of
 * those defaults call LogEvent each time a value is omitted.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Download requested event
 */
@JsonClass(generateAdapter = true)
data class DownloadRequestedEvent(
    @Json(name = "asset_id") val assetId: String,
    @Json(name = "asset_uuid") override val assetUuid: String?,
    @Json(name = "event_data") val extraData: DownloadRequestedEventData,

    @Json(name = "event_name") override val event: String = "download_requested",
    @Json(name = "event_custom") override val custom: Boolean = true,
    @Json(name = "uuid") override val uuid: String = LogEvent.get_uuid(),
    @Json(name = "timestamp") override val timestamp: Long = LogEvent.get_timestamp(),
    @Json(name = "user_id") override val userId: String = LogEvent.get_userId(),
    @Json(name = "application_state") override val appState: String = LogEvent.get_appState(),
    @Json(name = "device_type") override val deviceType: String = LogEvent.get_deviceType(),
    @Json(name = "operating_system") override val os: String = LogEvent.get_os(),
    @Json(name = "bearer") val bearer: String = LogEvent.get_bearer()
) : LogEvent() {
    /**
     * The value is always 101 through a getter, so it has no backing field, is not a constructor
     * parameter and never appears in the adapter's JSON.
     */
    override val type: Int
        get() = 101
}
