/*
 * Converts ListMapSeasonPreview to and from a JSON object whose single recognised key, "doc",
 * holds a nested Playlist handled by Moshi's Playlist adapter. fromJson ignores other keys and
 * accepts an object without "doc", leaving it null. toJson writes back just that key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ListMapSeasonPreviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListMapSeasonPreview>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("doc")

    private val nullablePlaylistAdapter: JsonAdapter<Playlist?> =
        moshi.adapter<Playlist?>(Playlist::class.java, emptySet(), "doc")

    override fun fromJson(reader: JsonReader): ListMapSeasonPreview {
        reader.beginObject()

        var doc: Playlist? = null

        // With one option, selectName yields 0 or -1 only, so these two branches are exhaustive. A
        // duplicate "doc" overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> doc = nullablePlaylistAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ListMapSeasonPreview(
            doc = doc
        )
    }

    override fun toJson(
        writer: JsonWriter,
        item: ListMapSeasonPreview?
    ) {
        if (item == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // A null doc is named but only shows in output if the writer serializes nulls.
        writer.beginObject()
        writer.name("doc")
        nullablePlaylistAdapter.toJson(writer, item.doc)

        writer.endObject()
    }

    override fun toString(): String {
        // 42 = 21 for "GeneratedJsonAdapter(" + 20 for "ListMapSeasonPreview" + 1 for ')'.
        val sb = StringBuilder(42)
        sb.append("GeneratedJsonAdapter(")
            .append("ListMapSeasonPreview")
            .append(')')
        return sb.toString()
    }
}
