/*
 * Holds seven optional integer counts of episodes and seasons, several in FrontWall and BehindWall
 * variants, each defaulting to null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoCountSummary(
    val episodes: Int? = null,
    val episodesFrontWall: Int? = null,
    val seasonsBehindWall: Int? = null,
    val seasonsFrontWall: Int? = null,
    val episodesUnsuppressWeb: Int? = null,
    val episodesUnsuppressWA: Int? = null,
    val episodesBehindWall: Int? = null,
)
