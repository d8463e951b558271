package graphql.core.model

import m.m.a.f as JsonAdapter
import m.m.a.k as JsonReader
import m.m.a.r as JsonWriter
import m.m.a.u as Moshi

/**
 * SpecialDisplayMetadata
 **/
class SpecialDisplayMetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpecialDisplayMetadata>() {
    private val options: JsonReader.a = JsonReader.a.a("videoCount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.f(String::class.java, emptySet(), "videoCount")

    /**
     * videoCount is optional: a missing key and an explicit null both leave it null. Keys outside
     * options are skipped, and a repeated videoCount keeps the last value.
     */
    override fun fromJson(reader: JsonReader): SpecialDisplayMetadata {
        var videoCount: String? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> {
                    videoCount = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.r()
        return SpecialDisplayMetadata(
            videoCount
        )
    }

    override fun toJson(writer: JsonWriter, value_: SpecialDisplayMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("videoCount")
        nullableStringAdapter.toJson(writer, value_.videoCount)
        writer.w()
    }

    /**
     * 21 + 22 ("SpecialDisplayMetadata") + 1 gives exactly 44.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SpecialDisplayMetadata").append(')')
    }
}
