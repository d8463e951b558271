/*
 * Reads and writes the outer object whose "data" key holds an AllMovies, and leaves parsing of the
 * inner object to the adapter Moshi returns for that class. Any other key is ignored on read, and
 * "data" is always written, even when it is null.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AllMoviesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AllMoviesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableAllMoviesAdapter: JsonAdapter<AllMovies?> =
      moshi.adapter(AllMovies::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): AllMoviesResponse {
    var data: AllMovies? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null or a repeated "data" key replaces any earlier value, so the last one read
        // wins.
        0 -> data = nullableAllMoviesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unrecognized key is skipped together with its value, e.g. {"x":[1,2],"data":{...}}
          // keeps only data.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No missing-property check is made, so an object without "data" produces
    // AllMoviesResponse(data = null) instead of an error.
    return AllMoviesResponse(
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value: AllMoviesResponse?) {
    if (value == null) {
      // A null response cannot be written directly and needs a nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableAllMoviesAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * The capacity of 39 is 21 for "GeneratedJsonAdapter(", plus 17 for "AllMoviesResponse", plus 1
   * for ")".
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AllMoviesResponse").append(')')
    }
}
