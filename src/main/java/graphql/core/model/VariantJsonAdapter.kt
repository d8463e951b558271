/*
 * Maps Variant to and from a JSON object with two optional strings, experience and group. A single
 * nullable string adapter from Moshi reads and writes both values. fromJson accepts the keys in
 * any order, and toJson always writes experience before group.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VariantJsonAdapter(moshi: Moshi) : JsonAdapter<Variant>() {
    /**
     * experience is index 0 and group is index 1, matching the when branches below. Any other key
     * returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("experience", "group")

    /**
     * The same adapter is shared by both fields. The name experience is only the field name passed
     * to Moshi, and group goes through this adapter too.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "experience")

    override fun fromJson(reader: JsonReader): Variant {
        reader.beginObject()
        var experience: String? = null
        var group: String? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values. Each field keeps its last occurrence and
            // defaults to null when absent, so {"group":"b"} gives a null experience and group b.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> experience = this.nullableStringAdapter.fromJson(reader)
                1 -> group = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Variant(
                experience = experience,
                group = group
        )
    }

    override fun toJson(writer: JsonWriter, value_: Variant?) {
        // Only a null Variant is rejected. Null fields are still written through the string
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("experience")
        this.nullableStringAdapter.toJson(writer, value_.experience)
        writer.name("group")
        this.nullableStringAdapter.toJson(writer, value_.group)
        writer.endObject()
    }

    /**
     * 29 is the exact output length: 21 prefix characters, 7 for Variant and 1 parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Variant").append(')')
    }
}
