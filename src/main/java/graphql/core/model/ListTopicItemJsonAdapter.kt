package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

/**
 * Reads and writes ListTopicItem. No field is required, and absent keys stay null.
 */
class ListTopicItemJsonAdapter(moshi: u) : f<ListTopicItem>() {
    private val options: k.a = k.a.a("id", "type", "doc")

    private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, o0_2.d(), "id")

    private val nullableTopicAdapter: f<Topic?> = moshi.f(Topic::class.java, o0_2.d(), "doc")

    override fun fromJson(reader: k): ListTopicItem {
        reader.m()
        var id: String? = null
        var type: String? = null
        var doc: Topic? = null
        // When a key repeats, the last value read is kept.
        while (reader.hasNext()) {
            val i = reader.F(options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            continue
                        }
                        doc = nullableTopicAdapter.fromJson(reader)
                        continue
                    }
                    type = nullableStringAdapter.fromJson(reader)
                    continue
                }
                id = nullableStringAdapter.fromJson(reader)
                continue
            }
            // Index -1 marks an unlisted key. Its value is skipped so the rest of the object still
            // parses.
            reader.K()
            reader.skipValue()
        }
        reader.r()
        return ListTopicItem(id, type, doc)
    }

    override fun toJson(writer: r, item: ListTopicItem?) {
        // A null item is rejected with an exception. Null output needs the nullSafe() wrapper.
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("id")
        nullableStringAdapter.toJson(writer, item.id)
        writer.B("type")
        nullableStringAdapter.toJson(writer, item.type)
        writer.B("doc")
        nullableTopicAdapter.toJson(writer, item.doc)
        writer.w()
    }

    override fun toString(): String {
        // 35 = 21 for "GeneratedJsonAdapter(" + 13 for "ListTopicItem" + 1 for ')'.
        val stringBuilder = StringBuilder(35)
        stringBuilder.append("GeneratedJsonAdapter(").append("ListTopicItem").append(')')
        return stringBuilder.toString()
    }
}
