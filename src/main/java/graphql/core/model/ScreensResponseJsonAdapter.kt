/*
 * Converts a ScreensResponse to and from a JSON object whose one known key, "data", holds a
 * ScreensHolder, so reading descends into whatever adapter Moshi supplies for that type. Unknown
 * keys are skipped with their values, a repeated "data" keeps its last value, and a missing one
 * yields data null.
 */
package graphql.core.model

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScreensResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ScreensResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableScreensHolderAdapter: JsonAdapter<ScreensHolder?> =
      moshi.adapter(ScreensHolder::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): ScreensResponse {
    reader.beginObject()
    var data: ScreensHolder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableScreensHolderAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScreensResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScreensResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableScreensHolderAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * The capacity 37 equals the label length: 21 prefix characters, 15 for "ScreensResponse" and
   * one closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ScreensResponse").append(')')
    }
}
