package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

/**
 * Maps the single optional tuneInInfo field. If the name is absent or null, it stays null, so an
 * empty object still yields MovieExtras(null).
 */
class MovieExtrasJsonAdapter(moshi: u) : f<MovieExtras>() {
    private val options: k.a = k.a.a("tuneInInfo")
    private val nullableStringAdapter: f<String?> =
        moshi.f(String::class.java, o0_2.d(), "tuneInInfo")

    override fun fromJson(reader: k): MovieExtras {
        reader.m()
        var tuneInInfo: String? = null
        while (reader.hasNext()) {
            val nameIndex = reader.F(options)
            // Only 0 is possible besides -1. Any name other than tuneInInfo has its value skipped
            // rather than failing.
            when (nameIndex) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }

                0 -> tuneInInfo = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.r()

        return MovieExtras(tuneInInfo)
    }

    override fun toJson(writer: r, value_: MovieExtras?) {
        // A null MovieExtras is rejected here rather than written out.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("tuneInInfo")
        nullableStringAdapter.toJson(writer, value_.tuneInInfo)
        writer.w()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MovieExtras" + ")"
    }
}
