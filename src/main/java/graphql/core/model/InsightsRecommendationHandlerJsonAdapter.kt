/*
 * Maps InsightsRecommendationHandler to and from a JSON object whose only known key is
 * insightsYouMayAlsoLikeByTypeRecs. fromJson hands that key's value to the InsightsRecommendation
 * adapter obtained from Moshi and skips any other key. toJson writes the key back and delegates in
 * the same way. The JSON name differs from the Kotlin property name insightsRecommendation, so
 * both appear below.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InsightsRecommendationHandlerJsonAdapter(moshi: Moshi) :
    JsonAdapter<InsightsRecommendationHandler>() {
    private val options = JsonReader.Options.of("insightsYouMayAlsoLikeByTypeRecs")

    /**
     * The third argument is the Kotlin property name, which Moshi uses in error messages. The JSON
     * key is the one in options.
     */
    private val nullableInsightsRecommendationAdapter: JsonAdapter<InsightsRecommendation?> =
        moshi.adapter(InsightsRecommendation::class.java, emptySet(), "insightsRecommendation")

    override fun fromJson(reader: JsonReader): InsightsRecommendationHandler {
        var insightsRecommendation: InsightsRecommendation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or missing value leaves insightsRecommendation null rather than failing.
                0 -> insightsRecommendation = nullableInsightsRecommendationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InsightsRecommendationHandler(insightsRecommendation)
    }

    override fun toJson(writer: JsonWriter, value: InsightsRecommendationHandler?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("insightsYouMayAlsoLikeByTypeRecs")
        nullableInsightsRecommendationAdapter.toJson(writer, value.insightsRecommendation)
        writer.endObject()
    }

    /**
     * 51 is the exact length: 21 prefix characters, 29 for InsightsRecommendationHandler and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("InsightsRecommendationHandler").append(')')
    }
}
