/*
 * Describes a queue-for-download log event whose Moshi JSON adapter is generated from this class.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only assetId and assetUuid must be given; event defaults to queue_for_download, and the
 * remaining fields call their get_ functions when neither the caller nor the JSON supplies them.
 */
@JsonClass(generateAdapter = true)
data class QueueForDownloadEvent(
        //Required
        @Json(name = "asset_id") val assetId: String,
        @Json(name = "asset_uuid") override val assetUuid: String?,

        //From LogEvent
        @Json(name = "event_name") override val event: String = "queue_for_download",
        @Json(name = "event_custom") override val custom: Boolean = false,
        @Json(name = "uuid") override val uuid: String = get_uuid(),
        @Json(name = "timestamp") override val timestamp: Long = get_timestamp(),
        @Json(name = "user_id") override val userId: String = get_userId(),
        @Json(name = "application_state") override val appState: String = get_appState(),
        @Json(name = "device_type") override val deviceType: String = get_deviceType(),
        @Json(name = "operating_system") override val os: String = get_os(),
        @Json(name = "bearer") val bearer: String = get_bearer()
) : LogEvent() {
    /**
     * Fixed type code for this event kind.
     */
    override val type: Int
        get() = 2
}
