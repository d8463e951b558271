package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.y.c

class IterableJsonAdapter(moshi: u) : f<Iterable>() {

    private val options: k.a = k.a.a("projectApiKey")


    private val stringAdapter: f<String> = moshi.f(String::class.java, o0_2.d(), "projectApiKey")

    /**
     * 30 = 21 prefix characters + 8 for "Iterable" + 1 for ")".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Iterable").append(')')
    }

    override fun fromJson(reader: k): Iterable {
        var projectApiKey: String? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(this.options)) {
                0 -> {
                    // projectApiKey is required. An explicit null fails here, while a missing key
                    // fails only after the whole object has been read.
                    projectApiKey = this.stringAdapter.fromJson(reader) ?:
                        throw c.t("projectApiKey", "projectApiKey", reader)
                }
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
            }
        }
        reader.r()
        return Iterable(
            projectApiKey = projectApiKey ?: throw c.l("projectApiKey", "projectApiKey", reader)
        )
    }

    override fun toJson(writer: r, value_: Iterable?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("projectApiKey")
        this.stringAdapter.toJson(writer, value_.projectApiKey)
        writer.w()
    }
}
