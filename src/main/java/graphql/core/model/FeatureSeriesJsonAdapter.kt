/*
 * Converts FeatureSeries values to and from JSON objects through Moshi, mapping the snake_case
 * keys image_url and call_to_action onto the imageUrl and callToAction properties. The constructor
 * fetches one delegate adapter per value type from the given Moshi instance, and both directions
 * send every field through those delegates. fromJson gathers fields into locals in whatever key
 * order the input uses, then builds the object once the closing brace is consumed; toJson writes
 * all six keys in a fixed order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FeatureSeriesJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureSeries>() {
    /**
     * Each name's position in this list is the index selectName returns below, so reordering it
     * means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image_url", "call_to_action", "doc", "subheading")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Same String type as stringAdapter; nullability comes only from the declared Kotlin type,
     * which lets the title, call_to_action and subheading branches keep a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableFeatureImageURLAdapter: JsonAdapter<FeatureImageURL?> = moshi.adapter(
        FeatureImageURL::class.java, emptySet(), "imageUrl"
    )
    private val nullableSeriesAdapter: JsonAdapter<Series?> = moshi.adapter(
        Series::class.java, emptySet(), "doc"
    )

    override fun fromJson(reader: JsonReader): FeatureSeries {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var imageUrl: FeatureImageURL? = null
        var callToAction: String? = null
        var doc: Series? = null
        var subheading: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null for id fails here at once, while an absent id is only caught
                    // after the loop.
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> imageUrl = nullableFeatureImageURLAdapter.fromJson(reader)
                3 -> callToAction = nullableStringAdapter.fromJson(reader)
                4 -> doc = nullableSeriesAdapter.fromJson(reader)
                5 -> subheading = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed, name and value, so the loop keeps going; a
                    // repeated known key simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is the only required field: with no id key missingProperty is thrown, and every other
        // absent key becomes null in the result.
        return id?.let {
            FeatureSeries(it, title, imageUrl, callToAction, doc, subheading)
        }?: run { throw missingProperty("id", "id", reader) }
    }

    override fun toJson(writer: JsonWriter, value: FeatureSeries?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        // Null optional fields are written as JSON null, or dropped together with their name when
        // the writer's serializeNulls is off.
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("image_url")
        nullableFeatureImageURLAdapter.toJson(writer, value.imageUrl)
        writer.name("call_to_action")
        nullableStringAdapter.toJson(writer, value.callToAction)
        writer.name("doc")
        nullableSeriesAdapter.toJson(writer, value.doc)
        writer.name("subheading")
        nullableStringAdapter.toJson(writer, value.subheading)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FeatureSeries").append(')')
    }
}
