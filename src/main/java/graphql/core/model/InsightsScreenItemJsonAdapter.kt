package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.w_2
import m.m.a.y.c

/**
 * Maps the JSON name "insightId" to the id property in both directions. title and items may be
 * absent or null, and then they stay null.
 */
class InsightsScreenItemJsonAdapter(moshi: u) : f<InsightsScreenItem>() {
    private val options: k.a = k.a.a("insightId", "title", "items")

    private val stringAdapter: f<String> = moshi.f(String::class.java, o0_2.d(), "id")

    private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, o0_2.d(), "title")

    private val nullableListOfNullablePlaylistItemAdapter: f<List<PlaylistItem>?> = moshi.f(w_2.j(java.util.List::class.java, PlaylistItem::class.java), o0_2.d(), "items")

    /**
     * The capacity of 40 is the exact result length: 21 prefix characters, 18 for
     * "InsightsScreenItem" and 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("InsightsScreenItem").append(')')
    }

    override fun fromJson(reader: k): InsightsScreenItem {
        var id: String? = null
        var title: String? = null
        var items: List<PlaylistItem>? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(this.options)) {
                0 -> {
                    // An explicit null for the required insightId fails here, before the rest of
                    // the object is read.
                    id = this.stringAdapter.fromJson(reader) ?:
                        throw c.t("id", "insightId", reader)
                }
                1 -> title = this.nullableStringAdapter.fromJson(reader)
                2 -> items = this.nullableListOfNullablePlaylistItemAdapter.fromJson(reader)
                -1 -> {
                    // Names not in options are skipped, so extra fields do not break parsing.
                    reader.K()
                    reader.skipValue()
                }
            }
        }
        reader.r()
        // A missing insightId can only be detected after every name has been read, so the check
        // sits after the loop.
        return InsightsScreenItem(
            id = id ?: throw c.l("id", "insightId", reader),
            title = title,
            items = items
        )
    }

    override fun toJson(writer: r, value_: InsightsScreenItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("insightId")
        this.stringAdapter.toJson(writer, value_.id)
        writer.B("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.B("items")
        this.nullableListOfNullablePlaylistItemAdapter.toJson(writer, value_.items)
        writer.w()
    }
}
