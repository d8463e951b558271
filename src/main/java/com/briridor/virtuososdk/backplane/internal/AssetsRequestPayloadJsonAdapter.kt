/*
 * Converts AssetsRequestPayload to and from a JSON object with the keys completion_list and
 * request_header, and hands each value to a Moshi adapter for its declared type. fromJson accepts
 * the keys in any order, skips keys it does not know and fills a payload made by the no-argument
 * constructor. toJson always writes both keys, in a fixed order.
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

class AssetsRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<AssetsRequestPayload>() {
  /**
   * The index of each name here is the branch fromJson takes for it: completion_list is 0 and
   * request_header is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("completion_list",
      "request_header")

  private val listOfAssetDataAdapter: JsonAdapter<List<AssetData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AssetData::class.java),
      emptySet(), "completionList")

  private val mutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Any::class.java), emptySet(), "request_header")

  @Volatile
  private var constructorRef: Constructor<AssetsRequestPayload>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AssetsRequestPayload").append(')') }

  override fun fromJson(reader: JsonReader): AssetsRequestPayload {
    reader.beginObject()
    var completionList: List<AssetData>? = null
    var request_header: MutableMap<String, Any?>? = null
    while (reader.hasNext()) {
      // For a key that is not in options, selectName returns -1 and leaves the name unread, so
      // that branch must skip the name before the value; for {"completion_list":[],"x":1} the loop
      // takes branch 0 and then -1.
      when (reader.selectName(options)) {
        // A JSON null for a known key throws, naming both the property and the key, instead of
        // leaving the field unset.
        0 -> completionList = listOfAssetDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completionList",
            "completion_list", reader)
        1 -> request_header = mutableMapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request_header",
            "request_header", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AssetsRequestPayload()
    // If the key was absent, the field keeps whatever the no-argument constructor set.
    result.completionList = completionList?.let{ it } ?: result.completionList
    result.request_header = request_header?.let{ it } ?: result.request_header
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AssetsRequestPayload?) {
    if (value_ == null) {
      // Callers that need to write null must wrap this adapter with nullSafe, which writes a JSON
      // null without reaching this method.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("completion_list")
    listOfAssetDataAdapter.toJson(writer, value_.completionList)
    writer.name("request_header")
    mutableMapOfStringAnyAdapter.toJson(writer, value_.request_header)
    writer.endObject()
  }
}
