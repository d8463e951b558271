/*
 * Holds a reset log event that Moshi serializes through a generated adapter. extraData, under
 * event_data, is the only property without a default, and each other omitted argument is filled
 * from its get_ function at construction.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetEvent(
    @Json(name = "event_data") val extraData:StringEventData,
    @Json(name = "event_name") override val event: String = "reset",
    @Json(name = "event_custom") override val custom: Boolean = false,
    @Json(name = "uuid") override val uuid: String = get_uuid(),
    @Json(name = "timestamp") override val timestamp: Long = get_timestamp(),
    @Json(name = "user_id") override val userId: String = get_userId(),
    @Json(name = "application_state") override val appState: String = get_appState(),
    @Json(name = "device_type") override val deviceType: String = get_deviceType(),
    @Json(name = "operating_system") override val os: String = get_os(),
    @Json(name = "bearer") val bearer:String = get_bearer(),

) : LogEvent()  {
    /**
     * type is a fixed 13 for every ResetEvent.
     */
    override val type: Int get() = 13
}
