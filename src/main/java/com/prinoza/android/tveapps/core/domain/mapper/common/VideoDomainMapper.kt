/*
 * Maps one GraphQL Video into a WatchItem that holds three text slots, preview images, progress
 * and a MetaInfo record. invoke first sets its text fields and content id in one when expression,
 * writing them into local variables. It then derives progress and thumbnails and builds MetaInfo
 * from those locals plus raw video fields. Localized strings come from the injected ResProvider,
 * which is also the receiver for building the final content description.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.buildContentDescription
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.getPreviews
import com.prinoza.android.tveapps.core.domain.mapper.toContentType
import com.prinoza.android.tveapps.core.domain.mapper.toDurationString
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.ImagePreview
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.core.utils.getDurationMillis
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.extentions.let2
import com.prinoza.android.tveapps.utils.model.Millisecond
import graphql.core.model.Video
import graphql.core.model.VideoType

/**
 * Builds a WatchItem from a Video; title, subtitle, description and contentId depend on
 * videoType2.
 */
class VideoDomainMapper(
    private val resProvider: ResProvider
) : DomainMapper<Video, WatchItem> {

    override fun invoke(model: Video): WatchItem {
        // These locals start empty, and each branch below overwrites only the ones it needs, so
        // any value left unset reaches MetaInfo and WatchItem as an empty string.
        var subtitle = ""
        var contentId = ""
        var description = ""
        var contentDescription = ""

        val title = when (model.videoType2) {
            VideoType.EPISODE -> {
                // For season 2 episode 5 the subtitle is "S2 E5", while contentDescription gets
                // the spoken form from the localized placeholder; if let2 returns null, both stay
                // empty.
                subtitle = let2(model.tvSeasonNumber, model.tvSeasonEpisodeNumber) { sn, en ->
                    contentDescription =
                        resProvider.getString(R.string.cd_season_episode_number_placeholder, sn, en)
                    "S$sn E$en"
                } ?: ""

                // For episodes the roles swap: the episode's own title becomes the description
                // (slot3) and the series title becomes the main title.
                description = model.title?.fromHtml() ?: ""

                val title = model.series?.title?.fromHtml() ?: ""

                // The episode id takes priority over the first pplId; with neither, contentId is
                // empty.
                contentId =
                    model.episode?.id
                        ?: model.pplId?.firstOrNull() ?: ""

                title
            }
            VideoType.MOVIE -> {
                subtitle = model.duration.toDurationString()
                contentDescription = subtitle
                contentId = model.pplId?.firstOrNull() ?: ""
                model.title?.fromHtml() ?: ""
            }
            VideoType.SPECIAL -> {
                subtitle = model.duration.toDurationString()
                contentDescription = subtitle
                contentId = model.pplId?.firstOrNull() ?: ""
                model.title?.fromHtml() ?: ""
            }
            // Short-form types pass true to toDurationString and set no contentId, so assetId
            // stays empty.
            VideoType.PREVIEW, VideoType.CLIP, VideoType.SCENE_LIFT -> {
                subtitle = model.duration.toDurationString(true)
                contentDescription = subtitle
                model.title?.fromHtml() ?: ""
            }
            else -> {
                contentId = ""
                ""
            }
        }

        // This progress supplies isComplete to MetaInfo, and getCurrentProgress is called again
        // for the content description.
        val progress = PercentProgress(model.getCurrentProgress())

        // A video without images gets ImagePreview.Empty.
        val thumbnail = model.images?.getPreviews() ?: ImagePreview.Empty

        val cc_text = resProvider.getString(R.string.cc)

        // Missing flags default in different ways: isBehindWall becomes false and isLongForm
        // becomes true; missing season and episode numbers become empty strings.
        val info = MetaInfo(
            videoId = model.id,
            title = title,
            episode = subtitle,
            showName = description,
            info = model.getInfoString(cc_text),
            genres = model.getGenresString(),
            contentType = model.videoType2.toContentType(),
            assetId = contentId,
            isBehindWall = model.isBehindWall ?: false,
            seasonNumber = model.tvSeasonNumber?.toString().orEmpty(),
            episodeNumber = model.tvSeasonEpisodeNumber?.toString().orEmpty(),
            videoDuration = model.getDurationMillis(),
            isLongForm = model.isLongForm ?: true,
            sponsoredLogo = SponsorLogo(
                img = model.episode?.sponsorLogo?.img,
                text = model.episode?.sponsorLogo?.text,
                false
            ),
            isComplete = progress.isComplete
        )

        // With ResProvider as receiver, buildContentDescription combines the title, the
        // type-specific spoken text, the description and the current progress.
        val contentDesc = with(resProvider) { buildContentDescription(title, contentDescription, description, model.getCurrentProgress()) }

        // slot1 to slot3 hold title, subtitle and description, so their meaning changes with the
        // video type as set above.
        return WatchItem(
            slot1 = title,
            slot2 = subtitle,
            slot3 = description,
            previewUrls = thumbnail,
            metaInfo = info,
            contentDescription = contentDesc,
            progress = progress,
        )
    }
}
