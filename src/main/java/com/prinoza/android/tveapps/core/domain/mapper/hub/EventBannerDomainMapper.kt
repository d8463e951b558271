/*
 * Turns a GraphQL list feature item into a ListItem.EventBanner when its feature detail is a
 * FeatureEventBanner, and yields null for a null item or any other detail type. invoke picks the
 * mobile image by platform and strips HTML from the title. It then delegates to getVideoMetaInfo
 * for a season/episode label and to getMetaInfo for playback metadata. getMetaInfo branches on the
 * concrete doc type, and for generic videos on VideoType, using the getExtra helpers to resolve
 * the parent of previews, scene lifts and clips. The only dependency is the injected
 * PlatformProvider, queried on every call.
 */
package com.prinoza.android.tveapps.core.domain.mapper.hub

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.utils.extentions.let2

import graphql.core.model.EpisodeDocHubEventBanner
import graphql.core.model.FeatureEventBanner
import graphql.core.model.ListFeatureItem
import graphql.core.model.MovieDocHubEventBanner
import graphql.core.model.ScreensDocHubEventBanner
import graphql.core.model.SeriesDocHubEventBanner
import graphql.core.model.SpecialDocHubEventBanner
import graphql.core.model.UnknownDocHubEventBanner
import graphql.core.model.VideoDocHubEventBanner
import graphql.core.model.VideoType

