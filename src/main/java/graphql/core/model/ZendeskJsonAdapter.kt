/*
 * Converts a Zendesk to and from a JSON object with three required string keys: "appID", "url" and
 * "clientID". fromJson reads the keys in any order and skips unknown ones. It rejects an explicit
 * null at the moment it is read, and it reports a missing key only after the whole object has been
 * consumed. toJson writes all three keys in a fixed order through the one shared string adapter.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZendeskJsonAdapter(moshi: Moshi) : JsonAdapter<Zendesk>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("appID", "url", "clientID")
    /**
     * This single String adapter serves all three fields, even though it was requested with the
     * name "appID".
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appID")

    override fun fromJson(reader: JsonReader): Zendesk {
        var appID: String? = null
        var url: String? = null
        var clientID: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once with that field's name, and a repeated key keeps
                // only its last value.
                0 -> appID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appID", "appID", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> clientID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientID", "clientID", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key and its whole value, including any nested object or array,
                    // are consumed so the loop stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in the order appID, url, clientID, so if both url and
        // clientID are absent only url is reported.
        return Zendesk(
            appID = appID ?: throw Util.missingProperty("appID", "appID", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            clientID = clientID ?: throw Util.missingProperty("clientID", "clientID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, zendesk: Zendesk?) {
        if (zendesk == null) {
            // A null Zendesk is refused, so a nullable value must be written through a nullSafe()
            // wrapper.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appID")
        stringAdapter.toJson(writer, zendesk.appID)
        writer.name("url")
        stringAdapter.toJson(writer, zendesk.url)
        writer.name("clientID")
        stringAdapter.toJson(writer, zendesk.clientID)
        writer.endObject()
    }

    /**
     * Capacity 29 equals the output length: 21 for "GeneratedJsonAdapter(", 7 for "Zendesk" and 1
     * for ")".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
            .append("Zendesk")
            .append(')')
    }
}
