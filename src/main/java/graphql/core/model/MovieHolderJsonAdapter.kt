package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

/**
 * Maps the single optional movie field. If it is absent or null, the holder carries a null movie
 * instead of failing.
 */
class MovieHolderJsonAdapter(moshi: u) : f<MovieHolder>() {
    private val options: k.a = k.a.a("movie")
    private val nullableMovieAdapter: f<Movie?> =
        moshi.f(Movie::class.java, o0_2.d(), "movie")

    override fun fromJson(reader: k): MovieHolder {
        reader.m()
        var movie: Movie? = null
        while (reader.hasNext()) {
            val nameIndex = reader.F(options)
            // Names other than movie take -1, and their values are skipped whole, nested objects
            // included.
            when (nameIndex) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }

                0 -> movie = nullableMovieAdapter.fromJson(reader)
            }
        }
        reader.r()

        return MovieHolder(movie)
    }

    override fun toJson(writer: r, value_: MovieHolder?) {
        // Null input throws, so callers must not pass a missing holder.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("movie")
        nullableMovieAdapter.toJson(writer, value_.movie)
        writer.w()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MovieHolder" + ")"
    }
}
