/*
 * Converts a Colors to and from a JSON object with two optional string fields, dark and accent,
 * both read and written through one nullable String adapter. Absent keys and JSON nulls both
 * become null. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ColorsJsonAdapter(moshi: Moshi) : JsonAdapter<Colors>() {
    /**
     * The order gives the indexes that selectName returns: dark is 0 and accent is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dark", "accent")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "dark")

    override fun toString(): String {
        val sb = StringBuilder(28)
        sb.append("GeneratedJsonAdapter(").append("Colors").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Colors {
        var dark: String? = null
        var accent: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> dark = nullableStringAdapter.fromJson(reader)
                1 -> accent = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Colors(dark, accent)
    }

    override fun toJson(writer: JsonWriter, value_: Colors?) {
        // The Colors object itself may not be null, though both of its fields may be.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dark")
        nullableStringAdapter.toJson(writer, value_.dark)
        writer.name("accent")
        nullableStringAdapter.toJson(writer, value_.accent)
        writer.endObject()
    }
}
