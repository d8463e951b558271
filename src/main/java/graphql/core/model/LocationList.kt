/*
 * A titled list of PlaylistItem entries with a required id; the JSON key display_title maps to
 * displayTitle.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationList(
    val id: String,
    @Json(name = "display_title") val displayTitle: String? = null,
    val title: String? = null,
    val items: List<PlaylistItem?>? = null,
)
