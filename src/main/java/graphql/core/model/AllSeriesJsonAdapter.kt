/*
 * Converts AllSeries to and from a JSON object with one "allSeries" key, delegating the list
 * contents to the Moshi adapter for List<Series>. An absent or null key reads as a null list, and
 * writing always emits the key with whatever value the object holds.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AllSeriesJsonAdapter(moshi: Moshi) : JsonAdapter<AllSeries>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allSeries")

  private val nullableListOfNullableSeriesAdapter: JsonAdapter<List<Series>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java),
      emptySet(), "allSeries")

  public override fun fromJson(reader: JsonReader): AllSeries {
    var allSeries: List<Series>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The options hold the single name "allSeries", so selectName can only return 0 for that
      // name or -1 for anything else.
      when (reader.selectName(options)) {
        // If "allSeries" appears twice, the second value overwrites the first.
        0 -> allSeries = nullableListOfNullableSeriesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name has already been consumed by skipName, and skipping its value keeps the
          // reader positioned at the next name or at the end of the object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AllSeries(
        allSeries = allSeries
    )
  }

  public override fun toJson(writer: JsonWriter, value: AllSeries?) {
    // Null input throws instead of producing JSON null, which keeps this adapter strictly
    // non-null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allSeries")
    nullableListOfNullableSeriesAdapter.toJson(writer, value.allSeries)
    writer.endObject()
  }

  /**
   * The capacity of 31 is 21 for "GeneratedJsonAdapter(", plus 9 for "AllSeries", plus 1 for ")".
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AllSeries").append(')')
    }
}
