/*
 * Formats GraphQL video and program models into display data: short and spoken duration text,
 * continue-watching eligibility and percentage progress, image URLs, genre and info lines,
 * season/episode labels, and domain enum values. Progress and eligibility both measure playback
 * against getEndCreditsStartTime, and getCurrentProgress chains the two. It also builds QA JSON
 * strings and returns copies of watch items with playlist info. There is no shared mutable state;
 * getExpireDays reads the current clock and the year helpers use the default time zone.
 */
package com.prinoza.android.tveapps.core.domain.mapper

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.model.Order
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.ImagePreview
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.extentions.let2
import com.prinoza.android.tveapps.utils.extentions.orZero
import com.prinoza.android.tveapps.utils.model.Second
import com.prinoza.android.tveapps.utils.model.getSecond
import com.prinoza.android.tveapps.utils.model.second

import graphql.core.model.Episode
import graphql.core.model.FeatureType
import graphql.core.model.Images
import graphql.core.model.Movie
import graphql.core.model.Program
import graphql.core.model.Series
import graphql.core.model.Special
import graphql.core.model.Video
import graphql.core.model.VideoType

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * getExpireDays counts any remaining time between this and one day as one day.
 */
const val ONE_MIN_IN_MILLIS = 60000L

val DEFAULT_END_CREDITS_DURATION = 30.getSecond() // 30 sec default
val DEFAULT_START_CREDITS_DURATION = 10.getSecond() // 10 sec default

/**
 * This is 300 seconds; getInfoString shows a seconds part only for durations shorter than this.
 */
val MIN_DURATION_WITH_SECONDS = TimeUnit.MINUTES.toSeconds(5)

//prefix h,m,s is not localized
fun Int?.toDurationString(inclusiveSeconds: Boolean = false): String {
    // Integer division splits the total, e.g. 3725 gives "1h 2m", or "1h 2m 5s" with
    // inclusiveSeconds; zero or negative parts are left out, so 0 yields "".
    var result = ""
    if (this == null) return result
    val second = this.toLong()
    val hrs  = second / 3600
    val min  = second % 3600 / 60
    val sec  = second % 60

    if (hrs > 0) {
        result += "$hrs" + "h"
    }
    if (min > 0) {
        if (result.isNotEmpty()) {
            result += " "
        }
        result += "$min" + "m"
    }
    if (inclusiveSeconds && sec > 0) {
        if (result.isNotEmpty()) {
            result += " "
        }
        result += "$sec" + "s"
    }
    return result
}

// Need to use for content descriptions
fun Int?.toDurationFullString(inclusiveSeconds: Boolean = false): String {
    // Same split as toDurationString but with words and a plural "s", e.g. 7260 gives "2hours
    // 1minute" with no space before the unit.
    var result = ""
    if (this == null) return result
    val second = this.toLong()
    val hrs  = second / 3600
    val min  = second % 3600 / 60
    val sec  = second % 60

    if (hrs > 0) {
        result += "$hrs" + "hour"
        if (hrs > 1) result += "s"
    }
    if (min > 0) {
        if (result.isNotEmpty()) {
            result += " "
        }
        result += "$min" + "minute"
        if (min > 1) result += "s"
    }
    if (inclusiveSeconds && sec > 0) {
        if (result.isNotEmpty()) {
            result += " "
        }
        result += "$sec" + "second"
        if (sec > 1) result += "s"
    }
    return result
}

//Checks is video eligible for applying to continue watching list
fun Video?.isApplyToContinueWatching(includeCredits: Boolean = true): Boolean {
    // Position is clamped to runtime and is eligible from 10 seconds up to the end-credits start,
    // or up to runtime when includeCredits is false; e.g. runtime 100, credits at 70, position 80
    // gives false with credits and true without; missing progress gives false.
    val position = this?.progress?.position?.second
    val runTime = this?.progress?.runtime?.second
    return position
        .let2(runTime) { position, runTime ->
            val videoEndTime = if (position > runTime) runTime else position
            val endTime = if (includeCredits && this != null) this.getEndCreditsStartTime() else runTime

            videoEndTime >= DEFAULT_START_CREDITS_DURATION && videoEndTime <= endTime
        } ?: false
}

/**
 * Fractional seconds are dropped by toInt before formatting.
 */
