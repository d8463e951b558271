/*
 * Converts ListMovieItem to and from a JSON object with the keys "id", "type" and "doc". The two
 * strings are nullable, and "doc" is a nested Movie read and written by the adapter Moshi provides
 * for it. fromJson gathers values in any key order and builds the item after endObject. toJson
 * writes the keys in the fixed order id, type, doc.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ListMovieItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListMovieItem>() {

    /**
     * Indices 0, 1 and 2 follow this order and must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "doc")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")
    /**
     * Obtained once in the constructor, so Moshi must be able to supply a Movie adapter when this
     * adapter is created.
     */
    private val nullableMovieAdapter: JsonAdapter<Movie?> =
        moshi.adapter<Movie?>(Movie::class.java, emptySet(), "doc")

    override fun fromJson(reader: JsonReader): ListMovieItem {
        reader.beginObject()

        var id: String? = null
        var type: String? = null
        var doc: Movie? = null

        // Absent keys leave their fields null and duplicates keep the last value. An unmatched
        // name is still unread after selectName, so it is skipped before its value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> doc = nullableMovieAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ListMovieItem(
            id = id,
            type = type,
            doc = doc
        )
    }

    override fun toJson(
        writer: JsonWriter,
        item: ListMovieItem?
    ) {
        if (item == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Null fields are still named; the writer's serializeNulls setting decides whether they
        // are emitted.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, item.id)

        writer.name("type")
        nullableStringAdapter.toJson(writer, item.type)

        writer.name("doc")
        nullableMovieAdapter.toJson(writer, item.doc)

        writer.endObject()
    }

    override fun toString(): String {
        // 35 = 21 for "GeneratedJsonAdapter(" + 13 for "ListMovieItem" + 1 for ')'.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(")
            .append("ListMovieItem")
            .append(')')
        return sb.toString()
    }
}
