package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.y.c

/**
 * Only id is required. The other five fields stay null when their key is absent or its value is
 * null.
 */
class FeatureMVPDMessagingJsonAdapter(moshi: u) : f<FeatureMVPDMessaging>() {
    /**
     * Branch indices below are positions in this list, so keep the two in step when adding or
     * reordering names.
     */
    private val options = k.a.a("id", "title",
        "mvpd_provider_id", "image_url", "subheading", "external_url")

    private val stringAdapter: f<String> = moshi.f<String>(String::class.java,
        o0_2.d(), "id")

    private val nullableStringAdapter: f<String?> = moshi.f<String?>(String::class.java,
        o0_2.d(), "title")

    private val nullableFeatureImageURLAdapter: f<FeatureImageURL?> =
        moshi.f<FeatureImageURL?>(FeatureImageURL::class.java, o0_2.d(), "imageUrl")

    override fun fromJson(reader: k): FeatureMVPDMessaging {
        reader.m()

        var id: String? = null
        var title: String? = null
        var mvpdProviderId: String? = null
        var imageUrl: FeatureImageURL? = null
        var subheading: String? = null
        var externalUrl: String? = null
        while (reader.hasNext()) {
            when (reader.F(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw c.t("id", "id", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> mvpdProviderId = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableFeatureImageURLAdapter.fromJson(reader)
                4 -> subheading = nullableStringAdapter.fromJson(reader)
                5 -> externalUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.K()
                    reader.skipValue()
                }
            }
        }
        reader.r()
        return FeatureMVPDMessaging(
            id = id ?: throw c.l("id",
            "id", reader),
            title = title,
            mvpdProviderId = mvpdProviderId,
            imageUrl = imageUrl,
            subheading = subheading,
            externalUrl = externalUrl
        )
    }

    override fun toJson(writer: r, featureMVPDMessaging: FeatureMVPDMessaging?) {
        if (featureMVPDMessaging == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("id")
        // id is non-null on the model, so this always writes a string value.
        stringAdapter.toJson(writer, featureMVPDMessaging.id)
        writer.B("title")
        nullableStringAdapter.toJson(writer, featureMVPDMessaging.title)
        writer.B("mvpd_provider_id")
        nullableStringAdapter.toJson(writer, featureMVPDMessaging.mvpdProviderId)
        writer.B("image_url")
        nullableFeatureImageURLAdapter.toJson(writer, featureMVPDMessaging.imageUrl)
        writer.B("subheading")
        nullableStringAdapter.toJson(writer, featureMVPDMessaging.subheading)
        writer.B("external_url")
        nullableStringAdapter.toJson(writer, featureMVPDMessaging.externalUrl)
        writer.w()
    }

    /**
     * 21 + 20 characters of name + 1 = 42, the exact length of the result.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FeatureMVPDMessaging").append(')')
    }
}
