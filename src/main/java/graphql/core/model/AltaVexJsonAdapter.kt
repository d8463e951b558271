package graphql.core.model

import m.m.a.f as JsonAdapter
import m.m.a.k as JsonReader
import m.m.a.r as JsonWriter
import m.m.a.u as Moshi
import m.m.a.y.c as Util

class AltaVexJsonAdapter(moshi: Moshi) : JsonAdapter<AltaVex>() {
    private val options: JsonReader.a = JsonReader.a.a("customerId", "domainName")

    /**
     * One non-null adapter reads both fields, so customerId and domainName are both required.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java, emptySet(),
            "customerId")

    override fun fromJson(reader: JsonReader): AltaVex {
        reader.m()
        var customerId: String? = null
        var domainName: String? = null
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                // An explicit null throws here and names the field. A missing key throws only
                // after the loop, when AltaVex is built.
                0 -> customerId = stringAdapter.fromJson(reader)
                        ?: throw Util.t("customerId", "customerId", reader)
                1 -> domainName = stringAdapter.fromJson(reader)
                        ?: throw Util.t("domainName", "domainName", reader)
            }
        }
        reader.r()
        // If both keys are missing, customerId is reported first because the arguments are
        // evaluated in order.
        return AltaVex(
                customerId = customerId ?: throw Util.l("customerId", "customerId", reader),
                domainName = domainName ?: throw Util.l("domainName", "domainName", reader))
    }

    override fun toJson(writer: JsonWriter, value: AltaVex?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("customerId")
        stringAdapter.toJson(writer, value.customerId)
        writer.B("domainName")
        stringAdapter.toJson(writer, value.domainName)
        writer.w()
    }

    /**
     * 32 = 21 for the prefix + 10 for "AltaVex" + 1 for ')'.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AltaVex").append(')')
    }
}
