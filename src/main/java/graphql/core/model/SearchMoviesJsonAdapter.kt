/*
 * Converts between JSON objects carrying a "searchMovies" array and SearchMovies values, handing
 * the array and its Movie elements to a list adapter taken from the Moshi instance passed in.
 * fromJson gathers the field into a local while scanning keys and builds the value after the
 * object closes, and toJson writes the same key back.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SearchMoviesJsonAdapter(moshi: Moshi) : JsonAdapter<SearchMovies>() {
  /**
   * The position of each name in this options list is the number selectName returns, so index 0
   * means "searchMovies".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("searchMovies")

  private val nullableListOfNullableMovieAdapter: JsonAdapter<List<Movie?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Movie::class.java),
      emptySet(), "searchMovies")

  override fun fromJson(reader: JsonReader): SearchMovies {
    var searchMovies: List<Movie?>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If "searchMovies" appears twice the later value overwrites the earlier one, and if it
      // never appears the list stays null.
      when (reader.selectName(options)) {
        0 -> searchMovies = nullableListOfNullableMovieAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A -1 from selectName leaves the name unread, so it has to be skipped before its value
          // or the reader would be out of step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchMovies(
        searchMovies = searchMovies
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchMovies?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("searchMovies")
    nullableListOfNullableMovieAdapter.toJson(writer, value_.searchMovies)
    writer.endObject()
  }

  /**
   * The capacity of 34 is the label's exact length: 21 for "GeneratedJsonAdapter(", 12 for
   * "SearchMovies" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("SearchMovies").append(')')
  }
}
