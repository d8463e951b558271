/*
 * Converts ListMapCuratedList to and from a JSON object whose only recognised key, "doc", holds a
 * nested Playlist read and written by the Playlist adapter Moshi provides. fromJson skips every
 * other key and leaves doc null when the key is absent. toJson always emits just that one key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ListMapCuratedListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListMapCuratedList>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("doc")

    private val nullablePlaylistAdapter: JsonAdapter<Playlist?> =
        moshi.adapter<Playlist?>(Playlist::class.java, emptySet(), "doc")

    override fun fromJson(reader: JsonReader): ListMapCuratedList {
        reader.beginObject()

        var doc: Playlist? = null

        // With a single option, selectName returns only 0 or -1, so the two branches below cover
        // every name. A repeated "doc" keeps the last value.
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

        return ListMapCuratedList(
            doc = doc
        )
    }

    override fun toJson(
        writer: JsonWriter,
        item: ListMapCuratedList?
    ) {
        if (item == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // The writer's serializeNulls setting decides whether a null doc appears in the output.
        writer.beginObject()
        writer.name("doc")
        nullablePlaylistAdapter.toJson(writer, item.doc)

        writer.endObject()
    }

    override fun toString(): String {
        // 40 = 21 for "GeneratedJsonAdapter(" + 18 for "ListMapCuratedList" + 1 for ')'.
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(")
            .append("ListMapCuratedList")
            .append(')')
        return sb.toString()
    }
}
