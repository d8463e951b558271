package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

/**
 * Maps the top-level data field. A response without data, or with data null, gives
 * MovieResponse(null) rather than an error.
 */
class MovieResponseJsonAdapter(moshi: u) : f<MovieResponse>() {
    private val options: k.a = k.a.a("data")
    private val nullableMovieHolderAdapter: f<MovieHolder?> =
        moshi.f(MovieHolder::class.java, o0_2.d(), "data")

    override fun fromJson(reader: k): MovieResponse {
        reader.m()
        var data: MovieHolder? = null
        while (reader.hasNext()) {
            val nameIndex = reader.F(options)
            // Branch 0 is the only expected name. Any other top-level name has its value skipped.
            when (nameIndex) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }

                0 -> data = nullableMovieHolderAdapter.fromJson(reader)
            }
        }
        reader.r()

        return MovieResponse(data)
    }

    override fun toJson(writer: r, value_: MovieResponse?) {
        // Null input throws; wrap with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("data")
        nullableMovieHolderAdapter.toJson(writer, value_.data)
        writer.w()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MovieResponse" + ")"
    }
}
