/*
 * Moshi model of the cPlayNextVideo result, an optional Video.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CPlayNextVideo(
    val cPlayNextVideo: Video? = null,
)
