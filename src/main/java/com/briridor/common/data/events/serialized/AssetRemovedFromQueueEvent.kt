/*
 * An analytics log event carrying an asset id, optional asset UUID and extra data, serialized by
 * Moshi under snake_case keys. Its defaulted properties call `LogEvent` getters each time an
 * instance is built, so values not given take what those getters return at that moment.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AssetRemovedFromQueueEvent(
    @Json(name = "asset_id") val assetId: String,
    @Json(name = "asset_uuid") override val assetUuid: String?,
    @Json(name = "event_data") val extraData: LongEventData,
    @Json(name = "event_name") override val event: String = "asset_removed_from_queue",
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
     * Fixed at 3 and not a constructor parameter, so the JSON adapter neither reads nor writes it.
     */
    override val type: Int
        get() = 3
}
