/*
 * A screen item of insight recommendations whose required id is read from the insightId key.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsightsScreenItem(
    @Json(name = "insightId") val id: String,
    val title: String? = null,
    val items: List<PlaylistItem>? = null,
) : ScreenItem()
