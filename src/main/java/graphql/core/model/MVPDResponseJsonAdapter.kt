package graphql.core.model

import m.m.a.f as JsonAdapter
import m.m.a.k as JsonReader
import m.m.a.r as JsonWriter
import m.m.a.u as Moshi

/**
 * Reads only the top-level "data" key. Every other top-level name is skipped.
 */
class MVPDResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MVPDResponse>() {
    private val options: JsonReader.a = JsonReader.a.a("data")

    private val nullableMVPDListAdapter: JsonAdapter<MVPDList?> = moshi.f(MVPDList::class.java,
            emptySet(), "data")

    /**
     * A missing or null "data" gives data = null instead of throwing, so callers must handle a
     * response without a list.
     */
    override fun fromJson(reader: JsonReader): MVPDResponse {
        reader.m()
        var data: MVPDList? = null
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> data = nullableMVPDListAdapter.fromJson(reader)
            }
        }
        reader.r()
        return MVPDResponse(
                data = data)
    }

    override fun toJson(writer: JsonWriter, value: MVPDResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("data")
        nullableMVPDListAdapter.toJson(writer, value.data)
        writer.w()
    }

    /**
     * 34 = 21 for the prefix + 12 for "MVPDResponse" + 1 for ')'.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("MVPDResponse").append(')')
    }
}
