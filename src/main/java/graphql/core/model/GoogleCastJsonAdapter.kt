/*
 * Converts a GoogleCast to and from a JSON object with two required string members,
 * closedCaptionNamespace and castId. fromJson makes one pass over the object, matching each name
 * against the options table and reading the value through a single shared String adapter. toJson
 * writes the same two names in the same order. The Moshi instance passed in supplies that String
 * adapter at construction time.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleCastJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleCast>() {
    /**
     * The index of each name here is the number its branch in fromJson matches: 0 is
     * closedCaptionNamespace and 1 is castId.
     */
    private val options = JsonReader.Options.of("closedCaptionNamespace", "castId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "closedCaptionNamespace")

    override fun fromJson(reader: JsonReader): GoogleCast {
        var closedCaptionNamespace: String? = null
        var castId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails right here with an unexpected-null error. An absent key only
                // fails after the loop. A repeated key overwrites the earlier value.
                0 -> closedCaptionNamespace = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "closedCaptionNamespace",
                    "closedCaptionNamespace",
                    reader
                )
                1 -> castId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "castId",
                    "castId",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Whichever required value is still null after the loop raises a missing-property error
        // that names it. closedCaptionNamespace is checked first.
        return GoogleCast(
            closedCaptionNamespace =
            closedCaptionNamespace ?: throw Util.missingProperty(
            "closedCaptionNamespace",
            "closedCaptionNamespace",
            reader
        ),
            castId = castId ?: throw Util.missingProperty("castId", "castId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GoogleCast?) {
        // A null GoogleCast is refused instead of being written as JSON null. Callers that must
        // write null wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
                )
        }
        writer.beginObject()
        writer.name("closedCaptionNamespace")
        stringAdapter.toJson(writer, value.closedCaptionNamespace)
        writer.name("castId")
        stringAdapter.toJson(writer, value.castId)
        writer.endObject()
    }

    /**
     * The capacity of 32 is the exact result length: 21 characters of prefix, 10 for GoogleCast
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GoogleCast").append(')')
    }
}
