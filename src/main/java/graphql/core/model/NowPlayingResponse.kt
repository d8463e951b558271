/*
 * The outer reply whose optional data field holds a NowPlaying pair.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NowPlayingResponse(
    val data: NowPlaying? = null,
)
