/*
 * Describes the max_error_reset log event as a Moshi-serialized data class whose properties map to
 * snake_case JSON keys. Every property after asset_uuid has a default that is filled in when the
 * object is built without that value.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaxErrorResetEvent(
        @Json(name = "asset_id")
        val assetId: String,
        @Json(name = "asset_uuid")
        override val assetUuid: String?,
        @Json(name = "event_name")
        override val event: String = "max_error_reset",
        @Json(name = "event_custom")
        override val custom: Boolean = false,
        @Json(name = "uuid")
        override val uuid: String = get_uuid(),
        @Json(name = "timestamp")
        override val timestamp: Long = get_timestamp(),
        @Json(name = "user_id")
        override val userId: String = get_userId(),
        @Json(name = "application_state")
        override val appState: String = get_appState(),
        @Json(name = "device_type")
        override val deviceType: String = get_deviceType(),
        @Json(name = "operating_system")
        override val os: String = get_os(),
        @Json(name = "bearer")
        val bearer: String = get_bearer()
) : LogEvent() {

    /**
     * The type code 8 comes from a getter and is not a constructor parameter, so the JSON adapter
     * neither writes nor reads it.
     */
    override val type: Int
        get() = 8
}