fun Float?.toDurationString(inclusiveSeconds: Boolean = false): String {
    return this?.toInt().toDurationString(inclusiveSeconds)
}

fun Long?.toDurationString(inclusiveSeconds: Boolean = false): String {
    return this?.toInt().toDurationString(inclusiveSeconds)
}

fun Long?.toDurationFullString(inclusiveSeconds: Boolean = false): String {
    return this?.toInt().toDurationFullString(inclusiveSeconds)
}

//Supports progress from 0 to 100%
fun Video?.calculateProgress(): Int {
    // Example: runtime 1000, position 250 gives 25; runtime 3000, position 20 truncates to 0 but
    // passes the 10-second mark, so 1; any position past the end-credits start gives 100, which
    // for short-form videos with no credits time is any positive position.
    if (this == null) return 0
    val currentRuntime = this.progress?.runtime?.toInt() ?: 0
    val currentPosition = this.progress?.position ?: 0f
    val endPosition = (if (currentPosition > currentRuntime) currentRuntime else currentPosition).toFloat()
    val percent = if (currentRuntime != 0 && endPosition != 0f) (endPosition / currentRuntime * 100).toInt() else 0
    return when {
        this.getEndCreditsStartTime().value < endPosition -> 100
        percent == 0 && endPosition >= DEFAULT_START_CREDITS_DURATION.value -> 1
        else -> percent
    }
}

//Supports End credit timestamps values
fun Video.getEndCreditsStartTime(): Second {
    // A missing or zero credits time becomes duration minus 30 seconds for long-form videos (3600
    // gives 3570, never below zero) and zero for others.
    val endCreditsTime = endCreditsStartTime?.getSecond()
    //If endCreditsStartTime is null or zero update by default value
    val endTime = if (endCreditsTime == null || (endCreditsTime != null && endCreditsTime.value == 0L)) {
        if (this.isLongForm == true) {
            (this.duration.getSecond() - DEFAULT_END_CREDITS_DURATION).coerceAtLeast(Second.Zero)
        } else {
            endCreditsTime ?: Second.Zero
        }
    } else endCreditsTime
    return endTime
}

fun Video?.getCurrentProgress(): Int
    {
        // Eligibility is checked up to the runtime rather than the credits start, so positions
        // inside the end credits still get a progress value, which calculateProgress reports as
        // 100.
        return if (this != null && this.isApplyToContinueWatching(false))
            this.calculateProgress()
        else 0
    }

/**
 * URLs are tried in this order, and an empty string is returned when none is present.
 */
fun Images?.getPreviewImageUrl(): String = this?.sizes?.primary16x9
    ?: this?.sizes?.noTitle16x9
    ?: this?.sizes?.video16x9
    ?: ""

val Images?.posterArtImageUrl: String get() = this?.sizes?.primary2x3
    ?: ""

val Images?.boxArtImageUrl: String get() = this?.sizes?.boxart1188x904
    ?: ""

fun Video.getVideoGenre(): List<String> {
    // The video's own non-empty genre list wins; otherwise genres come from the nested object
    // matching videoType, with null entries dropped.
    genres?.takeIf { it.isNotEmpty() }?.let { return it }
    return when (VideoType.getByType(videoType)) {
        VideoType.EPISODE -> episode?.genres?.filterNotNull() ?: emptyList()
        VideoType.MOVIE -> movie?.genres?.filterNotNull() ?: emptyList()
        VideoType.SPECIAL -> special?.genres?.filterNotNull() ?: emptyList()
        else -> emptyList()
    }
}

fun Video.getGenresString(take: Int = Int.MAX_VALUE): String {
    return getVideoGenre().toGenresString(take)
}

fun List<String?>.toGenresString(take: Int = Int.MAX_VALUE): String {
    // Example: [" Drama", null, "", "Comedy"] with take 1 gives "Drama", because trimming and
    // blank removal happen before the limit.
    return this.mapNotNull { it?.trim() }
        .filter { it.isNotEmpty() }
        .take(take)
        .joinToString(separator = ", ")
}

