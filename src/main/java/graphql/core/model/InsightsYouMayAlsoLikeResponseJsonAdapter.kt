/*
 * Reads and writes the top-level response object, whose only known key is data. That value is
 * passed to the InsightsYouMayAlsoLikeData adapter, and any other top-level keys are skipped with
 * their values.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InsightsYouMayAlsoLikeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InsightsYouMayAlsoLikeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<InsightsYouMayAlsoLikeData?> = moshi.adapter(InsightsYouMayAlsoLikeData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): InsightsYouMayAlsoLikeResponse {
        reader.beginObject()
        var data: InsightsYouMayAlsoLikeData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If data appears more than once, the last value is kept. If it never appears,
                // data stays null.
                0 -> data = dataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return InsightsYouMayAlsoLikeResponse(data = data)
    }

    /**
     * Writing requires a non-null response, and data is always named, even when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: InsightsYouMayAlsoLikeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InsightsYouMayAlsoLikeResponse)"
}
