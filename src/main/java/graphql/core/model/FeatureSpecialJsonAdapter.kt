/*
 * Reads and writes FeatureSpecial as a JSON object with Moshi, in the same way as the series
 * adapter but with an extra optional style string and a Special as the doc value. fromJson accepts
 * keys in any order, skips unknown ones and returns only after the whole object is consumed.
 * toJson emits all seven keys in the order of the options list.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FeatureSpecialJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureSpecial>() {
    /**
     * Because style sits at index 2, image_url through subheading take indices 3 to 6, and the
     * when branches in fromJson must match these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "style", "image_url", "call_to_action", "doc", "subheading")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableFeatureImageURLAdapter: JsonAdapter<FeatureImageURL?> = moshi.adapter(
        FeatureImageURL::class.java, emptySet(), "imageUrl"
    )
    /**
     * Parsing and writing of the nested doc object are left entirely to whatever adapter Moshi
     * supplies for Special.
     */
    private val nullableSpecialAdapter: JsonAdapter<Special?> = moshi.adapter(
        Special::class.java, emptySet(), "doc"
    )

    override fun fromJson(reader: JsonReader): FeatureSpecial {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var style: String? = null
        var imageUrl: FeatureImageURL? = null
        var callToAction: String? = null
        var doc: Special? = null
        var subheading: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit null for id is rejected while reading, before any remaining keys
                    // are looked at.
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> style = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableFeatureImageURLAdapter.fromJson(reader)
                4 -> callToAction = nullableStringAdapter.fromJson(reader)
                5 -> doc = nullableSpecialAdapter.fromJson(reader)
                6 -> subheading = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both name and value keeps the reader aligned on the next key even
                    // when the unknown value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only id is checked; for input like {"id":"a"} the result is FeatureSpecial("a", null,
        // null, null, null, null, null).
        return id?.let {
            FeatureSpecial(it, title, style, imageUrl, callToAction, doc, subheading)
        } ?: run {
            throw missingProperty("id", "id", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: FeatureSpecial?) {
        // This adapter never writes a bare null for the whole value, so callers with nullable
        // values need the nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("style")
        nullableStringAdapter.toJson(writer, value.style)
        writer.name("image_url")
        nullableFeatureImageURLAdapter.toJson(writer, value.imageUrl)
        writer.name("call_to_action")
        nullableStringAdapter.toJson(writer, value.callToAction)
        writer.name("doc")
        nullableSpecialAdapter.toJson(writer, value.doc)
        writer.name("subheading")
        nullableStringAdapter.toJson(writer, value.subheading)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 14 for
     * "FeatureSpecial" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FeatureSpecial").append(')')
    }
}
