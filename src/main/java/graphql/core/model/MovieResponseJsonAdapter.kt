/*
 * Reads and writes the top-level MovieResponse object, whose only known name, data, holds a
 * MovieHolder parsed by the adapter Moshi supplies. Together with the holder and movie adapters,
 * this unwraps the data, movie, Movie nesting one level at a time.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MovieResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MovieResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val nullableMovieHolderAdapter: JsonAdapter<MovieHolder?> =
        moshi.adapter(MovieHolder::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): MovieResponse {
        reader.beginObject()
        var data: MovieHolder? = null
        while (reader.hasNext()) {
            // Any name other than data yields -1 and is skipped with its value, so extra top-level
            // names never fail parsing.
            val nameIndex = reader.selectName(options)
            when (nameIndex) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> data = nullableMovieHolderAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // A response without data, or with data set to null, still succeeds with null data.
        return MovieResponse(data)
    }

    override fun toJson(writer: JsonWriter, value_: MovieResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableMovieHolderAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MovieResponse" + ")"
    }
}
