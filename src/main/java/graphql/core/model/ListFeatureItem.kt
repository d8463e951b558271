/*
 * A playlist entry whose doc is a Feature; all fields are optional.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListFeatureItem(
    val id: String? = null,
    val type: String? = null,
    val doc: Feature? = null,
) : PlaylistItem()
