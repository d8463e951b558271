/*
 * Converts between a JSON object and a BackupCDN in both directions with Moshi's streaming reader
 * and writer. fromJson gathers the three keys into nullable locals while walking the object. It
 * builds BackupCDN only after the closing brace, so all three keys must be present and non-null.
 * toJson writes them back in the fixed order rendition, host, provider, and host and provider
 * share one String adapter.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BackupCDNJsonAdapter(moshi: Moshi) : JsonAdapter<BackupCDN>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rendition", "host", "provider")
    private val renditionAdapter: JsonAdapter<Rendition> = moshi.adapter<Rendition>(Rendition::class.java, emptySet(), "rendition")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "host")

    override fun fromJson(reader: JsonReader): BackupCDN {
        reader.beginObject()
        var rendition: Rendition? = null
        var host: String? = null
        var provider: String? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, so "provider" yields 2, or -1 for any
            // key not listed; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> rendition = renditionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rendition", "rendition", reader)
                1 -> host = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host", reader)
                2 -> provider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
                -1 -> {
                    // A -1 from selectName leaves the name unread, so both the name and its value
                    // must be skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return BackupCDN(
            rendition = rendition ?: throw Util.missingProperty("rendition", "rendition", reader),
            host = host ?: throw Util.missingProperty("host", "host", reader),
            provider = provider ?: throw Util.missingProperty("provider", "provider", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BackupCDN?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rendition")
        renditionAdapter.toJson(writer, value_.rendition)
        writer.name("host")
        stringAdapter.toJson(writer, value_.host)
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BackupCDN)"
}
