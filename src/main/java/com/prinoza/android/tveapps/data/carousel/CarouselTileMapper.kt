/*
 * Converts GraphQL feature payloads into carousel tile entities, with one top-level factory per
 * feature kind. Each factory stamps the matching SUPPORTED_TILES type plus a title, subheading and
 * image URL. The episode, movie and special factories return null unless the feature's doc and its
 * primary video are present, because those tiles carry a video id, resume progress and duration in
 * seconds. The link, MVPD messaging, series and playlist factories always return a tile. The
 * playlist factory also turns its nested list items into ScreenRowItem previews through a private
 * dispatcher that drops items it cannot map. The factories share no state and can be called in any
 * order.
 */
package com.prinoza.android.tveapps.data.carousel

import com.prinoza.android.tveapps.data.homerow.NonPlayable
import com.prinoza.android.tveapps.data.homerow.NonPlayableMovie
import com.prinoza.android.tveapps.data.homerow.PlayableEpisode
import com.prinoza.android.tveapps.data.homerow.ScreenRowItem
import com.prinoza.mobile.domain.entities.featurescarousel.EpisodeTileEntity
import com.prinoza.mobile.domain.entities.featurescarousel.ExternalTileEntity
import com.prinoza.mobile.domain.entities.featurescarousel.MovieTileEntity
import com.prinoza.mobile.domain.entities.featurescarousel.MvpdMessagingTileEntity
import com.prinoza.mobile.domain.entities.featurescarousel.SUPPORTED_TILES
import com.prinoza.mobile.domain.entities.featurescarousel.SeriesTileEntity
import com.prinoza.mobile.domain.entities.featurescarousel.SpecialsTileEntity

import graphql.core.model.Episode
import graphql.core.model.FeatureEpisode
import graphql.core.model.FeatureLink
import graphql.core.model.FeatureMVPDMessaging
import graphql.core.model.FeatureMovie
import graphql.core.model.FeaturePlaylist
import graphql.core.model.FeatureSeries
import graphql.core.model.FeatureSpecial
import graphql.core.model.ListEpisodeItem
import graphql.core.model.ListMovieItem
import graphql.core.model.ListSeriesItem
import graphql.core.model.ListSpecialItem
import graphql.core.model.Movie
import graphql.core.model.PlaylistItem
import graphql.core.model.Special

import java.util.concurrent.TimeUnit

/**
 * Returns null when the feature has no doc or the doc has no primary video, so an episode tile is
 * only built when there is a video to reference.
 */
fun createEpisodeTile(featureDetails: FeatureEpisode): EpisodeTileEntity? {
    val doc: Episode? = featureDetails.doc
    return if (doc != null && doc.primaryVideo != null) {
        val entityEpisodeTile: EpisodeTileEntity =  EpisodeTileEntity().apply {
            type = SUPPORTED_TILES.EPISODE
            episodeId = featureDetails.id
            episodeSeriesId = doc.series?.id
            setStyle(featureDetails.style)
            // A missing suppression flag counts as not suppressed.
            isSuppressSeasonNumEpisodeNum = featureDetails.suppresSeasonNumberEpisodeNumber ?: false
            episodeCallToAction = featureDetails.callToActionOverrideLong
            isUseThumbnail = false
            episodeButtonText = null
            isBehindTheWall = doc.primaryVideo?.isBehindWall ?: false
            setEpisodeNumber(doc.tvSeasonEpisodeNumber)
            setSeasonNumber(doc.tvSeasonNumber)
            videoId = doc.primaryVideo?.id
            // Progress and duration are read in seconds and handed back with the same unit, and a
            // missing value becomes 0, so a video reporting no progress yields setProgress(0,
            // SECONDS).
            val seconds: Long = doc.primaryVideo?.getProgress(TimeUnit.SECONDS)?: 0
            setProgress(seconds, TimeUnit.SECONDS)
            val durationSeconds: Long = doc.primaryVideo?.getDuration(TimeUnit.SECONDS)?: 0
            setDuration(durationSeconds, TimeUnit.SECONDS)
            // The series title becomes the episode heading and the episode's own title becomes its
            // subtitle; either may be null.
            episodeTitle = doc.series?.title
            episodeSubtitle = doc.title
            action = 1
            title = featureDetails.title
            subTitle = featureDetails.subheading
            imageUrl = featureDetails.imageUrl?.url
        }
        entityEpisodeTile
    } else {
        null
    }
}

/**
 * Always builds a tile, and the feature title fills both the generic title and externalTitle.
 */
fun createLinkTile(featureDetails: FeatureLink): ExternalTileEntity {
    return ExternalTileEntity().apply {
        type = SUPPORTED_TILES.EXTERNAL
        action = 1
        title = featureDetails.title
        subTitle = featureDetails.subheading
        externalLinkUrl = featureDetails.externalUrl
        externalButtonText = featureDetails.buttonText
        externalCallToAction = featureDetails.callToActionOverrideLong
        externalTitle = featureDetails.title
        imageUrl = featureDetails.imageUrl?.url
    }
}

