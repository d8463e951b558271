package graphql.core.model

import m.m.a.f as JsonAdapter
import m.m.a.k as JsonReader
import m.m.a.r as JsonWriter
import m.m.a.u as Moshi

/**
 * SpecialExtras
 **/
class SpecialExtrasJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpecialExtras>() {
    private val options: JsonReader.a = JsonReader.a.a("tuneInInfo")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.f(String::class.java, emptySet(), "tuneInInfo")

    /**
     * tuneInInfo is optional: a missing key and an explicit null both leave it null. Keys outside
     * options are skipped, and a repeated tuneInInfo keeps the last value.
     */
    override fun fromJson(reader: JsonReader): SpecialExtras {
        var tuneInInfo: String? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> {
                    tuneInInfo = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.r()
        return SpecialExtras(
            tuneInInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: SpecialExtras?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("tuneInInfo")
        nullableStringAdapter.toJson(writer, value_.tuneInInfo)
        writer.w()
    }

    /**
     * 21 + 13 ("SpecialExtras") + 1 gives exactly 35.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SpecialExtras").append(')')
    }
}
