/*
 * Converts Progress objects to and from JSON objects with Moshi, reading keys through a fixed
 * option table and handing each value to a delegate adapter for its type, obtained from the Moshi
 * instance at construction. fromJson walks the object once, collecting fields into local
 * variables, then builds Progress. Only id is required; the three numeric fields and
 * displayMetadata may be absent or null. toJson writes the same five keys in a fixed order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProgressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Progress>() {
  /**
   * The order of these names fixes the indexes selectName returns, so the branches in fromJson
   * must keep the same order: id is 0 and displayMetadata is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "runtime",
      "percentage", "displayMetadata")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Built on the boxed Float type so that a JSON null reads back as null; this one instance serves
   * position, runtime and percentage.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "position")

  private val nullableProgressDisplayMetadataAdapter: JsonAdapter<ProgressDisplayMetadata?> =
      moshi.adapter(ProgressDisplayMetadata::class.java, emptySet(), "displayMetadata")

  override fun toString(): String {
    // Capacity 30 is the exact length of the result: 21 characters of prefix, 8 for Progress and 1
    // for the closing parenthesis.
    val result = StringBuilder(30)
    result.append("GeneratedJsonAdapter(").append("Progress").append(')')
    return result.toString()
  }

  override fun fromJson(reader: JsonReader): Progress {
    reader.beginObject()
    var id: String? = null
    var position: Float? = null
    var runtime: Float? = null
    var percentage: Float? = null
    var displayMetadata: ProgressDisplayMetadata? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id fails here, while an absent id fails later when Progress is built;
          // if id appears twice, the second value overwrites the first.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> position = nullableFloatAdapter.fromJson(reader)
        2 -> runtime = nullableFloatAdapter.fromJson(reader)
        3 -> percentage = nullableFloatAdapter.fromJson(reader)
        4 -> displayMetadata = nullableProgressDisplayMetadataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Progress(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        position = position,
        runtime = runtime,
        percentage = percentage,
        displayMetadata = displayMetadata
    )
  }

  override fun toJson(writer: JsonWriter, value_: Progress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("position")
    nullableFloatAdapter.toJson(writer, value_.position)
    writer.name("runtime")
    nullableFloatAdapter.toJson(writer, value_.runtime)
    writer.name("percentage")
    nullableFloatAdapter.toJson(writer, value_.percentage)
    writer.name("displayMetadata")
    nullableProgressDisplayMetadataAdapter.toJson(writer, value_.displayMetadata)
    writer.endObject()
  }
}
