/*
 * Serialises TopicDisplayMetadata as a JSON object holding one optional logline string and parses
 * it back. The Moshi string adapter captured in the constructor does all value handling, and this
 * class only walks the object's keys and places the result into the constructor.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TopicDisplayMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<TopicDisplayMetadata>() {
    /**
     * logline is option 0, and any key not in this list yields -1 from selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("logline")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "logline")

    override fun fromJson(reader: JsonReader): TopicDisplayMetadata {
        reader.beginObject()
        var logline: String? = null
        while (reader.hasNext()) {
            // Keys other than logline are skipped with their values. A duplicate logline replaces
            // the earlier one, and a missing one leaves null.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> logline = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TopicDisplayMetadata(logline = logline)
    }

    override fun toJson(writer: JsonWriter, value_: TopicDisplayMetadata?) {
        // Throws for a null object. A null logline is still passed to the string adapter under its
        // key.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logline")
        this.nullableStringAdapter.toJson(writer, value_.logline)
        writer.endObject()
    }

    /**
     * 42 is the length of the finished text: a 21-character prefix, 20 for TopicDisplayMetadata
     * and one parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TopicDisplayMetadata").append(')')
    }
}
