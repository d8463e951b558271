/*
 * Describes a device record from a response, with each property read from the JSON key named in
 * its @Json annotation.
 */
package com.briridor.common.comms.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi's code generator builds an adapter for this class, so every
 * non-nullable property must be present and non-null in the JSON. Only pushToken,
 * currentAssetCheckDate and externalDeviceId may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class ResponseDeviceInfo(
        @Json(name="device_id") val deviceId: String,
        @Json(name="nick_name") val nickName: String,
        @Json(name="protocol_version") val protocolVersion: String,
        @Json(name="client_version") val clientVersion: String,
        @Json(name="sdk_type") val sdkType: String,
        @Json(name="device_model") val deviceModel: String,
        @Json(name="device_version") val deviceVersion: String,
        @Json(name="download_enabled") val downloadEnabled: Boolean,
        @Json(name="remote_wipe") val remoteWipe: Boolean,
        @Json(name="last_sync_date") val lastSyncDate: Long,
        @Json(name="last_modified") val lastModified: Long,
        @Json(name="created") val created: Long,
        @Json(name="push_token") val pushToken: String?,
        @Json(name="currentAssetCheckDate") val currentAssetCheckDate: String?,
        @Json(name="external_device_id") val externalDeviceId: String?
) {

}
