/*
 * A ListMap variant pairing an optional list string with an optional Playlist.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListMapSeriesPreview(
    val list: String? = null,
    val doc: Playlist? = null,
) : ListMap()
