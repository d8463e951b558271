package graphql.core.model

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

class TopicSummaryJsonAdapter(moshi: u) : f<TopicSummary>() {
    private val options: k.a = k.a.a("longForm")

    private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, emptySet(),
            "longForm")

    override fun fromJson(reader: k): TopicSummary {
        reader.m()
        var longForm: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and their values are skipped. A missing "longForm" leaves the
            // field null rather than failing.
            when (reader.F(this.options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> longForm = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.r()
        return TopicSummary(longForm = longForm)
    }

    override fun toJson(writer: r, value_: TopicSummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("longForm")
        this.nullableStringAdapter.toJson(writer, value_.longForm)
        writer.w()
    }

    /**
     * 34 is the exact length: 21 for the prefix, 12 for the name, 1 for ')'.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TopicSummary").append(')')
    }
}
