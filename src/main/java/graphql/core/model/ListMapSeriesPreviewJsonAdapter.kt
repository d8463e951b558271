/*
 * Converts ListMapSeriesPreview to and from a JSON object with one recognised key, "list", a
 * nullable string. fromJson skips any other key and leaves list null when it is absent, so an
 * empty object still produces an item. toJson writes the single key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ListMapSeriesPreviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListMapSeriesPreview>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("list")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "list")

    override fun fromJson(reader: JsonReader): ListMapSeriesPreview {
        reader.beginObject()

        var list: String? = null

        // One option means selectName returns 0 or -1, so these branches cover every name. A
        // repeated "list" keeps the value read last.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> list = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ListMapSeriesPreview(
            list = list
        )
    }

    override fun toJson(
        writer: JsonWriter,
        item: ListMapSeriesPreview?
    ) {
        if (item == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Whether a null list reaches the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("list")
        nullableStringAdapter.toJson(writer, item.list)

        writer.endObject()
    }

    override fun toString(): String {
        // 42 = 21 for "GeneratedJsonAdapter(" + 20 for "ListMapSeriesPreview" + 1 for ')'.
        val sb = StringBuilder(42)
        sb.append("GeneratedJsonAdapter(")
            .append("ListMapSeriesPreview")
            .append(')')
        return sb.toString()
    }
}
