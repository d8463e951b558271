/*
 * Models one log event as an immutable value whose properties map to snake_case JSON keys; only
 * assetId, assetUuid and extraData must be supplied, while the event name, custom flag and the
 * remaining session fields fall back to defaults.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadLimitReachedEvent (
    @Json(name = "asset_id")
    val assetId : String,
    @Json(name = "asset_uuid")
    override val assetUuid: String?,
    @Json(name = "event_data")
    val extraData : StringEventData,
    @Json(name = "event_name")
    override val event: String = "download_limit_reached",
    @Json(name = "event_custom")
    override val custom: Boolean = false,
    @Json(name = "uuid")
    override val uuid: String = _uuid,
    @Json(name = "timestamp")
    override val timestamp: Long = _timestamp,
    @Json(name = "user_id")
    override val userId : String = _userId,
    @Json(name = "application_state")
    override val appState : String = _appState,
    @Json(name = "device_type")
    override val deviceType : String = _deviceType,
    @Json(name = "operating_system")
    override val os : String = _os,
    @Json(name = "bearer")
    val bearer : String = _bearer
) : LogEvent() {
    /**
     * Fixed at 14 and declared outside the constructor, so it is neither read nor written as JSON
     * and takes no part in equals or copy.
     */
    override val type: Int
        get() = 14
}
