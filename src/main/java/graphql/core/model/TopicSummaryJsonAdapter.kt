/*
 * Converts TopicSummary to and from a JSON object carrying one optional longForm string. It relies
 * on a nullable string adapter fetched from Moshi in the constructor and otherwise only steps
 * through the object's keys.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TopicSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<TopicSummary>() {
    /**
     * longForm maps to index 0, and all other names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("longForm")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "longForm")

    override fun fromJson(reader: JsonReader): TopicSummary {
        reader.beginObject()
        var longForm: String? = null
        while (reader.hasNext()) {
            // Extra keys are skipped with their values. The last longForm wins if repeated, and
            // null results when it is absent.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> longForm = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TopicSummary(longForm = longForm)
    }

    override fun toJson(writer: JsonWriter, value_: TopicSummary?) {
        // A null summary is rejected, whereas a null longForm is passed through to the string
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("longForm")
        this.nullableStringAdapter.toJson(writer, value_.longForm)
        writer.endObject()
    }

    /**
     * 34 equals the output length: the 21-character prefix, 12 for TopicSummary and 1 parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TopicSummary").append(')')
    }
}
