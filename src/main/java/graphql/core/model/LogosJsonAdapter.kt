package graphql.core.model

import m.m.a.f as JsonAdapter
import m.m.a.k as JsonReader
import m.m.a.r as JsonWriter
import m.m.a.u as Moshi

class LogosJsonAdapter(moshi: Moshi) : JsonAdapter<Logos>() {
    private val options: JsonReader.a = JsonReader.a.a("phone")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.f(String::class.java,
            emptySet(), "phone")

    /**
     * Every field is optional. A missing or null "phone" gives phone = null, and an empty object
     * still yields a Logos.
     */
    override fun fromJson(reader: JsonReader): Logos {
        reader.m()
        var phone: String? = null
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> phone = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.r()
        return Logos(
                phone = phone)
    }

    /**
     * A null value throws instead of writing JSON null. Wrap the adapter with nullSafe() to allow
     * it.
     */
    override fun toJson(writer: JsonWriter, value: Logos?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.w()
    }

    /**
     * 27 = 21 for the prefix + 5 for "Logos" + 1 for ')'.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Logos").append(')')
    }
}
