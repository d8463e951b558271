package graphql.core.model

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

class TopicDisplayMetadataJsonAdapter(moshi: u) : f<TopicDisplayMetadata>() {
    /**
     * Each name's position here is its branch number in fromJson, so the two must be reordered
     * together.
     */
    private val options: k.a = k.a.a("logline")

    private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, emptySet(),
            "logline")

    override fun fromJson(reader: k): TopicDisplayMetadata {
        reader.m()
        var logline: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and their values are skipped. A missing "logline" leaves the
            // field null, and a repeated one keeps the last value.
            when (reader.F(this.options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> logline = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.r()
        return TopicDisplayMetadata(logline = logline)
    }

    override fun toJson(writer: r, value_: TopicDisplayMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("logline")
        this.nullableStringAdapter.toJson(writer, value_.logline)
        writer.w()
    }

    /**
     * 42 is the exact length: 21 for the prefix, 20 for the name, 1 for ')'.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TopicDisplayMetadata").append(')')
    }
}
