package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Data of GetYouMayAlsoLikeByQuery.
 */
@JsonClass(generateAdapter = true)
data class InsightsYouMayAlsoLikeData(
    val insightsYouMayAlsoLikeByTypeRecs: InsightsYouMayAlsoLike? = null,
)
