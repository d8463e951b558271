/*
 * Moshi model of three optional display strings for an episode.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeDisplayMetadata(
    val seasonEpisode: String? = null,
    val pubDateMsg: String? = null,
    val callToAction: String? = null,
)
