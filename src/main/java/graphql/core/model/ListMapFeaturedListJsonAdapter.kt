/*
 * Converts ListMapFeaturedList to and from a JSON object with one recognised key, "list", holding
 * a nullable string. fromJson discards all other keys and returns an item whose list stays null
 * when the key is missing, so {} is accepted. toJson writes only "list".
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ListMapFeaturedListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListMapFeaturedList>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("list")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "list")

    override fun fromJson(reader: JsonReader): ListMapFeaturedList {
        reader.beginObject()

        var list: String? = null

        // Only 0 or -1 can come back from selectName with one option, so these branches cover
        // every name. A repeated "list" keeps the last value.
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

        return ListMapFeaturedList(
            list = list
        )
    }

    override fun toJson(
        writer: JsonWriter,
        item: ListMapFeaturedList?
    ) {
        if (item == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // A null list is still named here; whether it is emitted depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("list")
        nullableStringAdapter.toJson(writer, item.list)

        writer.endObject()
    }

    override fun toString(): String {
        // 41 = 21 for "GeneratedJsonAdapter(" + 19 for "ListMapFeaturedList" + 1 for ')'.
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(")
            .append("ListMapFeaturedList")
            .append(')')
        return sb.toString()
    }
}
