/*
 * Maps ListSpecialItem to and from a JSON object whose keys id, type and doc may each be absent or
 * null. Keys are matched by their position in options. id and type go through one String adapter,
 * and doc goes through a Special adapter from the supplied Moshi. toJson emits the three names in
 * the same order.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ListSpecialItemJsonAdapter(moshi: Moshi) : JsonAdapter<ListSpecialItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "doc")

    /**
     * Shared by id and type, and accepts JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableSpecialAdapter: JsonAdapter<Special?> = moshi.adapter(Special::class.java, emptySet(), "doc")

    override fun fromJson(reader: JsonReader): ListSpecialItem {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var doc: Special? = null
        while (reader.hasNext()) {
            val i = reader.selectName(options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            continue
                        }
                        // A JSON null here leaves doc null rather than failing.
                        doc = nullableSpecialAdapter.fromJson(reader)
                        continue
                    }
                    type = nullableStringAdapter.fromJson(reader)
                    continue
                }
                id = nullableStringAdapter.fromJson(reader)
                continue
            }
            // Names outside options are dropped together with their values.
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return ListSpecialItem(id, type, doc)
    }

    override fun toJson(writer: JsonWriter, item: ListSpecialItem?) {
        if (item == null) {
            // Fields may be null; only the item itself must not be.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, item.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, item.type)
        writer.name("doc")
        nullableSpecialAdapter.toJson(writer, item.doc)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is the label length: 21 for the prefix, 15 for ListSpecialItem and 1 for the
        // parenthesis.
        val stringBuilder = StringBuilder(37)
        stringBuilder.append("GeneratedJsonAdapter(").append("ListSpecialItem").append(')')
        return stringBuilder.toString()
    }
}
