/*
 * Converts the Iterable model of this package, which has one required string projectApiKey, to and
 * from a one-key JSON object. The Kotlin property and the JSON key share the name, so both
 * arguments to the Util error helpers are projectApiKey.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IterableJsonAdapter(moshi: Moshi) : JsonAdapter<Iterable>() {

    private val options: JsonReader.Options = JsonReader.Options.of("projectApiKey")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "projectApiKey")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Iterable").append(')')
    }

    override fun fromJson(reader: JsonReader): Iterable {
        var projectApiKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A null or missing projectApiKey is an error. {"projectApiKey":null} throws
                    // unexpectedNull here, while {} throws missingProperty once endObject has run.
                    projectApiKey = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("projectApiKey", "projectApiKey", reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Iterable(
            projectApiKey = projectApiKey ?: throw Util.missingProperty("projectApiKey", "projectApiKey", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Iterable?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("projectApiKey")
        // projectApiKey is non-null by type, so the plain string adapter writes it with no null
        // branch.
        this.stringAdapter.toJson(writer, value_.projectApiKey)
        writer.endObject()
    }
}
