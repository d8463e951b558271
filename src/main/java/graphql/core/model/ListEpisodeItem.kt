/*
 * A playlist entry whose doc is an Episode; all fields are optional.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListEpisodeItem(
    val id: String? = null,
    val type: String? = null,
    val doc: Episode? = null,
) : PlaylistItem()
