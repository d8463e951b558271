/*
 * Describes one series as a Program; id is the only required field, and every other property
 * defaults to null. It nests its seasons as Season objects, a latestEpisode, primary and preview
 * videos, clips, counts in a VideoCountSummary, display text in SeriesDisplayMetadata, and extra
 * lists and settings in SeriesExtras.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Series(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val rating: String? = null,
    val network: String? = null,
    val genres: List<String?>? = null,
    val slug: String? = null,
    val analyticsTitle: String? = null,
    val programType: String? = null,
    val images: Images? = null,
    val primaryVideo: Video? = null,
    val previewVideo: Video? = null,
    val seriesExtras: SeriesExtras? = null,
    val seasons: List<Season>? = null,
    val summary: VideoCountSummary? = null,
    val displayMetadata: SeriesDisplayMetadata? = null,
    val shortDescription: String? = null,
    val longDescription: String? = null,
    val latestEpisode: Episode? = null,
    val inPremiere: Boolean? = null,
    val isBehindWall: Boolean? = null,
    val subscriptionLocation: String? = null,
    val clips: List<Video>? = null,
) : Program()
