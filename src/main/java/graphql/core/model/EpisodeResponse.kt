/*
 * Response envelope in which "data" holds an EpisodeHolder and defaults to null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeResponse(
    val data: EpisodeHolder? = null,
)
