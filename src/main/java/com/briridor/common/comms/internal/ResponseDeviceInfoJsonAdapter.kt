/*
 * Converts ResponseDeviceInfo to and from a JSON object with Moshi. fromJson walks the object's
 * keys once and matches each against a fixed key table by index. It reads each value with one of
 * four per-type adapters built in the constructor and holds it in a local. The result is built
 * only after the whole object is consumed, so key order in the input does not matter. Twelve
 * fields are required, the three nullable ones may be absent or null, and toJson writes the same
 * keys so its output reads back through fromJson.
 */
package com.briridor.common.comms.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A Moshi Json Adapter to provide a Json mapping for the [ResponseDeviceInfo] object class
 */
internal class ResponseDeviceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseDeviceInfo>() {
    /**
     * The position of each key is the index selectName returns, so the when branches in fromJson
     * depend on this order: index 0 is device_id and 14 is external_device_id. Inserting or moving
     * a key means renumbering those branches. The key currentAssetCheckDate must match the input
     * exactly as written here.
     */
    private val options = JsonReader.Options.of("device_id", "nick_name", "protocol_version",
            "client_version", "sdk_type", "device_model", "device_version", "download_enabled",
            "remote_wipe", "last_sync_date", "last_modified", "created", "push_token",
            "currentAssetCheckDate", "external_device_id")
    /**
     * One adapter per value type is shared by every field of that type; the last argument is only
     * a label and does not tie the adapter to deviceId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            setOf(), "deviceId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            setOf(), "downloadEnabled")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            setOf(), "lastSyncDate")
    /**
     * Same String type as stringAdapter but typed nullable, for the three fields whose result is
     * stored without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "pushToken")

    /**
     * Capacity 40 is the exact result length: 21 characters for the prefix and its parenthesis, 18
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ResponseDeviceInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ResponseDeviceInfo {
        reader.beginObject()
        // Every field starts null so that after the loop null means the key never appeared; a key
        // seen twice keeps its last value.
        var deviceId: String? = null
        var nickName: String? = null
        var protocolVersion: String? = null
        var clientVersion: String? = null
        var sdkType: String? = null
        var deviceModel: String? = null
        var deviceVersion: String? = null
        var downloadEnabled: Boolean? = null
        var remoteWipe: Boolean? = null
        var lastSyncDate: Long? = null
        var lastModified: Long? = null
        var created: Long? = null
        var pushToken: String? = null
        var currentAssetCheckDate: String? = null
        var externalDeviceId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field is rejected here with unexpectedNull, naming
                // both the Kotlin property and the JSON key, so null never reaches the constructor
                // checks below.
                0 -> deviceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceId", "device_id", reader)
                1 -> nickName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nickName", "nick_name", reader)
                2 -> protocolVersion = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("protocolVersion", "protocol_version", reader)
                3 -> clientVersion = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clientVersion", "client_version", reader)
                4 -> sdkType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sdkType", "sdk_type", reader)
                5 -> deviceModel = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceModel", "device_model", reader)
                6 -> deviceVersion = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceVersion", "device_version", reader)
                7 -> downloadEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("downloadEnabled", "download_enabled", reader)
                8 -> remoteWipe = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("remoteWipe", "remote_wipe", reader)
                9 -> lastSyncDate = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastSyncDate", "last_sync_date", reader)
                10 -> lastModified = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastModified", "last_modified", reader)
                11 -> created = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("created", "created", reader)
                // Optional fields take the adapter's result as is, so an explicit null and an
                // absent key both give null.
                12 -> pushToken = nullableStringAdapter.fromJson(reader)
                13 -> currentAssetCheckDate = nullableStringAdapter.fromJson(reader)
                14 -> externalDeviceId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after this, because a key may appear anywhere in the
        // object.
        reader.endObject()
        // A required local still null here was absent from the input, and missingProperty turns
        // that into an exception naming property and key; input holding the other eleven required
        // keys but not created fails on created.
        return ResponseDeviceInfo(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
                nickName = nickName ?: throw Util.missingProperty("nickName", "nick_name", reader),
                protocolVersion = protocolVersion ?: throw
                Util.missingProperty("protocolVersion", "protocol_version", reader),
                clientVersion = clientVersion ?: throw
                Util.missingProperty("clientVersion", "client_version", reader),
                sdkType = sdkType ?: throw Util.missingProperty("sdkType", "sdk_type", reader),
                deviceModel = deviceModel ?: throw
                Util.missingProperty("deviceModel", "device_model", reader),
                deviceVersion = deviceVersion ?: throw
                Util.missingProperty("deviceVersion", "device_version", reader),
                downloadEnabled = downloadEnabled ?: throw
                Util.missingProperty("downloadEnabled", "download_enabled", reader),
                remoteWipe = remoteWipe ?: throw
                Util.missingProperty("remoteWipe", "remote_wipe", reader),
                lastSyncDate = lastSyncDate ?: throw
                Util.missingProperty("lastSyncDate", "last_sync_date", reader),
                lastModified = lastModified ?: throw
                Util.missingProperty("lastModified", "last_modified", reader),
                created = created ?: throw Util.missingProperty("created", "created", reader),
                pushToken = pushToken,
                currentAssetCheckDate = currentAssetCheckDate,
                externalDeviceId = externalDeviceId
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseDeviceInfo?) {
        // Null input throws instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order and spelling as the options table, so this output parses
        // back through fromJson.
        writer.beginObject()
        writer.name("device_id")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("nick_name")
        stringAdapter.toJson(writer, value.nickName)
        writer.name("protocol_version")
        stringAdapter.toJson(writer, value.protocolVersion)
        writer.name("client_version")
        stringAdapter.toJson(writer, value.clientVersion)
        writer.name("sdk_type")
        stringAdapter.toJson(writer, value.sdkType)
        writer.name("device_model")
        stringAdapter.toJson(writer, value.deviceModel)
        writer.name("device_version")
        stringAdapter.toJson(writer, value.deviceVersion)
        writer.name("download_enabled")
        booleanAdapter.toJson(writer, value.downloadEnabled)
        writer.name("remote_wipe")
        booleanAdapter.toJson(writer, value.remoteWipe)
        writer.name("last_sync_date")
        longAdapter.toJson(writer, value.lastSyncDate)
        writer.name("last_modified")
        longAdapter.toJson(writer, value.lastModified)
        writer.name("created")
        longAdapter.toJson(writer, value.created)
        // The three nullable fields are always named; for a null value, whether the pair is
        // written as null or dropped depends on the writer's serializeNulls setting.
        writer.name("push_token")
        nullableStringAdapter.toJson(writer, value.pushToken)
        writer.name("currentAssetCheckDate")
        nullableStringAdapter.toJson(writer, value.currentAssetCheckDate)
        writer.name("external_device_id")
        nullableStringAdapter.toJson(writer, value.externalDeviceId)
        writer.endObject()
    }
}
