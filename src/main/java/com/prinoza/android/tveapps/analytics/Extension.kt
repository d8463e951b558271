/*
 * Helpers shared by the analytics backends. They flatten playback metadata into EventProperty
 * lists, turn blank strings into "none", build "platform:brand" report strings and serialize an
 * Event to JSON. The @JvmName functions give Java callers non-extension forms of the same
 * conversions. HTML text goes through an HtmlProvider looked up in Koin.
 */
package com.prinoza.android.tveapps.analytics

import com.prinoza.android.tveapps.analytics.data.AnalyticsMetadata
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.analytics.data.SvodAnalyticsMetadata
import com.prinoza.android.tveapps.provider.HtmlProvider
import com.prinoza.android.tveapps.utils.model.Millisecond
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.context.GlobalContext

/**
 * While this is null, every access to htmlProvider looks the provider up again, and
 * GlobalContext.get() throws if Koin has not been started.
 */
private var _htmlProvider: HtmlProvider? = null

// Falls back to the Koin root scope when no provider was set.
private val htmlProvider: HtmlProvider
    get() = _htmlProvider ?: GlobalContext.get().get<HtmlProvider>()

const val none = "none"
/**
 * Null, empty or whitespace-only input becomes "none"; for example "  " gives "none" and "abc"
 * stays "abc".
 */
fun String?.orNone() = if (this.isNullOrBlank()) none else this

@JvmName("orNoneOf")
fun orNone(value: String?) = value.orNone()

    /**
     * The list is built as nullable so that entries wrapped in let drop out through filterNotNull
     * when their field is null; all other entries are always present. adBreakStartTime falls back
     * to Millisecond.Zero, isFastFollow and isLive to false, and voiceCommand to "". The cast is
     * unchecked because of erasure, so callers must not assume the runtime type of a value.
     */
    @Suppress("UNCHECKED_CAST")
    fun AnalyticsMetadata.toEventProperties(): List<EventProperty<Any>> = listOf<EventProperty<*>?>(
        EventProperty.VideoId(videoId),
        EventProperty.ShowName(programName),
        EventProperty.MediaTitle(mediaTitle),
        EventProperty.VideoCategory(videoCategory),
        EventProperty.EpisodeName(episodeName),
        EventProperty.VideoPublisherBrand(publisherBrandName),
        EventProperty.VideoTitle(programTitle),
        EventProperty.VideoDuration(duration),
        EventProperty.VideoGenre(contentGenre),
        EventProperty.IsLongForm(completeEpisodeFlag),
        EventProperty.DigitalAirDate(digitalAirDate),
        EventProperty.IsPreRoll(isPreRoll),
        EventProperty.EpisodeNumber(episodeNumber),
        EventProperty.SeasonNumber(seasonNumber),
        EventProperty.TotalChapters(totalChapters),
        EventProperty.IsBehindWall(isBehindWall),
        streamType?.let { EventProperty.VideoType(it) },
        EventProperty.AdId(adId),
        EventProperty.AdCreativeId(adCreativeId),
        EventProperty.AdBreakId(adBreakId),
        EventProperty.AdBreakName(adBreakName),
        EventProperty.AdBreakStartTime(adBreakStartTime ?: Millisecond.Zero),
        EventProperty.AdPodPosition(adPodPosition),
        EventProperty.AdName(adName),
        adPosition?.let { EventProperty.AdPosition(it) },
        EventProperty.AdLength(adLength),
        EventProperty.DaysSincePremiere(daysSincePremiere),
        EventProperty.DaysSinceAvailable(daysSinceAvailable),
        EventProperty.VideoResume(isVideoResume),
        EventProperty.ContinuousPlay(continuousPlaySource),
        EventProperty.IsWatchAgain(isWatchAgain),
        EventProperty.ViewedFrom(viewedFrom),
        EventProperty.VideoPplId(videoPplId),
        EventProperty.VideoContentType(videoContentType),
        EventProperty.Genres(genres),
        EventProperty.IsFastFollow(isFastFollow ?: false),
        EventProperty.VoiceCommand(voiceCommand ?: ""),
        EventProperty.SupplierName(supplierName),
        bitrate?.let { EventProperty.Bitrate(it) },
        chapterName?.let { EventProperty.ChapterName(it) },
        chapterPosition?.let { EventProperty.ChapterNumber(it) },
        chapterStartTime?.let { EventProperty.ChapterStartTime(it) },
        playListName?.let { EventProperty.PlaylistTitle(it) },
        EventProperty.IsPlaylistIsMyList(isPlayListIsMyList),
        EventProperty.VideoUrl(videoUrl),
        EventProperty.ProgramId(programId),
        EventProperty.IsLiveStream(isLive ?: false),
        progressPosition?.let { EventProperty.VideoProgressPosition(it.value) },
            EventProperty.StreamId(streamId),
        seriesId?.let{
            // Like the other let-wrapped entries, SeriesId is left out, not sent empty, when
            // seriesId is null.
            EventProperty.SeriesId(it)
        },
            EventProperty.IsSponsored(isSponsored),
            EventProperty.SponsorName(sponsorName)
    ).filterNotNull() as List<EventProperty<Any>>


