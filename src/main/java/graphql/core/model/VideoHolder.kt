/*
 * Middle layer of the video envelope: it wraps an optional Video.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoHolder(
    val video: Video? = null,
)
