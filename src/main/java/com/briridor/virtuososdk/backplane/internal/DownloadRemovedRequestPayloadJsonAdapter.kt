/*
 * Converts DownloadRemovedRequestPayload to and from a JSON object with three keys: assets, a list
 * of strings; assets_detailed, a list of AssetData; and request_header, a map. Each key has its
 * own Moshi adapter. fromJson collects the known keys into locals, rejects explicit nulls and
 * skips unknown keys. It then overlays the values it found on a payload from the no-argument
 * constructor. toJson always writes all three keys.
 */
package com.briridor.virtuososdk.backplane.internal

import com.briridor.virtuososdk.backplane.data.AssetData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DownloadRemovedRequestPayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<DownloadRemovedRequestPayload>() {
    /**
     * These positions drive fromJson: assets is 0, assets_detailed is 1 and request_header is 2.
     * Reordering this list without reordering the when branches would send values to the wrong
     * adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "assets",
        "assets_detailed", "request_header"
    )

    /**
     * Handles the assets key, which is stored in the property assetList.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, String::class.java
            ), emptySet(), "assetList"
        )

    /**
     * Handles assets_detailed, which is stored in the property detailedList.
     */
    private val listOfAssetDataAdapter: JsonAdapter<List<AssetData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AssetData::class.java
            ),
            emptySet(), "detailedList"
        )

    private val mutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any?>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java, String::class.java,
                Any::class.java
            ), emptySet(), "request_header"
        )

    @Volatile
    private var constructorRef: Constructor<DownloadRemovedRequestPayload>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("DownloadRemovedRequestPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): DownloadRemovedRequestPayload {
        reader.beginObject()
        var assetList: List<String>? = null
        var detailedList: List<AssetData>? = null
        var requestHeader: MutableMap<String, Any?>? = null
        while (reader.hasNext()) {
            // Trace for {"assets":["a"],"foo":{},"request_header":{}}: branch 0 sets assetList, -1
            // skips foo together with its nested object, branch 2 sets requestHeader, and
            // detailedList stays null.
            when (reader.selectName(options)) {
                0 -> assetList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "assetList",
                    "assets", reader
                )
                // A null under assets_detailed throws rather than falling back to the
                // constructor's default.
                1 -> detailedList =
                    listOfAssetDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "detailedList",
                        "assets_detailed", reader
                    )
                2 -> requestHeader =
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
        // Continuing that trace, the payload keeps the constructor default for detailedList and
        // takes the other two values from the input.
        val result = DownloadRemovedRequestPayload()
        result.assetList = assetList?.let { it } ?: result.assetList
        result.detailedList = detailedList?.let { it } ?: result.detailedList
        result.request_header = requestHeader?.let { it } ?: result.request_header
        return result
    }

    override fun toJson(writer: JsonWriter, value_: DownloadRemovedRequestPayload?) {
        if (value_ == null) {
            // Null payloads are rejected; the nullSafe wrapper is the way to write a JSON null for
            // this type.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are written on every call, in this order, regardless of the order they
        // were read in.
        writer.name("assets")
        listOfStringAdapter.toJson(writer, value_.assetList)
        writer.name("assets_detailed")
        listOfAssetDataAdapter.toJson(writer, value_.detailedList)
        writer.name("request_header")
        mutableMapOfStringAnyAdapter.toJson(writer, value_.request_header)
        writer.endObject()
    }
}
