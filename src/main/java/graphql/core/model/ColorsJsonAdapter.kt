package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

class ColorsJsonAdapter(moshi: u) : f<Colors>() {
    private val options: k.a = k.a.a("dark", "accent")

    private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, o0_2.d(), "dark")

    override fun toString(): String {
        // 28 = 21 for "GeneratedJsonAdapter(" + 6 for "Colors" + 1 for ")".
        val sb = StringBuilder(28)
        sb.append("GeneratedJsonAdapter(").append("Colors").append(')')
        return sb.toString()
    }

    /**
     * Both colors are optional. Missing and null values alike leave the field null, and one
     * adapter reads both.
     */
    override fun fromJson(reader: k): Colors {
        var dark: String? = null
        var accent: String? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> dark = nullableStringAdapter.fromJson(reader)
                1 -> accent = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.r()
        return Colors(dark, accent)
    }

    override fun toJson(writer: r, value_: Colors?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, dark first, even when a value is null.
        writer.q()
        writer.B("dark")
        nullableStringAdapter.toJson(writer, value_.dark)
        writer.B("accent")
        nullableStringAdapter.toJson(writer, value_.accent)
        writer.w()
    }
}
