package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.h_2
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.w_2
import m.m.a.y.c

/**
 * Reads and writes LocationList. Only id is required. displayTitle, title and items may be missing
 * or null.
 */
class LocationListJsonAdapter(moshi: u) : f<LocationList>() {
    /**
     * The JSON key "display_title" maps to displayTitle. The order here fixes the indexes 0 to 3
     * tested below.
     */
    private val options: k.a = k.a.a("id", "display_title", "title", "items")

    private val stringAdapter: f<String> = moshi.f(String::class.java, o0_2.d(), "id")

    /**
     * Shared by displayTitle and title, both optional strings.
     */
    private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, o0_2.d(), "displayTitle")

    /**
     * Both the list and each entry in it may be null, so items can hold null entries.
     */
    private val nullableListOfNullablePlaylistItemAdapter: f<List<PlaylistItem?>?> =
        moshi.f(w_2.j(List::class.java, PlaylistItem::class.java), o0_2.d(), "items")

    override fun fromJson(reader: k): LocationList {
        reader.m()
        var id: String? = null
        var displayTitle: String? = null
        var title: String? = null
        var items: List<PlaylistItem?>? = null
        while (reader.hasNext()) {
            val i = reader.F(options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                continue
                            }
                            items = nullableListOfNullablePlaylistItemAdapter.fromJson(reader)
                            continue
                        }
                        title = nullableStringAdapter.fromJson(reader)
                        continue
                    }
                    displayTitle = nullableStringAdapter.fromJson(reader)
                    continue
                }
                // A null id fails at once. A missing id fails only after the loop.
                id = stringAdapter.fromJson(reader)
                if (id == null) {
                    val unexpectedNull: h_2 = c.t("id", "id", reader)
                    throw unexpectedNull
                }
                continue
            }
            // Unknown keys have their value skipped, so extra fields are tolerated.
            reader.K()
            reader.skipValue()
        }
        reader.r()
        if (id == null) {
            val missingProperty: h_2 = c.l("id", "id", reader)
            throw missingProperty
        }
        return LocationList(id, displayTitle, title, items)
    }

    override fun toJson(writer: r, list: LocationList?) {
        // A null list throws instead of being written. Use nullSafe() for null output.
        if (list == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("id")
        stringAdapter.toJson(writer, list.id)
        writer.B("display_title")
        nullableStringAdapter.toJson(writer, list.displayTitle)
        writer.B("title")
        nullableStringAdapter.toJson(writer, list.title)
        writer.B("items")
        nullableListOfNullablePlaylistItemAdapter.toJson(writer, list.items)
        writer.w()
    }

    override fun toString(): String {
        // 34 = 21 for "GeneratedJsonAdapter(" + 12 for "LocationList" + 1 for ')'.
        val stringBuilder = StringBuilder(34)
        stringBuilder.append("GeneratedJsonAdapter(").append("LocationList").append(')')
        return stringBuilder.toString()
    }
}
