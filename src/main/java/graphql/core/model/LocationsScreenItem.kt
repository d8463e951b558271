/*
 * A ScreenItem for a location: the JSON key locationId fills the required id, and displayTitle is
 * read under its own name, not display_title.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationsScreenItem(
    @Json(name = "locationId") val id: String,
    val title: String? = null,
    val slug: String? = null,
    val location: LocationListItem? = null,
    val displayTitle: String? = null,
    val subtitle: String? = null,
) : ScreenItem()