class EventBannerDomainMapper(
    private val platformProvider: PlatformProvider,
) : DomainMapper<ListFeatureItem, ListItem.EventBanner> {
    override fun invoke(model: ListFeatureItem?): ListItem.EventBanner? {
        if (model == null) {
            return null
        }

        return when (val featureModel = model.doc?.featureDetail) {
            is FeatureEventBanner -> {
                ListItem.EventBanner(
                    backgroundImageUrl = featureModel.backgroundImageUrl,
                    mobileImageUrl = when (platformProvider.getPlatform()) {
                        // Tablets reuse the wide background image for the mobile slot; every other
                        // platform gets the dedicated mobile image.
                        Platform.TABLET -> featureModel.backgroundImageUrl
                        else -> featureModel.mobileBackgroundImageUrl
                    },
                    sponsorLogoUrl = featureModel.sponsorLogoUrl,
                    title = featureModel.title?.fromHtml().orEmpty(),
                    actionType = featureModel.eventBannerActionType,
                    videoMetaInfo = getVideoMetaInfo(featureModel),
                    metaInfo = getMetaInfo(featureModel),
                )
            }
            else -> null
        }
    }

    /**
     * The defaults describe a plain video titled after the banner that needs no sign-in. Each
     * branch overwrites only the fields its doc type supplies, so anything left unset keeps these
     * values.
     */
    private fun getMetaInfo(featureModel: FeatureEventBanner): MetaInfo {
        var contentType: ContentType? = ContentType.VIDEO
        var streamAccess: ContentType? = ContentType.VIDEO
        var assetTitle: String? = featureModel.title
        var assetId: String? = null
        var seriesId: String? = null
        var narrativeTitle: String? = null
        var isAuthRequired = false
        var videoNumber: String? = null
        var seasonNumber: String? = null

        when (val docModel = featureModel.doc) {
            is EpisodeDocHubEventBanner -> {
                assetTitle = docModel.title
                streamAccess = ContentType.EPISODE
                contentType = streamAccess
                // Prefers the full video and falls back to the preview; if neither is present,
                // assetId stays null and becomes "" in the result.
                assetId = docModel.primaryVideo?.id ?: docModel.previewVideo?.id
                // The first non-null flag wins, primary video before preview, so a primary video
                // with no flag defers to the preview's flag before defaulting to false.
                isAuthRequired = docModel.primaryVideo?.isBehindWall ?: docModel.previewVideo?.isBehindWall ?: false
                narrativeTitle = docModel.series?.title
                seriesId = docModel.seriesId
            }
            is MovieDocHubEventBanner -> {
                assetTitle = docModel.title
                streamAccess = ContentType.MOVIE
                contentType = streamAccess
                assetId = docModel.primaryVideo?.id ?: docModel.previewVideo?.id
                // For movies, seriesId carries the movie's own id, the same way specials and hub
                // screens do below.
                seriesId = docModel.id
                isAuthRequired = docModel.primaryVideo?.isBehindWall ?: docModel.previewVideo?.isBehindWall ?: false
            }
            is SeriesDocHubEventBanner -> {
                assetTitle = docModel.title
                streamAccess = ContentType.SHOW
                contentType = streamAccess
                // Series expose no video here, so both ids are the series id and isAuthRequired
                // stays false.
                assetId = docModel.id
                seriesId = docModel.id
            }
            is SpecialDocHubEventBanner -> {
                assetTitle = docModel.title
                contentType = ContentType.SPECIAL
                streamAccess = contentType
                seriesId = docModel.id
                assetId = docModel.primaryVideo?.id ?: docModel.previewVideo?.id
                isAuthRequired = docModel.primaryVideo?.isBehindWall ?: docModel.previewVideo?.isBehindWall ?: false
            }
            is VideoDocHubEventBanner -> {
                assetTitle = docModel.title
                isAuthRequired = docModel.isBehindWall ?: false

                // The video's type decides which parent it links to and which content type it
                // reports.
                when (VideoType.getByType(docModel.videoType)) {
                    VideoType.EPISODE -> {
                        seriesId = docModel.series?.id
                        contentType = ContentType.EPISODE
                        streamAccess = contentType
                        seasonNumber = docModel.tvSeasonNumber
                        videoNumber = docModel.tvSeasonEpisodeNumber
                        narrativeTitle = docModel.series?.title
                        assetId = docModel.id
                    }
                    VideoType.MOVIE -> {
                        seriesId = docModel.movie?.id
                        contentType = ContentType.MOVIE
                        streamAccess = contentType
                        assetId = docModel.id
                    }
                    VideoType.SPECIAL -> {
                        seriesId = docModel.special?.id
                        contentType = ContentType.SPECIAL
                        streamAccess = contentType
                        assetId = docModel.id
                    }
                    // Extras point at their parent. seriesId and narrativeTitle come from the
                    // parent, streamAccess holds the parent's kind, and contentType keeps the
                    // extra's own kind. For example, a CLIP attached to a series gives contentType
                    // CLIP and streamAccess SERIES.
                    VideoType.PREVIEW,
                    VideoType.SCENE_LIFT,
                    VideoType.CLIP,
                    -> {
                        seriesId = getExtraAssetId(docModel)
                        streamAccess = getExtraContentType(docModel)
                        contentType = getContentType(docModel)
                        narrativeTitle = getExtraTitle(docModel)
                        assetId = docModel.id
                    }
                    else -> {
                        // For unrecognised video types both content types are cleared, leaving
                        // only the title and the auth flag set.
                        contentType = null
                        streamAccess = null
                    }
                }
            }
            is ScreensDocHubEventBanner -> {
                assetTitle = docModel.title
                streamAccess = ContentType.HUB
                contentType = streamAccess
                assetId = docModel.id
                seriesId = docModel.id
            }
            is UnknownDocHubEventBanner -> {
                // Unknown docs keep the defaults, so the result still reports VIDEO with the
                // banner's own title.
                isAuthRequired = false
            }
            else -> {
                // Do nothing
            }
        }

        // The arguments are positional. assetId fills both id slots, and the sponsor logo always
        // comes from the banner and is marked not playlist-wide.
        return MetaInfo(
            assetId.orEmpty(),
            assetTitle.orEmpty(),
            "",
            "",
            "",
            "",
            contentType,
            streamAccess,
            assetId.orEmpty(),
            seriesId,
            emptyList(),
            null,
            isAuthRequired,
            null,
            videoNumber,
            seasonNumber,
            null,
            null,
            SponsorLogo(
                img = featureModel.sponsorLogoUrl,
                isPlaylistWide = false,
            ),
            false,
            null,
            null,
            extraTitle = narrativeTitle,
        )
    }

    /**
     * Only the extra video types map to a ContentType here; anything else gives null.
     */
    private fun getContentType(docModel: VideoDocHubEventBanner) = when (VideoType.getByType(docModel.videoType)) {
        VideoType.PREVIEW -> ContentType.PREVIEW
        VideoType.SCENE_LIFT -> ContentType.SCENE_LIFT
        VideoType.CLIP -> ContentType.CLIP
        else -> null
    }

    /**
     * Parents are checked in the order series, movie, special, so a video with both a series and a
     * movie is treated as a series extra.
     */
    private fun getExtraContentType(docModel: VideoDocHubEventBanner) = when {
        docModel.series != null -> ContentType.SERIES
        docModel.movie != null -> ContentType.MOVIE
        docModel.special != null -> ContentType.SPECIAL
        else -> null
    }

    /**
     * This uses the same priority as getExtraContentType, so the title matches the reported parent
     * kind; a present series with no title gives null instead of falling through to the movie.
     */
    private fun getExtraTitle(docModel: VideoDocHubEventBanner) = when {
        docModel.series != null -> docModel.series?.title
        docModel.movie != null -> docModel.movie?.title
        docModel.special != null -> docModel.special?.title
        else -> null
    }

    /**
     * Unlike the title lookup, a series with a null id falls through to the movie. A present movie
     * is used even if its id is null, so the special is reached only when there is no movie.
     */
    private fun getExtraAssetId(docModel: VideoDocHubEventBanner) =
        docModel.series?.id ?: when (val movie = docModel.movie) {
            null -> docModel.special?.id
            else -> movie.id
        }

    /**
     * Prefers the server-provided season/episode label and builds one from the raw numbers only
     * when it is absent; all other doc types get null.
     */
    private fun getVideoMetaInfo(featureModel: FeatureEventBanner): String? =
        when (val docModel = featureModel.doc) {
            is EpisodeDocHubEventBanner -> {
                docModel.displayMetadata?.seasonEpisode ?: formatSeasonAndEpisode(
                    docModel.tvSeasonNumber,
                    docModel.tvSeasonEpisodeNumber,
                )
            }
            is VideoDocHubEventBanner -> {
                docModel.displayMetadata?.seasonEpisode ?: formatSeasonAndEpisode(
                    docModel.tvSeasonNumber,
                    docModel.tvSeasonEpisodeNumber,
                )
            }
            else -> null
        }

    /**
     * The let2 block formats the numbers, so season 2, episode 5 gives "S2 E5"; a null from let2
     * becomes "", so callers never see null from this method.
     */
    private fun formatSeasonAndEpisode(season: String?, episode: String?): String =
        season.let2(episode) { seasonNumber, episodeNumber ->
            "S$seasonNumber E$episodeNumber"
        }.orEmpty()
}
