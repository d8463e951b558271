package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Response of GetYouMayAlsoLikeByQuery.
 */
@JsonClass(generateAdapter = true)
data class InsightsYouMayAlsoLikeResponse(
    val data: InsightsYouMayAlsoLikeData? = null,
)
