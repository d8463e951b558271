/*
 * Maps FeatureVideo to and from a JSON object with Moshi, using five keys and a Video for the doc
 * value. fromJson collects the fields into locals, requires id and leaves the other four null when
 * they are absent or null; toJson writes all five keys in a fixed order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FeatureVideoJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureVideo>() {
    /**
     * Unlike the series and special variants, there is no subheading key, so any subheading in the
     * input falls into the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image_url", "call_to_action", "doc")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableFeatureImageURLAdapter: JsonAdapter<FeatureImageURL?> = moshi.adapter(
        FeatureImageURL::class.java, emptySet(), "imageUrl"
    )
    private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter(
        Video::class.java, emptySet(), "doc"
    )

    override fun fromJson(reader: JsonReader): FeatureVideo {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var imageUrl: FeatureImageURL? = null
        var callToAction: String? = null
        var doc: Video? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Reading {"id":null} fails here with unexpectedNull rather than later with
                    // missingProperty.
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> imageUrl = nullableFeatureImageURLAdapter.fromJson(reader)
                3 -> callToAction = nullableStringAdapter.fromJson(reader)
                4 -> doc = nullableVideoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built only after endObject, so a truncated input fails inside the reader
        // before this check is reached.
        return id?.let {
            FeatureVideo(it, title, imageUrl, callToAction, doc)
        } ?: run {
            throw missingProperty("id", "id", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: FeatureVideo?) {
        // A null value is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe handles that case before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("image_url")
        nullableFeatureImageURLAdapter.toJson(writer, value.imageUrl)
        writer.name("call_to_action")
        nullableStringAdapter.toJson(writer, value.callToAction)
        // The Video delegate chosen by Moshi decides how the nested doc object is written, and
        // writes JSON null when doc is null.
        writer.name("doc")
        nullableVideoAdapter.toJson(writer, value.doc)
        writer.endObject()
    }

    /**
     * Capacity 34 equals the output length: 21 characters for the prefix with its parenthesis, 12
     * for "FeatureVideo" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FeatureVideo").append(')')
    }
}
