/*
 * Converts a SyncRequestPayload to and from JSON with Moshi, mapping five properties to snake_case
 * keys. Reading stores each known key in a local and skips unknown keys. It then builds a default
 * SyncRequestPayload and overlays only the values that were read, so missing keys keep the
 * constructor defaults. Writing emits all five keys in a fixed order, and the delegate adapters
 * are fetched once per instance from the given Moshi.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.PushRegistrationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SyncRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<SyncRequestPayload>() {
    /**
     * Each name's position in this list is the index that selectName returns in fromJson, so
     * reordering the names means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("current_assets", "client_download_paused", "permitted_assets",
            "push_registration", "request_header")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet<Annotation>(), "curAssets")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
            emptySet<Annotation>(), "dlPaused")
    private val nullablePushRegistrationDataAdapter: JsonAdapter<PushRegistrationData?> =
            moshi.adapter<PushRegistrationData?>(PushRegistrationData::class.java, emptySet<Annotation>(),
            "pushReg")
    /**
     * The map values are typed Any, so Moshi reads nested JSON into its default types: maps,
     * lists, strings, Doubles for numbers, and booleans.
     */
    private val mutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>> =
        moshi.adapter<MutableMap<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet<Annotation>(), "request_header")

    override fun fromJson(reader: JsonReader): SyncRequestPayload {
        reader.beginObject()
        var curAssets: List<String>? = null
        var dlPaused: Boolean? = null
        var permAssets: List<String>? = null
        var pushReg: PushRegistrationData? = null
        var pushReg_isSet: Boolean = false
        var request_header: MutableMap<String, Any>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field other than push_registration throws a
                // JsonDataException naming both the property and its JSON key, rather than quietly
                // keeping the default.
                0 -> curAssets = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("curAssets",
                        "current_assets", reader)
                1 -> dlPaused = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dlPaused",
                        "client_download_paused", reader)
                2 -> permAssets = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permAssets",
                        "permitted_assets", reader)
                // push_registration is the only key that accepts null, and the flag records that
                // it was present, so an explicit null replaces the default pushReg.
                3 -> {
                    pushReg = nullablePushRegistrationDataAdapter.fromJson(reader)
                    pushReg_isSet = true
                }
                4 -> request_header = mutableMapOfStringAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("request_header", "request_header",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = SyncRequestPayload(
        )

        // The elvis fallback keeps the constructor default when a key was absent; for example, a
        // body holding only "client_download_paused": true changes dlPaused and leaves both lists
        // and request_header as constructed.
        result.curAssets = curAssets ?: result.curAssets
        result.dlPaused = dlPaused ?: result.dlPaused
        result.permAssets = permAssets ?: result.permAssets
        if (pushReg_isSet) {
            result.pushReg = pushReg
        }
        result.request_header = request_header ?: result.request_header
        return result
    }

    override fun toJson(writer: JsonWriter, value_: SyncRequestPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_assets")
        listOfStringAdapter.toJson(writer, value_.curAssets)
        writer.name("client_download_paused")
        booleanAdapter.toJson(writer, value_.dlPaused)
        writer.name("permitted_assets")
        listOfStringAdapter.toJson(writer, value_.permAssets)
        writer.name("push_registration")
        nullablePushRegistrationDataAdapter.toJson(writer, value_.pushReg)
        writer.name("request_header")
        mutableMapOfStringAnyAdapter.toJson(writer, value_.request_header)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SyncRequestPayload").append(')')
    }
}
