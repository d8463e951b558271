package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

/**
 * Reads and writes ListVideoItem. id, type and doc are all optional and default to null.
 */
class ListVideoItemJsonAdapter(moshi: u) : f<ListVideoItem>() {
    private val options: k.a = k.a.a("id", "type", "doc")

    private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, o0_2.d(), "id")

    private val nullableVideoAdapter: f<Video?> = moshi.f(Video::class.java, o0_2.d(), "doc")

    override fun fromJson(reader: k): ListVideoItem {
        reader.m()
        var id: String? = null
        var type: String? = null
        var doc: Video? = null
        // A duplicate key overwrites the earlier value.
        while (reader.hasNext()) {
            val i = reader.F(options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            continue
                        }
                        doc = nullableVideoAdapter.fromJson(reader)
                        continue
                    }
                    type = nullableStringAdapter.fromJson(reader)
                    continue
                }
                id = nullableStringAdapter.fromJson(reader)
                continue
            }
            // Unlisted keys (index -1) are skipped value and all, so extra fields do not break
            // parsing.
            reader.K()
            reader.skipValue()
        }
        reader.r()
        return ListVideoItem(id, type, doc)
    }

    override fun toJson(writer: r, item: ListVideoItem?) {
        // Writing a null item throws. Wrap with nullSafe() to emit null instead.
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("id")
        nullableStringAdapter.toJson(writer, item.id)
        writer.B("type")
        nullableStringAdapter.toJson(writer, item.type)
        writer.B("doc")
        nullableVideoAdapter.toJson(writer, item.doc)
        writer.w()
    }

    override fun toString(): String {
        // 35 = 21 for "GeneratedJsonAdapter(" + 13 for "ListVideoItem" + 1 for ')'.
        val stringBuilder = StringBuilder(35)
        stringBuilder.append("GeneratedJsonAdapter(").append("ListVideoItem").append(')')
        return stringBuilder.toString()
    }
}
