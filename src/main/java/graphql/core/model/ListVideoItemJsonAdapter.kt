/*
 * Handles ListVideoItem JSON with the optional keys id, type and doc, where doc holds a Video
 * decoded by an adapter the given Moshi supplies. Parsing leaves any key it never sees as null and
 * ignores keys outside the three. Writing emits the three names in order.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ListVideoItemJsonAdapter(moshi: Moshi) : JsonAdapter<ListVideoItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "doc")

    /**
     * Used for both id and type; this adapter passes JSON null through as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java, emptySet(), "doc")

    override fun fromJson(reader: JsonReader): ListVideoItem {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var doc: Video? = null
        while (reader.hasNext()) {
            // selectName returns 0, 1 or 2 for id, type and doc, and -1 otherwise.
            val i = reader.selectName(options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            continue
                        }
                        doc = nullableVideoAdapter.fromJson(reader)
                        continue
                    }
                    type = nullableStringAdapter.fromJson(reader)
                    continue
                }
                // If id appears twice, this assignment keeps the later value.
                id = nullableStringAdapter.fromJson(reader)
                continue
            }
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return ListVideoItem(id, type, doc)
    }

    override fun toJson(writer: JsonWriter, item: ListVideoItem?) {
        // A null item has no fields to write, so the call fails instead of producing JSON null.
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, item.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, item.type)
        writer.name("doc")
        nullableVideoAdapter.toJson(writer, item.doc)
        writer.endObject()
    }

    override fun toString(): String {
        // Sized 35 for the 21-character prefix, the 13-character name and the closing parenthesis.
        val stringBuilder = StringBuilder(35)
        stringBuilder.append("GeneratedJsonAdapter(").append("ListVideoItem").append(')')
        return stringBuilder.toString()
    }
}
