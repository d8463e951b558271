/*
 * Converts SpecialDisplayMetadata to and from a JSON object whose only property, videoCount, is an
 * optional string, and skips any other keys on read.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * SpecialDisplayMetadata
 **/
class SpecialDisplayMetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpecialDisplayMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("videoCount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "videoCount")

    override fun fromJson(reader: JsonReader): SpecialDisplayMetadata {
        var videoCount: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null and an absent key both leave videoCount null, and neither
                    // raises an error.
                    videoCount = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return SpecialDisplayMetadata(
            videoCount
        )
    }

    /**
     * A null videoCount is still written under its name, and whether it appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SpecialDisplayMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoCount")
        nullableStringAdapter.toJson(writer, value_.videoCount)
        writer.endObject()
    }

    /**
     * 44 is 21 prefix characters, plus 22 for SpecialDisplayMetadata, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SpecialDisplayMetadata").append(')')
    }
}
