/*
 * The top-level response, whose optional data member holds the recommendation handler.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsightsRecommendationResponse(val data: InsightsRecommendationHandler?)
