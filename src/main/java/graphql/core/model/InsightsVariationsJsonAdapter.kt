package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.y.c

class InsightsVariationsJsonAdapter(moshi: u) : f<InsightsVariations>() {
    /**
     * The JSON name "display_title" feeds displayTitle, the only required field. title and variant
     * stay null when absent.
     */
    private val options: k.a = k.a.a("title", "display_title", "variant")

    private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, o0_2.d(), "title")

    private val stringAdapter: f<String> = moshi.f(String::class.java, o0_2.d(), "displayTitle")

    private val nullableVariantAdapter: f<Variant?> = moshi.f(Variant::class.java, o0_2.d(), "variant")

    /**
     * 40 = 21 prefix characters + 18 for "InsightsVariations" + 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("InsightsVariations").append(')')
    }

    override fun fromJson(reader: k): InsightsVariations {
        var title: String? = null
        var displayTitle: String? = null
        var variant: Variant? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(this.options)) {
                0 -> title = this.nullableStringAdapter.fromJson(reader)
                // An explicit null fails immediately. A missing key fails only when the object is
                // built after the loop.
                1 -> displayTitle = this.stringAdapter.fromJson(reader) ?:
                    throw c.t("displayTitle", "display_title", reader)
                2 -> variant = this.nullableVariantAdapter.fromJson(reader)
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
            }
        }
        reader.r()
        return InsightsVariations(
            title = title,
            displayTitle = displayTitle ?: throw c.l("displayTitle", "display_title", reader),
            variant = variant
        )
    }

    override fun toJson(writer: r, value_: InsightsVariations?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        // The snake_case name is written so that the output reads back through the options list
        // above.
        writer.B("display_title")
        this.stringAdapter.toJson(writer, value_.displayTitle)
        writer.B("variant")
        this.nullableVariantAdapter.toJson(writer, value_.variant)
        writer.w()
    }
}
