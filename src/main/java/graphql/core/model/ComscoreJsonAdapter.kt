/*
 * Reads and writes a Comscore as a JSON object whose publisherId and publisherSecret strings are
 * both required. fromJson fills one local per key and throws through Moshi's Util helpers when
 * either value is null or missing. toJson emits both keys in the order publisherId,
 * publisherSecret, and rejects a null Comscore.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ComscoreJsonAdapter(moshi: Moshi) : JsonAdapter<Comscore>() {
    private val options: JsonReader.Options = JsonReader.Options.of("publisherId", "publisherSecret")

    /**
     * One non-null String adapter is shared by both fields; it is requested under the publisherId
     * name but also reads and writes publisherSecret.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "publisherId")

    override fun toString(): String {
        // 30 is the exact length: 21 for the prefix, 8 for the type name and 1 for the
        // parenthesis.
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(").append("Comscore").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Comscore {
        var publisherId: String? = null
        var publisherSecret: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    publisherId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "publisherId", "publisherId", reader)
                }
                1 -> {
                    publisherSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "publisherSecret",
                        "publisherSecret", reader)
                }
            }
        }
        reader.endObject()
        // Each missing key reports its own name. An input that lacks only publisherSecret passes
        // the publisherId check and then fails on publisherSecret.
        return Comscore(publisherId ?: throw Util.missingProperty("publisherId", "publisherId",
            reader), publisherSecret ?: throw Util.missingProperty("publisherSecret",
                "publisherSecret", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Comscore?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publisherId")
        stringAdapter.toJson(writer, value_.publisherId)
        writer.name("publisherSecret")
        stringAdapter.toJson(writer, value_.publisherSecret)
        writer.endObject()
    }
}
