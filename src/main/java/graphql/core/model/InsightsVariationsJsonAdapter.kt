/*
 * Converts InsightsVariations to and from JSON, mapping the snake_case key display_title onto
 * displayTitle, while title and variant keep their names. fromJson fills three locals from
 * matching keys and hands values to a String adapter or to the adapter Moshi supplies for Variant.
 * It builds the object only after endObject. displayTitle is the only required field, and toJson
 * writes all three keys in order.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InsightsVariationsJsonAdapter(moshi: Moshi) : JsonAdapter<InsightsVariations>() {
    /**
     * Indexes 0 title, 1 display_title and 2 variant must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "display_title", "variant")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayTitle")

    private val nullableVariantAdapter: JsonAdapter<Variant?> = moshi.adapter(Variant::class.java, emptySet(), "variant")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("InsightsVariations").append(')')
    }

    override fun fromJson(reader: JsonReader): InsightsVariations {
        var title: String? = null
        var displayTitle: String? = null
        var variant: Variant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> title = this.nullableStringAdapter.fromJson(reader)
                // {"display_title":null} throws here as soon as the value is read. {"title":"t"}
                // gets through the loop and then throws missingProperty while the constructor
                // arguments are built.
                1 -> displayTitle = this.stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("displayTitle", "display_title", reader)
                2 -> variant = this.nullableVariantAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the input are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InsightsVariations(
            title = title,
            displayTitle = displayTitle ?: throw Util.missingProperty("displayTitle", "display_title", reader),
            variant = variant
        )
    }

    override fun toJson(writer: JsonWriter, value_: InsightsVariations?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("display_title")
        this.stringAdapter.toJson(writer, value_.displayTitle)
        writer.name("variant")
        this.nullableVariantAdapter.toJson(writer, value_.variant)
        writer.endObject()
    }
}