//Video info by this pattern: 1h 20m | 2022 | TV-PG | CC
fun Video.getInfoString(ccText: String, ignoreBroken: Boolean = true): String {
    // Seconds appear only under five minutes, e.g. 270 gives "4m 30s" but 5400 gives "1h 30m"; the
    // air date is read as epoch milliseconds.
    val duration = this.duration?.let { it.toDurationString(it < MIN_DURATION_WITH_SECONDS) }
    val productionYear = this.originalAirDate?.let {
        Calendar.getInstance().apply { timeInMillis = it }.get(Calendar.YEAR).toString()
    }
    val parentalSafetyRating = this.rating?.uppercase(Locale.getDefault())
    val ccText = if (isClosedCaption) ccText else null
    // In strict mode a missing duration, year or rating blanks the whole line instead of leaving
    // that part out.
    if (!ignoreBroken) {
        if (duration.isNullOrEmpty()) {
            return ""
        }
        if (productionYear.isNullOrEmpty()) {
            return ""
        }
        if (parentalSafetyRating.isNullOrEmpty()) {
            return ""
        }
    }
    return listOf(duration, productionYear, parentalSafetyRating, ccText)
        .filterNot { it.isNullOrBlank() }
        .joinToString(separator = " | ") { it.orEmpty() }
}

//Video content description by this pattern: Running time 1hour 20minutes, 2022, Rating TV-PG, With close caption
fun Video.getInfoContentDescriptionString(inclusiveSeconds: Boolean = false): String {
    val duration = this.duration
        ?.toDurationFullString(inclusiveSeconds)
        ?.let { "Running time $it"}
    val productionYear = this.originalAirDate?.let {
        Calendar.getInstance().apply { timeInMillis = it }.get(Calendar.YEAR).toString()
    }
    val parentalSafetyRating = this.rating?.uppercase(Locale.getDefault())
    // The caption phrase is never null, so the description always ends with one of the two caption
    // texts.
    val ccText = if (isClosedCaption) "With close caption" else "Without close caption"

    return listOf(duration, productionYear, parentalSafetyRating?.let { "Rating $it" }, ccText)
        .filterNot { it.isNullOrBlank() }
        .joinToString(separator = ", ") { it.orEmpty() }
}

/**
 * Types without a mapping return null, so callers must handle an absent content type.
 */
fun VideoType.toContentType(): ContentType? = when (this) {
    VideoType.EPISODE -> ContentType.EPISODE
    VideoType.MOVIE -> ContentType.MOVIE
    VideoType.SPECIAL -> ContentType.SPECIAL
    VideoType.CLIP -> ContentType.CLIP
    VideoType.PREVIEW -> ContentType.PREVIEW
    VideoType.SCENE_LIFT -> ContentType.SCENE_LIFT
    else -> null
}

fun FeatureType.toContentType(): ContentType? = when (this) {
    FeatureType.SHOW -> ContentType.SHOW
    FeatureType.EPISODE -> ContentType.EPISODE
    FeatureType.PLAYLIST -> ContentType.PLAYLIST
    FeatureType.MOVIE -> ContentType.MOVIE
    FeatureType.VIDEO -> ContentType.VIDEO
    FeatureType.SPECIAL -> ContentType.SPECIAL
    FeatureType.HUB_PRIORITY_TILE -> ContentType.HUB
    else -> null
}

/**
 * Days are truncated toward zero, so 23 hours left gives 1 through the one-minute rule, 30 seconds
 * gives 0, and past dates give zero or negative counts; no expiration date gives 0.
 */
fun Video.getExpireDays(): Int
    {
        return expirationDate?.let {
            val diff: Long = it - Date().time
            val day = TimeUnit.MILLISECONDS.toDays(diff).toInt()
            if (day == 0 && diff >= ONE_MIN_IN_MILLIS) {
                1
            } else day
        } ?: 0
    }

/**
 * A missing order defaults to ascending.
 */
fun graphql.core.model.Order?.toDomain(): Order = when(this) {
    null -> Order.ASC
    graphql.core.model.Order.ASCENDING -> Order.ASC
    graphql.core.model.Order.DESCENDING -> Order.DESC
}

fun Episode.getSeasonAndEpisode(): String?
    {
        // Non-blank display metadata text is preferred over the formatted "S1 E2" form built from
        // the season and episode numbers.
        val seasonEpisode = displayMetadata?.seasonEpisode
            ?.takeIf { it.isNotBlank() }
        val numbers = formatSeasonAndEpisode(this.tvSeasonNumber, this.tvSeasonEpisodeNumber)
        return seasonEpisode ?: numbers
    }

