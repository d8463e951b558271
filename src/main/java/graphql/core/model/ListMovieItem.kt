/*
 * A PlaylistItem variant wrapping an optional Movie, plus id and type.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListMovieItem(
    val id: String? = null,
    val type: String? = null,
    val doc: Movie? = null,
) : PlaylistItem()
