/*
 * Converts a GraphQL Program into a WatchItem for display, or into null when it should not be
 * shown. invoke picks a branch by the program's concrete subtype. Movie and Special go to private
 * map overloads, which hand items that have only a preview video to the injected preview mappers.
 * Series is filtered by filterBrandNewSeries, and every Episode is built inline. Each built item
 * gets localized strings from resProvider and derives both its progress bar and its isComplete
 * flag from one PercentProgress of the primary video.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.buildContentDescription
import com.prinoza.android.tveapps.core.domain.mapper.filterBrandNewSeries
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.getPreviews
import com.prinoza.android.tveapps.core.domain.mapper.getSeasonAndEpisode
import com.prinoza.android.tveapps.core.domain.mapper.toDurationString
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.core.utils.getDurationMillis
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.extentions.let2
import com.prinoza.android.tveapps.utils.model.Millisecond

import graphql.core.model.Episode
import graphql.core.model.Movie
import graphql.core.model.Program
import graphql.core.model.Series
import graphql.core.model.Special

class ProgramDomainMapper constructor(
    private val resProvider: ResProvider,
    private val moviePreviewMapper: MoviePreviewDomainMapper,
    private val specialPreviewMapper: SpecialPreviewDomainMapper,
) : DomainMapper<Program, WatchItem?> {
    /**
     * Returns null for a Movie or Special that has neither a primary nor a preview video, and for
     * a Series rejected by filterBrandNewSeries; an Episode is always mapped, whatever its video
     * fields hold.
     */
    override fun invoke(model: Program): WatchItem? = when (model) {
        is Movie -> if (model.primaryVideo != null || model.previewVideo != null) map(model)
        else null

        is Series -> if (model.filterBrandNewSeries()) {
            // episodeCount is text: a numeric value such as "3" becomes the R.plurals.episode
            // quantity string, with 3 as both the count and the format argument. Non-numeric text
            // is shown as it stands, and a missing value gives an empty string.
            val episodeString = model.displayMetadata?.episodeCount?.toIntOrNull()?.let {
                resProvider.getQuantityString(R.plurals.episode, it, it)
            } ?: model.displayMetadata?.episodeCount ?: ""
            val showTitle = model.title?.fromHtml() ?: ""
            // getCurrentProgress is called on a possibly null primaryVideo, so it is an extension
            // that accepts a null receiver; the same PercentProgress supplies isComplete below, so
            // the bar and the flag agree.
            val watchProgress = PercentProgress(model.primaryVideo.getCurrentProgress())
            // For a Series the subtitle is the episode count and the third text is empty, and
            // isBehindWall is read from the series itself rather than from its primary video;
            // isLongForm defaults to true when there is no video.
            WatchItem(
                showTitle,
                episodeString,
                "",
                model.getPreviews(),
                progress = watchProgress,
                metaInfo = MetaInfo(
                    videoId = model.primaryVideo?.id,
                    title = showTitle,
                    showName = "",
                    episode = "",
                    info = (model.primaryVideo?.getInfoString(
                        resProvider.getString(R.string.cc)
                    ) ?: ""),
                    genres = (model.primaryVideo?.getGenresString() ?: ""),
                    contentType = ContentType.SHOW,
                    assetId = model.id,
                    isBehindWall = model.isBehindWall ?: false,
                    videoDuration = model.primaryVideo?.getDurationMillis() ?: Millisecond.zero,
                    isLongForm = model.primaryVideo?.isLongForm ?: true,
                    isComplete = watchProgress.isComplete
                ),
                contentDescription = with(resProvider) { buildContentDescription(showTitle, episodeString, "", model.primaryVideo.getCurrentProgress()) },
            )
        } else null


        is Episode -> {
            // Written only as a side effect inside the let2 lambda, so it stays empty unless both
            // the season and episode numbers are present; it feeds the content description, while
            // the visible subtitle comes from getSeasonAndEpisode.
            var seasonEpisodeNumbers = ""
            val seasonEpisodeString = let2(
                model.tvSeasonNumber,
                model.tvSeasonEpisodeNumber
            ) { season, episode ->
                seasonEpisodeNumbers =
                    resProvider.getString(R.string.cd_season_episode_number_placeholder, season, episode)
                // The lambda's last expression becomes the visible subtitle; when let2 yields
                // null, the elvis below falls back to an empty string.
                model.getSeasonAndEpisode()
            } ?: ""
            // The show title comes from the parent series, HTML-decoded, or is empty when the
            // episode has no series or title.
            val showTitle = model.series?.title?.fromHtml() ?: ""
            val episodeTitle = model.title?.fromHtml() ?: ""
            val watchProgress = PercentProgress(model.primaryVideo.getCurrentProgress())
            // For an Episode, metaInfo.title is the episode title and showName is the series
            // title. A SponsorLogo is always built, with a null image and text when the episode
            // has no sponsorLogo, and false as its third argument.
            WatchItem(
                showTitle,
                seasonEpisodeString,
                episodeTitle,
                model.getPreviews(),
                progress = watchProgress,
                metaInfo = MetaInfo(
                    videoId = model.primaryVideo?.id,
                    title = episodeTitle,
                    showName = showTitle,
                    info = (model.primaryVideo?.getInfoString(
                        resProvider.getString(R.string.cc)
                    ) ?: ""),
                    episode = "",
                    genres = (model.primaryVideo?.getGenresString() ?: ""),
                    contentType = ContentType.EPISODE,
                    assetId = model.id,
                    isBehindWall = model.primaryVideo?.isBehindWall ?: false,
                    episodeNumber = model.tvSeasonEpisodeNumber,
                    seasonNumber = model.tvSeasonNumber,
                    videoDuration = model.primaryVideo?.getDurationMillis() ?: Millisecond.zero,
                    isLongForm = model.primaryVideo?.isLongForm ?: true,
                    isComplete = watchProgress.isComplete,
                    sponsoredLogo = SponsorLogo(
                        model.sponsorLogo?.img,
                        model.sponsorLogo?.text,
                        false
                    )
                ),
                contentDescription = with(resProvider) { buildContentDescription(showTitle, seasonEpisodeNumbers, episodeTitle, model.primaryVideo.getCurrentProgress()) }
            )
        }

        is Special -> if (model.primaryVideo != null || model.previewVideo != null) map(model)
        else null
    }

    /**
     * Only a movie with no primary video but a preview video goes to moviePreviewMapper; when both
     * exist, the primary video wins and the item is built here.
     */
    private fun map(model: Movie): WatchItem {
        return if (model.primaryVideo == null && model.previewVideo != null) {
            moviePreviewMapper(model)
        } else {
            // The left side is null at least when there is no primary video or duration; the right
            // side then runs toDurationString(inclusiveSeconds = true) on that same possibly null
            // duration.
            val previewDuration =
                model.primaryVideo?.duration?.toDurationString() ?: model.primaryVideo?.duration
                    .toDurationString(inclusiveSeconds = true)
            val watchItemTitle = model.title?.fromHtml() ?: ""
            val watchProgress = PercentProgress(model.primaryVideo.getCurrentProgress())
            // Unlike the Series and Episode branches, Movie and Special add genresList from
            // model.genres with null entries dropped. The content description uses the plain
            // toDurationString result, not previewDuration.
            WatchItem(
                watchItemTitle,
                previewDuration,
                "",
                model.getPreviews(),
                progress = watchProgress,
                metaInfo = MetaInfo(
                    videoId = model.primaryVideo?.id,
                    title = watchItemTitle,
                    showName = "",
                    episode = "",
                    info = (model.primaryVideo?.getInfoString(
                        resProvider.getString(R.string.cc)
                    ) ?: ""),
                    genres = (model.primaryVideo?.getGenresString() ?: ""),
                    contentType = ContentType.MOVIE,
                    assetId = model.id,
                    genresList = model.genres.orEmpty().filterNotNull(),
                    isBehindWall = model.primaryVideo?.isBehindWall ?: false,
                    videoDuration = model.primaryVideo?.getDurationMillis() ?: Millisecond.zero,
                    isLongForm = model.primaryVideo?.isLongForm ?: true,
                    isComplete = watchProgress.isComplete
                ),
                contentDescription = with(resProvider) { buildContentDescription(watchItemTitle, model.primaryVideo?.duration.toDurationString(), "", model.primaryVideo.getCurrentProgress()) }
            )
        }
    }

    /**
     * Mirrors the Movie overload but delegates preview-only items to specialPreviewMapper, and
     * passes an empty subtitle to the content description even though the visible subtitle is the
     * duration.
     */
    private fun map(model: Special): WatchItem {
        return if (model.primaryVideo == null && model.previewVideo != null) {
            specialPreviewMapper(model)
        } else {
            val video = model.primaryVideo
            // The duration text shown as the subtitle uses the default toDurationString, with no
            // inclusiveSeconds fallback.
            val duration = video?.duration.toDurationString()
            val watchItemTitle = model.title?.fromHtml() ?: ""
            val watchProgress = PercentProgress(model.primaryVideo.getCurrentProgress())
            WatchItem(
                watchItemTitle,
                duration,
                "",
                model.getPreviews(),
                progress = watchProgress,
                metaInfo = MetaInfo(
                    videoId = video?.id,
                    title = watchItemTitle,
                    showName = "",
                    episode = "",
                    info = (video?.getInfoString(resProvider.getString(R.string.cc))
                        ?: ""),
                    genres = (video?.getGenresString() ?: ""),
                    contentType = ContentType.SPECIAL,
                    assetId = model.id,
                    genresList = model.genres.orEmpty().filterNotNull(),
                    isBehindWall = video?.isBehindWall ?: false,
                    videoDuration = video?.getDurationMillis() ?: Millisecond.zero,
                    isLongForm = video?.isLongForm ?: true,
                    isComplete = watchProgress.isComplete,),
                contentDescription = with(resProvider) { buildContentDescription(watchItemTitle, "", "", model.primaryVideo.getCurrentProgress()) }
            )
        }
    }
}
