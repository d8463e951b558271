/*
 * One season: a required id, plus an optional number, extras, counts, episodes and preview
 * playlists, all defaulting to null.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Season(
    val id: String,
    val tvSeasonNumber: Int? = null,
    val seasonExtras: SeasonExtras? = null,
    val summary: VideoCountSummary? = null,
    val episodes: List<Episode>? = null,
    val seasonPreviewVideosLists: List<Playlist>? = null,
)
