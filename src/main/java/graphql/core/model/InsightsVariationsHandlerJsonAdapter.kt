package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

class InsightsVariationsHandlerJsonAdapter(moshi: u) : f<InsightsVariationsHandler>() {
    private val options: k.a = k.a.a("insightsVariations")

    private val nullableInsightsVariationsAdapter: f<InsightsVariations?> =
        moshi.f(InsightsVariations::class.java, o0_2.d(), "insightsVariations")

    /**
     * The capacity of 47 fits the 21-character "GeneratedJsonAdapter(", the 25-character class
     * name and ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("InsightsVariationsHandler")
        append(')')
    }

    override fun fromJson(reader: k): InsightsVariationsHandler {
        var insightsVariations: InsightsVariations? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(this.options)) {
                0 -> insightsVariations = this.nullableInsightsVariationsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped. A missing or null insightsVariations just leaves
                    // the property null.
                    reader.K()
                    reader.skipValue()
                }
            }
        }
        reader.r()
        return InsightsVariationsHandler(
            insightsVariations = insightsVariations
        )
    }

    override fun toJson(writer: r, value_: InsightsVariationsHandler?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The single key is written whether or not the property is null.
        writer.q()
        writer.B("insightsVariations")
        this.nullableInsightsVariationsAdapter.toJson(writer, value_.insightsVariations)
        writer.w()
    }
}
