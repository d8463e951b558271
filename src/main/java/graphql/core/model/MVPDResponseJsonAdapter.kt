/*
 * Handles the outer response object, whose data key carries an MVPDList. For input like
 * {"data":{"mvpd":[{"id":"a"}]}}, the MVPDList adapter from Moshi decodes the inner object and,
 * through it, each MVPD. data is optional, so {} or {"data":null} gives data = null, and other
 * top-level keys are skipped.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MVPDResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MVPDResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableMVPDListAdapter: JsonAdapter<MVPDList?> = moshi.adapter(MVPDList::class.java,
            emptySet(), "data")

    override fun fromJson(reader: JsonReader): MVPDResponse {
        reader.beginObject()
        var data: MVPDList? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = nullableMVPDListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MVPDResponse(
                data = data)
    }

    override fun toJson(writer: JsonWriter, value: MVPDResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableMVPDListAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Capacity 34 is 21 for the prefix, 12 for "MVPDResponse" and 1 for ')'.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("MVPDResponse").append(')')
    }
}
