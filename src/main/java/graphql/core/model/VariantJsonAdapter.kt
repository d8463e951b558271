package graphql.core.model

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

class VariantJsonAdapter(moshi: u) : f<Variant>() {
    /**
     * "experience" is branch 0 and "group" is branch 1, so reordering these names means swapping
     * the when branches too.
     */
    private val options: k.a = k.a.a("experience", "group")

    /**
     * This one adapter serves both string fields, for reading and for writing.
     */
    private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, emptySet(),
            "experience")

    override fun fromJson(reader: k): Variant {
        reader.m()
        var experience: String? = null
        var group: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and their values are skipped. A repeated key overwrites its
            // earlier value.
            when (reader.F(this.options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> experience = this.nullableStringAdapter.fromJson(reader)
                1 -> group = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.r()
        return Variant(
                experience = experience,
                group = group
        )
    }

    override fun toJson(writer: r, value_: Variant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("experience")
        this.nullableStringAdapter.toJson(writer, value_.experience)
        writer.B("group")
        this.nullableStringAdapter.toJson(writer, value_.group)
        writer.w()
    }

    /**
     * 29 is the exact length: 21 for the prefix, 7 for the name, 1 for ')'.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Variant").append(')')
    }
}
