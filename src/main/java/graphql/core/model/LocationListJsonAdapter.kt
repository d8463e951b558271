/*
 * Maps LocationList to and from JSON, translating the key display_title to the displayTitle
 * property in both directions. Only id is required. An explicit null id fails at once, and a
 * missing id fails after endObject. display_title, title and items may be absent or null. items is
 * read through a parameterized List type built with Types and is held as a list whose entries are
 * typed nullable.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LocationListJsonAdapter(moshi: Moshi) : JsonAdapter<LocationList>() {
    /**
     * Indices: id is 0, display_title is 1, title is 2 and items is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "display_title", "title", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Serves both display_title and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayTitle")

    /**
     * newParameterizedType builds List<PlaylistItem>, so Moshi supplies a collection adapter that
     * hands each element to the PlaylistItem adapter.
     */
    private val nullableListOfNullablePlaylistItemAdapter: JsonAdapter<List<PlaylistItem?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PlaylistItem::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): LocationList {
        reader.beginObject()
        var id: String? = null
        var displayTitle: String? = null
        var title: String? = null
        var items: List<PlaylistItem?>? = null
        while (reader.hasNext()) {
            val i = reader.selectName(options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                continue
                            }
                            // A JSON null leaves items null, which is distinct from an empty
                            // array, which gives an empty list.
                            items = nullableListOfNullablePlaylistItemAdapter.fromJson(reader)
                            continue
                        }
                        title = nullableStringAdapter.fromJson(reader)
                        continue
                    }
                    displayTitle = nullableStringAdapter.fromJson(reader)
                    continue
                }
                id = stringAdapter.fromJson(reader)
                if (id == null) {
                    throw Util.unexpectedNull("id", "id", reader)
                }
                continue
            }
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        // Only id is checked here; the other three fields may still be null when the object is
        // built.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        return LocationList(id, displayTitle, title, items)
    }

    override fun toJson(writer: JsonWriter, list: LocationList?) {
        if (list == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, list.id)
        // Written under the JSON name, so output read back by fromJson lands in displayTitle
        // again.
        writer.name("display_title")
        nullableStringAdapter.toJson(writer, list.displayTitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, list.title)
        writer.name("items")
        nullableListOfNullablePlaylistItemAdapter.toJson(writer, list.items)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 = 21 + 12 for LocationList + 1.
        val stringBuilder = StringBuilder(34)
        stringBuilder.append("GeneratedJsonAdapter(").append("LocationList").append(')')
        return stringBuilder.toString()
    }
}
