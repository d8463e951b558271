/*
 * Converts a ScreensInsightsResponse to and from a JSON object whose one known key, "data", holds
 * a ScreensInsightsHolder. Parsing therefore cascades from this adapter to the holder's adapter
 * and from there to the items adapter. Names other than "data" are skipped along with their
 * values, and a missing "data" leaves data null.
 */
package graphql.core.model

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScreensInsightsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ScreensInsightsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableScreensInsightsHolderAdapter: JsonAdapter<ScreensInsightsHolder?> =
      moshi.adapter(ScreensInsightsHolder::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): ScreensInsightsResponse {
    reader.beginObject()
    var data: ScreensInsightsHolder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableScreensInsightsHolderAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScreensInsightsResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScreensInsightsResponse?) {
    // Nulls are refused here; a caller writing a nullable response needs the nullSafe() wrapper
    // named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableScreensInsightsHolderAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ScreensInsightsResponse").append(')')
    }
}
