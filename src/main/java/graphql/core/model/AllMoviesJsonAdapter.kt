/*
 * Converts AllMovies to and from a JSON object with a single "allMovies" key, handing the list
 * itself to the Moshi adapter for List<Movie>. Reading keeps the last "allMovies" value seen and
 * leaves it null when the key is absent or holds null, while writing always emits the key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AllMoviesJsonAdapter(moshi: Moshi) : JsonAdapter<AllMovies>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allMovies")

  private val nullableListOfNullableMovieAdapter: JsonAdapter<List<Movie>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Movie::class.java),
      emptySet(), "allMovies")

  public override fun fromJson(reader: JsonReader): AllMovies {
    var allMovies: List<Movie>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 when the next name is "allMovies" and -1 for any other name, so these
      // two branches cover every result.
      when (reader.selectName(options)) {
        0 -> allMovies = nullableListOfNullableMovieAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unmatched name and its whole value, however deeply nested, are skipped, so
          // {"allMovies":[],"x":{"y":1}} yields only the list.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AllMovies(
        allMovies = allMovies
    )
  }

  public override fun toJson(writer: JsonWriter, value: AllMovies?) {
    // A null AllMovies is rejected instead of being written as JSON null, so callers that need
    // null must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allMovies")
    nullableListOfNullableMovieAdapter.toJson(writer, value.allMovies)
    writer.endObject()
  }

  /**
   * The capacity of 31 is the 21 characters of "GeneratedJsonAdapter(", plus 9 for "AllMovies",
   * plus 1 for ")".
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AllMovies").append(')')
    }
}
