/*
 * Converts a GraphQL Episode into the program Episode domain model, with a nested MetaInfo, taking
 * text from the episode and falling back to its primary video for the image, progress, expiry,
 * paywall flag and playback metadata. invoke builds the model, buildInfo assembles the " | " info
 * line, and buildDateString picks the date style chosen by the constructor's DateFormat. Both
 * formatters are created once per mapper with the default locale at that moment, so a locale
 * change needs a new mapper.
 */
package com.prinoza.android.tveapps.core.domain.mapper.show

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.MIN_DURATION_WITH_SECONDS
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
import com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.extentions.let2
import com.prinoza.android.tveapps.utils.extentions.takeIfNotEmpty
import graphql.core.model.Episode
import graphql.core.model.Video
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.prinoza.android.tveapps.core.domain.model.program.Episode as ProgramEpisode

class EpisodeDomainMapper(
    private val resProvider: ResProvider,
    private val dateFormat: DateFormat = DateFormat.FULL
) : DomainMapper<Episode, ProgramEpisode> {
    /**
     * FULL prefers the server's air-date message and otherwise formats the air date as month, day
     * and year; YEAR ignores that message and shows only the year of the air date.
     */
    enum class DateFormat { FULL, YEAR }

    private val fullDateFormatter = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
    private val yearFormatter = SimpleDateFormat("yyyy", Locale.getDefault())

    override fun invoke(model: Episode): ProgramEpisode {
        // An empty episode image URL counts as missing, so the primary video's images are tried
        // next; that fallback is called on a possibly null image set.
        val preview = model.images?.getPreviewImageUrl()?.takeIfNotEmpty()
            ?: model.primaryVideo?.images.getPreviewImageUrl()
        // Decoded once and reused as both the episode title and the MetaInfo title.
        val title = model.title?.fromHtml() ?: ""

        // Missing numbers become 0 and missing text becomes empty, but isLongForm defaults to true
        // and isBehindWall to false. Season and episode text prefers the server's display string
        // over one derived from the episode.
        return ProgramEpisode(
            id = model.id,
            title = title,
            description = model.shortDescription ?: model.description ?: "",
            info = buildInfo(model),
            seasonAndEpisode = model.displayMetadata?.seasonEpisode ?: model.getSeasonAndEpisode().orEmpty(),
            seasonNumber = model.tvSeasonNumber?.toInt() ?: 0,
            episodeNumber = model.tvSeasonEpisodeNumber?.toInt() ?: 0,
            viewOffset = PercentProgress(model.primaryVideo.getCurrentProgress()),
            previewImage = preview,
            expireDays = model.primaryVideo?.getExpireDays() ?: 0,
            isBehindWall = model.primaryVideo?.isBehindWall ?: false,
            infoContentDescription = model.primaryVideo?.getInfoContentDescriptionString() ?: "",
            metaInfo = MetaInfo(
                videoId = model.primaryVideo?.id,
                title = title,
                showName = model.series?.title?.fromHtml() ?: "",
                episode = let2(model.tvSeasonNumber, model.tvSeasonEpisodeNumber) { season, episode ->
                    resProvider.getString(R.string.cd_season_episode_number_placeholder, season, episode)
                } ?: "",
                info = model.primaryVideo?.let { it.getInfoString(resProvider.getString(R.string.cc)) }
                    ?: "",
                genres = model.primaryVideo?.getGenresString() ?: "",
                contentType = model.primaryVideo?.videoType2?.toContentType(),
                assetId = model.id,
                // The episode's show, as feature items name it: a select link opens it.
                extraAssetId = model.seriesId,
                isBehindWall = model.primaryVideo?.isBehindWall ?: false,
                episodeNumber = model.tvSeasonEpisodeNumber,
                seasonNumber = model.tvSeasonNumber,
                isLongForm = model.primaryVideo?.isLongForm ?: true,
                seriesId = model.seriesId,
                sponsoredLogo = SponsorLogo(
                    model.sponsorLogo?.img ?: "",
                    model.sponsorLogo?.text ?: "",
                    false
                )
            )
        )
    }

    /**
     * Empty parts are dropped before joining, so with only a duration and captions the result is
     * "<duration> | CC". With nothing set it is an empty string. A missing duration counts as 0
     * for the threshold check, so it always takes the at-or-below branch.
     */
    private fun buildInfo(model: Episode): String {
        val video = model.primaryVideo
        return arrayOf(
            video?.duration.toDurationString((video?.duration ?: 0L) <= MIN_DURATION_WITH_SECONDS),
            buildDateString(video),
            video?.rating?.uppercase(Locale.getDefault()).orEmpty(),
            if (video?.isClosedCaption == true) resProvider.getString(R.string.cc) else ""
        ).filter { it.isNotEmpty() }.joinToString(" | ")
    }

    /**
     * Returns an empty string when there is no video or no usable date, so buildInfo filters the
     * part out.
     */
    private fun buildDateString(video: Video?): String {
        return when (dateFormat) {
            DateFormat.FULL -> video?.displayMetadata?.originalAirDateMsg
                ?: video?.originalAirDate?.let { getFormattedData(it, fullDateFormatter) } ?: ""

            DateFormat.YEAR -> video?.originalAirDate?.let { getFormattedData(it, yearFormatter) } ?: ""
        }
    }

    /**
     * Date takes the value as epoch milliseconds. Zero or negative values yield empty instead of a
     * formatted epoch date.
     */
    private fun getFormattedData(time: Long, formatter: SimpleDateFormat): String {
        return if (time > 0) formatter.format(Date(time)) else ""
    }
}
