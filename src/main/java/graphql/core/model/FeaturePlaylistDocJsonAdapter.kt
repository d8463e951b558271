package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.w_2

/**
 * All three fields are optional, so an empty object gives a FeaturePlaylistDoc with every field
 * null.
 */
class FeaturePlaylistDocJsonAdapter(moshi: u) : f<FeaturePlaylistDoc>() {
    private val options = k.a.a("display_title", "slug", "items")

    private val nullableStringAdapter: f<String?> = moshi.f<String?>(String::class.java,
        o0_2.d(), "displayTitle")

    /**
     * The type allows both a null list and null entries inside it, so callers must check both.
     */
    private val nullableListOfNullablePlaylistItemAdapter:
            f<List<PlaylistItem?>?> =
        moshi.f<List<PlaylistItem?>?>(w_2.j(List::class.java,
        PlaylistItem::class.java), o0_2.d(), "items")

    override fun fromJson(reader: k): FeaturePlaylistDoc {
        reader.m()

        var displayTitle: String? = null
        var slug: String? = null
        var items: List<PlaylistItem?>? = null
        while (reader.hasNext()) {
            when (reader.F(options)) {
                0 -> displayTitle = nullableStringAdapter.fromJson(reader)
                1 -> slug = nullableStringAdapter.fromJson(reader)
                // A repeated "items" key replaces the earlier list rather than appending to it.
                2 -> items = nullableListOfNullablePlaylistItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.K()
                    reader.skipValue()
                }
            }
        }
        reader.r()
        return FeaturePlaylistDoc(
            displayTitle = displayTitle,
            slug = slug,
            items = items
        )
    }

    override fun toJson(writer: r, featurePlaylistDoc: FeaturePlaylistDoc?) {
        if (featurePlaylistDoc == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("display_title")
        nullableStringAdapter.toJson(writer, featurePlaylistDoc.displayTitle)
        writer.B("slug")
        nullableStringAdapter.toJson(writer, featurePlaylistDoc.slug)
        writer.B("items")
        nullableListOfNullablePlaylistItemAdapter.toJson(writer, featurePlaylistDoc.items)
        writer.w()
    }

    /**
     * 21 + 18 characters of name + 1 = 40.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FeaturePlaylistDoc").append(')')
    }
}
