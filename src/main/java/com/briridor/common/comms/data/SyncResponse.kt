/*
 * Turns a sync reply in JSON into a SyncResponse using Moshi. The companion first tries the full
 * model. If that fails, it parses the same text into MinimalSyncResponse and copies its header,
 * device info and remote-wipe flag into a full object, filling every other field with placeholder
 * values. Callers get null when neither model can be read. The two adapters are built once, on
 * first use, and reused by later calls.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.internal.ResponseDeviceInfo
import com.briridor.common.comms.internal.ResponseHeader
import com.briridor.common.utility.Logger
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi

/**
 * The generated adapter treats every property except remoteWipe as required and non-null. A
 * missing key or a JSON null in any of them makes it throw JsonDataException, which is what sends
 * responseFromJson down its fallback path.
 */
@JsonClass(generateAdapter = true)
data class SyncResponse(
    @Json(name = "response_header")
    val header: ResponseHeader,
    @Json(name = "device_information")
    val deviceInfo: ResponseDeviceInfo,
    @Json(name = "delete_asset")
    val deletedAssetUuids: List<String>,
    @Json(name = "usedMddQuota")
    val usedMddQuota: Long,
    @Json(name = "last_event_timestamp")
    val lastEventTimestamp: Long,
    @Json(name = "lastLogEventResponse")
    val lastLogEventResponse: String,
    @Json(name = "mca")
    val maxCopiesAsset: Long,
    @Json(name = "mdd")
    val maxDownloadDevices: Long,
    @Json(name = "mpd")
    val maxDownloads: Long,
    @Json(name = "mda")
    val maxDownloadsAccount: Long,
    @Json(name = "mad")
    val maxAssetDownload: Long,
    @Json(name = "moff")
    val maxOfflineTime: Long,
    @Json(name = "ead")
    val expireAferDownload: Long,
    @Json(name = "eap")
    val expireAfterPlay: Long,
    @Json(name = "rpq")
    val requestPermissionOnQueue: Boolean,
    @Json(name = "app_launch_frequency")
    val appLaunchFrequency: Int,
    @Json(name = "license_key")
    val licenseKey: String,
    @Json(name = "license_signature")
    val licenseSignature: String,
    @Json(name = "playback_metrics_collection_opt_out")
    val playMetricsCollectOptOut: Boolean,
    @Json(name = "play_assure_ab_playback_percentage")
    val playAssureABPlaybackPct: Double,
    @Json(name = "play_assure_processing_mode")
    val playAssureProcessingMode: Int,
    @Json(name = "play_assure_lookahead_maximum_segment_download_count")
    val playAssureLookaheadMaxSegmentCount: Int,
    @Json(name = "play_assure_lookahead_backup_level")
    val playAssureLookaheadBackupLevel: Int,
    @Json(name = "play_assure_player_backup_level")
    val playAssurePlayerBackupLevel: Int,
    @Json(name = "cached")
    val cached: Boolean,
    @Json(name = "remote_wipe")
    val remoteWipe: Boolean?
) {

    companion object {

        /**
         * This is created lazily on the first parse and shared by all later calls, so a Moshi
         * instance is not built on each call.
         */
        private val responseAdapter: JsonAdapter<SyncResponse> by lazy {
            val moshi = Moshi.Builder().build()
            moshi.adapter(SyncResponse::class.java)
        }

        /**
         * The fallback adapter is built only if a full parse has failed at least once.
         */
        private val minimalResponseAdapter: JsonAdapter<MinimalSyncResponse> by lazy {
            val moshi = Moshi.Builder().build()
            moshi.adapter(MinimalSyncResponse::class.java)
        }

        /**
         * Uses Moshi to parse sync data, falling back to a minimal response when the full structure doesn't match
         * @param json The JSON data to parse
         * @return The SyncResponse object, or null if neither the full nor the minimal structure matches
         */
        fun responseFromJson(json: String): SyncResponse? {
            // A JSON literal null makes fromJson return null, which is passed straight back to the
            // caller without trying the fallback. Only JsonDataException is caught here; any other
            // exception from the adapter leaves this method.
            try {
                return responseAdapter.fromJson(json)
            } catch (ex: JsonDataException) {
                Logger.Forest.d("Parse sync response failed: $ex")
                try {
                    // The same string is parsed a second time against the smaller model.
                    val minimalResponse = minimalResponseAdapter.fromJson(json)
                    if (minimalResponse != null) {
                        Logger.Forest.d("Parsed minimal sync response")
                        // A single bad field discards everything the full model held. For example,
                        // a reply that has every key except "license_key" keeps only its header,
                        // device info and remoteWipe. It gets maxCopiesAsset = -1,
                        // deletedAssetUuids = [] and appLaunchFrequency = 1, even though those
                        // values were present in the JSON.
                        return SyncResponse(
                            header = minimalResponse.header,
                            deviceInfo = minimalResponse.deviceInfo,
                            deletedAssetUuids = emptyList(),
                            usedMddQuota = -1,
                            lastEventTimestamp = -1,
                            lastLogEventResponse = "",
                            maxCopiesAsset = -1,
                            maxDownloadDevices = -1,
                            maxDownloads = -1,
                            maxDownloadsAccount = -1,
                            maxAssetDownload = -1,
                            maxOfflineTime = -1,
                            expireAferDownload = -1,
                            expireAfterPlay = -1,
                            requestPermissionOnQueue = false,
                            appLaunchFrequency = 1,
                            licenseKey = "",
                            licenseSignature = "",
                            playMetricsCollectOptOut = false,
                            playAssureABPlaybackPct = 0.0,
                            playAssureProcessingMode = 0,
                            playAssureLookaheadMaxSegmentCount = 0,
                            playAssureLookaheadBackupLevel = 0,
                            playAssurePlayerBackupLevel = 0,
                            cached = false,
                            remoteWipe = minimalResponse.remoteWipe
                        )
                    }
                } catch (ex: JsonDataException) {
                    // A second type or required-value mismatch is logged and then falls through to
                    // the null return.
                    Logger.Forest.d("Parse minimal sync response failed: $ex")
                }
                // This is reached when the minimal parse threw or returned null, so the caller
                // cannot tell which of the two models failed.
                return null
            }
        }
    }

}
