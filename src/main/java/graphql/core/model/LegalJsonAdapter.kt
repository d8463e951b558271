package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

class LegalJsonAdapter(moshi: u) : f<Legal>() {
    private val options: k.a = k.a.a("terms", "terms_bold")

    /**
     * This one nullable string adapter serves both terms and terms_bold, since both are optional
     * strings.
     */
    private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, o0_2.d(), "terms")

    /**
     * 27 = 21 prefix characters + 5 for "Legal" + 1 for ")".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Legal").append(')')
    }

    override fun fromJson(reader: k): Legal {
        var terms: String? = null
        var termsBold: String? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(this.options)) {
                0 -> terms = this.nullableStringAdapter.fromJson(reader)
                // The JSON name "terms_bold" fills termsBold, and toJson writes it back under the
                // same name.
                1 -> termsBold = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
            }
        }
        reader.r()
        return Legal(
            terms = terms,
            termsBold = termsBold
        )
    }

    override fun toJson(writer: r, value_: Legal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("terms")
        this.nullableStringAdapter.toJson(writer, value_.terms)
        writer.B("terms_bold")
        this.nullableStringAdapter.toJson(writer, value_.termsBold)
        writer.w()
    }
}
