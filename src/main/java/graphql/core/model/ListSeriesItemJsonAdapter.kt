package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

/**
 * Reads and writes ListSeriesItem. All three fields are optional, so a key that is missing or null
 * leaves that field null.
 */
class ListSeriesItemJsonAdapter(moshi: u) : f<ListSeriesItem>() {
    private val options: k.a = k.a.a("id", "type", "doc")

    private val nullableStringAdapter: f<String?> = moshi.f(String::class.java, o0_2.d(), "id")

    private val nullableSeriesAdapter: f<Series?> = moshi.f(Series::class.java, o0_2.d(), "doc")

    override fun fromJson(reader: k): ListSeriesItem {
        reader.m()
        var id: String? = null
        var type: String? = null
        var doc: Series? = null
        // If a key appears twice, the later value replaces the earlier one.
        while (reader.hasNext()) {
            val i = reader.F(options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            continue
                        }
                        doc = nullableSeriesAdapter.fromJson(reader)
                        continue
                    }
                    type = nullableStringAdapter.fromJson(reader)
                    continue
                }
                id = nullableStringAdapter.fromJson(reader)
                continue
            }
            // Index -1 reaches skipValue, so the value of an unknown key is consumed instead of
            // failing the read.
            reader.K()
            reader.skipValue()
        }
        reader.r()
        return ListSeriesItem(id, type, doc)
    }

    override fun toJson(writer: r, item: ListSeriesItem?) {
        // A null item is never written. Callers that need null output must wrap this adapter with
        // nullSafe().
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("id")
        nullableStringAdapter.toJson(writer, item.id)
        writer.B("type")
        nullableStringAdapter.toJson(writer, item.type)
        writer.B("doc")
        nullableSeriesAdapter.toJson(writer, item.doc)
        writer.w()
    }

    override fun toString(): String {
        // 36 = 21 for "GeneratedJsonAdapter(" + 14 for "ListSeriesItem" + 1 for ')'.
        val stringBuilder = StringBuilder(36)
        stringBuilder.append("GeneratedJsonAdapter(").append("ListSeriesItem").append(')')
        return stringBuilder.toString()
    }
}
