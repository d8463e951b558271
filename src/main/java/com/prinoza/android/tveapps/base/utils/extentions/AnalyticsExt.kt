/*
 * Turns the app's domain models (content types, metadata, streaming-ribbon targets, video details,
 * platform and brand) into the analytics layer's enums, metadata objects and screen-name strings.
 * Most functions are plain enum tables: some fall back to NONE or null for unlisted values, while
 * others match every case with no fallback. The screen-name lookups read localized strings through
 * a ResProvider or Fragment context receiver. The two metadata builders flatten a possibly null
 * VideoDetails into one object each and share the private VideoType table, and no state is kept
 * between calls.
 */
package com.prinoza.android.tveapps.base.utils.extentions

import androidx.fragment.app.Fragment
import com.prinoza.android.tveapps.analytics.data.AnalyticContentType
import com.prinoza.android.tveapps.analytics.data.AnalyticStreamType
import com.prinoza.android.tveapps.analytics.data.AnalyticVideoContentType
import com.prinoza.android.tveapps.analytics.data.AnalyticsMetadata
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.analytics.data.SvodAnalyticsMetadata
import com.prinoza.android.tveapps.appBase.R
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.StreamingRibbonTargetType
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.extentions.percentOf
import com.prinoza.android.tveapps.utils.extentions.toMillis
import com.prinoza.android.tveapps.utils.extentions.toMinute
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Minute
import com.prinoza.android.tveapps.utils.model.Second
import graphql.core.model.VideoType

/**
 * A null receiver or any unlisted value, such as ContentType.SERIES, falls to else and gives NONE,
 * even though SHOW maps to the SERIES analytic type; SPECIAL is reported as DOCUMENTARY.
 */
fun ContentType?.toSvodAnalyticType(): AnalyticContentType {
    return when (this) {
        ContentType.EPISODE -> AnalyticContentType.EPISODE
        ContentType.SHOW -> AnalyticContentType.SERIES
        ContentType.MOVIE -> AnalyticContentType.MOVIE
        ContentType.SPECIAL -> AnalyticContentType.DOCUMENTARY
        ContentType.CLIP -> AnalyticContentType.CLIP
        ContentType.TOPIC -> AnalyticContentType.TOPIC
        ContentType.HUB -> AnalyticContentType.HUB
        else -> AnalyticContentType.NONE
    }
}

/**
 * Only four content types have a video counterpart; SHOW, SERIES, TOPIC, HUB and null all become
 * NONE.
 */
fun ContentType?.toAnalyticVideoContentType(): AnalyticVideoContentType {
    return when (this) {
        ContentType.EPISODE -> AnalyticVideoContentType.EPISODE
        ContentType.MOVIE -> AnalyticVideoContentType.MOVIE
        ContentType.SPECIAL -> AnalyticVideoContentType.SPECIAL
        ContentType.CLIP -> AnalyticVideoContentType.CLIP
        else -> AnalyticVideoContentType.NONE
    }
}

/**
 * Needs a ResProvider in scope for getString; SHOW and SERIES share the series-detail string, and
 * any other type, such as CLIP or HUB, gives null, so callers must cope with no target screen.
 */
context(ResProvider)
fun MetaInfo.getTargetScreen(): String? = when(contentType) {
    ContentType.EPISODE -> getString(R.string.analytic_target_screen_episode_detail)
    ContentType.SHOW -> getString(R.string.analytic_target_screen_series_detail)
    ContentType.SERIES -> getString(R.string.analytic_target_screen_series_detail)
    ContentType.MOVIE -> getString(R.string.analytic_target_screen_movie_detail)
    ContentType.SPECIAL -> getString(R.string.analytic_target_screen_special_detail)
    ContentType.TOPIC -> getString(R.string.analytic_target_screen_topic_detail)
    else -> null
}

/**
 * Same table as the ResProvider variant but resolved through the Fragment's getString; the two
 * tables are separate, so an edit to one does not reach the other.
 */
