/*
 * Recommendation section of a screen, picked in ScreenItemJsonAdapter by the "Recommendations"
 * typename; its required id comes from the key "recommendationId".
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationScreenItem(
    @Json(name = "recommendationId") val id: String,
    val slug: String? = null,
    @Json(name = "display_title") val displayTitle: String? = null,
    val type: String? = null,
    val genre: String? = null,
    val doc: RecommendationDoc? = null,
) : ScreenItem()
