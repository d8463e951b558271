/*
 * Converts between a JSON object and SpecialResponse, whose only field, data, is read and written
 * through a SpecialHolder adapter obtained from Moshi when the adapter is constructed. fromJson
 * consumes exactly one object and toJson emits exactly one object.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SpecialResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SpecialResponse>() {
    /**
     * selectName returns 0 for the key data and -1 for any other key, which is what the when
     * branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableSpecialHolderAdapter: JsonAdapter<SpecialHolder?> =
        moshi.adapter(SpecialHolder::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): SpecialResponse {
        reader.beginObject()
        var data: SpecialHolder? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values. A repeated data key overwrites the
            // earlier one, and an absent key leaves data null.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = this.nullableSpecialHolderAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SpecialResponse(data = data)
    }

    override fun toJson(writer: JsonWriter, value_: SpecialResponse?) {
        // Null input is refused outright. A null data field, by contrast, is still passed to the
        // holder adapter to write.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.nullableSpecialHolderAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity 37 matches the result exactly: 21 characters of prefix, 15 for SpecialResponse
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SpecialResponse").append(')')
    }
}