@JvmName("toEventPropertiesOf")
fun toEventProperties(metadata: AnalyticsMetadata) = metadata.toEventProperties()

@JvmName("toSvodEventPropertiesOf")
fun toEventProperties(metadata: SvodAnalyticsMetadata) = metadata.toEventProperties()

/**
 * A fixed list of 15 entries with nothing filtered, so every property is always present; streamID
 * is sent as VideoId and bcText as VideoTitle.
 */
@Suppress("UNCHECKED_CAST")
fun SvodAnalyticsMetadata.toEventProperties(): List<EventProperty<Any>> = listOf<EventProperty<*>>(
    EventProperty.VideoId(streamID),
    EventProperty.VideoContentType(videoContentType),
    EventProperty.SeasonNumber(seasonNumber),
    EventProperty.EpisodeNumber(episodeNumber),
    EventProperty.IsLongForm(isLongForm),
    EventProperty.SeriesTitle(showName),
    EventProperty.VideoGenre(genre),
    EventProperty.ViewedFrom(viewedFrom),
    EventProperty.ViewType(viewedFromType),
    EventProperty.RunTime(totalDurationMinute),
    EventProperty.StartingPercentage(percentageWatched),
    EventProperty.Finished(isCreditSeen),
    EventProperty.PercentComplete(currentPercentageWatched),
    EventProperty.Duration(currentProgressSeconds),
    EventProperty.VideoTitle(bcText)
) as List<EventProperty<Any>>

/**
 * Example: Pair(FIRE_TV, LMC) gives "FireTV:LMC"; a brand that reaches the else branch of
 * reportValue gives "FireTV:" with nothing after the colon.
 */
fun Pair<PlatformType, BrandType>.analyticsString() = "${first.reportValue()}:${second.reportValue()}"

@JvmName("analyticsStringOf")
fun analyticsString(platformBrand: Pair<PlatformType, BrandType>) = platformBrand.analyticsString()

/**
 * There is no else branch, so a new PlatformType constant causes a compile error here until it is
 * mapped.
 */
fun PlatformType.reportValue() = when (this) {
    PlatformType.FIRE_TV -> "FireTV"
    PlatformType.ANDROID_TV -> "AndroidTV"
    PlatformType.ANDROID -> "Android"
}

/**
 * Any brand not listed maps to an empty string.
 */
fun BrandType.reportValue() = when (this) {
    BrandType.LMC -> "LMC"
    BrandType.CRIME_CENTRAL -> "AECC"
    BrandType.HISTORY_VAULT -> "HistoryVault"
    else -> ""
}

/**
 * For LMC and HISTORY_VAULT this differs from reportValue; CRIME_CENTRAL gives the same value in
 * both.
 */
fun BrandType.prefixReportValue() = when (this) {
    BrandType.LMC -> "LMP"
    BrandType.CRIME_CENTRAL -> "AECC"
    BrandType.HISTORY_VAULT -> "HVLT"
    else -> ""
}

/**
 * The match ignores case, so "NONE" also triggers the default; blank strings do not, so run orNone
 * first if they should.
 */
fun String.ifNone(defaultValue: () -> String) = if (equals(none, ignoreCase = true)) defaultValue() else this

/**
 * Returns the first property of type T, or null when there is none; reified T requires the inline.
 */
inline fun <reified T : EventProperty<*>> List<EventProperty<*>>.property() =
    filterIsInstance<T>().firstOrNull()

/**
 * The block gets the same object as receiver and as argument, so nested builders can still reach
 * the outer object by its parameter name.
 */
fun JSONObject(block: JSONObject.(JSONObject) -> Unit): JSONObject {
    val json = JSONObject()
    json.block(json)
    return json
}

/**
 * The result has the shape {"eventClass", "eventNameClass", "eventNameValue",
 * "properties":[{"<PropertyClass>": name, "value": value}, ...]}; with withParams false the
 * "properties" key is left out.
 */
fun Event.toJsonObject(withParams: Boolean = true) = JSONObject {
    it.put("eventClass", this::class.java.simpleName)
    it.put("eventNameClass", name::class.java.simpleName)
    it.put("eventNameValue", eventName)
    if (withParams) {
        JSONArray().apply {
            // Here `it` is each property and hides the outer event JSON, so the child builder
            // names its object childJson; the later also names jsonArray so that `it` there means
            // the event JSON again.
            eventProperties.forEach {
                put(JSONObject { childJson ->
                    childJson.put(it::class.java.simpleName, it.name)
                    // On Android, put with a null value removes the key, so a property whose value
                    // is null has no "value" entry.
                    childJson.put("value", it.value)
                })
            }
        }.also { jsonArray ->
            it.put("properties", jsonArray)
        }
    }
}

/**
 * Each call triggers the htmlProvider lookup, so Koin must be running unless _htmlProvider is set.
 */
fun CharSequence.fromHtml(): String = htmlProvider.fromHtml(toString())
