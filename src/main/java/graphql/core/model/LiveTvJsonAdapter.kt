package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

/**
 * Reads and writes LiveTv. "enabled" is optional, and a missing or null value gives enabled = null
 * rather than false.
 */
class LiveTvJsonAdapter(moshi: u) : f<LiveTv>() {
    private val options: k.a = k.a.a("enabled")

    private val nullableBooleanAdapter: f<Boolean?> = moshi.f(Boolean::class.javaObjectType, o0_2.d(), "enabled")

    override fun fromJson(reader: k): LiveTv {
        reader.m()
        var enabled: Boolean? = null
        while (reader.hasNext()) {
            val i = reader.F(options)
            if (i != -1) {
                if (i != 0) {
                    continue
                }
                enabled = nullableBooleanAdapter.fromJson(reader)
                continue
            }
            // Unknown keys have their value skipped.
            reader.K()
            reader.skipValue()
        }
        reader.r()
        return LiveTv(enabled)
    }

    override fun toJson(writer: r, tv: LiveTv?) {
        // A null LiveTv is never written. Use nullSafe() to allow it.
        if (tv == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("enabled")
        nullableBooleanAdapter.toJson(writer, tv.enabled)
        writer.w()
    }

    override fun toString(): String {
        // 28 = 21 for "GeneratedJsonAdapter(" + 6 for "LiveTv" + 1 for ')'.
        val stringBuilder = StringBuilder(28)
        stringBuilder.append("GeneratedJsonAdapter(").append("LiveTv").append(')')
        return stringBuilder.toString()
    }
}
