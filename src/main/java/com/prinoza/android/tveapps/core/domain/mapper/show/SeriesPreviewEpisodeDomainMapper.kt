/*
 * Turns a GraphQL Video into an Episode for a series preview slot. The season-and-episode label
 * and the metadata episode field both hold the localized preview string instead of numbers. Text
 * fields fall back to empty strings, and numeric and flag fields fall back to fixed defaults, so
 * no source nulls reach the Episode. The same Video supplies both the top-level Episode fields and
 * its nested MetaInfo.
 */
package com.prinoza.android.tveapps.core.domain.mapper.show

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.getExpireDays
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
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

/**
 * The only state is resProvider, which supplies the localized preview and closed-caption labels,
 * so one instance can map any number of videos.
 */
class SeriesPreviewEpisodeDomainMapper(private val resProvider: ResProvider) : DomainMapper<Video, Episode> {

    override fun invoke(model: Video) = with(model) {
        // An empty string is used when the video has no images or no preview URL can be picked
        // from them.
        val episodeImageUrl = images?.getPreviewImageUrl() ?: ""
        // This string is read once and reused for both seasonAndEpisode and MetaInfo.episode, so
        // the two always match.
        val previewTitle = resProvider.getString(R.string.preview)
        // Missing season or episode numbers become 0, isBehindWall defaults to false and
        // isLongForm to true. Durations are formatted with seconds in both info and the
        // accessibility description.
        Episode(
            id = id,
            title = title?.fromHtml() ?: "",
            description = description ?: "",
            info = duration.toDurationString(inclusiveSeconds = true),
            seasonAndEpisode = previewTitle,
            infoContentDescription = this.getInfoContentDescriptionString(inclusiveSeconds = true),
            seasonNumber = tvSeasonNumber ?: 0,
            episodeNumber = tvSeasonEpisodeNumber ?: 0,
            previewImage = episodeImageUrl,
            expireDays = getExpireDays(),
            viewOffset = PercentProgress(getCurrentProgress()),
            isBehindWall = isBehindWall ?: false,
            metaInfo = MetaInfo(
                videoId = id,
                title = title?.fromHtml() ?: "",
                showName = series?.title?.fromHtml() ?: "",
                episode = previewTitle,
                info = getInfoString(resProvider.getString(R.string.cc)),
                genres = getGenresString(),
                contentType = videoType2.toContentType(),
                assetId = id,
                isBehindWall = isBehindWall ?: false,
                isLongForm = isLongForm ?: true
            )
        )
    }
}
