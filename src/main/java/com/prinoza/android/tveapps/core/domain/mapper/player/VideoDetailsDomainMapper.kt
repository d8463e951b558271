/*
 * Converts a GraphQL Video into VideoDetails in one pass, keeping no state between calls; the
 * ResProvider only supplies the closed-caption label for the info string. Text is HTML-decoded
 * with fromHtml, and missing strings, flags and the air date become empty, false or 0. Values such
 * as restrictionId, publicUrl and the season and episode numbers pass through as given. Derived
 * values come from shared Video extensions: season-and-episode text, genres, progress, info and
 * end-credit start.
 */
package com.prinoza.android.tveapps.core.domain.mapper.player

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
import com.prinoza.android.tveapps.core.domain.mapper.getEndCreditsStartTime
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.getPreviewImageUrl
import com.prinoza.android.tveapps.core.domain.mapper.getSeasonAndEpisode
import com.prinoza.android.tveapps.core.domain.mapper.getVideoGenre
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.player.Chapter
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.model.Second
import com.prinoza.android.tveapps.utils.model.second
import graphql.core.model.Video
import graphql.core.model.VideoType

/**
 * Maps a video into what the player needs: ids, titles, durations and credits, progress, ratings
 * and analytics names. Episodes carry their series title as show name and their own title as
 * episode name; other types use their own title for both.
 */
class VideoDetailsDomainMapper(
    private val resProvider: ResProvider,
) : DomainMapper<Video, VideoDetails> {
    /**
     * The decoded title is computed once and used three ways: as title, as episodeName and as the
     * fallback show name.
     */
    override fun invoke(model: Video): VideoDetails {
        val title = model.title?.fromHtml().orEmpty()
        // The show name is picked by videoType2. Episodes and clips take the series title, movies
        // the movie's title and specials the special's title; any other type, or a missing parent
        // title, falls back to the video's own title. For example, a CLIP titled "Y" from series
        // "X" gets showName "X" and episodeName "Y".
        val showName = when (model.videoType2) {
            VideoType.EPISODE, VideoType.CLIP -> model.series?.title?.fromHtml() ?: title
            VideoType.MOVIE -> model.movie?.title?.fromHtml() ?: title
            VideoType.SPECIAL -> model.special?.title?.fromHtml() ?: title
            else -> title
        }
        // percentageProgress uses PercentProgress's default minimum of 1, so a progress of 0 draws
        // no bar. A chapter without a position gets its 1-based index, so a third chapter with
        // null position becomes 3, and chapters stays null when the video has none. pplId keeps
        // only the first entry. seriesId prefers the video's own seriesId over series.id.
        return VideoDetails(
            id = model.id,
            programId = model.programId.orEmpty(),
            title = title,
            logo = model.images?.sizes?.priorityFeatureTitleLogo.orEmpty(),
            seasonAndEpisode = model.getSeasonAndEpisode().orEmpty(),
            showName = showName,
            episodeName = title,
            duration = model.duration.second,
            progressPosition = model.progress?.position.second,
            percentageProgress = PercentProgress(model.getCurrentProgress()),
            isLongForm = model.isLongForm ?: false,
            isBehindWall = model.isBehindWall ?: false,
            restrictionId = model.restrictionId,
            rating = model.rating.orEmpty(),
            genres = model.getGenresString(),
            genresList = model.getVideoGenre(),
            info = model.getInfoString(resProvider.getString(R.string.cc)),
            description = model.description?.fromHtml().orEmpty(),
            airDate = model.originalAirDate ?: 0,
            amazonA9Genres = model.amazonA9Genres?.filterNotNull().orEmpty(),
            network = model.network.orEmpty(),
            endCreditsStartTime = model.getEndCreditsStartTime(),
            previewImageUrl = model.images.getPreviewImageUrl(),
            publicUrl = model.publicUrl,
            episodeNumber = model.tvSeasonEpisodeNumber,
            seasonNumber = model.tvSeasonNumber,
            chapters = model.chapters?.mapIndexed { index, chapter ->
                Chapter(chapter.startTime.second, chapter.endTime.second, chapter.position ?: index + 1)
            },
            type = model.videoType2,
            pplId = model.pplId?.firstOrNull(),
            analyticsMediaTitle = model.analyticsMediaTitle.orEmpty(),
            analyticsVideoCategory = model.analyticsVideoCategory.orEmpty(),
            isFastFollow = model.isFastFollow ?: false,
            supplierName = model.supplierName,
            isClosedCaption = model.isClosedCaption,
            seriesId = model.seriesId ?: model.series?.id,
        )
    }
}
