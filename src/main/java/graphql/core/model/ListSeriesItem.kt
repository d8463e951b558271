/*
 * A PlaylistItem variant wrapping an optional Series, with its own id and type.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListSeriesItem(
    val id: String? = null,
    val type: String? = null,
    val doc: Series? = null,
) : PlaylistItem()
