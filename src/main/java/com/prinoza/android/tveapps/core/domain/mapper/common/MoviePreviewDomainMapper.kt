/*
 * Builds a playable tile for a movie from its previewVideo and tags it as a preview of a movie.
 * The title goes through fromHtml. Video fields are read with safe calls and take defaults when
 * the movie has no preview video. One PercentProgress feeds both the tile's progress and
 * MetaInfo.isComplete.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.buildContentDescription
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.getPreviews
import com.prinoza.android.tveapps.core.domain.mapper.toDurationString
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.core.utils.getDurationMillis
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.model.Millisecond
import graphql.core.model.Movie

/**
 * Maps a movie that has only a preview video into a WatchItem that plays the preview, as
 * SpecialPreviewDomainMapper does for specials.
 */
class MoviePreviewDomainMapper(
    private val resProvider: ResProvider
) : DomainMapper<Movie, WatchItem> {

    override fun invoke(model: Movie): WatchItem {
        val video = model.previewVideo
        val title = model.title?.fromHtml().orEmpty()
        // getCurrentProgress accepts the nullable video; its result is wrapped here once, and read
        // again unwrapped for the content description.
        val progress = PercentProgress(video.getCurrentProgress())
        // With no preview video: videoId is null, info and genres are empty, isBehindWall is
        // false, isLongForm is true, and the duration is zero rather than null. showName and
        // episode are always empty for movies.
        val metaInfo = MetaInfo(
            videoId = video?.id,
            title = title,
            showName = "",
            episode = "",
            info = video?.getInfoString(resProvider.getString(R.string.cc)).orEmpty(),
            genres = video?.getGenresString().orEmpty(),
            contentType = ContentType.PREVIEW,
            extraContentType = ContentType.MOVIE,
            assetId = model.id,
            genresList = model.genres?.filterNotNull().orEmpty(),
            isBehindWall = video?.isBehindWall ?: false,
            videoDuration = video?.getDurationMillis() ?: Millisecond.Zero,
            isLongForm = video?.isLongForm ?: true,
            isComplete = progress.isComplete
        )
        // slot3 is empty, and the content description gets empty strings for the show and episode
        // parts, so only the title and progress shape it.
        return WatchItem(
            slot1 = title,
            slot2 = video?.duration.toDurationString(true),
            slot3 = "",
            previewUrls = model.getPreviews(),
            progress = progress,
            metaInfo = metaInfo,
            contentDescription = with(resProvider) { buildContentDescription(title, "", "", video.getCurrentProgress()) }
        )
    }
}
