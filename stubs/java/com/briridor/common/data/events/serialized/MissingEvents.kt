// Stand-in for the download SDK events whose classes are missing (outside code, not served); their adapters are present.
package com.briridor.common.data.events.serialized

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Five Moshi-serialized events built on LogEvent, each with a fixed event_name default and a fixed
 * type code read from a getter. Every shared field defaults to the matching LogEvent helper. An
 * event made in code therefore stamps, at that moment, a new uuid, the clock's seconds, the
 * current user, the lifecycle state, the screen class, the OS string and the network bearer. The
 * adapter that Moshi codegen generates also runs those defaults when a JSON object it reads lacks
 * the field.
 */
@JsonClass(generateAdapter = true)
data class DownloadCompleteEvent(
    @Json(name = "asset_id") val assetId: String,
    @Json(name = "asset_uuid") override val assetUuid: String?,
    @Json(name = "event_data") val extraData: DownloadCompleteEventData,
    @Json(name = "event_name") override val event: String = "download_complete",
    @Json(name = "event_custom") override val custom: Boolean = false,
    @Json(name = "uuid") override val uuid: String = get_uuid(),
    @Json(name = "timestamp") override val timestamp: Long = get_timestamp(),
    @Json(name = "user_id") override val userId: String = get_userId(),
    @Json(name = "application_state") override val appState: String = get_appState(),
    @Json(name = "device_type") override val deviceType: String = get_deviceType(),
    @Json(name = "operating_system") override val os: String = get_os(),
    @Json(name = "bearer") val bearer: String = get_bearer()
) : LogEvent() {
    override val type: Int get() = 5
}

@JsonClass(generateAdapter = true)
data class PlayStartEvent(
    @Json(name = "asset_id") val assetId: String,
    @Json(name = "asset_uuid") override val assetUuid: String?,
    @Json(name = "event_data") val extraData: PlayStartEventData,
    @Json(name = "event_name") override val event: String = "play_start",
    @Json(name = "event_custom") override val custom: Boolean = false,
    @Json(name = "uuid") override val uuid: String = get_uuid(),
    @Json(name = "timestamp") override val timestamp: Long = get_timestamp(),
    @Json(name = "user_id") override val userId: String = get_userId(),
    @Json(name = "application_state") override val appState: String = get_appState(),
    @Json(name = "device_type") override val deviceType: String = get_deviceType(),
    @Json(name = "operating_system") override val os: String = get_os(),
    @Json(name = "bearer") val bearer: String = get_bearer()
) : LogEvent() {
    override val type: Int get() = 11
}

@JsonClass(generateAdapter = true)
data class FastplayInitiatedEvent(
    @Json(name = "asset_id") val assetId: String,
    @Json(name = "asset_uuid") override val assetUuid: String?,
    @Json(name = "event_data") val extraData: FastplayInitiatedEventData,
    @Json(name = "event_name") override val event: String = "fastplay_initiated",
    @Json(name = "event_custom") override val custom: Boolean = false,
    @Json(name = "uuid") override val uuid: String = get_uuid(),
    @Json(name = "timestamp") override val timestamp: Long = get_timestamp(),
    @Json(name = "user_id") override val userId: String = get_userId(),
    @Json(name = "application_state") override val appState: String = get_appState(),
    @Json(name = "device_type") override val deviceType: String = get_deviceType(),
    @Json(name = "operating_system") override val os: String = get_os(),
    @Json(name = "bearer") val bearer: String = get_bearer()
) : LogEvent() {
    override val type: Int get() = 107
}

@JsonClass(generateAdapter = true)
data class DownloadBlockedEvent(
    @Json(name = "asset_id") val assetId: String,
    @Json(name = "asset_uuid") override val assetUuid: String?,
    @Json(name = "event_data") val extraData: DownloadBlockedEventData,
    @Json(name = "event_name") override val event: String = "download_blocked",
    @Json(name = "event_custom") override val custom: Boolean = false,
    @Json(name = "uuid") override val uuid: String = get_uuid(),
    @Json(name = "timestamp") override val timestamp: Long = get_timestamp(),
    @Json(name = "user_id") override val userId: String = get_userId(),
    @Json(name = "application_state") override val appState: String = get_appState(),
    @Json(name = "device_type") override val deviceType: String = get_deviceType(),
    @Json(name = "operating_system") override val os: String = get_os(),
    @Json(name = "bearer") val bearer: String = get_bearer()
) : LogEvent() {
    override val type: Int get() = 199
}

@JsonClass(generateAdapter = true)
data class AppLaunchEvent(
    @Json(name = "app_launch_app_id") val appLaunchAppId: String,
    @Json(name = "app_launch_app_version") val appLaunchAppVersion: String,
    @Json(name = "sdk_build") val sdkBuild: String,
    @Json(name = "sdk_build_date") val sdkBuildDate: String,
    @Json(name = "sdk_build_info") val sdkBuildInfo: String,
    @Json(name = "sdk_build_version") val sdkBuildVersion: String,
    @Json(name = "event_data") val extraData: AppLaunchEventData,
    @Json(name = "event_name") override val event: String = "app_launch",
    @Json(name = "event_custom") override val custom: Boolean = false,
    @Json(name = "uuid") override val uuid: String = get_uuid(),
    @Json(name = "timestamp") override val timestamp: Long = get_timestamp(),
    @Json(name = "user_id") override val userId: String = get_userId(),
    @Json(name = "application_state") override val appState: String = get_appState(),
    @Json(name = "device_type") override val deviceType: String = get_deviceType(),
    @Json(name = "operating_system") override val os: String = get_os(),
    @Json(name = "bearer") val bearer: String = get_bearer()
) : LogEvent() {
    override val type: Int get() = 1
}
