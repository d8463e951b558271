package graphql.core.model

import m.m.a.f as JsonAdapter
import m.m.a.k as JsonReader
import m.m.a.r as JsonWriter
import m.m.a.u as Moshi

class MVPDHashJsonAdapter(moshi: Moshi) : JsonAdapter<MVPDHash>() {
    private val options: JsonReader.a = JsonReader.a.a("key", "value")

    /**
     * One adapter serves both key and value. The "key" label is only the name passed to the
     * lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.f(String::class.java,
            emptySet(), "key")

    /**
     * Both fields are optional, so {} yields MVPDHash(null, null). Unknown names are skipped.
     */
    override fun fromJson(reader: JsonReader): MVPDHash {
        reader.m()
        var key: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> key = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.r()
        return MVPDHash(
                key = key,
                value = value)
    }

    override fun toJson(writer: JsonWriter, value: MVPDHash?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.B("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.w()
    }

    /**
     * 30 = 21 for the prefix + 8 for "MVPDHash" + 1 for ')'.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MVPDHash").append(')')
    }
}
