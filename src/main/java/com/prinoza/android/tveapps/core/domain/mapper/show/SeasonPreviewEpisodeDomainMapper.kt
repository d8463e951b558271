/*
 * Converts a GraphQL Video into a domain Episode for season preview rows. Shared extension helpers
 * supply the image, duration, progress, expiry and info text, and resProvider supplies localized
 * strings. Missing text defaults to "", missing numbers to 0, isBehindWall to false and isLongForm
 * to true. SeasonDomainMapper calls this with tvSeasonNumber already replaced by the season's
 * number.
 */
package com.prinoza.android.tveapps.core.domain.mapper.show

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
import com.prinoza.android.tveapps.core.domain.mapper.getExpireDays
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoContentDescriptionString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.getPreviewImageUrl
import com.prinoza.android.tveapps.core.domain.mapper.toContentType
import com.prinoza.android.tveapps.core.domain.mapper.toDurationString
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.program.Episode
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.Video

class SeasonPreviewEpisodeDomainMapper(private val resProvider: ResProvider) :
    DomainMapper<Video, Episode> {
    override fun invoke(model: Video): Episode {
        val thumbnailUrl = model.images?.getPreviewImageUrl()
        val title = model.title?.fromHtml()
        val description = model.description
        val durationTime = model.duration.toDurationString(true)
        val seasonEpisodeNumbber = model.tvSeasonEpisodeNumber
        val contentDescription = model.getInfoContentDescriptionString(true)
        // A missing season number becomes 0, while the label at seasonAndEpisode instead becomes
        // "".
        val seasonNumber = model.tvSeasonNumber ?: 0
        val episodeDate = model.getExpireDays()
        val currentProgress = model.getCurrentProgress()
        // The raw progress value from getCurrentProgress is wrapped so Episode.viewOffset carries
        // it as a PercentProgress.
        val progress = PercentProgress(currentProgress)
        // A null wall flag is treated as not behind the wall.
        val isBehindTheWall = model.isBehindWall ?: false
        return Episode(
            id = model.id,
            title = title ?: "",
            description = description ?: "",
            info = durationTime,
            seasonAndEpisode = model.tvSeasonNumber?.let {
                // Only the season number is formatted into the resource, so tvSeasonNumber = 3
                // passes "3" and no episode number appears; a null season gives "".
                resProvider.getString(R.string.episode_preview_season_episode_info, it.toString())
            } ?: "",
            seasonNumber = seasonNumber,
            episodeNumber = seasonEpisodeNumbber ?: 0,
            viewOffset = progress,
            previewImage = thumbnailUrl ?: "",
            expireDays = episodeDate,
            isBehindWall = isBehindTheWall,
            infoContentDescription = contentDescription,
            metaInfo = MetaInfo(
                videoId = model.id,
                title = title ?: "",
                showName = model.series?.title?.fromHtml() ?: "",
                episode = model.tvSeasonNumber?.let {
                    // The same label as seasonAndEpisode is computed again for the metadata.
                    resProvider.getString(R.string.episode_preview_season_episode_info, it.toString())
                } ?: "",
                info = model.getInfoString(resProvider.getString(R.string.cc)),
                genres = model.getGenresString(),
                contentType = model.videoType2.toContentType(),
                assetId = model.id,
                isBehindWall = model.isBehindWall ?: false,
                isLongForm = model.isLongForm ?: true,),)
    }
}
