package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.y.c

class ClipsJsonAdapter(moshi: u) : f<Clips>() {
    private val options: k.a = k.a.a("id")

    private val stringAdapter: f<String> = moshi.f(String::class.java, o0_2.d(), "id")

    override fun toString(): String {
        // 27 = 21 for "GeneratedJsonAdapter(" + 5 for "Clips" + 1 for ")".
        val sb = StringBuilder(27)
        sb.append("GeneratedJsonAdapter(").append("Clips").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: k): Clips {
        var id: String? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    // Keys outside options take the -1 branch, and their value is skipped.
                    reader.K()
                    reader.skipValue()
                }
                0 -> {
                    // A null id throws at once. A missing id throws below, when Clips is built.
                    id = stringAdapter.fromJson(reader) ?: throw c.t("id", "id", reader)
                }
            }
        }
        reader.r()
        return Clips(id ?: throw c.l("id", "id", reader))
    }

    override fun toJson(writer: r, value_: Clips?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("id")
        stringAdapter.toJson(writer, value_.id)
        writer.w()
    }
}
