/*
 * Maps a Pulse to and from a JSON object with a single required url string, skipping any other
 * keys on read.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PulseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pulse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String {
    // Capacity 27 is the exact length of the result: 21 characters of prefix, 5 for Pulse and 1
    // for the closing parenthesis.
    val result = StringBuilder(27)
    result.append("GeneratedJsonAdapter(").append("Pulse").append(')')
    return result.toString()
  }

  override fun fromJson(reader: JsonReader): Pulse {
    reader.beginObject()
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // url must be present and non-null: a JSON null throws here, and a missing key throws
          // when Pulse is built below.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Pulse(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Pulse?) {
    // Wrapping this adapter with nullSafe() makes a null Pulse write as JSON null instead of
    // reaching this throw.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
