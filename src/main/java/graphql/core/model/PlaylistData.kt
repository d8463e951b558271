package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A playlist with its items.
 */
@JsonClass(generateAdapter = true)
data class PlaylistData(
    val listId: String? = null,
    @Json(name = "display_title") val displayTitle: String? = null,
    val slug: String? = null,
    val items: List<PlaylistItem?>? = null,
    val sponsorLogo: SponsorLogo? = null,
)