context(Fragment)
fun MetaInfo.getTargetScreen(): String? = when(contentType) {
    ContentType.EPISODE -> getString(R.string.analytic_target_screen_episode_detail)
    ContentType.SHOW -> getString(R.string.analytic_target_screen_series_detail)
    ContentType.SERIES -> getString(R.string.analytic_target_screen_series_detail)
    ContentType.MOVIE -> getString(R.string.analytic_target_screen_movie_detail)
    ContentType.SPECIAL -> getString(R.string.analytic_target_screen_special_detail)
    ContentType.TOPIC -> getString(R.string.analytic_target_screen_topic_detail)
    else -> null
}

/**
 * For the same ribbon target this uses the detail-type strings, while getTileType below uses the
 * screen strings; only HUB gives the same string from both.
 */
context(Fragment)
fun StreamingRibbonTargetType.getTargetScreen(): String? = when(this) {
    StreamingRibbonTargetType.HUB -> getString(R.string.analytic_hub_screen_type)
    StreamingRibbonTargetType.MOVIE -> getString(R.string.analytic_movie_detail_type)
    StreamingRibbonTargetType.SPECIAL -> getString(R.string.analytic_special_detail_type)
    StreamingRibbonTargetType.SERIES -> getString(R.string.analytic_series_detail_type)
    else -> null
}

context(Fragment)
fun StreamingRibbonTargetType.getTileType(): String? = when(this) {
    StreamingRibbonTargetType.HUB -> getString(R.string.analytic_hub_screen_type)
    StreamingRibbonTargetType.MOVIE -> getString(R.string.analytic_movies_screen)
    StreamingRibbonTargetType.SPECIAL -> getString(R.string.analytic_special_screen)
    StreamingRibbonTargetType.SERIES -> getString(R.string.analytic_series_screen)
    else -> null
}

/**
 * programName uses the title for movies; for other types it takes showName unless null or blank,
 * so an episode with showName "" and title "Pilot" reports "Pilot". A null receiver still builds a
 * full object: duration becomes 0 ms via Second.zero, programTitle becomes an empty string, the
 * flags default to false and isLive is false. For live streams videoPplId takes programId instead
 * of pplId.
 */
fun VideoDetails?.toAnalyticsMetadata(streamId: String? = null) = AnalyticsMetadata(
    videoId = this?.id,
    programName =
        if (this?.type == VideoType.MOVIE) this.title
        else this?.showName?.takeUnless { it.isBlank() } ?: this?.title,
    episodeName = this?.episodeName,
    publisherBrandName = this?.network,
    programTitle = this?.title.orEmpty(),
    duration = Millisecond((this?.duration ?: Second.zero).toMillis()),
    contentGenre = this?.genres,
    completeEpisodeFlag = this?.isLongForm ?: false,
    digitalAirDate = this?.airDate,
    isPreRoll = false,
    episodeNumber = this?.episodeNumber?.toString(),
    seasonNumber = this?.seasonNumber?.toString(),
    totalChapters = this?.chapters?.size,
    isBehindWall = this?.isBehindWall ?: false,
    streamType = this?.videoContentType?.toAnalyticsType(),
    daysSincePremiere = this?.daysSincePremiere,
    daysSinceAvailable = this?.daysSinceAvailable,
    videoPplId = if (this?.videoContentType == VideoContentType.LIVE) this.programId else this?.pplId,
    videoContentType = this?.type?.toAnalyticsVideoContentType(),
    genres = this?.genresList,
    mediaTitle = this?.analyticsMediaTitle,
    videoCategory = this?.analyticsVideoCategory,
    isFastFollow = this?.isFastFollow,
    supplierName = this?.supplierName,
    playListName = this?.playListName,
    isPlayListIsMyList = this?.isPlayListMyList ?: false,
    videoUrl = this?.publicUrl,
    programId = this?.programId,
    isLive = this?.videoContentType == VideoContentType.LIVE,
    progressPosition = this?.progressPosition,
    streamId = streamId,
    seriesId = this?.seriesId
)

