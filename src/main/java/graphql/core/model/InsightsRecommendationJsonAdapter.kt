/*
 * Maps InsightsRecommendation to and from JSON. The JSON names title, display_title and list map
 * to the properties title, displayTitle and items. Only display_title is required: it must be
 * present and non-null. Three adapters from Moshi do the work: a nullable String adapter, a
 * non-null String adapter and a list adapter for PlaylistItem. fromJson fills locals in any key
 * order and checks the required value after the object closes.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InsightsRecommendationJsonAdapter(moshi: Moshi) : JsonAdapter<InsightsRecommendation>() {
    /**
     * 0 is title, 1 is display_title and 2 is list. These indices must match the when branches in
     * fromJson.
     */
    private val options = JsonReader.Options.of("title", "display_title", "list")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * This is the same String type as above. The separate field exists for the non-null
     * declaration and the displayTitle name used in error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "displayTitle")

    /**
     * Types.newParameterizedType builds the List<PlaylistItem> type so that Moshi resolves an
     * element adapter for PlaylistItem. Both the list and its entries are typed nullable.
     */
    private val nullableListOfNullablePlaylistItemAdapter =
        moshi.adapter<List<PlaylistItem?>?>(
            Types.newParameterizedType(List::class.java,
            PlaylistItem::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): InsightsRecommendation {
        var title: String? = null
        var displayTitle: String? = null
        var items: List<PlaylistItem?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                // An explicit null for display_title raises an unexpected-null error that names
                // both displayTitle and display_title.
                1 -> displayTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayTitle", "display_title", reader)
                2 -> items = nullableListOfNullablePlaylistItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // title and items pass through as read, possibly null. Only displayTitle is checked here,
        // which catches a key that never appeared.
        return InsightsRecommendation(title,
                displayTitle ?: throw Util.missingProperty("displayTitle", "display_title",
                reader), items)
    }

    override fun toJson(writer: JsonWriter, value: InsightsRecommendation?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
                )
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("display_title")
        // displayTitle is non-null in the model, so this always writes a string.
        stringAdapter.toJson(writer, value.displayTitle)
        writer.name("list")
        nullableListOfNullablePlaylistItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * 44 is the exact length: 21 prefix characters, 22 for InsightsRecommendation and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("InsightsRecommendation").append(')')
    }
}
