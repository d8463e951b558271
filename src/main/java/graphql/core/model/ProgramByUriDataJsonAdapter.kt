/*
 * Reads and writes ProgramByUriData, whose "programByUri" value is a union. For the
 * @JsonClass-annotated Program, Moshi supplies ProgramJsonAdapter, which resolves the value by
 * "__typename". An unknown program type therefore leaves programByUri null, just like a missing
 * key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProgramByUriDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramByUriData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("programByUri")

    private val programByUriAdapter: JsonAdapter<Program?> = moshi.adapter(Program::class.java, emptySet(), "programByUri")

    override fun fromJson(reader: JsonReader): ProgramByUriData {
        reader.beginObject()
        var programByUri: Program? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null here may mean the key was absent, held null, or named a typename that
                // ProgramJsonAdapter does not know, and callers cannot tell these apart.
                0 -> programByUri = programByUriAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProgramByUriData(programByUri = programByUri)
    }

    override fun toJson(writer: JsonWriter, value_: ProgramByUriData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("programByUri")
        programByUriAdapter.toJson(writer, value_.programByUri)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProgramByUriData)"
}
