/*
 * Converts ListEmptyItem to and from a JSON object with the nullable string keys "id" and "type"
 * through Moshi. fromJson reads names in any order, sends each matched value to one shared string
 * adapter and builds the item once the object closes. toJson writes both keys in a fixed order
 * with the same adapter.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ListEmptyItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListEmptyItem>() {

    /**
     * Position here sets the index selectName returns ("id" is 0, "type" is 1), so the when
     * branches in fromJson must follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ListEmptyItem {
        reader.beginObject()

        var id: String? = null
        var type: String? = null

        // An absent key leaves its variable null, so {} yields ListEmptyItem(null, null), and a
        // repeated key keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ListEmptyItem(
            id = id,
            type = type
        )
    }

    override fun toJson(
        writer: JsonWriter,
        item: ListEmptyItem?
    ) {
        if (item == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, item.id)

        writer.name("type")
        nullableStringAdapter.toJson(writer, item.type)

        writer.endObject()
    }

    override fun toString(): String {
        // 35 is the exact result length: 21 for "GeneratedJsonAdapter(", 13 for "ListEmptyItem"
        // and 1 for the closing parenthesis.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(")
            .append("ListEmptyItem")
            .append(')')
        return sb.toString()
    }
}
