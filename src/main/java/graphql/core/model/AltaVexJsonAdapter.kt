/*
 * Converts between JSON objects and AltaVex values through Moshi, with both customerId and
 * domainName required as non-null strings. fromJson walks the object's keys once, collecting each
 * known value into a local and skipping any other key, then builds AltaVex only after endObject.
 * toJson writes both keys in a fixed order, and one String adapter serves both fields.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AltaVexJsonAdapter(moshi: Moshi) : JsonAdapter<AltaVex>() {
    /**
     * selectName returns a key's index in this list, so the when branches below must keep the same
     * order: 0 is customerId and 1 is domainName. A repeated key simply overwrites the earlier
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customerId", "domainName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "customerId")

    override fun fromJson(reader: JsonReader): AltaVex {
        reader.beginObject()
        var customerId: String? = null
        var domainName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value together, so extra fields such as
                    // {"x":1} are ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws here and names the field. A missing key throws only
                // after the loop, when AltaVex is built.
                0 -> customerId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("customerId", "customerId", reader)
                1 -> domainName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("domainName", "domainName", reader)
            }
        }
        reader.endObject()
        return AltaVex(
                customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
                domainName = domainName ?: throw Util.missingProperty("domainName", "domainName", reader))
    }

    override fun toJson(writer: JsonWriter, value: AltaVex?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerId")
        stringAdapter.toJson(writer, value.customerId)
        writer.name("domainName")
        stringAdapter.toJson(writer, value.domainName)
        writer.endObject()
    }

    /**
     * 32 = 21 for the prefix + 10 for "AltaVex" + 1 for ')'.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AltaVex").append(')')
    }
}
