package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

/**
 * All three fields are optional. Absent or null names leave them null, and a repeated name keeps
 * its last value.
 */
class MyListItemJsonAdapter(moshi: u) : f<MyListItem>() {
    private val options: k.a = k.a.a("contentType", "contentId", "item")
    private val nullableStringAdapter: f<String?> =
        moshi.f(String::class.java, o0_2.d(), "contentType")

    private val nullablePlaylistItemAdapter: f<PlaylistItem?> =
        moshi.f(PlaylistItem::class.java, o0_2.d(), "item")

    override fun fromJson(reader: k): MyListItem {
        reader.m()
        var contentType: String? = null
        var contentId: String? = null
        var item: PlaylistItem? = null
        while (reader.hasNext()) {
            // Branches 0 to 2 follow the options order contentType, contentId, item. Unknown names
            // have their values skipped.
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }

                0 -> contentType = nullableStringAdapter.fromJson(reader)
                1 -> contentId = nullableStringAdapter.fromJson(reader)
                2 -> item = nullablePlaylistItemAdapter.fromJson(reader)
            }
        }
        reader.r()

        return MyListItem(
            contentType,
            contentId,
            item
        )
    }

    override fun toJson(writer: r, value_: MyListItem?) {
        // Null input throws. Fields are written in the same order as options.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("contentType")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.B("contentId")
        nullableStringAdapter.toJson(writer, value_.contentId)
        writer.B("item")
        nullablePlaylistItemAdapter.toJson(writer, value_.item)
        writer.w()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MyListItem" + ")"
    }
}
