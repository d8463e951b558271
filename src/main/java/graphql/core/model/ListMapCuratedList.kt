/*
 * A ListMap case that carries an optional Playlist doc.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListMapCuratedList(
    val doc: Playlist? = null,
) : ListMap()
