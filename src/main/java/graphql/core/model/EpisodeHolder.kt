/*
 * Wraps one optional Episode under the "episode" key inside EpisodeResponse.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeHolder(
    val episode: Episode? = null,
)
