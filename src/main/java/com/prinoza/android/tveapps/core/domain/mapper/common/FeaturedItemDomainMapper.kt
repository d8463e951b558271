/*
 * Turns one nullable GraphQL playlist item into a single Feature for a featured spot, or null when
 * the item's subtype is not handled or its document is missing. invoke dispatches on the concrete
 * item type. Plain list items choose a poster through getFeaturedPreviewUrl, while ListFeatureItem
 * goes through mapFeatureItem, which switches on its FeatureDetail and picks images through
 * getFeatureImageUrl. The per-type mappers for video, movie, episode, special, series and topic
 * each build the visible text, a MetaInfo and an accessibility string from
 * buildContentDescription. Image choice follows the platform reported by platformProvider at call
 * time, and several text fields are filled only when buildProvider.isSVODBuild is set.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.toContentType
import com.prinoza.android.tveapps.core.domain.mapper.toDurationString
import com.prinoza.android.tveapps.core.domain.mapper.toGenresString
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticsSourceType
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.Feature
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.core.utils.getDurationMillis
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.provider.isTv
import com.prinoza.android.tveapps.utils.extentions.takeIfNotEmpty
import com.prinoza.android.tveapps.utils.model.Millisecond

import graphql.core.model.Episode
import graphql.core.model.FeatureDetail
import graphql.core.model.FeatureEpisode
import graphql.core.model.FeatureHubPriorityTile
import graphql.core.model.FeatureMVPDMessaging
import graphql.core.model.FeatureMovie
import graphql.core.model.FeaturePlaylist
import graphql.core.model.FeaturePriority
import graphql.core.model.FeatureProgramPreview
import graphql.core.model.FeatureSeries
import graphql.core.model.FeatureSpecial
import graphql.core.model.FeatureVideo
import graphql.core.model.Images
import graphql.core.model.ListEpisodeItem
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListMovieItem
import graphql.core.model.ListSeriesItem
import graphql.core.model.ListSpecialItem
import graphql.core.model.ListTopicItem
import graphql.core.model.ListVideoItem
import graphql.core.model.Movie
import graphql.core.model.PlaylistItem
import graphql.core.model.Series
import graphql.core.model.Special
import graphql.core.model.Video
import graphql.core.model.VideoType

/**
 * Holds no mutable state. Because the platform is read on every call, the same item can map to
 * different poster URLs on mobile, tablet and other devices. resProvider supplies the localized
 * strings, plurals and content-description templates.
 */
