/*
 * Converts LocationListItem to and from JSON, where both id and lists are required. fromJson
 * rejects an explicit null as soon as it reads one, but reports a missing key only after the
 * object closes. lists is decoded by the LocationList adapter from the supplied Moshi, and toJson
 * writes both keys back.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationListItemJsonAdapter(moshi: Moshi) : JsonAdapter<LocationListItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "lists")

    /**
     * The adapter types here are non-null; the null checks in fromJson are what make sure the
     * values exist.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val locationListAdapter: JsonAdapter<LocationList> = moshi.adapter(LocationList::class.java, emptySet(), "lists")

    override fun fromJson(reader: JsonReader): LocationListItem {
        reader.beginObject()
        var id: String? = null
        var lists: LocationList? = null
        while (reader.hasNext()) {
            val i = reader.selectName(options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        continue
                    }
                    lists = locationListAdapter.fromJson(reader)
                    // A JSON null for lists throws at once, naming both the property and the JSON
                    // key, rather than waiting for the final check.
                    if (lists == null) {
                        throw Util.unexpectedNull("lists", "lists", reader)
                    }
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
        // id is checked first, so when both keys are absent the error names id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (lists != null) {
            return LocationListItem(id, lists)
        }
        // Reached only when lists never appeared in the object.
        throw Util.missingProperty("lists", "lists", reader)
    }

    override fun toJson(writer: JsonWriter, item: LocationListItem?) {
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, item.id)
        writer.name("lists")
        locationListAdapter.toJson(writer, item.lists)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 = 21 + 16 for LocationListItem + 1.
        val stringBuilder = StringBuilder(38)
        stringBuilder.append("GeneratedJsonAdapter(").append("LocationListItem").append(')')
        return stringBuilder.toString()
    }
}
