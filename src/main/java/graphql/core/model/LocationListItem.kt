/*
 * Pairs a required id with a nullable LocationList named lists.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationListItem(
    val id: String,
    val lists: LocationList?,
)
