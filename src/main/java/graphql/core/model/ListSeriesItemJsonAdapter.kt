/*
 * Reads and writes ListSeriesItem as a JSON object with the optional keys id, type and doc.
 * fromJson sends each key, by its index in options, to a shared String adapter or to a Series
 * adapter taken from the Moshi instance given at construction. toJson writes all three keys back
 * in that fixed order.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ListSeriesItemJsonAdapter(moshi: Moshi) : JsonAdapter<ListSeriesItem>() {
    /**
     * Index 0 is id, 1 is type and 2 is doc; selectName gives -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "doc")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableSeriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java, emptySet(), "doc")

    override fun fromJson(reader: JsonReader): ListSeriesItem {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var doc: Series? = null
        // A missing key leaves its field null, and a repeated key overwrites the earlier one, so
        // the last value wins.
        while (reader.hasNext()) {
            val i = reader.selectName(options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            continue
                        }
                        doc = nullableSeriesAdapter.fromJson(reader)
                        continue
                    }
                    type = nullableStringAdapter.fromJson(reader)
                    continue
                }
                id = nullableStringAdapter.fromJson(reader)
                continue
            }
            // Unknown keys are skipped along with their values, so the reader stays on the next
            // name.
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return ListSeriesItem(id, type, doc)
    }

    override fun toJson(writer: JsonWriter, item: ListSeriesItem?) {
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, item.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, item.type)
        writer.name("doc")
        nullableSeriesAdapter.toJson(writer, item.doc)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 36 matches the label: 21 prefix characters, 14 for the type name and 1 closing
        // parenthesis.
        val stringBuilder = StringBuilder(36)
        stringBuilder.append("GeneratedJsonAdapter(").append("ListSeriesItem").append(')')
        return stringBuilder.toString()
    }
}
