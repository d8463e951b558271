/*
 * Maps MyListItem to and from a JSON object with three optional names: two strings and a nested
 * PlaylistItem read through the adapter Moshi supplies. Names may arrive in any order, and unknown
 * ones are skipped. Any name that is missing or null leaves its field null, so {} yields an item
 * with all three fields null.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MyListItemJsonAdapter(moshi: Moshi) : JsonAdapter<MyListItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contentType", "contentId", "item")
    /**
     * Shared by contentType and contentId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contentType")

    private val nullablePlaylistItemAdapter: JsonAdapter<PlaylistItem?> =
        moshi.adapter(PlaylistItem::class.java, emptySet(), "item")

    override fun fromJson(reader: JsonReader): MyListItem {
        reader.beginObject()
        var contentType: String? = null
        var contentId: String? = null
        var item: PlaylistItem? = null
        while (reader.hasNext()) {
            // Positions follow the options order: 0 is contentType, 1 is contentId and 2 is item.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> contentType = nullableStringAdapter.fromJson(reader)
                1 -> contentId = nullableStringAdapter.fromJson(reader)
                // The nested object is parsed entirely by the PlaylistItem adapter before the loop
                // moves on.
                2 -> item = nullablePlaylistItemAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return MyListItem(
            contentType,
            contentId,
            item
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyListItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in options order, and null fields are passed to the delegate adapters
        // as null.
        writer.beginObject()
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("contentId")
        nullableStringAdapter.toJson(writer, value_.contentId)
        writer.name("item")
        nullablePlaylistItemAdapter.toJson(writer, value_.item)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MyListItem" + ")"
    }
}
