/*
 * Reads and writes InsightsVariationsResponse as a JSON object with a single key, data, whose
 * value goes to the adapter Moshi supplies for InsightsVariationsHandler. Together with the
 * handler and variations adapters, it unwraps nested input of the form
 * {"data":{"insightsVariations":{...}}}.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InsightsVariationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InsightsVariationsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableInsightsVariationsHandlerAdapter: JsonAdapter<InsightsVariationsHandler?> =
        moshi.adapter(InsightsVariationsHandler::class.java, emptySet(), "data")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("InsightsVariationsResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): InsightsVariationsResponse {
        var data: InsightsVariationsHandler? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> data = this.nullableInsightsVariationsHandlerAdapter.fromJson(reader)
                -1 -> {
                    // Every key other than data is skipped along with its value, however deeply
                    // nested that value is.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InsightsVariationsResponse(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: InsightsVariationsResponse?) {
        // A null response cannot be written directly. The data field itself may still be null and
        // is passed to the nullable delegate.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.nullableInsightsVariationsHandlerAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
