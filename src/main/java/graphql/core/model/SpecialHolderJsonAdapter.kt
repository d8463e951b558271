package graphql.core.model

import m.m.a.f as JsonAdapter
import m.m.a.k as JsonReader
import m.m.a.r as JsonWriter
import m.m.a.u as Moshi

/**
 * SpecialHolder
 **/
class SpecialHolderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpecialHolder>() {
    private val options: JsonReader.a = JsonReader.a.a("special")

    private val nullableSpecialAdapter: JsonAdapter<Special?> =
        moshi.f(Special::class.java, emptySet(), "special")

    /**
     * special is optional: a missing key and an explicit null both leave it null. Keys outside
     * options are skipped, and a repeated special keeps the last value.
     */
    override fun fromJson(reader: JsonReader): SpecialHolder {
        var special: Special? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> {
                    special = nullableSpecialAdapter.fromJson(reader)
                }
            }
        }
        reader.r()
        return SpecialHolder(
            special
        )
    }

    override fun toJson(writer: JsonWriter, value_: SpecialHolder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("special")
        nullableSpecialAdapter.toJson(writer, value_.special)
        writer.w()
    }

    /**
     * 21 + 13 ("SpecialHolder") + 1 gives exactly 35.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SpecialHolder").append(')')
    }
}