class FeaturedItemDomainMapper(
    private val videoDomainMapper: VideoDomainMapper,
    private val resProvider: ResProvider,
    private val buildProvider: BuildProvider,
    private val platformProvider: PlatformProvider
) :
    DomainMapper<PlaylistItem?, Feature> {

    companion object {
        /**
         * Playlist name written into most MetaInfo values built here. The FeaturePriority branch
         * writes the same text as a literal, so editing this constant does not change that branch.
         */
        private const val FEATURE_SPOT = "Featured Spot"
    }

    /**
     * Returns null for a null model and for any PlaylistItem subtype not listed. It also returns
     * null when the chosen mapper gets a null doc. List items fall back to an empty call to
     * action, whereas feature items for movie, series and special fall back to
     * R.string.default_cta.
     */
    override fun invoke(model: PlaylistItem?): Feature? = when (model) {
        is ListFeatureItem -> mapFeatureItem(model)
        is ListVideoItem -> {
            val doc = model.doc
            val callToAction = doc?.displayMetadata?.callToAction ?: ""
            var videoImageUrl: String? = null

            if (doc != null) {
                // The sizes come from getVideoImages, so a video tied to an episode, movie or
                // special uses that entity's images rather than its own. The 16x9 slot prefers
                // noTitle16x9 over hero16x9, and the non-portable slot prefers priorityFeature16x9
                // over video16x9.
                val sizes = doc.getVideoImages()?.sizes
                videoImageUrl = getFeaturedPreviewUrl(
                    hero1x1 = sizes?.hero1x1,
                    hero16x9 = sizes?.noTitle16x9 ?: sizes?.hero16x9,
                    notPortableImage = sizes?.priorityFeature16x9 ?: sizes?.video16x9
                )
            }
            // When doc is null, videoImageUrl stays null and mapVideoItem returns null, so no
            // Feature is produced. The default VIDEO content type applies here.
            mapVideoItem(doc, callToAction, videoImageUrl ?: "")
        }
        is ListMovieItem -> {
            val doc = model.doc
            val callToAction = doc?.displayMetadata?.callToAction ?: ""
            val sizes = doc?.images?.sizes
            val hero1x1 = sizes?.hero1x1
            val hero16x9 = sizes?.noTitle16x9 ?: sizes?.hero16x9
            // The trailing empty string means that on a non-mobile, non-tablet platform with no
            // 16x9 images the poster is an empty string rather than null.
            val notPortableImage = sizes?.priorityFeature16x9 ?: sizes?.video16x9 ?: ""

            mapMovieItem(doc, callToAction, getFeaturedPreviewUrl(hero1x1, hero16x9, notPortableImage))
        }
        is ListEpisodeItem -> {
            val doc = model.doc
            val callToAction = doc?.displayMetadata?.callToAction ?: ""
            val sizes = doc?.images?.sizes
            // Episodes use only the no-title 1x1 and 16x9 sizes, never the hero sizes. For
            // example, a mobile device with noTitle1x1 null and noTitle16x9 set gets the 16x9 URL.
            val hero1x1 = sizes?.noTitle1x1
            val hero16x9 = sizes?.noTitle16x9
            val notPortableImage = sizes?.priorityFeature16x9 ?: sizes?.video16x9 ?: ""

            mapEpisodeItem(doc, callToAction, getFeaturedPreviewUrl(hero1x1, hero16x9, notPortableImage))
        }
        is ListSeriesItem -> {
            val doc = model.doc
            val callToAction = doc?.displayMetadata?.callToAction ?: ""
            val sizes = doc?.images?.sizes
            val hero1x1 = sizes?.hero1x1
            val hero16x9 = sizes?.noTitle16x9 ?: sizes?.hero16x9
            // Series insert noTitle16x9 between priorityFeature16x9 and video16x9 for the
            // non-portable image, unlike the movie and episode chains.
            val notPortableImage = sizes?.priorityFeature16x9 ?: sizes?.noTitle16x9 ?: sizes?.video16x9 ?: ""

            mapSeriesItem(doc, callToAction, getFeaturedPreviewUrl(hero1x1, hero16x9, notPortableImage))
        }
        is ListSpecialItem -> {
            val doc = model.doc
            val callToAction = doc?.displayMetadata?.callToAction ?: ""
            val sizes = doc?.images?.sizes
            val hero1x1 = sizes?.hero1x1
            val hero16x9 = sizes?.noTitle16x9 ?: sizes?.hero16x9
            // Uses the same fallback order as the series branch: priorityFeature16x9, then
            // noTitle16x9, then video16x9, then an empty string.
            val notPortableImage =
                sizes?.priorityFeature16x9 ?: sizes?.noTitle16x9 ?: sizes?.video16x9 ?: ""
            mapSpecialItem(doc, callToAction, getFeaturedPreviewUrl(hero1x1, hero16x9, notPortableImage))
        }
        is ListTopicItem -> {
            // Topic images are chosen inside mapTopicItem without regard to platform.
            mapTopicItem(model)
        }
        else -> null
    }

    /**
     * Mobile walks 1x1, then 16x9, then the non-portable image. Tablet takes only the 16x9 value
     * with no fallback. Any other platform takes only the non-portable value. A null outcome
     * becomes an empty string; for example, a tablet with hero16x9 null and priorityFeature16x9
     * set still gets an empty string.
     */
    private fun getFeaturedPreviewUrl(
        hero1x1: String?,
        hero16x9: String?,
        notPortableImage: String?
    ): String {
        return when (platformProvider.getPlatform()) {
            Platform.MOBILE -> {
                hero1x1 ?: hero16x9 ?: notPortableImage
            }
            Platform.TABLET -> {
                hero16x9
            }
            else -> notPortableImage
        } ?: ""
    }

    /**
     * contentType comes from the feature doc's featureType2 and overrides the default content type
     * of each inner mapper; it may be null. The result is null for unlisted detail types, for
     * FeaturePriority without callToActionVideo, for FeatureMVPDMessaging without a provider id,
     * and whenever an inner mapper receives a null doc. FeatureProgramPreview reaches the empty
     * else branch here, even though getFeatureImageUrl has a case for it.
     */
    private fun mapFeatureItem(model: ListFeatureItem): Feature? {
        var feature: Feature? = null
        val doc = model.doc
        val featureDetail: FeatureDetail? = doc?.featureDetail
        val contentType = doc?.featureType2?.toContentType()
        when (featureDetail) {
            is FeatureEpisode -> {
                val imageUrl = getFeatureImageUrl(featureDetail) ?: ""
                // Episode features fall back to an empty call to action, not to the default CTA
                // string used for movies, series and specials.
                val cta = featureDetail.callToAction
                feature = mapEpisodeItem(
                    featureDetail.doc,
                    cta ?: "",
                    imageUrl,
                    featureDetail.description,
                    contentType
                )
            }
            is FeatureMovie -> {
                val imageUrl = getFeatureImageUrl(featureDetail) ?: ""
                // When the feature has no call to action of its own, the localized default CTA is
                // used.
                val cta =
                    featureDetail.callToAction ?: resProvider.getString(R.string.default_cta)
                feature = mapMovieItem(
                    featureDetail.doc,
                    cta,
                    imageUrl,
                    featureDetail.description,
                    contentType
                )
            }
            is FeaturePlaylist -> {
                // Playlist features carry only a title, a CTA and a poster. They are marked behind
                // the wall, and their content description is built with progress 0, which selects
                // the first template.
                feature = Feature(
                    title = featureDetail.doc?.displayTitle?.fromHtml() ?: "",
                    cta = featureDetail.callToAction ?: "",
                    logo = "",
                    programInfo = "",
                    genres = "",
                    description = "",
                    posterUrl = getFeatureImageUrl(featureDetail) ?: "",
                    progress = PercentProgress(),
                    isBehindWall = true,
                    metaInfo = MetaInfo.EMPTY,
                    contentDescription = buildContentDescription(
                        callToAction = featureDetail.callToAction ?: "",
                        slot1 = featureDetail.doc?.displayTitle ?: "",
                        slot2 = "",
                        slot3 = "",
                        progress = 0
                    )
                )
            }
            is FeatureSeries -> {
                // On mobile, the detail's own hero1x1 image wins. On other platforms, and as the
                // mobile fallback, the URL comes from getFeatureImageUrl, which has no branch
                // naming FeatureSeries.
                val imageUrl = when (platformProvider.getPlatform()) {
                    Platform.MOBILE -> {
                        featureDetail.images?.sizes?.hero1x1 ?: getFeatureImageUrl(featureDetail) ?: ""
                    }
                    else -> {
                        getFeatureImageUrl(featureDetail) ?: ""
                    }
                }
                // The CTA falls back to the default string, as it does for movies and specials.
                val cta = featureDetail.callToAction ?: resProvider.getString(R.string.default_cta)
                feature = mapSeriesItem(
                    featureDetail.doc,
                    cta,
                    imageUrl,
                    featureDetail.description,
                    contentType
                )
            }
            is FeatureSpecial -> {
                // getFeatureImageUrl has no branch naming FeatureSpecial, so the poster depends on
                // whatever it returns for this detail, with an empty string as the fallback.
                val imageUrl = getFeatureImageUrl(featureDetail) ?: ""
                val cta =
                    featureDetail.callToAction ?: resProvider.getString(R.string.default_cta)
                feature = mapSpecialItem(
                    featureDetail.doc,
                    cta,
                    imageUrl,
                    featureDetail.description,
                    contentType
                )
            }
            is FeatureVideo -> {
                // The video mapper's image argument here is the feature image, so the
                // platform-specific list-item chain in getFeaturedPreviewUrl is not used for
                // featured videos.
                val imageUrl = getFeatureImageUrl(featureDetail) ?: ""
                feature = mapVideoItem(
                    featureDetail.doc, featureDetail.callToAction ?: "", imageUrl, contentType
                )
            }
            is FeaturePriority -> {
                // Maps only when callToActionVideo is present; otherwise the feature stays null.
                // videoDomainMapper supplies slots, progress and meta values. For an EPISODE
                // video, slot2 joins the non-empty slot2 and slot3 with " | ": "A" and "B" give "A
                // | B", "A" and "" give "A", and two empty values give "".
                featureDetail.callToActionVideo?.let { videoDoc ->
                    val videoVo = videoDomainMapper(videoDoc)
                    val slot2 = if (featureDetail.callToActionVideo?.videoType2 == VideoType.EPISODE) {
                        listOfNotNull(videoVo.slot2.ifEmpty { null }, videoVo.slot3.ifEmpty { null })
                            .joinToString(" | ")
                    } else {
                        videoVo.slot2
                    }
                    feature = Feature(
                        title = featureDetail.title?.fromHtml() ?: "",
                        cta = featureDetail.callToActionText ?: "",
                        logo = featureDetail.logoUrl ?: "",
                        programInfo = slot2,
                        genres = if (buildProvider.isSVODBuild) {
                            // Visible genres appear only in SVOD builds, while MetaInfo genres
                            // below are filled in every build.
                            videoDoc.getGenresString() ?: ""
                        } else {
                            ""
                        },
                        description = featureDetail.description ?: "",
                        posterUrl = getFeatureImageUrl(featureDetail) ?: "",
                        progress = videoVo.progress,
                        isBehindWall = videoDoc.isBehindWall ?: true,
                        metaInfo = MetaInfo(
                            videoId = videoVo.metaInfo.videoId,
                            title = featureDetail.title?.fromHtml() ?: "",
                            showName = "",
                            episode = slot2,
                            info = videoDoc.getInfoString(resProvider.getString(R.string.cc))
                                .orEmpty(),
                            genres = videoDoc.getGenresString().orEmpty(),
                            contentType = contentType,
                            assetId = featureDetail.id.orEmpty(),
                            isBehindWall = videoVo.metaInfo.isBehindWall,
                            playListName = "Featured Spot",
                            episodeNumber = videoVo.metaInfo.episodeNumber,
                            seasonNumber = videoVo.metaInfo.seasonNumber,
                            videoDuration = videoVo.metaInfo.videoDuration,
                            isLongForm = videoVo.metaInfo.isLongForm,),
                        contentDescription = buildContentDescription(
                            callToAction = featureDetail.callToActionText ?: "",
                            slot1 = featureDetail.title?.fromHtml() ?: "",
                            slot2 = slot2,
                            slot3 = featureDetail.description ?: "",
                            progress = videoVo.progress.value
                        )
                    )
                }
            }
            is FeatureMVPDMessaging -> {
                // We want to show the MVPD Messaging configuration only if a provider is configured
                featureDetail.mvpdProviderId?.let { mvpdMessagingProviderId ->
                    val imageUrl = getFeatureImageUrl(featureDetail).orEmpty()
                    // Only the poster is visible. The provider id travels in MetaInfo, and the
                    // title is used only as the accessibility description, with externalUrl as the
                    // link target.
                    feature = Feature(
                        title = "",
                        cta = "",
                        logo = "",
                        programInfo = "",
                        genres = "",
                        description = "",
                        posterUrl = imageUrl,
                        progress = PercentProgress(),
                        isBehindWall = true,
                        metaInfo = MetaInfo.EMPTY.copy(
                            featuredMvpdProviderId = mvpdMessagingProviderId
                        ),
                        contentDescription = featureDetail.title.orEmpty(),
                        externalUrl = featureDetail.externalUrl.orEmpty()
                    )
                }
            }
            is FeatureHubPriorityTile -> {
                // Hub tiles are never behind the wall and are always long form. Their titles are
                // not passed through fromHtml, unlike the other branches. AnalyticInfo records the
                // outer list doc's title as the source and the detail doc's title as the target,
                // with the source type set to HUB.
                feature = Feature(
                    title = featureDetail.title.orEmpty(),
                    cta = featureDetail.callToActionOverride.orEmpty(),
                    logo = featureDetail.logoUrl.orEmpty(),
                    programInfo = "",
                    genres = "",
                    description = featureDetail.description.orEmpty(),
                    posterUrl = getFeatureImageUrl(featureDetail) ?: "",
                    progress = PercentProgress(),
                    isBehindWall = false,
                    metaInfo = MetaInfo(
                        videoId = null,
                        title = featureDetail.title ?: "",
                        showName = "",
                        episode = "",
                        info = "",
                        genres = "",
                        contentType = contentType,
                        assetId = featureDetail.doc?.id ?: "",
                        isBehindWall = false,
                        playListName = FEATURE_SPOT,
                        sponsoredLogo = SponsorLogo(
                            img = featureDetail.sponsorLogoUrl,
                            isPlaylistWide = false
                        ),
                        isLongForm = true
                    ),
                    contentDescription = featureDetail.title ?: "",
                    externalUrl = null,
                    analyticInfo = AnalyticInfo(
                        sourceScreenLocation = null,
                        parentIndex = null,
                        itemIndex = null,
                        targetTitle = featureDetail.doc?.title,
                        sourceTitle = doc?.title,
                        sourceType = AnalyticsSourceType.HUB
                    )
                )
            }
            else -> {}
        }
        // Null when no branch assigned a feature.
        return feature
    }

    /**
     * Builds a Feature from a video, or returns null when model is null. videoUrl becomes the
     * poster, and the title logo comes from the images chosen by getVideoImages. The contentType
     * parameter affects assetId in every build but is replaced by the video's own type in MetaInfo
     * for SVOD builds.
     */
    private fun mapVideoItem(
        model: Video?,
        callToAction: String,
        videoUrl: String?,
        contentType: ContentType? = ContentType.VIDEO
    ): Feature? {
        var feature: Feature? = null
        model?.let { video ->
            // contentId depends on the build and the content type
            val title = video.title?.fromHtml() ?: ""
            val contentId = if(buildProvider.isSVODBuild) {
                // In SVOD builds with contentType VIDEO, pplId ["p1","p2"] gives "p1" and a null
                // or empty pplId gives "". Every other case uses the video's id.
                if (contentType == ContentType.VIDEO) model.pplId?.firstOrNull() ?: "" else model.id
            } else model.id

            // Records the parent kind, checking series first, then movie, then special. A video
            // linked to both a series and a movie counts as SHOW.
            val type =
                when {
                    model.series != null -> ContentType.SHOW
                    model.movie != null -> ContentType.MOVIE
                    model.special != null -> ContentType.SPECIAL
                    else -> null
                }
            val description = model.description ?: ""
            // Duration and genres are shown only in SVOD builds; other builds leave both slots
            // empty.
            val slot2 = if (buildProvider.isSVODBuild) {
                model.duration.toDurationString()
            } else {
                ""
            }
            val slot3 = if (buildProvider.isSVODBuild) {
                model.getGenresString()
            } else {
                ""
            }
            val imageUrl = model.getVideoImages()?.sizes?.priorityFeatureTitleLogo ?: ""
            val progress =
                PercentProgress(model.getCurrentProgress())
            // A missing flag counts as behind the wall, both for display and for MetaInfo.
            val isBehindWall = model.isBehindWall ?: true
            val videoId = model.id
            val ptcInfo = model.getInfoString(resProvider.getString(R.string.cc))
            val genres = model.getGenresString()

            val contentType2 = if(buildProvider.isSVODBuild) { // SVOD builds take the content type from the video type
                model.videoType2.toContentType()
            } else {
                contentType
            }

            // Takes the parent id in the same order as the type above: series, then movie, then
            // special. It is null when none is linked.
            val contentId3 = model.series?.id ?: model.movie.let {
                if (it != null) it.id else model.special?.id
            }
            val isBehindWall2 = model.isBehindWall ?: true
            // Season and episode numbers become strings, and a missing number becomes an empty
            // string.
            val seasonNumber = model.tvSeasonNumber?.toString().orEmpty()
            val episodeNumber = model.tvSeasonEpisodeNumber?.toString().orEmpty()
            val videoDuration = model.getDurationMillis()

            // Positional arguments follow Feature's parameter order, so imageUrl lands in logo and
            // videoUrl in posterUrl; reordering Feature's parameters would silently swap these
            // strings.
            feature = Feature(
                title,
                callToAction,
                imageUrl,
                slot2,
                slot3,
                description,
                videoUrl ?: "",
                progress,
                isBehindWall,
                MetaInfo(
                    videoId = videoId,
                    title = title,
                    showName = "",
                    episode = "",
                    info = ptcInfo ?: "",
                    genres = genres,
                    contentType = contentType2,
                    extraContentType = type,
                    assetId = contentId,
                    extraAssetId = contentId3,
                    isBehindWall = isBehindWall2,
                    playListName = FEATURE_SPOT,
                    seasonNumber = seasonNumber,
                    episodeNumber = episodeNumber,
                    videoDuration = videoDuration,
                    isLongForm = model.isLongForm ?: true
                ),
                contentDescription = buildContentDescription(
                    callToAction,
                    title,
                    "",
                    model.description ?: "",
                    model.getCurrentProgress()
                )
            )
        }
        return feature
    }

    /**
     * Returns null for a null movie. The displayed description prefers a non-empty feature
     * description, then description, shortDescription and longDescription. The accessibility text
     * instead prefers shortDescription over description.
     */
    private fun mapMovieItem(
        model: Movie?,
        callToAction: String,
        featureImageUrl: String,
        featureDescription: String? = null,
        contentType: ContentType? = ContentType.MOVIE
    ): Feature? {
        var feature: Feature? = null
        model?.let { movie ->
            val playlistTitle = movie.title?.fromHtml() ?: ""
            // Genres come from the movie's own genre list, falling back to the genres of its
            // video.
            val genres = movie.genres?.toGenresString(2)
                ?: movie.video?.getGenresString()
                ?: ""
            val description = featureDescription?.takeIfNotEmpty()
                ?: movie.description
                ?: movie.shortDescription
                ?: movie.longDescription
                ?: ""
            val slot2 = if(buildProvider.isSVODBuild) {
                // Duration is shown only in SVOD builds; a movie without a video or duration shows
                // an empty string.
                model.video?.duration?.toDurationString()?:""
            } else {
                ""
            }
            val slot3 = if(buildProvider.isSVODBuild) {
                genres
            } else {
                ""
            }
            val imageUrl = model.images?.sizes?.priorityFeatureTitleLogo ?: ""
            val progress = PercentProgress(model.video.getCurrentProgress())
            // For display a missing video counts as behind the wall, while MetaInfo below records
            // false in that case.
            val isBehindWall = movie.video?.isBehindWall ?: true
            feature = Feature(
                title = playlistTitle,
                cta = callToAction,
                logo = imageUrl,
                programInfo = slot2,
                genres = slot3,
                description = description,
                posterUrl = featureImageUrl,
                progress = progress,
                isBehindWall = isBehindWall,
                metaInfo = MetaInfo(
                    videoId = movie.video?.id,
                    title = playlistTitle,
                    showName = "",
                    episode = "",
                    info = movie.video?.getInfoString(resProvider.getString(R.string.cc)) ?: "",
                    genres = genres,
                    contentType = contentType,
                    assetId = movie.id,
                    isBehindWall = movie.video?.isBehindWall ?: false,
                    playListName = FEATURE_SPOT,
                    episodeNumber = movie.primaryVideo?.tvSeasonEpisodeNumber?.toString().orEmpty(),
                    seasonNumber = movie.primaryVideo?.tvSeasonNumber?.toString().orEmpty(),
                    videoDuration = movie.primaryVideo?.getDurationMillis()
                        ?: Millisecond.zero,
                    isLongForm = movie.primaryVideo?.isLongForm ?: true
                ),
                contentDescription = buildContentDescription(
                    callToAction = callToAction,
                    slot1 = playlistTitle,
                    slot2 = "",
                    slot3 = movie.shortDescription
                        ?: movie.description
                        ?: "",
                    progress = model.video.getCurrentProgress()
                )
            )
        }
        return feature
    }

    /**
     * Returns null for a null episode. The headline uses the series title when one exists, and the
     * logo comes from the series images.
     */
    private fun mapEpisodeItem(
        model: Episode?,
        callToAction: String,
        featureImageUrl: String?,
        featureDescription: String? = null,
        contentType: ContentType? = ContentType.EPISODE
    ): Feature? {
        var feature: Feature? = null
        model?.let { episode ->
            var seasonEpisodeDescription = ""
            // Built only when both numbers are present. Season 2, episode 5 gives "S2 E5" and also
            // fills the localized accessibility phrase from the placeholder string. If either
            // number is missing, both strings stay empty.
            val season = episode.tvSeasonNumber?.let { tvSeasonNumber ->
                episode.tvSeasonEpisodeNumber?.let { tvEpisodeNumber ->
                    seasonEpisodeDescription = resProvider.getString(
                        R.string.cd_season_episode_number_placeholder,
                        tvSeasonNumber,
                        tvEpisodeNumber
                    )
                    "S$tvSeasonNumber E$tvEpisodeNumber"
                }
            } ?: ""
            val series = episode.series
            // Accessibility variant of the episode line: the localized season phrase and the
            // episode title joined by " , ", with a missing part dropped.
            val time = listOfNotNull(seasonEpisodeDescription.ifEmpty { null }, episode.title?.fromHtml())
                .joinToString(" , ")
            val title = (series?.title ?: episode.title)?.fromHtml() ?: ""
            val video = episode.video
            val seriesTitle = series?.title?.fromHtml() ?: ""
            // A non-empty feature description wins; otherwise shortDescription is preferred over
            // description, the reverse of the movie order.
            val description = featureDescription?.takeIfNotEmpty()
                ?: episode.shortDescription
                ?: episode.description
                ?: episode.longDescription
                ?: ""
            // A blank or null feature image falls back to the series noTitle16x9, or to an empty
            // string.
            val featureImageUrl = if (featureImageUrl.isNullOrBlank()) {
                series?.images?.sizes?.noTitle16x9 ?: ""
            } else {
                featureImageUrl
            }
            // For example, "S2 E5" and "Pilot" give "S2 E5 | Pilot", and with no numbers the
            // result is just "Pilot".
            val slot2 = listOfNotNull(season.ifEmpty { null }, episode.title?.fromHtml())
                .joinToString(" | ")
            // Genres are shown only in SVOD builds, but MetaInfo keeps them in every build.
            val slot3 = if (buildProvider.isSVODBuild) {
                video?.getGenresString() ?: ""
            } else {
                ""
            }
            val titleLogoUrl = series?.images?.sizes?.priorityFeatureTitleLogo ?: ""
            val progress = PercentProgress(video.getCurrentProgress())
            // Positional order again matters here: titleLogoUrl becomes logo and featureImageUrl
            // becomes posterUrl.
            feature = Feature(
                title,
                callToAction,
                titleLogoUrl,
                slot2,
                slot3,
                description,
                featureImageUrl,
                progress,
                video?.isBehindWall ?: true,
                MetaInfo(
                    videoId = video?.id,
                    title = episode.title?.fromHtml() ?: "",
                    showName = seriesTitle,
                    episode = season,
                    info = video?.getInfoString(resProvider.getString(R.string.cc)) ?: "",
                    genres = video?.getGenresString() ?: "",
                    contentType = contentType,
                    extraContentType = ContentType.SHOW,
                    assetId = episode.id,
                    extraAssetId = series?.id ?: "",
                    isBehindWall = video?.isBehindWall ?: false,
                    playListName = FEATURE_SPOT,
                    episodeNumber = episode.tvSeasonEpisodeNumber,
                    seasonNumber = episode.tvSeasonNumber,
                    videoDuration = episode.previewVideo?.getDurationMillis()
                        ?: Millisecond.zero,
                    sponsoredLogo = SponsorLogo(episode.sponsorLogo?.img, episode.sponsorLogo?.text, false),
                    isLongForm = video?.isLongForm ?: true
                ),
                contentDescription = buildContentDescription(
                    callToAction,
                    seriesTitle,
                    time,
                    episode.shortDescription
                        ?: episode.description
                        ?: "",
                    video.getCurrentProgress()
                )
            )
        }
        return feature
    }

    /**
     * Returns null for a null special. Unlike the movie chain, an empty description here also
     * falls through to shortDescription and then longDescription.
     */
    private fun mapSpecialItem(
        model: Special?,
        callToAction: String,
        featureImageUrl: String?,
        featureDescription: String? = null,
        contentType: ContentType? = ContentType.SPECIAL
    ): Feature? {
        var feature: Feature? = null
        model?.let { episode ->
            val episodeTitle = episode.title?.fromHtml() ?: ""
            val video = episode.video
            // Genres come from the special's own genre list, falling back to the genres of its
            // video.
            val genres = episode.genres?.toGenresString(2)
                ?: video?.getGenresString()
                ?: ""
            val description = featureDescription?.takeIfNotEmpty()
                ?: episode.description?.takeIfNotEmpty()
                ?: episode.shortDescription
                ?: episode.longDescription
                ?: ""
            // Duration and genres are shown only in SVOD builds.
            val slot2 = if(buildProvider.isSVODBuild) {
                video?.duration?.toDurationString() ?: ""
            } else {
                ""
            }
            val slot3 = if(buildProvider.isSVODBuild) {
                genres
            } else {
                ""
            }
            val titleLogoUrl = episode.images?.sizes?.priorityFeatureTitleLogo ?: ""
            val progress =
                PercentProgress(video.getCurrentProgress())
            // For display a missing video counts as behind the wall, while MetaInfo records false.
            val isBehindWall = video?.isBehindWall ?: true
            feature = Feature(
                title = episodeTitle,
                cta = callToAction,
                logo = titleLogoUrl,
                programInfo = slot2,
                genres = slot3,
                description = description,
                posterUrl = featureImageUrl ?: "",
                progress = progress,
                isBehindWall = isBehindWall,
                metaInfo = MetaInfo(
                    videoId = video?.id,
                    title = episode.title?.fromHtml() ?: "",
                    showName = "",
                    episode = "",
                    info = video?.getInfoString(resProvider.getString(R.string.cc)) ?: "",
                    genres = genres,
                    contentType = contentType,
                    assetId = episode.id,
                    isBehindWall = video?.isBehindWall ?: false,
                    playListName = FEATURE_SPOT,
                    videoDuration = episode.primaryVideo?.getDurationMillis() ?: Millisecond.zero,
                    isLongForm = video?.isLongForm ?: true
                ),
                contentDescription = buildContentDescription(
                    callToAction,
                    episodeTitle,
                    "",
                    episode.shortDescription
                        ?: episode.description
                        ?: "",
                    video.getCurrentProgress()
                )
            )
        }
        return feature
    }

    /**
     * Returns null for a null series. The episode count line, genres and info come from display
     * metadata and the latest episode's video. Progress is always empty, and the display flag for
     * behind the wall is always false.
     */
    private fun mapSeriesItem(
        model: Series?,
        callToAction: String,
        featureImageUrl: String,
        featureDescription: String? = null,
        contentType: ContentType? = ContentType.SHOW
    ): Feature?{
        var feature: Feature? = null
        model?.let { series ->
            val episodeCount = series.displayMetadata?.episodeCount
            // A numeric count such as "12" becomes the localized plural for 12; a null count gives
            // an empty string.
            val slot2 = (episodeCount?.toIntOrNull()?.let { episodeCountInt ->
                resProvider.getQuantityString(R.plurals.episode, episodeCountInt, episodeCountInt)
            }
            // Falls back to the raw episode count when it isn't a number
                ?: episodeCount) ?: ""
            val seriesTitle = series.title?.fromHtml() ?: ""
            // Info, genres and flags come from the latest episode's video, so a series without one
            // gets empty info and genres, long form and not behind the wall.
            val video = series.latestEpisode?.video
            val slot3 = video?.getGenresString() ?: ""
            // A shortDescription that is null or blank is replaced by longDescription before the
            // final fallbacks.
            val description = featureDescription?.takeIfNotEmpty()
                ?: series.description?.takeIfNotEmpty()
                ?: series.shortDescription.let { if (it.isNullOrBlank()) series.longDescription else it }
                ?: series.longDescription
                ?: ""
            // Genres are shown only in SVOD builds, while MetaInfo keeps them in every build.
            val slot4 = if(buildProvider.isSVODBuild) {
                slot3
            } else {
                ""
            }

            val titleLogoUrl = series.images?.sizes?.priorityFeatureTitleLogo ?: ""
            val progress = PercentProgress()
            // Positional arguments map to title, cta, logo, programInfo, genres, description and
            // posterUrl. The accessibility text uses the episode count line as slot2 and progress
            // 0.
            feature = Feature(seriesTitle, callToAction, titleLogoUrl, slot2, slot4, description, featureImageUrl,
                progress, false, MetaInfo(
                videoId = null,
                info = video?.getInfoString(resProvider.getString(R.string.cc)) ?: "",
                title = seriesTitle,
                showName = "",
                episode = "",
                assetId = series.id,
                playListName = FEATURE_SPOT,
                genres = slot3,
                isLongForm = video?.isLongForm ?: true,
                contentType = contentType,
                isBehindWall = video?.isBehindWall ?: false
            ), contentDescription = buildContentDescription(callToAction, seriesTitle, slot2, series.description ?: "", 0))
        }
        return feature
    }

    /**
     * Topic features never depend on the platform, build or CTA. They are not behind the wall, are
     * not long form, and carry the TOPIC content type.
     */
    private fun mapTopicItem(model: ListTopicItem): Feature? {
        model.doc?.let { topic ->
            val topicImages = topic.images?.sizes
            // Image preference runs featured16x9, then priorityFeature16x9, then noTitle16x9, then
            // video16x9, then an empty string.
            val imageUrl = topicImages?.featured16x9
                ?: topicImages?.priorityFeature16x9
                ?: topicImages?.noTitle16x9
                ?: topicImages?.video16x9
                ?: ""
            val title = topic.title?.fromHtml() ?: ""
            // The logline serves both as the visible program info and as MetaInfo's episode field.
            val slot2 = model.doc?.displayMetadata?.logline ?: ""
            val titleLogo = topicImages?.priorityFeatureTitleLogo ?: ""
            return Feature(
                title = title,
                cta = "",
                logo = titleLogo,
                programInfo = slot2,
                genres = "",
                isBehindWall = false,
                description = "",
                posterUrl = imageUrl,
                progress = PercentProgress(),
                metaInfo = MetaInfo(
                    videoId = null,
                    title = title,
                    showName = "",
                    episode = slot2,
                    info = "",
                    genres = "",
                    contentType = ContentType.TOPIC,
                    assetId = topic.id,
                    isBehindWall = false,
                    playListName = FEATURE_SPOT,
                    isLongForm = false
                ),
                contentDescription = buildContentDescription("", title, "", "", 0)
            )
        }
        // Reached only when the topic doc is null.
        return null
    }

    /**
     * Selects a template by progress: 0 uses entry 0, 1 uses entry 1, and any other value,
     * including negatives or 45, uses entry 2. It then formats the five arguments in this order
     * with the default locale, and the template decides which arguments appear. The array must
     * hold at least three entries, or any progress other than 0 or 1 throws.
     */
    private fun buildContentDescription(callToAction: String, slot1: String, slot2: String, slot3: String, progress: Int): String {
        val properProgress = if (progress != 0 && progress != 1) {
            2
        } else {
            progress
        }
        return String.format(
            resProvider.getStringArray(R.array.cd_featured_placeholder)[properProgress],
            callToAction,
            slot1,
            slot2,
            slot3,
            progress
        )
    }

    /**
     * Returns null for detail types without a branch. Every branch can also yield null, and
     * callers replace null with an empty string.
     */
    private fun getFeatureImageUrl(detail: FeatureDetail?): String? {
        return when (detail) {
            is FeatureEpisode -> {
                when (platformProvider.getPlatform()) {
                    Platform.MOBILE -> {
                        // Mobile prefers the series' square no-title image, then its 16x9 one,
                        // while tablet uses only the 16x9 image.
                        detail.doc?.series?.images?.sizes?.noTitle1x1
                            ?: detail.doc?.series?.images?.sizes?.noTitle16x9
                    }
                    Platform.TABLET -> {
                        detail.doc?.series?.images?.sizes?.noTitle16x9
                    }
                    else -> {
                        // Other platforms use the detail's own priority image and then the preview
                        // URL, ignoring the series images.
                        detail.images?.sizes?.priorityFeature16x9 ?: detail.previewUrl
                    }
                }
            }
            is FeaturePlaylist -> {
                // Playlist images ignore the platform.
                detail.imageUrl?.url
            }
            is FeatureProgramPreview -> {
                getPriorityFeaturePreviewUrl(detail)
            }
            is FeaturePriority -> {
                // Mobile ignores mainImageUrl and walks the video's hero1x1, noTitle16x9 and
                // hero16x9. Tablet and other platforms prefer mainImageUrl and then a video size.
                when (platformProvider.getPlatform()) {
                    Platform.MOBILE -> {
                        detail.callToActionVideo?.images?.sizes?.hero1x1
                            ?: detail.callToActionVideo?.images?.sizes?.noTitle16x9
                            ?: detail.callToActionVideo?.images?.sizes?.hero16x9
                    }
                    Platform.TABLET -> {
                        detail.mainImageUrl ?: detail.callToActionVideo?.images?.sizes?.hero16x9
                    }
                    else -> {
                        detail.mainImageUrl ?: detail.callToActionVideo?.images?.sizes?.priorityFeature16x9
                    }
                }
            }
            is FeatureMVPDMessaging -> {
                getFeatureMVPDMessagingImage(detail)
            }
            is FeatureHubPriorityTile -> {
                // isTv is checked before the tablet test. Every remaining platform, mobile
                // included, receives mobileMainImageUrl with no fallback to mainImageUrl.
                when {
                    isTv(platformProvider) -> {
                        detail.mainImageUrl
                    }
                    platformProvider.getPlatform() == Platform.TABLET -> {
                        detail.mainImageUrl
                    }
                    else -> {
                        detail.mobileMainImageUrl
                    }
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * On mobile the image object is chosen before its url is read, so a mobileImageUrl object with
     * a null url yields null without trying imageUrl. Other platforms read only imageUrl.
     */
    private fun getFeatureMVPDMessagingImage(featureDetail: FeatureMVPDMessaging?): String? {
        return when (platformProvider.getPlatform()) {
            Platform.MOBILE -> {
                (featureDetail?.mobileImageUrl ?: featureDetail?.imageUrl)?.url
            }
            else -> {
                featureDetail?.imageUrl?.url
            }
        }
    }

    /**
     * Mobile walks hero1x1, noTitle16x9, hero16x9 and then previewUrl. Tablet takes hero16x9 and
     * then previewUrl. Other platforms try previewUrl before noTitle16x9.
     */
    private fun getPriorityFeaturePreviewUrl(detail: FeatureProgramPreview): String? {
        val sizes = detail.images?.sizes
        return when (platformProvider.getPlatform()) {
            Platform.MOBILE -> {
                sizes?.hero1x1 ?:
                        sizes?.noTitle16x9 ?:
                        sizes?.hero16x9 ?:
                        detail.previewUrl
            }
            Platform.TABLET -> {
                sizes?.hero16x9 ?: detail.previewUrl
            }
            else -> {
                sizes?.priorityFeature16x9 ?: detail.previewUrl ?: sizes?.noTitle16x9
            }
        }
    }
}

/**
 * Chooses the image source by videoType2. An EPISODE, MOVIE or SPECIAL video with no linked entity
 * returns null rather than its own images, and a null receiver returns null.
 */
private fun Video?.getVideoImages(): Images? {
    return when (this?.videoType2) {
        VideoType.EPISODE -> this.episode?.images
        VideoType.MOVIE -> this.movie?.images
        VideoType.SPECIAL -> this.special?.images
        else -> this?.images
    }
}
