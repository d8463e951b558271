/*
 * Reads and writes ResponseHeader as a JSON object of three keys with Moshi. Keys are matched by
 * index against a fixed table, and values are read by per-type adapters into nullable locals. The
 * object is built only once the whole JSON object has been read. All three fields are required,
 * and toJson writes the same keys back.
 */
package com.briridor.common.comms.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ResponseHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseHeader>() {
    /**
     * Indices 0, 1 and 2 here are the branch numbers in fromJson, so reordering the keys means
     * renumbering those branches.
     */
    private val options = JsonReader.Options.of("timestamp", "response_code", "response_string")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(), "timestamp")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "response")

    /**
     * 36 is the exact length: 21 for the prefix, 14 for ResponseHeader and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ResponseHeader").append(')')
    }

    override fun fromJson(reader: JsonReader): ResponseHeader {
        reader.beginObject()
        var timestamp: Long? = null
        var code: Int? = null
        var response: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timestamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                1 -> code = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "response_code", reader)
                2 -> response = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("response", "response_string", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null here means its key never appeared, since a JSON null was already
        // rejected in the loop; an object with only timestamp and response_code fails on response.
        return ResponseHeader(
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                code = code ?: throw Util.missingProperty("code", "response_code", reader),
                response = response ?: throw Util.missingProperty("response", "response_string", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseHeader?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("response_code")
        intAdapter.toJson(writer, value.code)
        writer.name("response_string")
        stringAdapter.toJson(writer, value.response)
        writer.endObject()
    }
}
