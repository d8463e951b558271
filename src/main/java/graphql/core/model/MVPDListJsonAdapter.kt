package graphql.core.model

import m.m.a.f as JsonAdapter
import m.m.a.k as JsonReader
import m.m.a.r as JsonWriter
import m.m.a.u as Moshi
import m.m.a.w_2 as Types

class MVPDListJsonAdapter(moshi: Moshi) : JsonAdapter<MVPDList>() {
    private val options: JsonReader.a = JsonReader.a.a("mvpd")

    /**
     * Reads "mvpd" as a JSON array of MVPD. A missing or null "mvpd" leaves the list null, not
     * empty.
     */
    private val nullableListOfNullableMVPDAdapter: JsonAdapter<List<MVPD>?> =
            moshi.f(Types.j(MutableList::class.java, MVPD::class.java), emptySet(), "mvpd")

    override fun fromJson(reader: JsonReader): MVPDList {
        reader.m()
        var mvpd: List<MVPD>? = null
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                // A repeated "mvpd" key replaces the earlier list instead of appending to it.
                0 -> mvpd = nullableListOfNullableMVPDAdapter.fromJson(reader)
            }
        }
        reader.r()
        return MVPDList(
                mvpd = mvpd)
    }

    override fun toJson(writer: JsonWriter, value: MVPDList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("mvpd")
        nullableListOfNullableMVPDAdapter.toJson(writer, value.mvpd)
        writer.w()
    }

    /**
     * 30 = 21 for the prefix + 8 for "MVPDList" + 1 for ')'.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MVPDList").append(')')
    }
}
