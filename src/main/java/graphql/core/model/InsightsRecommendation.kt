/*
 * Holds one recommendation block: an optional title, a required display title, and a nullable list
 * of nullable playlist items.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsightsRecommendation(
    val title: String?,
    @Json(name = "display_title")
    val displayTitle: String,
    @Json(name = "list")
    val items: List<PlaylistItem?>?
)
