/*
 * Reads and writes DownloadEndRequestPayload as a JSON object holding a completion_list array of
 * DownloadEndData and a request_header map, with each value going through its own Moshi adapter.
 * fromJson gathers the known keys into locals and then copies the ones that were present onto a
 * payload made by the no-argument constructor. toJson writes both keys whatever their values.
 */
package com.briridor.virtuososdk.backplane.internal

import com.briridor.virtuososdk.backplane.data.DownloadEndData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DownloadEndRequestPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<DownloadEndRequestPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "completion_list",
        "request_header"
    )

    /**
     * The JSON key completion_list maps to the property compList, and the property name is what
     * this adapter and the unexpectedNull call below report.
     */
    private val listOfDownloadEndDataAdapter: JsonAdapter<List<DownloadEndData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DownloadEndData::class.java
            ),
            emptySet(), "compList"
        )

    private val mutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any?>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java, String::class.java,
                Any::class.java
            ), emptySet(), "request_header"
        )

    @Volatile
    private var constructorRef: Constructor<DownloadEndRequestPayload>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("DownloadEndRequestPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): DownloadEndRequestPayload {
        reader.beginObject()
        var compList: List<DownloadEndData>? = null
        var requestHeader: MutableMap<String, Any?>? = null
        // Keys may arrive in any order; a repeated key overwrites the earlier value, so the last
        // one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> compList =
                    listOfDownloadEndDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "compList",
                        "completion_list", reader
                    )
                // As in branch 0, a null here throws rather than falling back to the default
                // header.
                1 -> requestHeader =
                    mutableMapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "request_header",
                        "request_header", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = DownloadEndRequestPayload()
        // Example: input {"request_header":{}} leaves compList null, so result.compList keeps the
        // constructor's value while request_header becomes the empty map.
        result.compList = compList?.let { it } ?: result.compList
        result.request_header = requestHeader?.let { it } ?: result.request_header
        return result
    }

    override fun toJson(writer: JsonWriter, value_: DownloadEndRequestPayload?) {
        if (value_ == null) {
            // Null payloads are rejected here; only the nullSafe wrapper can write a JSON null for
            // this type.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are written on every call, in this order, whatever order they were read in.
        writer.name("completion_list")
        listOfDownloadEndDataAdapter.toJson(writer, value_.compList)
        writer.name("request_header")
        mutableMapOfStringAnyAdapter.toJson(writer, value_.request_header)
        writer.endObject()
    }
}
