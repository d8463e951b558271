/*
 * Converts ListFeatureItem to and from a JSON object with the keys "id", "type" and "doc". The
 * first two are nullable strings, and "doc" is a nested Feature handled by the adapter Moshi
 * supplies for that type. fromJson matches names in any order, keeps values in local variables and
 * builds the item after the object closes. toJson writes the three keys back in that order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ListFeatureItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListFeatureItem>() {

    /**
     * selectName returns 0, 1 or 2 by position in this list, and the when branches in fromJson
     * rely on that mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "doc")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "id")
    /**
     * Resolved once at construction, so Moshi has to be able to create a Feature adapter when this
     * adapter is built.
     */
    private val nullableFeatureAdapter: JsonAdapter<Feature?> =
        moshi.adapter<Feature?>(Feature::class.java, emptySet(), "doc")

    override fun fromJson(reader: JsonReader): ListFeatureItem {
        reader.beginObject()

        var id: String? = null
        var type: String? = null
        var doc: Feature? = null

        // An object lacking a key leaves that field null, and a key seen twice keeps the later
        // value. An unmatched name must be consumed by skipName before skipValue can drop its
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> doc = nullableFeatureAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ListFeatureItem(
            id = id,
            type = type,
            doc = doc
        )
    }

    override fun toJson(
        writer: JsonWriter,
        item: ListFeatureItem?
    ) {
        if (item == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // All three keys are emitted, including null ones, and the writer's serializeNulls setting
        // decides whether nulls appear.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, item.id)

        writer.name("type")
        nullableStringAdapter.toJson(writer, item.type)

        writer.name("doc")
        nullableFeatureAdapter.toJson(writer, item.doc)

        writer.endObject()
    }

    override fun toString(): String {
        // 37 = 21 for "GeneratedJsonAdapter(" + 15 for "ListFeatureItem" + 1 for ')'.
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(")
            .append("ListFeatureItem")
            .append(')')
        return sb.toString()
    }
}
