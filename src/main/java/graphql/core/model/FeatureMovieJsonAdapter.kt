/*
 * Maps FeatureMovie to and from a JSON object with Moshi, requiring id and leaving the other seven
 * keys optional. The doc key holds a nested object, and parsing it is handed entirely to the Movie
 * adapter that Moshi supplies. fromJson gathers fields into locals and builds the model once the
 * object closes. toJson emits the same eight keys in option order.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeatureMovieJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureMovie>() {
    /**
     * There are eight keys, with indices 0 to 7. The when in fromJson depends on this exact order;
     * doc, for example, is index 6.
     */
    private val options = JsonReader.Options.of("id",
        "title", "image_url", "call_to_action",
        "call_to_action_override_long", "style", "doc", "subheading")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "title")

    private val nullableFeatureImageURLAdapter: JsonAdapter<FeatureImageURL?> =
        moshi.adapter<FeatureImageURL?>(FeatureImageURL::class.java, emptySet(), "imageUrl")

    /**
     * This adapter is resolved once, at construction. If Moshi can supply no adapter for Movie,
     * this constructor throws.
     */
    private val nullableMovieAdapter: JsonAdapter<Movie?> = moshi.adapter<Movie?>(Movie::class.java,
        emptySet(), "doc")

    override fun fromJson(reader: JsonReader): FeatureMovie {
        reader.beginObject()

        var id: String? = null
        var title: String? = null
        var imageUrl: FeatureImageURL? = null
        var callToAction: String? = null
        var callToActionOverrideLong: String? = null
        var style: String? = null
        var doc: Movie? = null
        var subheading: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null id fails immediately; the locals stay provisional until the
                // object closes.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> imageUrl = nullableFeatureImageURLAdapter.fromJson(reader)
                3 -> callToAction = nullableStringAdapter.fromJson(reader)
                4 -> callToActionOverrideLong = nullableStringAdapter.fromJson(reader)
                5 -> style = nullableStringAdapter.fromJson(reader)
                6 -> doc = nullableMovieAdapter.fromJson(reader)
                7 -> subheading = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any key outside the options list is dropped whole, its value and nested
                    // content included, which keeps the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every optional field may still be null here, and only id is guaranteed: {"id":"m1"}
        // yields a FeatureMovie with seven nulls.
        return FeatureMovie(
            id = id ?: throw Util.missingProperty("id",
            "id", reader),
            title = title,
            imageUrl = imageUrl,
            callToAction = callToAction,
            callToActionOverrideLong = callToActionOverrideLong,
            style = style,
            doc = doc,
            subheading = subheading
        )
    }

    /**
     * Output key order follows the options list, and doc is written through the same Movie adapter
     * used for reading.
     */
    override fun toJson(writer: JsonWriter, featureMovie: FeatureMovie?) {
        if (featureMovie == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, featureMovie.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, featureMovie.title)
        writer.name("image_url")
        nullableFeatureImageURLAdapter.toJson(writer, featureMovie.imageUrl)
        writer.name("call_to_action")
        nullableStringAdapter.toJson(writer, featureMovie.callToAction)
        writer.name("call_to_action_override_long")
        nullableStringAdapter.toJson(writer, featureMovie.callToActionOverrideLong)
        writer.name("style")
        nullableStringAdapter.toJson(writer, featureMovie.style)
        writer.name("doc")
        nullableMovieAdapter.toJson(writer, featureMovie.doc)
        writer.name("subheading")
        nullableStringAdapter.toJson(writer, featureMovie.subheading)
        writer.endObject()
    }

    /**
     * 34 is the label's length: 21 prefix characters, 12 for FeatureMovie and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FeatureMovie").append(')')
    }
}
