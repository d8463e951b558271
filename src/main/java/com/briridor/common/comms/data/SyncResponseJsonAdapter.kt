/*
 * Converts a SyncResponse to and from a JSON object using Moshi's streaming reader and writer.
 * Each property type gets one adapter, built once from the Moshi instance in the constructor and
 * shared by every field of that type. fromJson matches each key against a fixed name table and
 * sends the value to the matching adapter. It stores each result in a local variable, then builds
 * the SyncResponse only after the whole object has been read. toJson writes every key in table
 * order, so the output can be read back by fromJson.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.internal.ResponseDeviceInfo
import com.briridor.common.comms.internal.ResponseHeader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A Moshi JSON adapter for reading/writing [SyncResponse].
 */
@Suppress("unused", "UNCHECKED_CAST")
class SyncResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SyncResponse>() {
    /**
     * selectName returns the position of a key in this table, and the when branches in fromJson
     * depend on those positions: "response_header" is 0 and "remote_wipe" is 25. Inserting a name
     * anywhere but the end shifts every later index, so the branches must be renumbered to match.
     * JSON keys differ from property names; for example, "mca" fills maxCopiesAsset.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response_header", "device_information", "delete_asset", "usedMddQuota", "last_event_timestamp", "lastLogEventResponse", "mca", "mdd", "mpd", "mda", "mad", "moff", "ead", "eap", "rpq", "app_launch_frequency", "license_key", "license_signature", "playback_metrics_collection_opt_out", "play_assure_ab_playback_percentage", "play_assure_processing_mode", "play_assure_lookahead_maximum_segment_download_count", "play_assure_lookahead_backup_level", "play_assure_player_backup_level", "cached", "remote_wipe")
    /**
     * The last argument only names the property for Moshi's error messages if no adapter can be
     * found; it does not limit which fields use the adapter.
     */
    private val responseHeaderAdapter: JsonAdapter<ResponseHeader> = moshi.adapter(ResponseHeader::class.java, emptySet(), "header")
    private val responseDeviceInfoAdapter: JsonAdapter<ResponseDeviceInfo> = moshi.adapter(ResponseDeviceInfo::class.java, emptySet(), "deviceInfo")
    /**
     * The element type is built with Types.newParameterizedType because List<String> loses its
     * String type argument at runtime.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "deletedAssetUuids")
    /**
     * Despite its label, this adapter serves all ten Long properties, from usedMddQuota through
     * eap. Long::class.java is the primitive long, whose built-in adapter throws on a JSON null
     * instead of returning one.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "usedMddQuota")
    /**
     * Shared by lastLogEventResponse, license_key and license_signature.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lastLogEventResponse")
    /**
     * Shared by rpq, playback_metrics_collection_opt_out and cached. It uses the primitive boolean
     * type, so it does not accept JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "requestPermissionOnQueue")
    /**
     * Shared by the five Int properties: app_launch_frequency and the four play_assure integer
     * settings.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "appLaunchFrequency")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "playAssureABPlaybackPct")
    /**
     * javaObjectType selects the boxed Boolean, whose built-in adapter is null-safe, so a JSON
     * null becomes a Kotlin null here instead of an error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "remoteWipe")

    /**
     * The capacity 34 is the exact length of the result: "GeneratedJsonAdapter(" has 21
     * characters, "SyncResponse" has 12 and ")" has 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SyncResponse").append(')')
    }

    /**
     * Reads one JSON object and returns a fully populated SyncResponse, or throws. Every property
     * except remoteWipe is required and must not be null.
     */
    override fun fromJson(reader: JsonReader): SyncResponse? {
        // Each local starts as null, so a null after the loop means the key never appeared. If a
        // key appears more than once, the later value overwrites the earlier one.
        var header: ResponseHeader? = null
        var deviceInfo: ResponseDeviceInfo? = null
        var deletedAssetUuids: List<String>? = null
        var usedMddQuota: Long? = null
        var lastEventTimestamp: Long? = null
        var lastLogEventResponse: String? = null
        var maxCopiesAsset: Long? = null
        var maxDownloadDevices: Long? = null
        var maxDownloads: Long? = null
        var maxDownloadsAccount: Long? = null
        var maxAssetDownload: Long? = null
        var maxOfflineTime: Long? = null
        var expireAferDownload: Long? = null
        var expireAfterPlay: Long? = null
        var requestPermissionOnQueue: Boolean? = null
        var appLaunchFrequency: Int? = null
        var licenseKey: String? = null
        var licenseSignature: String? = null
        var playMetricsCollectOptOut: Boolean? = null
        var playAssureABPlaybackPct: Double? = null
        var playAssureProcessingMode: Int? = null
        var playAssureLookaheadMaxSegmentCount: Int? = null
        var playAssureLookaheadBackupLevel: Int? = null
        var playAssurePlayerBackupLevel: Int? = null
        var cached: Boolean? = null
        var remoteWipe: Boolean? = null

        // The reader throws if the next token is not an object, so an array or a bare value is
        // rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a name not in the table. In that case the name is left unconsumed,
            // which is why the -1 branch must call skipName first.
            when (reader.selectName(options)) {
                // A present key whose value is JSON null is rejected at once with unexpectedNull,
                // naming both the property and the JSON key. This differs from a key that is
                // simply absent.
                0 -> header = responseHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header", "response_header", reader)
                1 -> deviceInfo = responseDeviceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceInfo", "device_information", reader)
                2 -> deletedAssetUuids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deletedAssetUuids", "delete_asset", reader)
                3 -> usedMddQuota = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usedMddQuota", "usedMddQuota", reader)
                4 -> lastEventTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastEventTimestamp", "last_event_timestamp", reader)
                5 -> lastLogEventResponse = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastLogEventResponse", "lastLogEventResponse", reader)
                6 -> maxCopiesAsset = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCopiesAsset", "mca", reader)
                7 -> maxDownloadDevices = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDownloadDevices", "mdd", reader)
                8 -> maxDownloads = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDownloads", "mpd", reader)
                9 -> maxDownloadsAccount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDownloadsAccount", "mda", reader)
                10 -> maxAssetDownload = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxAssetDownload", "mad", reader)
                11 -> maxOfflineTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxOfflineTime", "moff", reader)
                12 -> expireAferDownload = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireAferDownload", "ead", reader)
                13 -> expireAfterPlay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireAfterPlay", "eap", reader)
                14 -> requestPermissionOnQueue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestPermissionOnQueue", "rpq", reader)
                15 -> appLaunchFrequency = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appLaunchFrequency", "app_launch_frequency", reader)
                16 -> licenseKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("licenseKey", "license_key", reader)
                17 -> licenseSignature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("licenseSignature", "license_signature", reader)
                18 -> playMetricsCollectOptOut = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playMetricsCollectOptOut", "playback_metrics_collection_opt_out", reader)
                19 -> playAssureABPlaybackPct = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playAssureABPlaybackPct", "play_assure_ab_playback_percentage", reader)
                20 -> playAssureProcessingMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playAssureProcessingMode", "play_assure_processing_mode", reader)
                21 -> playAssureLookaheadMaxSegmentCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playAssureLookaheadMaxSegmentCount", "play_assure_lookahead_maximum_segment_download_count", reader)
                22 -> playAssureLookaheadBackupLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playAssureLookaheadBackupLevel", "play_assure_lookahead_backup_level", reader)
                23 -> playAssurePlayerBackupLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playAssurePlayerBackupLevel", "play_assure_player_backup_level", reader)
                24 -> cached = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cached", "cached", reader)
                // remoteWipe is the only optional property: a missing key and an explicit null
                // both leave it null, and nothing throws for it.
                25 -> remoteWipe = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays.
                    // Unknown keys are therefore tolerated and the reader lands on the next name.
                    reader.skipValue()
                }
            }
        }
        // Required properties are checked only after the object is closed. A missing key is
        // therefore reported after the full object has been parsed, not when it is first noticed.
        reader.endObject()

        // The checks run in argument order, so only the first missing property is reported. For
        // example, an object holding only "response_header" fails on deviceInfo with the key
        // "device_information".
        return SyncResponse(
            header = header ?: throw Util.missingProperty("header", "response_header",                       reader),
            deviceInfo = deviceInfo ?: throw Util.missingProperty("deviceInfo", "device_information",           reader),
            deletedAssetUuids = deletedAssetUuids ?: throw Util.missingProperty("deletedAssetUuids", "delete_asset",                  reader),
            usedMddQuota = usedMddQuota ?: throw Util.missingProperty("usedMddQuota", "usedMddQuota",                     reader),
            lastEventTimestamp = lastEventTimestamp ?: throw Util.missingProperty("lastEventTimestamp", "last_event_timestamp",            reader),
            lastLogEventResponse = lastLogEventResponse ?: throw Util.missingProperty("lastLogEventResponse", "lastLogEventResponse",               reader),
            maxCopiesAsset = maxCopiesAsset ?: throw Util.missingProperty("maxCopiesAsset", "mca",                         reader),
            maxDownloadDevices = maxDownloadDevices ?: throw Util.missingProperty("maxDownloadDevices", "mdd",                         reader),
            maxDownloads = maxDownloads ?: throw Util.missingProperty("maxDownloads", "mpd",                         reader),
            maxDownloadsAccount = maxDownloadsAccount ?: throw Util.missingProperty("maxDownloadsAccount", "mda",                         reader),
            maxAssetDownload = maxAssetDownload ?: throw Util.missingProperty("maxAssetDownload", "mad",                         reader),
            maxOfflineTime = maxOfflineTime ?: throw Util.missingProperty("maxOfflineTime", "moff",                         reader),
            expireAferDownload = expireAferDownload ?: throw Util.missingProperty("expireAferDownload", "ead",                         reader),
            expireAfterPlay = expireAfterPlay ?: throw Util.missingProperty("expireAfterPlay", "eap",                         reader),
            requestPermissionOnQueue = requestPermissionOnQueue ?: throw Util.missingProperty("requestPermissionOnQueue", "rpq",                         reader),
            appLaunchFrequency = appLaunchFrequency ?: throw Util.missingProperty("appLaunchFrequency", "app_launch_frequency",          reader),
            licenseKey = licenseKey ?: throw Util.missingProperty("licenseKey", "license_key",                       reader),
            licenseSignature = licenseSignature ?: throw Util.missingProperty("licenseSignature", "license_signature",                   reader),
            playMetricsCollectOptOut = playMetricsCollectOptOut ?: throw Util.missingProperty("playMetricsCollectOptOut", "playback_metrics_collection_opt_out", reader),
            playAssureABPlaybackPct = playAssureABPlaybackPct ?: throw Util.missingProperty("playAssureABPlaybackPct", "play_assure_ab_playback_percentage", reader),
            playAssureProcessingMode = playAssureProcessingMode ?: throw Util.missingProperty("playAssureProcessingMode", "play_assure_processing_mode", reader),
            playAssureLookaheadMaxSegmentCount = playAssureLookaheadMaxSegmentCount ?: throw Util.missingProperty("playAssureLookaheadMaxSegmentCount", "play_assure_lookahead_maximum_segment_download_count", reader),
            playAssureLookaheadBackupLevel = playAssureLookaheadBackupLevel ?: throw Util.missingProperty("playAssureLookaheadBackupLevel", "play_assure_lookahead_backup_level", reader),
            playAssurePlayerBackupLevel = playAssurePlayerBackupLevel ?: throw Util.missingProperty("playAssurePlayerBackupLevel", "play_assure_player_backup_level", reader),
            cached = cached ?: throw Util.missingProperty("cached", "cached", reader),
            remoteWipe = remoteWipe
        )
    }

    /**
     * A null SyncResponse throws here rather than writing JSON null; a caller that must accept
     * nulls should use this adapter's nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: SyncResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on every call, in the same order as the name table. Each
        // writer.name call must come directly before its value, or the writer rejects the value.
        writer.beginObject()
        writer.name("response_header")
        responseHeaderAdapter.toJson(writer, value_.header)
        writer.name("device_information")
        responseDeviceInfoAdapter.toJson(writer, value_.deviceInfo)
        writer.name("delete_asset")
        listOfStringAdapter.toJson(writer, value_.deletedAssetUuids)
        writer.name("usedMddQuota")
        longAdapter.toJson(writer, value_.usedMddQuota)
        writer.name("last_event_timestamp")
        longAdapter.toJson(writer, value_.lastEventTimestamp)
        writer.name("lastLogEventResponse")
        stringAdapter.toJson(writer, value_.lastLogEventResponse)
        // The limit properties use short JSON keys. These must match the entries at positions 6 to
        // 13 of the name table so that the output reads back correctly.
        writer.name("mca")
        longAdapter.toJson(writer, value_.maxCopiesAsset)
        writer.name("mdd")
        longAdapter.toJson(writer, value_.maxDownloadDevices)
        writer.name("mpd")
        longAdapter.toJson(writer, value_.maxDownloads)
        writer.name("mda")
        longAdapter.toJson(writer, value_.maxDownloadsAccount)
        writer.name("mad")
        longAdapter.toJson(writer, value_.maxAssetDownload)
        writer.name("moff")
        longAdapter.toJson(writer, value_.maxOfflineTime)
        writer.name("ead")
        longAdapter.toJson(writer, value_.expireAferDownload)
        writer.name("eap")
        longAdapter.toJson(writer, value_.expireAfterPlay)
        writer.name("rpq")
        booleanAdapter.toJson(writer, value_.requestPermissionOnQueue)
        writer.name("app_launch_frequency")
        intAdapter.toJson(writer, value_.appLaunchFrequency)
        writer.name("license_key")
        stringAdapter.toJson(writer, value_.licenseKey)
        writer.name("license_signature")
        stringAdapter.toJson(writer, value_.licenseSignature)
        writer.name("playback_metrics_collection_opt_out")
        booleanAdapter.toJson(writer, value_.playMetricsCollectOptOut)
        writer.name("play_assure_ab_playback_percentage")
        doubleAdapter.toJson(writer, value_.playAssureABPlaybackPct)
        writer.name("play_assure_processing_mode")
        intAdapter.toJson(writer, value_.playAssureProcessingMode)
        writer.name("play_assure_lookahead_maximum_segment_download_count")
        intAdapter.toJson(writer, value_.playAssureLookaheadMaxSegmentCount)
        writer.name("play_assure_lookahead_backup_level")
        intAdapter.toJson(writer, value_.playAssureLookaheadBackupLevel)
        writer.name("play_assure_player_backup_level")
        intAdapter.toJson(writer, value_.playAssurePlayerBackupLevel)
        writer.name("cached")
        booleanAdapter.toJson(writer, value_.cached)
        writer.name("remote_wipe")
        // remoteWipe may be null. The null-safe adapter then writes a null value, and the writer's
        // serializeNulls setting decides whether the "remote_wipe" key appears at all.
        nullableBooleanAdapter.toJson(writer, value_.remoteWipe)
        // Closes the object opened above. Every name written in between must already have had its
        // value written.
        writer.endObject()
    }
}
