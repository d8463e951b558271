/*
 * Converts a GraphQL Video into the program Episode domain model for an episode preview, taking
 * the title and season/episode from the video's linked episode when present. The season/episode
 * text is wrapped in a preview string resource and reused as MetaInfo.episode. buildInfo joins the
 * always-short duration with a date taken from the first available of the episode publish message,
 * the video air-date message, or the formatted air date.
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
import com.prinoza.android.tveapps.core.domain.mapper.getSeasonAndEpisode
import com.prinoza.android.tveapps.core.domain.mapper.toContentType
import com.prinoza.android.tveapps.core.domain.mapper.toDurationString
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.program.Episode
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.Video
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PreviewEpisodeDomainMapper(
    private val resProvider: ResProvider
) : DomainMapper<Video, Episode> {

    /**
     * Unlike EpisodeDomainMapper's full pattern, this one puts a comma after the month.
     */
    private val formatter = SimpleDateFormat("MMM, dd, yyyy", Locale.getDefault())

    override fun invoke(model: Video): Episode {
        // Tries the linked episode's derived text, then the video's display string, then text
        // derived from the video itself, else empty. The result is always passed through the
        // resource, even when empty.
        val seasonAndEpisode = resProvider.getString(
            R.string.episode_preview_episode_info,
            model.episode?.getSeasonAndEpisode()
                ?: model.displayMetadata?.seasonEpisode ?: model.getSeasonAndEpisode().orEmpty()
        )
        // Comes only from the linked episode, so a video without one gets an empty title.
        val title = model.episode?.title?.fromHtml() ?: ""
        // The video's own id serves as id, videoId and assetId. isBehindWall defaults to false and
        // isLongForm to true.
        return Episode(id = model.id,
            title = title,
            description = model.description ?: "",
            info = buildInfo(model),
            infoContentDescription = model.getInfoContentDescriptionString(true),
            seasonAndEpisode = seasonAndEpisode,
            seasonNumber = model.tvSeasonNumber ?: 0,
            episodeNumber = model.tvSeasonEpisodeNumber ?: 0,
            expireDays = model.getExpireDays(),
            viewOffset = PercentProgress(model.getCurrentProgress()),
            isBehindWall = model.isBehindWall ?: false,
            previewImage = model.images?.getPreviewImageUrl().orEmpty(),
            metaInfo = MetaInfo(
                videoId = model.id,
                title = title,
                showName = model.series?.title?.fromHtml() ?: "",
                episode = seasonAndEpisode,
                info = model.getInfoString(resProvider.getString(R.string.cc)),
                genres = model.getGenresString(),
                contentType = model.videoType2.toContentType(),
                assetId = model.id,
                isBehindWall = model.isBehindWall ?: false,
                isLongForm = model.isLongForm ?: true
            )
        )
    }

    /**
     * Duration is always formatted with the flag set to true, whatever its length. Empty parts are
     * dropped, so with no date the result is just the duration.
     */
    private fun buildInfo(model: Video?): String {
        val date = model?.episode?.displayMetadata?.pubDateMsg
            ?: model?.displayMetadata?.originalAirDateMsg
            ?: model?.originalAirDate?.let { getFormattedData(it) } ?: ""
        return arrayOf(
            model?.duration.toDurationString(true), date
        ).filter { it.isNotEmpty() }.joinToString(" | ")
    }

    /**
     * Zero or negative times give an empty string, which buildInfo then filters out.
     */
    private fun getFormattedData(time: Long): String {
        return if (time > 0) formatter.format(Date(time)) else ""
    }
}
