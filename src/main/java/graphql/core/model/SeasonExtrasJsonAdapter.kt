/*
 * Converts JSON objects with a "lists" array into SeasonExtras values and back, delegating the
 * array and its ListMap elements to a list adapter from Moshi. Parsing reads only "lists", keeps
 * the last occurrence and skips any other key; writing emits that single key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SeasonExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<SeasonExtras>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lists")

  /**
   * The element type is ListMap, so each element goes through Moshi's adapter for ListMap, and the
   * declared type allows null elements.
   */
  private val nullableListOfNullableListMapAdapter: JsonAdapter<List<ListMap?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ListMap::class.java),
      emptySet(), "lists")

  override fun fromJson(reader: JsonReader): SeasonExtras {
    var lists: List<ListMap?>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent "lists" key leaves this null, and SeasonExtras receives null rather than an
        // empty list.
        0 -> lists = nullableListOfNullableListMapAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeasonExtras(
        lists = lists
    )
  }

  override fun toJson(writer: JsonWriter, value_: SeasonExtras?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output holds only "lists", so no key skipped during parsing survives a round trip.
    writer.beginObject()
    writer.name("lists")
    nullableListOfNullableListMapAdapter.toJson(writer, value_.lists)
    writer.endObject()
  }

  /**
   * 34 = 21 for the prefix + 12 for "SeasonExtras" + 1.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("SeasonExtras").append(')')
  }
}
