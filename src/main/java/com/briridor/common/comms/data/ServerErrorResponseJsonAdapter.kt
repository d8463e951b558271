/*
 * Converts a ServerErrorResponse to and from JSON with Moshi, mapping its responseData to the
 * "response_header" key and handing the nested value to a payload adapter taken from the supplied
 * Moshi. Reading builds an empty ServerErrorResponse and copies the key in only if it appeared.
 * Writing always emits the key, even when its value is null.
 */
package com.briridor.common.comms.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServerErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ServerErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options
            .of("response_header")
    private val nullableServerErrorPayloadAdapter: JsonAdapter<ServerErrorPayload?> =
            moshi.adapter<ServerErrorPayload?>(ServerErrorPayload::class.java, emptySet<Annotation>(),
            "responseData")

    override fun fromJson(reader: JsonReader): ServerErrorResponse {
        reader.beginObject()
        var responseData: ServerErrorPayload? = null
        // This flag separates a missing key from an explicit JSON null, so an absent
        // "response_header" leaves whatever value the constructor gave responseData, while a null
        // overwrites it.
        var responseData_isSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    responseData = nullableServerErrorPayloadAdapter.fromJson(reader)
                    responseData_isSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = ServerErrorResponse(
        )

        if (responseData_isSet) {
            result.responseData = responseData
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ServerErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response_header")
        nullableServerErrorPayloadAdapter.toJson(writer, value_.responseData)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ServerErrorResponse").append(')')
    }
}
