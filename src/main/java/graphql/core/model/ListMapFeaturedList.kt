/*
 * A ListMap case holding one optional list string.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListMapFeaturedList(
    val list: String? = null,
) : ListMap()
