/*
 * Reads and writes the outer response object, whose "data" key wraps a CPlayNextVideo. Reading and
 * writing that value go through whatever adapter Moshi supplies for CPlayNextVideo. Nothing is
 * required: a missing or null "data" gives a response with null data, and any other top-level key
 * is skipped.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CPlayNextVideoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CPlayNextVideoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val nullableCPlayNextVideoAdapter: JsonAdapter<CPlayNextVideo?> = moshi.adapter<CPlayNextVideo?>(CPlayNextVideo::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CPlayNextVideoResponse {
        reader.beginObject()
        var data: CPlayNextVideo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableCPlayNextVideoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return CPlayNextVideoResponse(
                data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: CPlayNextVideoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // The "data" name is always written; a null data is then emitted or dropped according to
        // the writer's serializeNulls setting.
        nullableCPlayNextVideoAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CPlayNextVideoResponse)"
}