fun createMovieTile(featureDetails: FeatureMovie): MovieTileEntity? {
    val doc: Movie? = featureDetails.doc
    // Same guard as createEpisodeTile: no doc or no primary video means no tile.
    return if (doc != null && doc.primaryVideo != null) {
        MovieTileEntity().apply {
            type = SUPPORTED_TILES.MOVIE
            movieId = featureDetails.id
            movieCallToAction = featureDetails.callToActionOverrideLong
            movieStyle = featureDetails.style
            movieTitle = featureDetails.doc?.title
            // Falls back to the movie title when the video has none
            movieSubTitle = if (featureDetails.doc?.primaryVideo?.title.isNullOrEmpty()) {
                // An empty video title counts as missing too, so it also takes the movie's own
                // title.
                featureDetails.doc?.title
            } else {
                featureDetails.doc?.primaryVideo?.title
            }
            videoId = featureDetails.doc?.primaryVideo?.id
            val seconds: Long = featureDetails.doc?.primaryVideo?.getProgress(TimeUnit.SECONDS)?: 0
            setProgress(seconds, TimeUnit.SECONDS)
            val durationSeconds: Long = featureDetails.doc?.primaryVideo?.getDuration(TimeUnit.SECONDS)?: 0
            setDuration(durationSeconds, TimeUnit.SECONDS)
            isBehindTheWall = featureDetails.doc?.primaryVideo?.isBehindWall ?: false
            isUseThumbnail = false
            action = 1
            title = featureDetails.title
            subTitle = featureDetails.subheading
            imageUrl = featureDetails.imageUrl?.url
        }
    } else {
        null
    }
}

/**
 * Always returns a tile, and the feature title is copied into both title and mvpdMessagingTitle.
 */
fun createMvpdMessagingTile(featureDetails: FeatureMVPDMessaging): MvpdMessagingTileEntity {
    return MvpdMessagingTileEntity().apply {
        type = SUPPORTED_TILES.MVPD_MESSAGING
        action = 1
        title = featureDetails.title
        subTitle = featureDetails.subheading
        mvpdProviderId = featureDetails.mvpdProviderId
        mvpdMessagingTitle = featureDetails.title
        mvpdMessagingUrl = featureDetails.externalUrl
        imageUrl = featureDetails.imageUrl?.url
    }
}

fun createPlaylistTile(featureDetails: FeaturePlaylist): PlaylistTile {
    // A playlist feature without a doc still yields a tile, with an empty slug and no items.
    val slugId: String = featureDetails.doc?.slug ?: ""
    return PlaylistTile(
        slugId,
        featureDetails.callToAction ?: "",
        featureDetails.label ?: "",
        featureDetails.doc?.items
            ?.mapNotNull { item -> item?.let { transformToPreviewItemsToRowItems(it) } }
            ?: emptyList(),
            ).apply {
        type = SUPPORTED_TILES.PLAYLIST
        action = 1
        // Unlike most tiles, the heading comes from the playlist doc's display title, not the
        // feature title.
        title = featureDetails.doc?.displayTitle
        subTitle = featureDetails.subheading
        imageUrl = featureDetails.imageUrl?.url
    }
}

fun createSeriesTile(featureDetails: FeatureSeries): SeriesTileEntity {
    return SeriesTileEntity().apply {
        type = SUPPORTED_TILES.SERIES
        seriesId = featureDetails.id
        seriesTitle = featureDetails.doc?.title
        seriesCallToAction = featureDetails.callToAction
        // Falls back to 0 when either the doc or its summary is missing.
        episodeCount = featureDetails.doc?.summary?.episodesUnsuppressWA ?: 0
        action = 1
        title = featureDetails.title
        subTitle = featureDetails.subheading
        imageUrl = featureDetails.imageUrl?.url
    }
}

fun createSpecialTile(featureDetails: FeatureSpecial): SpecialsTileEntity? {
    val doc: Special? = featureDetails.doc
    // Same guard as the episode and movie factories: no doc or no primary video gives null.
    return if (doc != null && doc.primaryVideo != null) {
        SpecialsTileEntity().apply {
            type = SUPPORTED_TILES.SPECIAL
            specialsId = featureDetails.id
            setStyle(featureDetails.style)
            // Both specials title fields take the special's own title, and the generic title below
            // does too, whereas the other tiles use the feature title.
            specialsTitle = featureDetails.doc?.title
            specialsSubTitle = featureDetails.doc?.title
            isBehindTheWall = false
            isUseThumbnail = false
            action = 1
            videoId = featureDetails.doc?.primaryVideo?.id
            val seconds: Long = featureDetails.doc?.primaryVideo?.getProgress(TimeUnit.SECONDS)?: 0
            setProgress(seconds, TimeUnit.SECONDS)
            val durationSeconds: Long = featureDetails.doc?.primaryVideo?.getDuration(TimeUnit.SECONDS)?: 0
            setDuration(durationSeconds, TimeUnit.SECONDS)
            // The wall flag ends up taken from the primary video, defaulting to false when the
            // video gives none.
            isBehindTheWall = featureDetails.doc?.primaryVideo?.isBehindWall ?: false
            title = featureDetails.doc?.title
            subTitle = featureDetails.subheading
            imageUrl = featureDetails.imageUrl?.url
        }
    } else {
        null
    }
}

/**
 * Maps one playlist entry to a row item by its concrete type: specials and series both become
 * NonPlayable, movies become NonPlayableMovie and episodes become PlayableEpisode. A missing doc
 * or any other type gives null, which the mapNotNull in createPlaylistTile discards.
 */
private fun transformToPreviewItemsToRowItems(item: PlaylistItem): ScreenRowItem? {
    return when (item) {
        is ListSpecialItem -> item.doc?.let { NonPlayable.toNonPlayable(it) }
        is ListSeriesItem -> item.doc?.let { NonPlayable.toNonPlayable(it) }
        is ListMovieItem -> item.doc?.let { NonPlayableMovie.toNonPlayableMovie(it) }
        is ListEpisodeItem -> item.doc?.let { PlayableEpisode.toPlayableEpisode(it) }
        else -> null
    }
}