/**
 * The title is passed through fromHtml before the prefix check.
 */
val Video.isPreviewEpisode get() = title?.fromHtml().orEmpty().startsWith("Preview: ")
fun Video.getSeasonAndEpisode(): String?
    {
        return when {
            isPreviewEpisode -> episode?.getSeasonAndEpisode() ?: ""
            // Only episodes and clips get a label from the video's own numbers; preview episodes
            // defer to the nested episode.
            this.videoType2 in listOf(VideoType.EPISODE, VideoType.CLIP) ->
                formatSeasonAndEpisode(this.tvSeasonNumber?.toString(), this.tvSeasonEpisodeNumber?.toString())
            else -> ""
        }
    }

private fun formatSeasonAndEpisode(season: String?, episode: String?): String {
    // The orEmpty turns a null from let2 into an empty string.
    return season.let2(episode) { s, e -> "S${s} E${e}" }.orEmpty()
}

/**
 * Only non-null arguments become keys, and a negative index is omitted, so calling with no
 * arguments gives "{}".
 */
fun qaJson(
    title: String? = null,
    assetId: String? = null,
    previewUrl: String? = null,
    contentType: String? = null,
    index: Int? = null,
) = json {
    title?.let { put("content.title", title) }
    assetId?.let { put("content.assetId", assetId) }
    previewUrl?.let { put("content.url", previewUrl)}
    contentType?.let { put("content.type", contentType) }
    index?.takeIf { it >= 0 }?.let { put("list.index", it) }
}

fun json(builder: JSONObject.() -> Unit): String = JSONObject().apply(builder).toString()

/**
 * Items are copied rather than changed, so the input list keeps its old metadata.
 */
fun List<WatchItem>.withPlaylistName(title: String) = map { watchItem ->
    watchItem.copy(metaInfo = watchItem.metaInfo.copy(playListName = title))
}

fun List<WatchItem>.addPlaylistInfo(title: String, slug: String?) = map { watchItem ->
    watchItem.copy(
        metaInfo = watchItem.metaInfo.copy(
            playListName = title,
            slug = slug,
        )
    )
}

/**
 * Without this name the function would have the same JVM signature as the extension above, since
 * both take a list, a title and a slug.
 */
@JvmName("addPlaylistInfoTo")
fun addPlaylistInfo(items: List<WatchItem>, title: String, slug: String?) = items.addPlaylistInfo(title, slug)

fun Images?.getPreviews(): ImagePreview {
    return ImagePreview(preview2X3 = posterArtImageUrl, preview16X9 = getPreviewImageUrl(), boxArt = boxArtImageUrl)
}

/**
 * The when has no else branch, so every Program subtype must be listed; movie box art comes from
 * the primary video, falling back to the preview video, else "".
 */
fun Program.getPreviews(): ImagePreview = when(this) {
    is Episode -> images.getPreviews()
    is Movie -> images.getPreviews().copy(boxArt = (primaryVideo ?: previewVideo)?.images.boxArtImageUrl)
    is Series -> images.getPreviews()
    is Special -> images.getPreviews()
}

context(ResProvider)
fun buildContentDescription(
    title: String,
    episode: String,
    episodeTitle: String,
    progress: Int
): String {
    //Separate strings for 0%, 1% and any other progress
    val index = if (progress == 0 || progress == 1) progress else 2
    // The array needs at least three entries: index 0 for 0%, 1 for 1%, 2 for other values, each
    // formatted with title, episode, episode title and progress in that order.
    return getStringArray(R.array.cd_card_placeholder)[index].format(title, episode, episodeTitle, progress)
}

/**
 * The result is false only when inPremiere is true, the unsuppressed episode count is exactly 0
 * and no season has a non-empty preview playlist; a missing summary keeps the series.
 */
fun Series.filterBrandNewSeries(): Boolean {
    val pastPremiere = inPremiere == true
    val withoutEpisodes = summary?.episodesUnsuppressWA == 0
    val withPreviews = seasons?.count { season ->
        season.seasonPreviewVideosLists?.any { playlist -> !playlist.items.isNullOrEmpty() } ?: false
    }.orZero()
    return !(pastPremiere && withoutEpisodes && withPreviews == 0)
}
