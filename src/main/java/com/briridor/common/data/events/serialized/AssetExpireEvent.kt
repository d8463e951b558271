/*
 * Holds one logged asset-expiry record whose eleven properties are each bound to a snake_case JSON
 * key. Only assetId and assetUuid must be supplied; event defaults to "asset_expire", custom to
 * false, and the other properties to the underscore-prefixed values in scope.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Logging event that indicates the asset expired.
 */
@JsonClass(generateAdapter = true)
internal data class AssetExpireEvent(
    @Json(name = "asset_id")
    val assetId: String,
    @Json(name = "asset_uuid")
    override val assetUuid: String?,
    @Json(name = "event_name")
    override val event: String = "asset_expire",
    @Json(name = "event_custom")
    override val custom: Boolean = false,
    @Json(name = "uuid")
    override val uuid: String = _uuid,
    @Json(name = "timestamp")
    override val timestamp: Long = _timestamp,
    @Json(name = "user_id")
    override val userId: String = _userId,
    @Json(name = "application_state")
    override val appState: String = _appState,
    @Json(name = "device_type")
    override val deviceType: String = _deviceType,
    @Json(name = "operating_system")
    override val os: String = _os,
    @Json(name = "bearer")
    val bearer: String = _bearer
) : LogEvent() {
    /**
     * Returns 10 on every read. It has no JSON name, and AssetExpireEventJsonAdapter neither reads
     * nor writes it.
     */
    override val type: Int
        get() = 10
}