/**
 * The when has no else, so adding a VideoContentType value stops compilation until it is mapped
 * here.
 */
private fun VideoContentType.toAnalyticsType() : AnalyticStreamType = when(this) {
    VideoContentType.VOD -> AnalyticStreamType.VOD
    VideoContentType.LIVE -> AnalyticStreamType.LIVE
    VideoContentType.DOWNLOADS -> AnalyticStreamType.DOWNLOADS
}

/**
 * Exhaustive like the stream-type table; UNDEFINED is the only value reported as NONE. Both
 * metadata builders share this mapping.
 */
private fun VideoType.toAnalyticsVideoContentType() : AnalyticVideoContentType = when(this) {
    VideoType.PREVIEW -> AnalyticVideoContentType.PREVIEW
    VideoType.CLIP -> AnalyticVideoContentType.CLIP
    VideoType.EPISODE -> AnalyticVideoContentType.EPISODE
    VideoType.MOVIE -> AnalyticVideoContentType.MOVIE
    VideoType.SCENE_LIFT -> AnalyticVideoContentType.SCENE_LIFT
    VideoType.SPECIAL -> AnalyticVideoContentType.SPECIAL
    VideoType.UNDEFINED -> AnalyticVideoContentType.NONE
}

/**
 * Unlike toAnalyticsMetadata this mixes two progress sources: percentageWatched uses the stored
 * progressPosition, while currentPercentageWatched and isCreditSeen use the currentProgress passed
 * in. isCreditSeen is false for a null receiver; otherwise, with endCreditsStartTime at 1500 s, a
 * currentProgress of 1500 s or more counts as seen. viewedFromType is always the fixed text
 * "stream".
 */
fun VideoDetails?.toSvodAnalyticMetadata(
    currentProgress: Second,
    viewedFrom: String,
) = SvodAnalyticsMetadata(
    streamID = this?.id,
    videoContentType = this?.type?.toAnalyticsVideoContentType(),
    episodeNumber = this?.episodeNumber.toString(),
    seasonNumber = this?.seasonNumber.toString(),
    isLongForm = this?.isLongForm ?: false,
    showName = this?.showName,
    genre = this?.genres,
    viewedFrom = viewedFrom,
    viewedFromType = "stream",
    totalDurationMinute = Minute((this?.duration ?: Second.zero).toMinute()),
    percentageWatched = this?.progressPosition.percentOf(this?.duration),
    isCreditSeen = this != null && currentProgress >= this.endCreditsStartTime,
    currentPercentageWatched = currentProgress.percentOf(this?.duration),
    currentProgressSeconds = currentProgress,
    bcText = this?.title
)

/**
 * Phones and tablets both report as ANDROID; the when has no else, so a new Platform must be added
 * here before the code compiles.
 */
fun Platform.toAnalyticsPlatform(): PlatformType = when (this) {
    Platform.MOBILE -> PlatformType.ANDROID
    Platform.TABLET -> PlatformType.ANDROID
    Platform.ANDROID_TV -> PlatformType.ANDROID_TV
    Platform.FIRE_TV -> PlatformType.FIRE_TV
}

/**
 * The return type is inferred as BrandType; every Brand is matched with no fallback, and only a
 * few names change spelling, such as CRIMECENTRAL to CRIME_CENTRAL.
 */
fun Brand.toAnalyticsBrand() = when (this) {
    Brand.AETV -> BrandType.AETV
    Brand.FYI -> BrandType.FYI
    Brand.HISTORY -> BrandType.HISTORY
    Brand.LIFETIME -> BrandType.LIFETIME
    Brand.CRIMECENTRAL -> BrandType.CRIME_CENTRAL
    Brand.LMC -> BrandType.LMC
    Brand.HISTORYVAULT -> BrandType.HISTORY_VAULT
}
