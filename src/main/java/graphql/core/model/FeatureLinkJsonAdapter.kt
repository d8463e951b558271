/*
 * Converts FeatureLink values to and from Moshi JSON objects, mapping snake_case keys such as
 * image_url onto the model's properties. fromJson reads keys in any order, picks a branch from the
 * options index and hands each value to a string adapter or a FeatureImageURL adapter. toJson
 * writes all seven keys back in one fixed order. No key is required, so an empty object yields a
 * FeatureLink whose fields are all null.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeatureLinkJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureLink>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson; inserting a key shifts every later index.
     */
    private val options = JsonReader.Options.of("title",
        "image_url",
        "call_to_action",
        "call_to_action_override_long",
        "button_text",
        "external_url",
        "subheading")

    /**
     * One String adapter serves all six string fields, and it returns null for a JSON null rather
     * than failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "title")

    private val nullableFeatureImageURLAdapter: JsonAdapter<FeatureImageURL?> =
        moshi.adapter<FeatureImageURL?>(FeatureImageURL::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): FeatureLink {
        reader.beginObject()

        var title: String? = null
        var imageUrl: FeatureImageURL? = null
        var callToAction: String? = null
        var callToActionOverrideLong: String? = null
        var buttonText: String? = null
        var externalUrl: String? = null
        var subheading: String? = null
        // A repeated key overwrites the earlier value: for {"title":"A","title":"B"}, title ends
        // as B.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> imageUrl = nullableFeatureImageURLAdapter.fromJson(reader)
                2 -> callToAction = nullableStringAdapter.fromJson(reader)
                3 -> callToActionOverrideLong = nullableStringAdapter.fromJson(reader)
                4 -> buttonText = nullableStringAdapter.fromJson(reader)
                5 -> externalUrl = nullableStringAdapter.fromJson(reader)
                6 -> subheading = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is still unread after selectName, which is why skipName
                    // runs first; skipValue then discards the whole value, nested objects
                    // included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeatureLink(
            title = title,
            imageUrl = imageUrl,
            callToAction = callToAction,
            callToActionOverrideLong = callToActionOverrideLong,
            buttonText = buttonText,
            externalUrl = externalUrl,
            subheading = subheading
        )
    }

    /**
     * Null properties still go through the field adapters, so whether they appear as JSON null
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, featureLink: FeatureLink?) {
        if (featureLink == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, featureLink.title)
        writer.name("image_url")
        nullableFeatureImageURLAdapter.toJson(writer, featureLink.imageUrl)
        writer.name("call_to_action")
        nullableStringAdapter.toJson(writer, featureLink.callToAction)
        writer.name("call_to_action_override_long")
        nullableStringAdapter.toJson(writer, featureLink.callToActionOverrideLong)
        writer.name("button_text")
        nullableStringAdapter.toJson(writer, featureLink.buttonText)
        writer.name("external_url")
        nullableStringAdapter.toJson(writer, featureLink.externalUrl)
        writer.name("subheading")
        nullableStringAdapter.toJson(writer, featureLink.subheading)
        writer.endObject()
    }

    /**
     * The capacity 33 is the label's exact length: 21 prefix characters, 11 for FeatureLink and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FeatureLink").append(')')
    }
}
