/*
 * Maps a Contact with two optional string fields, description and web, to and from a JSON object.
 * Neither field is required, so an empty object yields a Contact with both fields null.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Contact>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description", "web")

  /**
   * One nullable string adapter serves both fields because they share a type; the name passed here
   * belongs only to the first field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  override fun fromJson(reader: JsonReader): Contact {
    var description: String? = null
    var web: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = nullableStringAdapter.fromJson(reader)
        // If web appears more than once, the last occurrence replaces the earlier value.
        1 -> web = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Contact(
        description = description,
        web = web
    )
  }

  override fun toJson(writer: JsonWriter, value: Contact?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("web")
    nullableStringAdapter.toJson(writer, value.web)
    writer.endObject()
  }

  /**
   * 29 = 21 + 7 + 1, the length of the label for Contact.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Contact").append(')')
    }
}
