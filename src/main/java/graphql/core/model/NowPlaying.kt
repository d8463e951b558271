/*
 * Holds two optional NowPlayingListing values, nowPlaying and upNext.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NowPlaying(
    val nowPlaying: NowPlayingListing? = null,
    val upNext: NowPlayingListing? = null,
)
