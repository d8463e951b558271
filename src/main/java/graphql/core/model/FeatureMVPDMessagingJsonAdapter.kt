/*
 * Reads and writes FeatureMVPDMessaging as a JSON object through Moshi, with id as its only
 * required key. Values flow from the options index into a String adapter whose result is checked
 * for id, the same kind of adapter left unchecked for the other text fields, and a FeatureImageURL
 * adapter for image_url. A missing id and a null id fail with different errors: a null is caught
 * as soon as it is read, while an absent key is caught only after the whole object has been
 * consumed.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeatureMVPDMessagingJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureMVPDMessaging>() {
    private val options = JsonReader.Options.of("id", "title",
        "mvpd_provider_id", "image_url", "subheading", "external_url")

    /**
     * This adapter is typed non-null, but a JSON null still comes back as null, which is why
     * fromJson checks its result for id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "title")

    private val nullableFeatureImageURLAdapter: JsonAdapter<FeatureImageURL?> =
        moshi.adapter<FeatureImageURL?>(FeatureImageURL::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): FeatureMVPDMessaging {
        reader.beginObject()

        var id: String? = null
        var title: String? = null
        var mvpdProviderId: String? = null
        var imageUrl: FeatureImageURL? = null
        var subheading: String? = null
        var externalUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"id":null} throws a JsonDataException here that names id, instead of leaving id
                // null.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> mvpdProviderId = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableFeatureImageURLAdapter.fromJson(reader)
                4 -> subheading = nullableStringAdapter.fromJson(reader)
                5 -> externalUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This step is reached only after endObject, so an object with no id key, such as
        // {"title":"T"}, fails here with a missing-property error.
        return FeatureMVPDMessaging(
            id = id ?: throw Util.missingProperty("id",
            "id", reader),
            title = title,
            mvpdProviderId = mvpdProviderId,
            imageUrl = imageUrl,
            subheading = subheading,
            externalUrl = externalUrl
        )
    }

    /**
     * A null argument throws, so the adapter must be wrapped with nullSafe to accept one. The key
     * order written here is fixed and does not depend on the order in which keys were read.
     */
    override fun toJson(writer: JsonWriter, featureMVPDMessaging: FeatureMVPDMessaging?) {
        if (featureMVPDMessaging == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, featureMVPDMessaging.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, featureMVPDMessaging.title)
        writer.name("mvpd_provider_id")
        nullableStringAdapter.toJson(writer, featureMVPDMessaging.mvpdProviderId)
        writer.name("image_url")
        nullableFeatureImageURLAdapter.toJson(writer, featureMVPDMessaging.imageUrl)
        writer.name("subheading")
        nullableStringAdapter.toJson(writer, featureMVPDMessaging.subheading)
        writer.name("external_url")
        nullableStringAdapter.toJson(writer, featureMVPDMessaging.externalUrl)
        writer.endObject()
    }

    /**
     * 42 is the label's length: the 21-character prefix, 20 for FeatureMVPDMessaging and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FeatureMVPDMessaging").append(')')
    }
}
