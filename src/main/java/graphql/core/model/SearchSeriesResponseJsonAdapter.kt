/*
 * Reads and writes the envelope of a series search, taking only the "data" key and passing its
 * value to the adapter Moshi returns for SearchSeries. Unrecognised keys are skipped whole, so
 * nested content under them is never parsed.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SearchSeriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchSeriesResponse>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableSearchSeriesAdapter: JsonAdapter<SearchSeries?> =
      moshi.adapter(SearchSeries::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): SearchSeriesResponse {
    // This stays null unless a "data" key is met, and nothing checks that it was present.
    var data: SearchSeries? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableSearchSeriesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire value, including nested objects or arrays, so the loop
          // resumes at the next key of this object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchSeriesResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchSeriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // Writing delegates the nested object to the SearchSeries adapter, so its key layout is
    // decided there.
    nullableSearchSeriesAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 42 = 21 for "GeneratedJsonAdapter(" + 20 for "SearchSeriesResponse" + 1.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("SearchSeriesResponse").append(')')
  }
}
