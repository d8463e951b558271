/*
 * Converts BrandImages to and from a JSON object. Its one known key, "tvBGPlaceholder", is read
 * with Moshi's String adapter, and all other keys are skipped.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [BrandImages]; an absent or null tvBGPlaceholder stays null.
 */
class BrandImagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrandImages>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tvBGPlaceholder")

    /**
     * Typed as nullable, so a JSON null under the key is read as null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tvBGPlaceholder")

    override fun fromJson(reader: JsonReader): BrandImages {
        var tvBGPlaceholder: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"tvBGPlaceholder": "x", "other": 1} sets the field to "x" at index 0,
                // and at -1 skips both the name and the value of "other".
                0 -> tvBGPlaceholder = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BrandImages(tvBGPlaceholder = tvBGPlaceholder)
    }

    /**
     * Throws on a null BrandImages. The key is always named, even when its value is null; whether
     * a null pair reaches the output depends on the writer's null setting.
     */
    override fun toJson(writer: JsonWriter, value_: BrandImages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tvBGPlaceholder")
        nullableStringAdapter.toJson(writer, value_.tvBGPlaceholder)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BrandImages)"
}
