/*
 * Maps a JSON object with a "searchSeries" array to a SearchSeries value and back, delegating the
 * array and its Series elements to a list adapter resolved from Moshi at construction. Parsing
 * keeps only the last "searchSeries" value seen and ignores every other key, and writing emits
 * just that one key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SearchSeriesJsonAdapter(moshi: Moshi) : JsonAdapter<SearchSeries>() {
  private val options: JsonReader.Options = JsonReader.Options.of("searchSeries")

  /**
   * The element type is Series, so each element goes through the adapter Moshi holds for Series,
   * and the declared type allows null elements and a null list.
   */
  private val nullableListOfNullableSeriesAdapter: JsonAdapter<List<Series?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java),
      emptySet(), "searchSeries")

  override fun fromJson(reader: JsonReader): SearchSeries {
    var searchSeries: List<Series?>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // When the key is absent the local stays null, and SearchSeries is built with a null list
        // rather than an empty one.
        0 -> searchSeries = nullableListOfNullableSeriesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchSeries(
        searchSeries = searchSeries
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchSeries?) {
    // Serialising a null top-level value is refused here, so nullable fields of this type need the
    // adapter wrapped as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("searchSeries")
    nullableListOfNullableSeriesAdapter.toJson(writer, value_.searchSeries)
    writer.endObject()
  }

  /**
   * 34 characters: 21 for the prefix, 12 for "SearchSeries" and 1 for ")".
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("SearchSeries").append(')')
  }
}
