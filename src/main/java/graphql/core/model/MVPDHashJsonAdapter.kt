/*
 * Converts MVPDHash to and from a JSON object holding optional key and value strings, both handled
 * by one nullable String adapter. Neither field is required: unknown keys are skipped, and a
 * missing or null entry leaves the property null. A repeated key keeps its last value, so
 * {"key":"a","key":"b"} gives key = b.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MVPDHashJsonAdapter(moshi: Moshi) : JsonAdapter<MVPDHash>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "key")

    override fun fromJson(reader: JsonReader): MVPDHash {
        reader.beginObject()
        var key: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MVPDHash(
                key = key,
                value = value)
    }

    /**
     * The parameter named value shadows nothing in the model, so value.value below reads the
     * MVPDHash's own value property.
     */
    override fun toJson(writer: JsonWriter, value: MVPDHash?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * Capacity 30 counts the 21-character prefix, 8 for "MVPDHash" and 1 for ')'.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MVPDHash").append(')')
    }
}
