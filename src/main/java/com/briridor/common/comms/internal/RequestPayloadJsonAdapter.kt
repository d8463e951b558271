/*
 * Converts RequestPayload to and from a JSON object whose only recognised key is "request_header",
 * passing that value through a Moshi adapter for a map of String to Any. Reading walks the
 * object's names, keeps the request_header value, skips every other name with its value, and then
 * builds a new RequestPayload. When the key is absent, the payload keeps the header that its
 * constructor sets. Writing rejects a null payload and otherwise emits one object holding just
 * that key.
 */
package com.briridor.common.comms.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The generated JsonAdapter for [RequestPayload].
 */
class RequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<RequestPayload>() {
    /**
     * selectName returns 0 for "request_header" and -1 for any other name, which picks the branch
     * in fromJson.
     */
    private val options = JsonReader.Options.of("request_header")
    private val mutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>> =
        moshi.adapter<MutableMap<String, Any>>(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(),
            "request_header"
        )
    
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RequestPayload").append(')')
    }
    
    override fun fromJson(reader: JsonReader): RequestPayload {
        var request_header: MutableMap<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for this key throws instead of clearing the header, and a repeated
                // key overwrites the earlier value.
                0 -> request_header = mutableMapOfStringAnyAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("request_header", "request_header", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RequestPayload().apply {
            this.request_header = request_header ?: this.request_header
        }
    }
    
    override fun toJson(writer: JsonWriter, value_: RequestPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("request_header")
        mutableMapOfStringAnyAdapter.toJson(writer, value_.request_header)
        writer.endObject()
    }
}
