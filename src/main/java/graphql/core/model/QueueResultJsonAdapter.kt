/*
 * Maps QueueResult to a JSON object with a single boolean "result". It uses Moshi's boxed Boolean
 * adapter so the value can be absent, and other keys are skipped.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QueueResultJsonAdapter(moshi: Moshi) : JsonAdapter<QueueResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * javaObjectType asks Moshi for java.lang.Boolean rather than the primitive boolean, whose
     * adapter cannot yield null.
     */
    private val resultAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "result")

    override fun fromJson(reader: JsonReader): QueueResult {
        reader.beginObject()
        var result: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A string such as "true" is not coerced, because the Boolean adapter accepts only
                // JSON booleans.
                0 -> result = resultAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return QueueResult(result = result)
    }

    override fun toJson(writer: JsonWriter, value_: QueueResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QueueResult)"
}
