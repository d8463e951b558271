/*
 * A playlist with a required id and optional items, which may contain null entries. The JSON key
 * display_title maps to displayTitle.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Playlist(
    val id: String,
    val title: String? = null,
    @Json(name = "display_title") val displayTitle: String? = null,
    val programType: String? = null,
    val programId: String? = null,
    val items: List<PlaylistItem?>? = null,
    val subtitle: String? = null,
    val slug: String? = null,
    val sponsorLogo: SponsorLogo? = null,
)
