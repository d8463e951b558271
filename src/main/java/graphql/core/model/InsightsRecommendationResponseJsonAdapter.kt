/*
 * Maps the top-level InsightsRecommendationResponse to and from a JSON object with one known key,
 * data. Reading and writing both delegate to the InsightsRecommendationHandler adapter from Moshi,
 * which in turn reaches the recommendation and its playlist items. Unknown keys at this level are
 * skipped, so extra top-level members such as others beside data do not fail parsing.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InsightsRecommendationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<InsightsRecommendationResponse>() {
    /**
     * data sits at index 0. Any other name makes selectName return -1.
     */
    private val options = JsonReader.Options.of("data")

    private val nullableInsightsRecommendationHandlerAdapter: JsonAdapter<InsightsRecommendationHandler?> =
        moshi.adapter(InsightsRecommendationHandler::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): InsightsRecommendationResponse {
        var data: InsightsRecommendationHandler? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or absent data member yields a response with data left null, and no error
                // is raised.
                0 -> data = nullableInsightsRecommendationHandlerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InsightsRecommendationResponse(data)
    }

    override fun toJson(writer: JsonWriter, value: InsightsRecommendationResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        nullableInsightsRecommendationHandlerAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 52 is the exact length: 21 prefix characters, 30 for InsightsRecommendationResponse and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("InsightsRecommendationResponse").append(')')
    }
}
