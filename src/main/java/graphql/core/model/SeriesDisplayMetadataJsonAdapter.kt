/*
 * Converts SeriesDisplayMetadata to and from a JSON object holding one optional string, "logline".
 * Parsing matches each name against a prebuilt option list and builds the object only after the
 * whole JSON object is consumed. Writing emits the same single key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SeriesDisplayMetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeriesDisplayMetadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("logline")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logline")

  override fun toString(): String = "GeneratedJsonAdapter(" + "SeriesDisplayMetadata" + ")"

  override fun fromJson(reader: JsonReader): SeriesDisplayMetadata {
    var logline: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "logline" and -1 for any other name. A -1 result does not consume
      // the name, so that case must skip both the name and its value, or the next read would land
      // on the unread name.
      when (reader.selectName(options)) {
        0 -> logline = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeriesDisplayMetadata(
        logline = logline
    )
  }

  override fun toJson(writer: JsonWriter, value: SeriesDisplayMetadata?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logline")
    nullableStringAdapter.toJson(writer, value.logline)
    writer.endObject()
  }
}
