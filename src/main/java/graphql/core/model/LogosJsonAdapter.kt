/*
 * Reads and writes Logos as a JSON object with a single optional phone string. Any other key is
 * skipped, and a missing or null phone both yield phone = null, so {} and {"phone":null} decode
 * the same. toJson names phone and passes its value, null or not, to the nullable adapter.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LogosJsonAdapter(moshi: Moshi) : JsonAdapter<Logos>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "phone")

    override fun fromJson(reader: JsonReader): Logos {
        reader.beginObject()
        var phone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> phone = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Logos(
                phone = phone)
    }

    override fun toJson(writer: JsonWriter, value: Logos?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    /**
     * Capacity 27 is 21 characters of prefix, 5 for "Logos" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Logos").append(')')
    }
}
