/*
 * Reads and writes InsightsVariationsHandler as a JSON object with one optional key,
 * insightsVariations. Its value goes to the adapter Moshi supplies for InsightsVariations. Nothing
 * is required, so an empty object {} or a JSON null value both give a handler whose
 * insightsVariations is null.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InsightsVariationsHandlerJsonAdapter(moshi: Moshi) : JsonAdapter<InsightsVariationsHandler>() {
    private val options: JsonReader.Options = JsonReader.Options.of("insightsVariations")

    private val nullableInsightsVariationsAdapter: JsonAdapter<InsightsVariations?> =
        moshi.adapter(InsightsVariations::class.java, emptySet(), "insightsVariations")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("InsightsVariationsHandler")
        append(')')
    }

    override fun fromJson(reader: JsonReader): InsightsVariationsHandler {
        var insightsVariations: InsightsVariations? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> insightsVariations = this.nullableInsightsVariationsAdapter.fromJson(reader)
                -1 -> {
                    // Any key other than insightsVariations returns -1 with its name unread, so
                    // the name and its value are skipped and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InsightsVariationsHandler(
            insightsVariations = insightsVariations
        )
    }

    override fun toJson(writer: JsonWriter, value_: InsightsVariationsHandler?) {
        // A null handler is rejected here, so callers that may pass null need the nullSafe wrapper
        // that the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("insightsVariations")
        this.nullableInsightsVariationsAdapter.toJson(writer, value_.insightsVariations)
        writer.endObject()
    }
}
