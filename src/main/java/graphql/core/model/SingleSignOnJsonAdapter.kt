/*
 * Converts SingleSignOn to and from a JSON object with two required string properties,
 * maxPromptCount and promptCopy, which are both read and written through one shared String
 * adapter. Unknown keys are skipped, and building the result fails unless both keys were seen with
 * non-null values.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * SingleSignOn
 **/
class SingleSignOnJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SingleSignOn>() {
    private val options: JsonReader.Options = JsonReader.Options.of("maxPromptCount",
            "promptCopy")

    /**
     * This adapter serves both properties, so a change to it affects both. Moshi's String adapter
     * also accepts a JSON number, so "maxPromptCount": 3 reads as "3" and is written back as the
     * string "3".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "maxPromptCount")

    override fun fromJson(reader: JsonReader): SingleSignOn {
        var maxPromptCount: String? = null
        var promptCopy: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    maxPromptCount = stringAdapter.fromJson(reader)
                    // A key that is present with a null value fails here at once, while a key that
                    // is absent entirely is reported by missingProperty after endObject.
                    maxPromptCount = maxPromptCount ?: throw
                            Util.unexpectedNull("maxPromptCount",
                                    "maxPromptCount", reader)
                }
                1 -> {
                    promptCopy = stringAdapter.fromJson(reader)
                    promptCopy = promptCopy ?: throw
                            Util.unexpectedNull("promptCopy", "promptCopy",
                                    reader)
                }
            }
        }
        reader.endObject()
        // Each property is checked on its own, so {"promptCopy": "x"} throws for maxPromptCount.
        return SingleSignOn(
            maxPromptCount ?: throw
                    Util.missingProperty("maxPromptCount", "maxPromptCount",
                            reader),
            promptCopy ?: throw Util.missingProperty("promptCopy",
                    "promptCopy", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SingleSignOn?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maxPromptCount")
        stringAdapter.toJson(writer, value_.maxPromptCount)
        writer.name("promptCopy")
        stringAdapter.toJson(writer, value_.promptCopy)
        writer.endObject()
    }

    /**
     * 34 is 21 prefix characters, plus 12 for SingleSignOn, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SingleSignOn").append(')')
    }
}
