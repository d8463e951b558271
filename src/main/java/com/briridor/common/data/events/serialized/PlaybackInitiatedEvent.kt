/*
 * Declares the playback-initiated event, a LogEvent with snake_case JSON keys whose Moshi adapter
 * is generated at compile time. Only assetId and assetUuid must be supplied. The rest default to a
 * fixed event name, custom false, and values from the get_ functions.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackInitiatedEvent(

                @Json(name = "asset_id")
                val assetId:String,
        @Json(name = "asset_uuid")
        override val assetUuid: String?,
        @Json(name = "event_name")
        override val event:String = "playback_initiated",
        @Json(name = "event_custom")
        override val custom:Boolean = false,
        @Json(name = "uuid")
        override val uuid:String = get_uuid(),
        @Json(name = "timestamp")
        override val timestamp:Long = get_timestamp(),
        @Json(name = "user_id")
        override val userId:String = get_userId(),
        @Json(name = "application_state")
        override val appState:String = get_appState(),
        @Json(name = "device_type")
        override val deviceType:String = get_deviceType(),
        @Json(name = "operating_system")
        override val os:String = get_os(),
        @Json(name = "bearer")
        val bearer:String = get_bearer()) : LogEvent() {

    /**
     * Computed on each read rather than stored, so it is not a constructor parameter.
     */
    override val type: Int
        get() = 15
}
