package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.y.c

/**
 * id is required. The other six fields, including the nested FeaturePlaylistDoc, are optional.
 */
class FeaturePlaylistJsonAdapter(moshi: u) : f<FeaturePlaylist>() {
    /**
     * These are wire names, not property names: "label_text" at index 5 fills the label property.
     */
    private val options = k.a.a("id", "title",
        "subheading", "image_url", "call_to_action", "label_text", "doc")

    private val stringAdapter: f<String> = moshi.f<String>(String::class.java,
        o0_2.d(), "id")

    private val nullableStringAdapter: f<String?> = moshi.f<String?>(String::class.java,
        o0_2.d(), "title")

    private val nullableFeatureImageURLAdapter: f<FeatureImageURL?> =
        moshi.f<FeatureImageURL?>(FeatureImageURL::class.java, o0_2.d(), "imageUrl")

    private val nullableFeaturePlaylistDocAdapter: f<FeaturePlaylistDoc?> =
        moshi.f<FeaturePlaylistDoc?>(FeaturePlaylistDoc::class.java, o0_2.d(), "doc")

    override fun fromJson(reader: k): FeaturePlaylist {
        reader.m()

        var id: String? = null
        var title: String? = null
        var subheading: String? = null
        var imageUrl: FeatureImageURL? = null
        var callToAction: String? = null
        var label: String? = null
        var doc: FeaturePlaylistDoc? = null
        while (reader.hasNext()) {
            when (reader.F(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw c.t("id", "id", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> subheading = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableFeatureImageURLAdapter.fromJson(reader)
                4 -> callToAction = nullableStringAdapter.fromJson(reader)
                // The JSON key "label_text" lands in label.
                5 -> label = nullableStringAdapter.fromJson(reader)
                6 -> doc = nullableFeaturePlaylistDocAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.K()
                    reader.skipValue()
                }
            }
        }
        reader.r()
        return FeaturePlaylist(
            id = id ?: throw c.l("id", "id",
                reader),
            title = title,
            subheading = subheading,
            imageUrl = imageUrl,
            callToAction = callToAction,
            label = label,
            doc = doc
        )
    }

    override fun toJson(writer: r, featurePlaylist: FeaturePlaylist?) {
        if (featurePlaylist == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("id")
        stringAdapter.toJson(writer, featurePlaylist.id)
        writer.B("title")
        nullableStringAdapter.toJson(writer, featurePlaylist.title)
        writer.B("subheading")
        nullableStringAdapter.toJson(writer, featurePlaylist.subheading)
        writer.B("image_url")
        nullableFeatureImageURLAdapter.toJson(writer, featurePlaylist.imageUrl)
        writer.B("call_to_action")
        nullableStringAdapter.toJson(writer, featurePlaylist.callToAction)
        // label is written back under "label_text", so the output round-trips through fromJson.
        writer.B("label_text")
        nullableStringAdapter.toJson(writer, featurePlaylist.label)
        writer.B("doc")
        nullableFeaturePlaylistDocAdapter.toJson(writer, featurePlaylist.doc)
        writer.w()
    }

    /**
     * 21 + 15 characters of name + 1 = 37.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FeaturePlaylist").append(')')
    }
}
