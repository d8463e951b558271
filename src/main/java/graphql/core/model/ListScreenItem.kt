/*
 * A ScreenItem for a list row whose items are PlaylistItem union values, any of which may be null.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key listId fills the required id, so an object without it fails to parse.
 */
@JsonClass(generateAdapter = true)
data class ListScreenItem(
    @Json(name = "listId") val id: String,
    @Json(name = "display_title") val displayTitle: String? = null,
    val slug: String? = null,
    val items: List<PlaylistItem?>? = null,
    val playlistId: String? = null,
    val subtitle: String? = null,
    val sponsorLogo: SponsorLogo? = null,
    val listType: String? = null,
) : ScreenItem()
