/*
 * A PlaylistItem variant wrapping an optional Topic, plus id and type.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListTopicItem(
    val id: String? = null,
    val type: String? = null,
    val doc: Topic? = null,
) : PlaylistItem()
