/*
 * Converts PremieresProgramsScreenItem to and from a JSON object holding one optional "items"
 * array of Program entries. Each element is parsed by the Program adapter Moshi provides, and any
 * other key is skipped together with its value.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType

public class PremieresProgramsScreenItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PremieresProgramsScreenItem>() {
  private val options: Options = Options.of("items")

  /**
   * Both the list and its elements are nullable, so "items": null gives a null list and [null]
   * gives a one-element list holding null.
   */
  private val nullableListOfNullableProgramAdapter: JsonAdapter<List<Program?>?> =
      moshi.adapter(newParameterizedType(List::class.java, Program::class.java), emptySet(),
      "items")

  public override fun fromJson(reader: JsonReader): PremieresProgramsScreenItem {
    var items: List<Program?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = nullableListOfNullableProgramAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PremieresProgramsScreenItem(
        items = items
    )
  }

  public override fun toJson(writer: JsonWriter, value: PremieresProgramsScreenItem?) {
    // A null value is refused up front instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfNullableProgramAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  /**
   * 49 is the exact length of the result: 21 prefix characters, 27 for the name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PremieresProgramsScreenItem").append(')') }
}
