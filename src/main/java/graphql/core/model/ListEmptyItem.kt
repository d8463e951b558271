/*
 * A playlist entry carrying only an optional id and type.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListEmptyItem(
    val id: String? = null,
    val type: String? = null,
) : PlaylistItem()
