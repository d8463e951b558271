/*
 * Serializes ListTopicItem as a JSON object holding id, type and doc, none of them required.
 * Reading scans each key once, fills a local variable for each known key and builds the item after
 * endObject. Writing mirrors this, using the String adapter for id and type and a Topic adapter
 * from the given Moshi for doc.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ListTopicItemJsonAdapter(moshi: Moshi) : JsonAdapter<ListTopicItem>() {
    /**
     * This order fixes the indices that fromJson tests: id is 0, type is 1 and doc is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "doc")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableTopicAdapter: JsonAdapter<Topic?> = moshi.adapter(Topic::class.java, emptySet(), "doc")

    override fun fromJson(reader: JsonReader): ListTopicItem {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var doc: Topic? = null
        // An empty object yields an item with all three fields null.
        while (reader.hasNext()) {
            val i = reader.selectName(options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            continue
                        }
                        doc = nullableTopicAdapter.fromJson(reader)
                        continue
                    }
                    type = nullableStringAdapter.fromJson(reader)
                    continue
                }
                id = nullableStringAdapter.fromJson(reader)
                continue
            }
            // Skipping keeps unrecognised keys from breaking the read.
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return ListTopicItem(id, type, doc)
    }

    override fun toJson(writer: JsonWriter, item: ListTopicItem?) {
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written even for null fields; whether the nulls appear in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, item.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, item.type)
        writer.name("doc")
        nullableTopicAdapter.toJson(writer, item.doc)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 = 21 prefix characters + 13 for the type name + 1 parenthesis.
        val stringBuilder = StringBuilder(35)
        stringBuilder.append("GeneratedJsonAdapter(").append("ListTopicItem").append(')')
        return stringBuilder.toString()
    }
}
