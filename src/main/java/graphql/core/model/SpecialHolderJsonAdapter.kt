/*
 * Wraps a single optional Special under the key special and hands its whole body to the Special
 * adapter from the Moshi instance, so a required-field error inside that object surfaces through
 * this adapter's fromJson.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * SpecialHolder
 **/
class SpecialHolderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpecialHolder>() {
    private val options: JsonReader.Options = JsonReader.Options.of("special")

    private val nullableSpecialAdapter: JsonAdapter<Special?> =
        moshi.adapter(Special::class.java, emptySet(), "special")

    override fun fromJson(reader: JsonReader): SpecialHolder {
        var special: Special? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null or absent special yields a SpecialHolder whose special is null, and
                    // keys other than special are skipped.
                    special = nullableSpecialAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return SpecialHolder(
            special
        )
    }

    /**
     * Only a null holder throws here, while a null special inside it is handed to the nested
     * adapter and written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SpecialHolder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("special")
        nullableSpecialAdapter.toJson(writer, value_.special)
        writer.endObject()
    }

    /**
     * 35 is 21 prefix characters, plus 13 for SpecialHolder, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SpecialHolder").append(')')
    }
}
