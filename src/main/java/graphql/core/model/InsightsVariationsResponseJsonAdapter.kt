package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

class InsightsVariationsResponseJsonAdapter(moshi: u) : f<InsightsVariationsResponse>() {
    private val options: k.a = k.a.a("data")

    private val nullableInsightsVariationsHandlerAdapter: f<InsightsVariationsHandler?> =
        moshi.f(InsightsVariationsHandler::class.java, o0_2.d(), "data")

    /**
     * 48 = 21 prefix characters + 26 for "InsightsVariationsResponse" + 1 for ")".
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("InsightsVariationsResponse")
        append(')')
    }

    override fun fromJson(reader: k): InsightsVariationsResponse {
        var data: InsightsVariationsHandler? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(this.options)) {
                0 -> data = this.nullableInsightsVariationsHandlerAdapter.fromJson(reader)
                -1 -> {
                    // Any name other than "data" is skipped, so sibling keys in the response do
                    // not make parsing fail.
                    reader.K()
                    reader.skipValue()
                }
            }
        }
        reader.r()
        return InsightsVariationsResponse(
            data = data
        )
    }

    override fun toJson(writer: r, value_: InsightsVariationsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("data")
        this.nullableInsightsVariationsHandlerAdapter.toJson(writer, value_.data)
        writer.w()
    }
}
