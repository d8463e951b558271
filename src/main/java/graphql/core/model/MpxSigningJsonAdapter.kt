package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.y.c

class MpxSigningJsonAdapter(moshi: u) : f<MpxSigning>() {
    private val options: k.a = k.a.a("key", "value")
    /**
     * This one non-null adapter serves both key and value.
     */
    private val stringAdapter: f<String> = moshi.f(String::class.java, o0_2.d(), "key")

    override fun fromJson(reader: k): MpxSigning {
        reader.m()
        var key: String? = null
        var value_: String? = null
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }

                0 -> {
                    key = stringAdapter.fromJson(reader)
                    // An explicit null key fails immediately.
                    if (key == null) {
                        throw c.t("key", "key", reader)
                    }
                }

                1 -> {
                    value_ = stringAdapter.fromJson(reader)
                    // An explicit null value fails the same way as a null key.
                    if (value_ == null) {
                        throw c.t("value__", "value", reader)
                    }
                }
            }
        }
        reader.r()
        // After the object closes, a name that never appeared is an error. Key is checked first,
        // so if both are missing the error names key.
        if (key == null) {
            throw c.l("key", "key", reader)
        }
        if (value_ == null) {
            throw c.l("value__", "value", reader)
        }
        return MpxSigning(
            key,
            value_
        )
    }

    override fun toJson(writer: r, value_: MpxSigning?) {
        // Null input throws. Otherwise both fields are always written, key before value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("key")
        stringAdapter.toJson(writer, value_.key)
        writer.B("value")
        stringAdapter.toJson(writer, value_.value)
        writer.w()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MpxSigning" + ")"
    }
}
