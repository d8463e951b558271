/*
 * Converts Legal to and from a JSON object with two optional string keys, terms and terms_bold,
 * the second mapped onto termsBold. Both fields read and write through the one shared
 * nullableStringAdapter. Neither is required, so {} yields a Legal with both values null.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LegalJsonAdapter(moshi: Moshi) : JsonAdapter<Legal>() {
    /**
     * Index 0 is terms and index 1 is terms_bold, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("terms", "terms_bold")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "terms")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Legal").append(')')
    }

    override fun fromJson(reader: JsonReader): Legal {
        var terms: String? = null
        var termsBold: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> terms = this.nullableStringAdapter.fromJson(reader)
                1 -> termsBold = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Legal(
            terms = terms,
            termsBold = termsBold
        )
    }

    override fun toJson(writer: JsonWriter, value_: Legal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("terms")
        // A null value is passed on to the nullable adapter, so the writer receives a null.
        // Whether the key then appears depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value_.terms)
        writer.name("terms_bold")
        this.nullableStringAdapter.toJson(writer, value_.termsBold)
        writer.endObject()
    }
}
