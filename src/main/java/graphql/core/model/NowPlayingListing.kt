/*
 * A listing with a required id, start and end times kept as strings, and a Program; any missing
 * key fails parsing.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NowPlayingListing(
    val id: String,
    val startTime: String,
    val endTime: String,
    val program: Program,
)
