/*
 * Converts Feature values to and from JSON objects with the keys id, title, feature_type and
 * featureDetail. feature_type maps to the featureType property, and featureDetail is decoded by
 * the FeatureDetail adapter from Moshi. fromJson gathers the values into locals and builds the
 * Feature after the object closes, while toJson writes the four keys back in table order. id is
 * the only required key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Feature>() {
    /**
     * Index order matters: selectName returns 0 for "id" through 3 for "featureDetail", and these
     * numbers match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "feature_type",
            "featureDetail")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")
    private val nullableFeatureDetailAdapter: JsonAdapter<FeatureDetail?> =
            moshi.adapter(FeatureDetail::class.java, emptySet(),
            "featureDetail")

    override fun fromJson(reader: JsonReader): Feature? {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var featureType: String? = null
        var featureDetail: FeatureDetail? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unlisted keys are skipped, so a camelCase "featureType" key is ignored and
                    // featureType stays null.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    // A null id throws here; an absent id throws missingProperty after endObject.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    featureType = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    featureDetail = this.nullableFeatureDetailAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        if (id != null) {
            // The arguments are positional and must follow the Feature constructor order. For
            // example, {"id":"f9","feature_type":"hero"} gives Feature("f9", null, "hero", null).
            return Feature(id, title, featureType, featureDetail)
        } else {
            throw Util.missingProperty("id", "id", reader)
        }
    }

    override fun toJson(writer: JsonWriter, feature: Feature?) {
        // A null Feature is refused; wrap the adapter with nullSafe() to write JSON null.
        if (feature == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, feature.id)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, feature.title)
        // The key is written in snake_case to match what fromJson reads, even though the property
        // is camelCase.
        writer.name("feature_type")
        this.nullableStringAdapter.toJson(writer, feature.featureType)
        writer.name("featureDetail")
        this.nullableFeatureDetailAdapter.toJson(writer, feature.featureDetail)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Feature" + ")"
    }
}
