/*
 * Converts an ImageSizes to and from a JSON object of twelve optional string members, each keyed
 * by a snake_case name. fromJson collects each value into a local variable by its index in the
 * options table, then builds the object positionally. toJson writes all twelve names back in the
 * same fixed order. No member is required, so an empty object yields an ImageSizes with every
 * value null.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageSizesJsonAdapter(moshi: Moshi) : JsonAdapter<ImageSizes>() {
    /**
     * Index order here drives the when branches in fromJson: 0 is hero_16x9 through 11 is
     * no_title_1x1. Inserting or reordering a name shifts every later branch.
     */
    private val options = JsonReader.Options.of("hero_16x9", "featured_16x9", "no_title_16x9", "priority_feature_title_logo", "video_16x9", "primary_16x9", "boxart_1188x904", "priority_feature_16x9", "primary_2x3", "primary_1x1", "hero_1x1", "no_title_1x1")

    /**
     * One nullable String adapter serves all twelve members, so a JSON null is accepted for any of
     * them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "hero16x9")

    override fun fromJson(reader: JsonReader): ImageSizes {
        var hero16x9: String? = null
        var featured16x9: String? = null
        var noTitle16x9: String? = null
        var priorityFeatureTitleLogo: String? = null
        var video16x9: String? = null
        var primary16x9: String? = null
        var boxart1188x904: String? = null
        var priorityFeature16x9: String? = null
        var primary2x3: String? = null
        var primary1x1: String? = null
        var hero1x1: String? = null
        var noTitle1x1: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch accepts null. A key that never appears leaves its variable null, and
                // a repeated key keeps only its last value.
                0 -> hero16x9 = nullableStringAdapter.fromJson(reader)
                1 -> featured16x9 = nullableStringAdapter.fromJson(reader)
                2 -> noTitle16x9 = nullableStringAdapter.fromJson(reader)
                3 -> priorityFeatureTitleLogo = nullableStringAdapter.fromJson(reader)
                4 -> video16x9 = nullableStringAdapter.fromJson(reader)
                5 -> primary16x9 = nullableStringAdapter.fromJson(reader)
                6 -> boxart1188x904 = nullableStringAdapter.fromJson(reader)
                7 -> priorityFeature16x9 = nullableStringAdapter.fromJson(reader)
                8 -> primary2x3 = nullableStringAdapter.fromJson(reader)
                9 -> primary1x1 = nullableStringAdapter.fromJson(reader)
                10 -> hero1x1 = nullableStringAdapter.fromJson(reader)
                11 -> noTitle1x1 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName is required because selectName leaves an unmatched name unconsumed.
                    // skipValue then discards the whole value, including any nested object or
                    // array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, so this order must match the ImageSizes constructor
        // parameters, not the JSON key order.
        return ImageSizes(hero16x9, featured16x9, noTitle16x9, priorityFeatureTitleLogo, video16x9, primary16x9, boxart1188x904, priorityFeature16x9, primary2x3, primary1x1, hero1x1, noTitle1x1)
    }

    override fun toJson(writer: JsonWriter, value: ImageSizes?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
                )
        }
        // All twelve names are always emitted, even for null values. Whether null entries appear
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("hero_16x9")
        nullableStringAdapter.toJson(writer, value.hero16x9)
        writer.name("featured_16x9")
        nullableStringAdapter.toJson(writer, value.featured16x9)
        writer.name("no_title_16x9")
        nullableStringAdapter.toJson(writer, value.noTitle16x9)
        writer.name("priority_feature_title_logo")
        nullableStringAdapter.toJson(writer, value.priorityFeatureTitleLogo)
        writer.name("video_16x9")
        nullableStringAdapter.toJson(writer, value.video16x9)
        writer.name("primary_16x9")
        nullableStringAdapter.toJson(writer, value.primary16x9)
        writer.name("boxart_1188x904")
        nullableStringAdapter.toJson(writer, value.boxart1188x904)
        writer.name("priority_feature_16x9")
        nullableStringAdapter.toJson(writer, value.priorityFeature16x9)
        writer.name("primary_2x3")
        nullableStringAdapter.toJson(writer, value.primary2x3)
        writer.name("primary_1x1")
        nullableStringAdapter.toJson(writer, value.primary1x1)
        writer.name("hero_1x1")
        nullableStringAdapter.toJson(writer, value.hero1x1)
        writer.name("no_title_1x1")
        nullableStringAdapter.toJson(writer, value.noTitle1x1)
        writer.endObject()
    }

    /**
     * The capacity of 32 equals the result length: 21 prefix characters, 10 for ImageSizes and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ImageSizes").append(')')
    }
}
