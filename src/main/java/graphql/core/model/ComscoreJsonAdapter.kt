package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.y.c

class ComscoreJsonAdapter(moshi: u) : f<Comscore>() {
    private val options: k.a = k.a.a("publisherId", "publisherSecret")

    private val stringAdapter: f<String> = moshi.f(String::class.java, o0_2.d(), "publisherId")

    override fun toString(): String {
        // 30 = 21 for "GeneratedJsonAdapter(" + 8 for "Comscore" + 1 for ")".
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(").append("Comscore").append(')')
        return sb.toString()
    }

    /**
     * Both fields are required. A null value throws inside the loop, and an absent one throws when
     * Comscore is built, so a Comscore is never made with either unset.
     */
    override fun fromJson(reader: k): Comscore {
        var publisherId: String? = null
        var publisherSecret: String? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> {
                    publisherId = stringAdapter.fromJson(reader) ?: throw c.t(
                        "publisherId", "publisherId", reader)
                }
                1 -> {
                    publisherSecret = stringAdapter.fromJson(reader) ?: throw c.t(
                        "publisherSecret",
                        "publisherSecret", reader)
                }
            }
        }
        reader.r()
        return Comscore(publisherId ?: throw c.l("publisherId", "publisherId",
            reader), publisherSecret ?: throw c.l("publisherSecret",
                "publisherSecret", reader))
    }

    override fun toJson(writer: r, value_: Comscore?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        // Both fields go through the same String adapter, always in the order publisherId then
        // publisherSecret.
        writer.B("publisherId")
        stringAdapter.toJson(writer, value_.publisherId)
        writer.B("publisherSecret")
        stringAdapter.toJson(writer, value_.publisherSecret)
        writer.w()
    }
}
