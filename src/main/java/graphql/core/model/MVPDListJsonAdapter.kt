/*
 * Wraps a list of MVPD entries under the JSON key mvpd, parsing and writing it through a Moshi
 * list adapter built from the MVPD element type. The list is optional: a missing or null mvpd
 * decodes to null, and other keys are skipped.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MVPDListJsonAdapter(moshi: Moshi) : JsonAdapter<MVPDList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mvpd")

    /**
     * MutableList::class.java is java.util.List, so Moshi supplies its collection adapter, which
     * decodes each array element with the MVPD adapter. An empty array gives an empty list, not
     * null.
     */
    private val nullableListOfNullableMVPDAdapter: JsonAdapter<List<MVPD>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, MVPD::class.java), emptySet(), "mvpd")

    override fun fromJson(reader: JsonReader): MVPDList {
        reader.beginObject()
        var mvpd: List<MVPD>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> mvpd = nullableListOfNullableMVPDAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MVPDList(
                mvpd = mvpd)
    }

    override fun toJson(writer: JsonWriter, value: MVPDList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mvpd")
        nullableListOfNullableMVPDAdapter.toJson(writer, value.mvpd)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MVPDList").append(')')
    }
}
