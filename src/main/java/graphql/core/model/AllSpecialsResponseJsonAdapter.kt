/*
 * Reads and writes the outer object whose "data" key contains an AllSpecials, passing that nested
 * value to the adapter Moshi resolves for AllSpecials. Parsing tolerates unknown and missing keys,
 * leaving data null in the latter case, and writing always emits "data".
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AllSpecialsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AllSpecialsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableAllSpecialsAdapter: JsonAdapter<AllSpecials?> =
      moshi.adapter(AllSpecials::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): AllSpecialsResponse {
    var data: AllSpecials? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "data" key or an explicit JSON null overwrites what was read before.
        0 -> data = nullableAllSpecialsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unmatched name and its value are both consumed, so the object stays well formed
          // for endObject.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An input without "data" builds AllSpecialsResponse(data = null) rather than throwing.
    return AllSpecialsResponse(
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value: AllSpecialsResponse?) {
    // Null input is refused, and nullSafe() is needed to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableAllSpecialsAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * The capacity of 41 is 21 for "GeneratedJsonAdapter(", plus 19 for "AllSpecialsResponse", plus
   * 1 for ")".
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AllSpecialsResponse").append(')')
    }
}
