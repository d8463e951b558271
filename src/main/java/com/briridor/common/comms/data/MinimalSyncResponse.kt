/*
 * Reads and writes the minimal sync answer with Moshi. The adapter takes fields by name in any
 * order and fails on a null or missing response_header or device_information. It lets remote_wipe
 * be null or absent and skips unknown keys. Nested objects go through adapters taken from the
 * Moshi instance the adapter is built with.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.internal.ResponseDeviceInfo
import com.briridor.common.comms.internal.ResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The part of a sync answer that every backplane sends: header and device information (both
 * required) and the remote wipe flag.
 */
@JsonClass(generateAdapter = true)
data class MinimalSyncResponse(
    @Json(name = "response_header") val header: ResponseHeader,
    @Json(name = "device_information") val deviceInfo: ResponseDeviceInfo,
    @Json(name = "remote_wipe") val remoteWipe: Boolean?
)

class MinimalSyncResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MinimalSyncResponse>() {
    /**
     * Each name's index is its case in fromJson's selectName switch: 0 header, 1 device info, 2
     * remote wipe. Reordering the names here breaks that mapping.
     */
    private val options = JsonReader.Options.of("response_header", "device_information", "remote_wipe")
    private val headerAdapter: JsonAdapter<ResponseHeader> = moshi.adapter(ResponseHeader::class.java)
    private val deviceInfoAdapter: JsonAdapter<ResponseDeviceInfo> = moshi.adapter(ResponseDeviceInfo::class.java)
    /**
     * The boxed Boolean type gets Moshi's null-safe adapter, so a JSON null becomes a Kotlin null
     * instead of an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType)

    override fun fromJson(reader: JsonReader): MinimalSyncResponse {
        var header: ResponseHeader? = null
        var deviceInfo: ResponseDeviceInfo? = null
        var remoteWipe: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once with unexpectedNull, naming both the property and
                // the JSON key; a repeated key overwrites the earlier value.
                0 -> header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header", "response_header", reader)
                1 -> deviceInfo = deviceInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceInfo", "device_information", reader)
                2 -> remoteWipe = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that is still null here was never present, and this is reported as
        // missingProperty rather than unexpectedNull.
        return MinimalSyncResponse(
            header = header ?: throw Util.missingProperty("header", "response_header", reader),
            deviceInfo = deviceInfo ?: throw Util.missingProperty("deviceInfo", "device_information", reader),
            remoteWipe = remoteWipe
        )
    }

    /**
     * A null value is refused; wrap the adapter with nullSafe() to allow one.
     */
    override fun toJson(writer: JsonWriter, value: MinimalSyncResponse?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("response_header")
        headerAdapter.toJson(writer, value.header)
        writer.name("device_information")
        deviceInfoAdapter.toJson(writer, value.deviceInfo)
        writer.name("remote_wipe")
        booleanAdapter.toJson(writer, value.remoteWipe)
        writer.endObject()
    }
}
