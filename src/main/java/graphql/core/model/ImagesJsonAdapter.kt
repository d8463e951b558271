/*
 * Converts an Images object to and from a JSON object whose only known member, sizes, is read and
 * written by delegating to the ImageSizes adapter that Moshi supplies.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImagesJsonAdapter(moshi: Moshi) : JsonAdapter<Images>() {
    private val options = JsonReader.Options.of("sizes")

    /**
     * The sizes argument names this property in Moshi error messages.
     */
    private val nullableImageSizesAdapter: JsonAdapter<ImageSizes?> =
        moshi.adapter(ImageSizes::class.java, emptySet(), "sizes")

    override fun fromJson(reader: JsonReader): Images {
        var sizes: ImageSizes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or absent sizes member still yields an Images, with sizes left null.
                0 -> sizes = nullableImageSizesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Images(sizes)
    }

    override fun toJson(writer: JsonWriter, value: Images?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
                )
        }
        writer.beginObject()
        writer.name("sizes")
        nullableImageSizesAdapter.toJson(writer, value.sizes)
        writer.endObject()
    }

    /**
     * 28 is the exact result length: 21 prefix characters, 6 for Images and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Images").append(')')
    }
}
