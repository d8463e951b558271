/*
 * Builds a detail Program from an Episode, taking playback data from its primaryVideo and the show
 * name and logo from its series. Text fields pass through fromHtml and default to empty. When the
 * episode has no primary video, the fields that come from the video take fixed defaults. The same
 * title, show name, info and genres feed both the Program and its MetaInfo.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
import com.prinoza.android.tveapps.core.domain.mapper.getExpireDays
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.getSeasonAndEpisode
import com.prinoza.android.tveapps.core.domain.mapper.toContentType
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.detail.getDetailBackgroundUrl
import com.prinoza.android.tveapps.core.domain.usecase.detail.getDetailImage
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.core.utils.getDurationMillis
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.Episode

/**
 * Maps an episode into the detail model that movies and specials use, with its primary video as
 * the video to play and the series as the show.
 */
class EpisodeToProgramDomainMapper(
    private val resProvider: ResProvider,
    private val platformProvider: PlatformProvider,
) : DomainMapper<Episode, Program> {
    override fun invoke(model: Episode): Program {
        // This may be null: later lines use safe calls, except getCurrentProgress, which takes the
        // nullable video as its receiver.
        val video = model.primaryVideo
        val title = model.title?.fromHtml().orEmpty()
        val showName = model.series?.title?.fromHtml().orEmpty()
        // The cc string resource is passed into getInfoString; without a primary video, info and
        // genres are both empty.
        val info = video?.getInfoString(resProvider.getString(R.string.cc)).orEmpty()
        val genres = video?.getGenresString().orEmpty()
        // With no primary video: expireDays is 0, isBehindWall is false, isLongForm is true, and
        // contentType, videoId and videoDuration are null. The description falls back to
        // shortDescription only when description is null, not when it is empty. contentDescription
        // joins the non-empty parts with commas, so show "Show", title "Pilot" and an empty
        // season-and-episode give "Show, Pilot". ratingLogo, mrssModuleIndex and collections are
        // always empty.
        return Program(
            id = model.id,
            title = title,
            description = (model.description ?: model.shortDescription)?.fromHtml().orEmpty(),
            shortDescription = model.shortDescription?.fromHtml().orEmpty(),
            info = info,
            genres = genres,
            expireDays = video?.getExpireDays() ?: 0,
            backgroundUrl = model.images.getDetailBackgroundUrl(),
            posterUrl = platformProvider.getDetailImage(model.images),
            callWatchMsg = model.displayMetadata?.callToAction.orEmpty(),
            logoUrl = model.series?.images?.sizes?.priorityFeatureTitleLogo.orEmpty(),
            progress = PercentProgress(video.getCurrentProgress()),
            isBehindWall = video?.isBehindWall ?: false,
            contentDescription = listOf(showName, title, model.getSeasonAndEpisode().orEmpty())
                .filter { it.isNotEmpty() }.joinToString(", "),
            ratingLogo = "",
            mrssModuleIndex = "",
            metaInfo = MetaInfo(
                videoId = video?.id,
                title = title,
                showName = showName,
                episode = model.getSeasonAndEpisode().orEmpty(),
                info = info,
                genres = genres,
                contentType = video?.videoType2?.toContentType(),
                assetId = model.id,
                isBehindWall = video?.isBehindWall ?: false,
                episodeNumber = model.tvSeasonEpisodeNumber,
                seasonNumber = model.tvSeasonNumber,
                videoDuration = video?.getDurationMillis(),
                isLongForm = video?.isLongForm ?: true,
                seriesId = model.seriesId,
            ),
            collections = emptyList(),
        )
    }
}
