/*
 * Maps LocationsScreenItem to and from a JSON object whose key locationId feeds the id property.
 * id must be a non-null string, while title, slug and location may be absent or null. fromJson
 * collects values into locals during one pass over the keys, skipping unrecognized ones, and
 * constructs the item after endObject. toJson emits the four names in option order; whether a
 * null-valued key appears in the output depends on the writer's serializeNulls setting.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationsScreenItemJsonAdapter(moshi: Moshi) : JsonAdapter<LocationsScreenItem>() {
    /**
     * Option indexes drive the when below: 0 is locationId, 1 is title, 2 is slug and 3 is
     * location. Reordering this list without changing the branches would misroute values.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("locationId", "title", "slug",
                    "location")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableLocationListItemAdapter: JsonAdapter<LocationListItem?> =
            moshi.adapter(LocationListItem::class.java, emptySet(), "location")

    override fun fromJson(reader: JsonReader): LocationsScreenItem {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var slug: String? = null
        var location: LocationListItem? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for locationId throws here, reporting property id and key
                // locationId. A missing key is caught only at construction, so {"title":"A"} fails
                // after the loop.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "locationId", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> slug = nullableStringAdapter.fromJson(reader)
                // A nested location object is decoded by whatever adapter Moshi supplies for
                // LocationListItem, and an explicit null leaves location null.
                3 -> location = nullableLocationListItemAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LocationsScreenItem(
                id = id ?: throw Util.missingProperty("id", "locationId", reader),
                title = title,
                slug = slug, location = location)
    }

    override fun toJson(writer: JsonWriter, value: LocationsScreenItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locationId")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("location")
        nullableLocationListItemAdapter.toJson(writer, value.location)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("LocationsScreenItem").append(')')
    }
}
