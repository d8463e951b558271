package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

/**
 * Reads and writes FeatureLink as a JSON object. Every field is nullable, so an empty object
 * yields a FeatureLink with all seven fields null.
 */
class FeatureLinkJsonAdapter(moshi: u) : f<FeatureLink>() {
    /**
     * Each index in the when below is a position in this list, so inserting or reordering a name
     * shifts every branch after it.
     */
    private val options = k.a.a("title",
        "image_url",
        "call_to_action",
        "call_to_action_override_long",
        "button_text",
        "external_url",
        "subheading")

    private val nullableStringAdapter: f<String?> = moshi.f<String?>(String::class.java,
        o0_2.d(), "title")

    private val nullableFeatureImageURLAdapter: f<FeatureImageURL?> =
        moshi.f<FeatureImageURL?>(FeatureImageURL::class.java, o0_2.d(), "imageUrl")

    override fun fromJson(reader: k): FeatureLink {
        reader.m()

        var title: String? = null
        var imageUrl: FeatureImageURL? = null
        var callToAction: String? = null
        var callToActionOverrideLong: String? = null
        var buttonText: String? = null
        var externalUrl: String? = null
        var subheading: String? = null
        while (reader.hasNext()) {
            // If a key appears twice, the last value wins. A name not in the list gives -1 and its
            // value is skipped, so extra fields never fail the read.
            when (reader.F(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> imageUrl = nullableFeatureImageURLAdapter.fromJson(reader)
                2 -> callToAction = nullableStringAdapter.fromJson(reader)
                3 -> callToActionOverrideLong = nullableStringAdapter.fromJson(reader)
                4 -> buttonText = nullableStringAdapter.fromJson(reader)
                5 -> externalUrl = nullableStringAdapter.fromJson(reader)
                6 -> subheading = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.K()
                    reader.skipValue()
                }
            }
        }
        reader.r()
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

    override fun toJson(writer: r, featureLink: FeatureLink?) {
        if (featureLink == null) {
            // A null FeatureLink is rejected here rather than written as a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("title")
        nullableStringAdapter.toJson(writer, featureLink.title)
        writer.B("image_url")
        nullableFeatureImageURLAdapter.toJson(writer, featureLink.imageUrl)
        writer.B("call_to_action")
        nullableStringAdapter.toJson(writer, featureLink.callToAction)
        writer.B("call_to_action_override_long")
        nullableStringAdapter.toJson(writer, featureLink.callToActionOverrideLong)
        writer.B("button_text")
        nullableStringAdapter.toJson(writer, featureLink.buttonText)
        writer.B("external_url")
        nullableStringAdapter.toJson(writer, featureLink.externalUrl)
        writer.B("subheading")
        nullableStringAdapter.toJson(writer, featureLink.subheading)
        writer.w()
    }

    /**
     * 21 characters for "GeneratedJsonAdapter(", 11 for the name and 1 for ")" give the capacity
     * of 33.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FeatureLink").append(')')
    }
}
