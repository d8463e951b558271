/*
 * Reads and writes InsightsYouMayAlsoLike as an object whose only known key, items, holds a JSON
 * array of PlaylistItem. The array goes to a list adapter that Moshi builds from the parameterized
 * type. Other keys are skipped along with their values.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InsightsYouMayAlsoLikeJsonAdapter(moshi: Moshi) : JsonAdapter<InsightsYouMayAlsoLike>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * The List of PlaylistItem type is built at runtime because generic type arguments are erased.
     * Its element adapter is whatever Moshi has registered for PlaylistItem.
     */
    private val itemsAdapter: JsonAdapter<List<PlaylistItem?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PlaylistItem::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): InsightsYouMayAlsoLike {
        reader.beginObject()
        var items: List<PlaylistItem?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> items = itemsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing items key yields null, not an empty list.
        return InsightsYouMayAlsoLike(items = items)
    }

    override fun toJson(writer: JsonWriter, value_: InsightsYouMayAlsoLike?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InsightsYouMayAlsoLike)"
}
