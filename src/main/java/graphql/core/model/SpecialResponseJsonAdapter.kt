package graphql.core.model

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

class SpecialResponseJsonAdapter(moshi: u) : f<SpecialResponse>() {
    /**
     * Each name's position here is its branch number in fromJson, so the two must be reordered
     * together.
     */
    private val options: k.a = k.a.a("data")

    private val nullableSpecialHolderAdapter: f<SpecialHolder?> =
        moshi.f(SpecialHolder::class.java, emptySet(), "data")

    override fun fromJson(reader: k): SpecialResponse {
        reader.m()
        var data: SpecialHolder? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and their values are skipped. A repeated "data" key overwrites,
            // so the last one wins.
            when (reader.F(this.options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> data = this.nullableSpecialHolderAdapter.fromJson(reader)
            }
        }
        reader.r()
        return SpecialResponse(data = data)
    }

    override fun toJson(writer: r, value_: SpecialResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("data")
        this.nullableSpecialHolderAdapter.toJson(writer, value_.data)
        writer.w()
    }

    /**
     * 37 is the exact length: 21 for the prefix, 15 for the name, 1 for ')'.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SpecialResponse").append(')')
    }
}
