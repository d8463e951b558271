/*
 * Reads and writes the response envelope for a movie search, whose only recognised key is "data";
 * its value goes to the adapter Moshi supplies for SearchMovies. Any other top-level key, for
 * example an errors entry, is skipped, so the result then holds null data.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SearchMoviesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchMoviesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableSearchMoviesAdapter: JsonAdapter<SearchMovies?> =
      moshi.adapter(SearchMovies::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): SearchMoviesResponse {
    var data: SearchMovies? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing "data" key and a null one both end up as null data, so callers cannot tell the
        // two apart from the result.
        0 -> data = nullableSearchMoviesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchMoviesResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchMoviesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A non-null envelope whose data is null still writes the "data" name and passes null on to
    // the inner adapter.
    writer.beginObject()
    writer.name("data")
    nullableSearchMoviesAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 42 is 21 for "GeneratedJsonAdapter(", plus 20 for "SearchMoviesResponse", plus 1.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("SearchMoviesResponse").append(')')
  }
}
