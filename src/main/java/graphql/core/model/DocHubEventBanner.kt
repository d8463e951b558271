/*
 * Each subclass matches one "__typename" that FeatureEventBannerJsonAdapter.readDoc tells apart:
 * Episode, Movie, Series, Special, Video and Screens. UnknownDocHubEventBanner covers any other
 * name. All fields are nullable and default to null.
 */
package graphql.core.model

/**
 * The document an event banner points at.
 */
sealed class DocHubEventBanner

/**
 * Holds the season and episode numbers as strings, plus the parent Series and two videos.
 */
data class EpisodeDocHubEventBanner(
    val id: String? = null,
    val title: String? = null,
    val seriesId: String? = null,
    val tvSeasonNumber: String? = null,
    val tvSeasonEpisodeNumber: String? = null,
    val series: Series? = null,
    val displayMetadata: EpisodeDisplayMetadata? = null,
    val primaryVideo: Video? = null,
    val previewVideo: Video? = null,
) : DocHubEventBanner()

data class MovieDocHubEventBanner(
    val id: String? = null,
    val title: String? = null,
    val primaryVideo: Video? = null,
    val previewVideo: Video? = null,
) : DocHubEventBanner()

data class SeriesDocHubEventBanner(
    val id: String? = null,
    val title: String? = null,
) : DocHubEventBanner()

data class SpecialDocHubEventBanner(
    val id: String? = null,
    val title: String? = null,
    val primaryVideo: Video? = null,
    val previewVideo: Video? = null,
) : DocHubEventBanner()

/**
 * Besides a series, this kind can link to a movie or special, and it alone carries videoType and
 * isBehindWall.
 */
data class VideoDocHubEventBanner(
    val id: String? = null,
    val title: String? = null,
    val videoType: String? = null,
    val isBehindWall: Boolean? = null,
    val tvSeasonNumber: String? = null,
    val tvSeasonEpisodeNumber: String? = null,
    val displayMetadata: VideoDisplayMetadata? = null,
    val series: Series? = null,
    val movie: Movie? = null,
    val special: Special? = null,
) : DocHubEventBanner()

/**
 * Like SeriesDocHubEventBanner, it holds only id and title.
 */
data class ScreensDocHubEventBanner(
    val id: String? = null,
    val title: String? = null,
) : DocHubEventBanner()

/**
 * A singleton with no fields; it is written as an empty object and read back as itself.
 */
object UnknownDocHubEventBanner : DocHubEventBanner()
