/*
 * Converts AllSpecials to and from a JSON object holding one "allSpecials" key, with the list
 * contents handled by the Moshi adapter for List<Special>. The field stays null when the key is
 * absent or null, and extra keys are ignored on read; on write the key is always present.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AllSpecialsJsonAdapter(moshi: Moshi) : JsonAdapter<AllSpecials>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allSpecials")

  private val nullableListOfNullableSpecialAdapter: JsonAdapter<List<Special>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Special::class.java),
      emptySet(), "allSpecials")

  public override fun fromJson(reader: JsonReader): AllSpecials {
    var allSpecials: List<Special>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 means the next name equals "allSpecials", and -1 means it matched nothing in the
      // options.
      when (reader.selectName(options)) {
        0 -> allSpecials = nullableListOfNullableSpecialAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value after the name consumes nested arrays or objects entirely, so
          // {"n":[{}],"allSpecials":[]} still reads the list.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no required check, {} yields AllSpecials(allSpecials = null).
    return AllSpecials(
        allSpecials = allSpecials
    )
  }

  public override fun toJson(writer: JsonWriter, value: AllSpecials?) {
    // A null AllSpecials throws here, so callers wanting JSON null must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allSpecials")
    nullableListOfNullableSpecialAdapter.toJson(writer, value.allSpecials)
    writer.endObject()
  }

  /**
   * The capacity of 33 is 21 for "GeneratedJsonAdapter(", plus 11 for "AllSpecials", plus 1 for
   * ")".
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AllSpecials").append(')')
    }
}
