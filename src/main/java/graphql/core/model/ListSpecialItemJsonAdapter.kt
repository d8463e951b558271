package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

/**
 * Reads and writes ListSpecialItem. Any of id, type or doc may be absent or null, and the result
 * then holds null for it.
 */
class ListSpecialItemJsonAdapter(moshi: u) : f<ListSpecialItem>() {
    private val options: k.a = k.a.a("id", "type", "doc")

    private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, o0_2.d(), "id")

    private val nullableSpecialAdapter: f<Special?> = moshi.f(Special::class.java, o0_2.d(), "doc")

    override fun fromJson(reader: k): ListSpecialItem {
        reader.m()
        var id: String? = null
        var type: String? = null
        var doc: Special? = null
        // A repeated key overwrites the value read before it, so the last one wins.
        while (reader.hasNext()) {
            val i = reader.F(options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            continue
                        }
                        doc = nullableSpecialAdapter.fromJson(reader)
                        continue
                    }
                    type = nullableStringAdapter.fromJson(reader)
                    continue
                }
                id = nullableStringAdapter.fromJson(reader)
                continue
            }
            // Unknown keys (index -1) have their value skipped, and parsing carries on with the
            // next key.
            reader.K()
            reader.skipValue()
        }
        reader.r()
        return ListSpecialItem(id, type, doc)
    }

    override fun toJson(writer: r, item: ListSpecialItem?) {
        // A null item throws here rather than writing anything. Use nullSafe() to allow null.
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("id")
        nullableStringAdapter.toJson(writer, item.id)
        writer.B("type")
        nullableStringAdapter.toJson(writer, item.type)
        writer.B("doc")
        nullableSpecialAdapter.toJson(writer, item.doc)
        writer.w()
    }

    override fun toString(): String {
        // 37 = 21 for "GeneratedJsonAdapter(" + 15 for "ListSpecialItem" + 1 for ')'.
        val stringBuilder = StringBuilder(37)
        stringBuilder.append("GeneratedJsonAdapter(").append("ListSpecialItem").append(')')
        return stringBuilder.toString()
    }
}
