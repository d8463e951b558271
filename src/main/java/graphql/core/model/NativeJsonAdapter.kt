/*
 * Converts between a JSON object and a Native holding four required strings and optional
 * NativeMessages. fromJson stores each known key in a nullable local as it arrives, skips unknown
 * keys, and only after endObject checks the required ones and builds the Native. Two adapters are
 * made once in the constructor: one String adapter serves all four string keys and a nullable
 * adapter serves "messages".
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The four strings are required: a JSON null fails at its key, while an absent key fails only
 * after the whole object is read. The app's messages may be missing.
 */
class NativeJsonAdapter(moshi: Moshi) : JsonAdapter<Native>() {
    /**
     * Each name's position here is the branch number matched in fromJson, so reordering this list
     * without changing the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("minimumVersion", "notificationVersion", "playStoreURL", "amazonStoreURL", "messages")

    /**
     * Its fromJson can still return null for a JSON null, which is why every read below is
     * followed by an unexpectedNull check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "minimumVersion"
    )

    private val nullableNativeMessagesAdapter: JsonAdapter<NativeMessages?> = moshi.adapter(
        NativeMessages::class.java, emptySet(), "messages"
    )

    override fun fromJson(reader: JsonReader): Native {
        var minimumVersion: String? = null
        var notificationVersion: String? = null
        var playStoreURL: String? = null
        var amazonStoreURL: String? = null
        var messages: NativeMessages? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> minimumVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "minimumVersion", "minimumVersion", reader
                    )

                1 -> notificationVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "notificationVersion", "notificationVersion", reader
                    )

                2 -> playStoreURL = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playStoreURL", "playStoreURL", reader)

                3 -> amazonStoreURL = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "amazonStoreURL", "amazonStoreURL", reader
                    )

                // Without a null check, "messages": null and an absent "messages" both leave
                // messages null.
                4 -> messages = nullableNativeMessagesAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked in the order written, so {"playStoreURL": "x"} throws naming
        // minimumVersion, though three keys are missing.
        return Native(
            minimumVersion = minimumVersion ?: throw Util.missingProperty(
                "minimumVersion", "minimumVersion", reader
            ),
            notificationVersion = notificationVersion ?: throw Util.missingProperty(
                "notificationVersion", "notificationVersion", reader
            ),
            playStoreURL = playStoreURL
                ?: throw Util.missingProperty("playStoreURL", "playStoreURL", reader),
            amazonStoreURL = amazonStoreURL
                ?: throw Util.missingProperty("amazonStoreURL", "amazonStoreURL", reader),
            messages = messages,
        )
    }

    /**
     * Always writes all keys in this fixed order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value_: Native?) {
        // Null values have to be handled by a wrapper such as nullSafe(), which writes a JSON null
        // itself and calls this method only for non-null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minimumVersion")
        stringAdapter.toJson(writer, value_.minimumVersion)
        writer.name("notificationVersion")
        stringAdapter.toJson(writer, value_.notificationVersion)
        writer.name("playStoreURL")
        stringAdapter.toJson(writer, value_.playStoreURL)
        writer.name("amazonStoreURL")
        stringAdapter.toJson(writer, value_.amazonStoreURL)
        writer.name("messages")
        // A null messages is written as a JSON null; whether the "messages" key survives depends
        // on the writer's serializeNulls setting.
        nullableNativeMessagesAdapter.toJson(writer, value_.messages)
        writer.endObject()
    }

    /**
     * 28 = 21 characters of "GeneratedJsonAdapter(" + 6 of "Native" + 1 for ")".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Native").append(')')
    }
}
