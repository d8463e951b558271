/*
 * Models an asset-deletion log event as a Moshi-serializable data class whose properties map to
 * snake_case JSON keys. Every property after event_data defaults to a helper call, so a caller or
 * JSON reader must supply only asset_id, asset_uuid (which may be null) and event_data.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetDeletedEvent(

    @Json(name = "asset_id") val assetId : String,
    @Json(name = "asset_uuid") override val assetUuid : String?,
    @Json(name = "event_data") val extraData : StringEventData,

    @Json(name = "event_name") override val event : String = "asset_delete",
    @Json(name = "event_custom") override val custom : Boolean = false,
    @Json(name = "uuid") override val uuid : String = get_uuid(),
    @Json(name = "timestamp") override val timestamp : Long = get_timestamp(),
    @Json(name = "user_id") override val userId : String = get_userId(),
    @Json(name = "application_state") override val appState : String = get_appState(),
    @Json(name = "device_type") override val deviceType : String = get_deviceType(),
    @Json(name = "operating_system") override val os : String = get_os(),
    @Json(name = "bearer") val bearer : String = get_bearer()
) : LogEvent() {
    /**
     * The type is a constant getter rather than a constructor property, so it has no JSON key and
     * is never read or written by the adapter.
     */
    override val type: Int get() = 9
}
