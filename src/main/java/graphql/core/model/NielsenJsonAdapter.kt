/*
 * Maps a JSON object with optional "title" and "description" strings to a Nielsen and back. One
 * nullable String adapter, made once, serves both keys, so neither is required: a missing key, a
 * JSON null or {} gives null in the matching field, and unknown keys are skipped.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NielsenJsonAdapter(moshi: Moshi) : JsonAdapter<Nielsen>() {
    /**
     * Index 0 is "title" and 1 is "description", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Nielsen {
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Nielsen(
            title = title,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value_: Nielsen?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        // Both keys are always named; a null field writes a JSON null, and the writer's
        // serializeNulls setting decides whether that key is kept.
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Nielsen").append(')')
    }
}
