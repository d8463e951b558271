/*
 * Reads and writes the small {"url": ...} object used for feature images. A missing or null url
 * yields a FeatureImageURL holding null, unknown keys are skipped, and a repeated url keeps the
 * last value. Writing a null FeatureImageURL throws, so nullable uses need nullSafe().
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FeatureImageURLJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeatureImageURL>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): FeatureImageURL? {
        reader.beginObject()
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The value may be JSON null, which is stored as null rather than rejected.
                    url = this.nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return FeatureImageURL(url)
    }

    override fun toJson(writer: JsonWriter, featureImageURL: FeatureImageURL?) {
        if (featureImageURL == null) {
            // This throws before anything is written, so a failed call leaves the writer
            // untouched.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, featureImageURL.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "FeatureImageURL" + ")"
    }
}
