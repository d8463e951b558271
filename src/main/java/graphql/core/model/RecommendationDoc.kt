/*
 * Recommendation payload: title, display_title, and the JSON "list" key mapped to items, whose
 * entries may be null.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationDoc(
    val title: String? = null,
    @Json(name = "display_title") val displayTitle: String? = null,
    @Json(name = "list") val items: List<PlaylistItem?>? = null,
)
