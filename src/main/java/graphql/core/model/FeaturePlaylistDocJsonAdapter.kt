/*
 * Converts FeaturePlaylistDoc, a titled, slugged list of playlist items, to and from JSON with
 * Moshi. All three keys are optional. items is decoded through a List adapter that Moshi builds
 * from a parameterized type.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FeaturePlaylistDocJsonAdapter(moshi: Moshi) : JsonAdapter<FeaturePlaylistDoc>() {
    private val options = JsonReader.Options.of("display_title", "slug", "items")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "displayTitle")

    /**
     * newParameterizedType builds List<PlaylistItem> at runtime because a class literal cannot
     * carry type arguments. Moshi uses it to pick a collection adapter that hands each element to
     * a PlaylistItem adapter.
     */
    private val nullableListOfNullablePlaylistItemAdapter:
            JsonAdapter<List<PlaylistItem?>?> =
        moshi.adapter<List<PlaylistItem?>?>(Types.newParameterizedType(List::class.java,
        PlaylistItem::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): FeaturePlaylistDoc {
        reader.beginObject()

        var displayTitle: String? = null
        var slug: String? = null
        var items: List<PlaylistItem?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayTitle = nullableStringAdapter.fromJson(reader)
                1 -> slug = nullableStringAdapter.fromJson(reader)
                // A JSON null leaves items null, while [] gives an empty list, so the two stay
                // distinct.
                2 -> items = nullableListOfNullablePlaylistItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeaturePlaylistDoc(
            displayTitle = displayTitle,
            slug = slug,
            items = items
        )
    }

    /**
     * Writes display_title, slug and items in that order. A null items list is handed to the list
     * adapter like any other null.
     */
    override fun toJson(writer: JsonWriter, featurePlaylistDoc: FeaturePlaylistDoc?) {
        if (featurePlaylistDoc == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_title")
        nullableStringAdapter.toJson(writer, featurePlaylistDoc.displayTitle)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, featurePlaylistDoc.slug)
        writer.name("items")
        nullableListOfNullablePlaylistItemAdapter.toJson(writer, featurePlaylistDoc.items)
        writer.endObject()
    }

    /**
     * 40 is the label's length: 21 prefix characters, 18 for FeaturePlaylistDoc and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FeaturePlaylistDoc").append(')')
    }
}
