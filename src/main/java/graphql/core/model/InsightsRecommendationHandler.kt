/*
 * Wraps the optional recommendation that sits under the insightsYouMayAlsoLikeByTypeRecs key.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsightsRecommendationHandler(
    @Json(name = "insightsYouMayAlsoLikeByTypeRecs")
    val insightsRecommendation: InsightsRecommendation?
)
