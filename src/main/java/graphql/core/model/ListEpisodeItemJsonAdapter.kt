/*
 * Converts ListEpisodeItem to and from a JSON object with the keys "id", "type" and "doc". The
 * first two are nullable strings, and "doc" is a nested Episode handled by the adapter Moshi
 * supplies for that type. fromJson matches names in any order, fills local variables and builds
 * the item once the object ends. toJson writes all three keys in that fixed order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ListEpisodeItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListEpisodeItem>() {

    /**
     * Index order ("id" 0, "type" 1, "doc" 2) must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "doc")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")

    /**
     * Resolved once at construction, so Moshi has to be able to build an Episode adapter when this
     * adapter is created.
     */
    private val nullableEpisodeAdapter: JsonAdapter<Episode?> =
        moshi.adapter<Episode?>(Episode::class.java, emptySet(), "doc")

    override fun fromJson(reader: JsonReader): ListEpisodeItem {
        reader.beginObject()

        var id: String? = null
        var type: String? = null
        var doc: Episode? = null

        // Missing keys stay null and a duplicate key keeps its last value. selectName leaves an
        // unmatched name unread, which is why skipName comes before skipValue.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> doc = nullableEpisodeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ListEpisodeItem(
            id = id,
            type = type,
            doc = doc
        )
    }

    override fun toJson(
        writer: JsonWriter,
        item: ListEpisodeItem?
    ) {
        if (item == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every key is written even when its value is null; whether those nulls reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, item.id)

        writer.name("type")
        nullableStringAdapter.toJson(writer, item.type)

        writer.name("doc")
        nullableEpisodeAdapter.toJson(writer, item.doc)

        writer.endObject()
    }

    override fun toString(): String {
        // 37 = 21 for "GeneratedJsonAdapter(" + 15 for "ListEpisodeItem" + 1 for ')'.
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(")
            .append("ListEpisodeItem")
            .append(')')
        return sb.toString()
    }
}
