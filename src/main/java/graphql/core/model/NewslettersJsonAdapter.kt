/*
 * Reads and writes a Newsletters whose only field, a required "url" string, goes through a String
 * adapter created once from Moshi. Unknown keys are skipped, a JSON null at "url" fails at once,
 * and an object lacking "url" fails after endObject, so {} never yields a Newsletters.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewslettersJsonAdapter(moshi: Moshi) : JsonAdapter<Newsletters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "url"
    )

    override fun fromJson(reader: JsonReader): Newsletters {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "url" appears twice, the later value replaces the earlier; a null in either
                // one fails.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url", "url", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Newsletters(
            url = url
                ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    /**
     * The object is always written with exactly one key, "url".
     */
    override fun toJson(writer: JsonWriter, newsletters: Newsletters?) {
        if (newsletters == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, newsletters.url)
        writer.endObject()
    }

    /**
     * 33 is the length of "GeneratedJsonAdapter(Newsletters)": 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Newsletters").append(')')
    }
}
