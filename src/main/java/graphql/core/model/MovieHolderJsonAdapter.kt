/*
 * Reads and writes MovieHolder as a JSON object with one optional name, movie, whose value is
 * handed to the Movie adapter that Moshi supplies. Unknown names are skipped, so extra fields
 * never fail parsing. A missing or null movie yields a holder with a null movie.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MovieHolderJsonAdapter(moshi: Moshi) : JsonAdapter<MovieHolder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("movie")
    private val nullableMovieAdapter: JsonAdapter<Movie?> =
        moshi.adapter(Movie::class.java, emptySet(), "movie")

    override fun fromJson(reader: JsonReader): MovieHolder {
        reader.beginObject()
        var movie: Movie? = null
        while (reader.hasNext()) {
            val nameIndex = reader.selectName(options)
            when (nameIndex) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If movie appears twice, the later value replaces the earlier one.
                0 -> movie = nullableMovieAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return MovieHolder(movie)
    }

    override fun toJson(writer: JsonWriter, value_: MovieHolder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("movie")
        // A null movie is passed on to the delegate adapter rather than skipped here.
        nullableMovieAdapter.toJson(writer, value_.movie)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MovieHolder" + ")"
    }
}
