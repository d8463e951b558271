package graphql.core.model

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

class StoreURLJsonAdapter(moshi: u) : f<StoreURL>() {
    /**
     * Each name's position here is its branch number in fromJson, so the two must be reordered
     * together.
     */
    private val options: k.a = k.a.a("playStoreUrl")

    private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, emptySet(),
            "playStoreUrl")

    override fun fromJson(reader: k): StoreURL {
        reader.m()
        var playStoreUrl: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and their values are skipped. A missing "playStoreUrl" leaves
            // the field null rather than failing.
            when (reader.F(this.options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> playStoreUrl = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.r()
        return StoreURL(playStoreUrl = playStoreUrl)
    }

    override fun toJson(writer: r, value_: StoreURL?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("playStoreUrl")
        this.nullableStringAdapter.toJson(writer, value_.playStoreUrl)
        writer.w()
    }

    /**
     * 30 is the exact length: 21 for the prefix, 8 for the name, 1 for ')'.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("StoreURL").append(')')
    }
}
