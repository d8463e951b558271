/*
 * Turns player, chapter, buffering, bitrate and ad events into calls on a HeartbeatClient,
 * building MediaHeartbeat media objects and string-keyed context maps from each event's property
 * list. User properties that arrive through updateProperty are kept in fields and merged into
 * every context map by addGlobalParams, so they must be set before the events they should tag. The
 * isPlay flag records whether play has been reported: play, resume and session starts set it, and
 * pause and session close clear it, so a pre-roll ad break reports play only when needed. Progress
 * updates go straight to the client.
 */
package com.prinoza.android.tveapps.analytics.heartbeat

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.data.AnalyticStreamType
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.ContinuousPlaySource
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.analytics.data.TveHeartbeatParams
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.analytics.orNone
import com.prinoza.android.tveapps.utils.extentions.toSecond
import com.prinoza.android.tveapps.utils.model.Second
import com.prinoza.android.tveapps.utils.model.toDouble
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * params supplies the app version, brand, platform and advertising id read by addGlobalParams, and
 * client receives every tracking call made here.
 */
class TveHeartbeatAnalytic(
    private val params: TveHeartbeatParams,
    private val client: HeartbeatClient
) : Analytic<TveHeartbeatParams>(params) {

    /**
     * The fields from here through isSubscribed are written only by updateProperty and read only
     * by addGlobalParams; until set they produce "0", "none" or "Not-Subscribed".
     */
    private var isSSOProfileLogin = false
    private var mvpdProviderName: String? = null
    private var isTveAuthenticated = false
    private var gigyaId: String? = null
    private var isSubscribed = false
    /**
     * Set true each time trackPlay is sent and false on pause or session close; AdPodStarted reads
     * it so play is not reported a second time for a pre-roll.
     */
    private val isPlay: AtomicBoolean = AtomicBoolean(false)

    override fun updateProgress(progress: Second) {
        client.updateProgress(progress)
    }

    /**
     * Each branch maps one event type to client calls, and any event type not listed falls into
     * the empty else and is ignored.
     */
    override fun sendEvent(event: Event) {
        when (event) {
            is Event.VideoError -> {
                // Only the first Error property is used, and its value is cast to String, so a
                // non-String value throws ClassCastException; with no Error property nothing is
                // tracked.
                event.eventProperties.firstOrNull { it is EventProperty.Error }
                    ?.let {
                        client.trackError(it.value as String)
                    }
            }
            is Event.VideoSessionStart -> {
                // The session must be opened before trackPlay, so the start call comes first and
                // play is reported immediately after.
                client.trackSessionStart(
                    mapStartSessionMediaObject(event.eventProperties),
                    mapValue(event.eventProperties)
                )
                isPlay.set(true)
                client.trackPlay()
            }
            is Event.VideoCompleted -> closeSession()
            is Event.ChapterStarted -> {
                client.trackEvent(
                    MediaHeartbeat.Event.ChapterStart,
                    createChapterMediaObject(event.eventProperties),
                    mapValue(event.eventProperties)
                )
            }
            is Event.ChapterCompleted -> {
                // Completion carries no media object or context data, unlike ChapterStart.
                client.trackEvent(
                    MediaHeartbeat.Event.ChapterComplete
                )
            }
            is Event.BufferStart -> {
                // Buffer events send an empty MediaObject but still carry the full context map
                // from mapValue.
                client.trackEvent(
                    MediaHeartbeat.Event.BufferStart,
                    MediaObject(),
                    mapValue(event.eventProperties)
                )
            }
            is Event.BufferComplete -> {
                client.trackEvent(
                    MediaHeartbeat.Event.BufferComplete,
                    MediaObject(),
                    mapValue(event.eventProperties)
                )
            }
            is Event.VideoPaused -> {
                isPlay.set(false)
                client.trackPause()
            }
            is Event.VideoResumed -> {
                isPlay.set(true)
                client.trackPlay()
            }
            is Event.BitrateChange -> {
                client.trackEvent(
                    MediaHeartbeat.Event.BitrateChange,
                    createQoSMediaObject(event.eventProperties),
                    mapValue(event.eventProperties)
                )
            }
            is Event.AdPodStarted -> {
                // When an ad pod starts before any play was reported and IsPreRoll is true, play
                // is sent first; for example, a pod at content start with IsPreRoll true sends
                // trackPlay and then AdBreakStart, while a pod during pause sends only
                // AdBreakStart.
                if (!isPlay.get()) {
                    val isPreRoll = event.eventProperties.firstOrNull { it is EventProperty.IsPreRoll } as? EventProperty.IsPreRoll

                    if (isPreRoll != null && isPreRoll.value) {
                        isPlay.set(true)
                        client.trackPlay()
                    }
                }

                // Ad break context comes from mapAdValue, which adds the ad keys and then the
                // global user and app keys.
                client.trackEvent(
                    MediaHeartbeat.Event.AdBreakStart,
                    createAddBreakMediaObject(event.eventProperties),
                    mapAdValue(event.eventProperties)
                )
            }
            is Event.AdPodEnded -> client.trackEvent(MediaHeartbeat.Event.AdBreakComplete)
            is Event.AdStarted -> {
                client.trackEvent(
                    MediaHeartbeat.Event.AdStart,
                    createAddMediaObject(event.eventProperties),
                    mapAdValue(event.eventProperties)
                )
            }
            is Event.AdComplete -> client.trackEvent(MediaHeartbeat.Event.AdComplete)
            is Event.LiveStreamProgramChange -> {
                // A program change on a live stream ends the current session and opens a new one
                // with the new program's properties. closeSession clears isPlay, so it is set again
                // before trackPlay.
                closeSession()
                client.trackSessionStart(
                    mapStartSessionMediaObject(event.eventProperties),
                    mapValue(event.eventProperties)
                )
                isPlay.set(true)
                client.trackPlay()
            }
            else -> {
            }
        }
    }

    /**
     * Returns null when there is no Bitrate property or its integer value is not positive; for
     * example, a value of 2500.9 becomes 2500 and is sent as the bitrate, with -1 for the
     * remaining three QoS arguments, while 0 yields null.
     */
    private fun createQoSMediaObject(properties: List<EventProperty<*>>): MediaObject? {
        var mediaObject: MediaObject? = null
        properties.firstOrNull { it is EventProperty.Bitrate }
            ?.let { property ->
                (property as? EventProperty.Bitrate)?.let {
                    it.value.toInt().takeIf { it > 0 }?.let {
                        mediaObject = MediaHeartbeat.createQoSObject(
                            it.toLong(),
                            -1.0, -1.0, -1
                        )
                    }
                }
            }
        return mediaObject
    }

    /**
     * Completion is reported before the session end, and isPlay is cleared so that the next
     * session or pre-roll reports play again.
     */
    private fun closeSession() {
        isPlay.set(false)
        client.trackComplete()
        client.trackSessionEnd()
    }

    private fun isLiveStream(eventProperties: List<EventProperty<*>>): Boolean {
        val eventProperty = eventProperties.firstOrNull { it is EventProperty.VideoType } as EventProperty.VideoType?
        return eventProperty?.value == AnalyticStreamType.LIVE
    }

    /**
     * Stored values affect only context maps built after this call; property types not listed are
     * ignored.
     */
    override fun <T> updateProperty(property: UserProperty<out T>) {
        when (property) {
            is UserProperty.SsoStatus -> {
                isSSOProfileLogin = property.value
            }
            is UserProperty.MvpdProviderName -> {
                mvpdProviderName = property.value
            }
            is UserProperty.MvpdStatus -> {
                isTveAuthenticated = property.value
            }
            is UserProperty.GigyaId -> {
                gigyaId = property.value
            }
            is UserProperty.NewsletterStatus -> {
                isSubscribed = property.value
            }
            else -> {

            }
        }
    }

    /**
     * If a property repeats, the last one in the list wins; missing properties leave an empty
     * name, position 0 and start time 0.0, and the chapter length is always sent as 0.0.
     */
    private fun createChapterMediaObject(properties: List<EventProperty<*>>): MediaObject {
        var name = ""
        var position: Long = 0
        var startTime: Double = 0.0
        properties.forEach {
            when (it) {
                is EventProperty.ChapterNumber -> position = it.value.toInt().toLong()
                is EventProperty.ChapterName -> name = it.value
                is EventProperty.ChapterStartTime -> startTime = it.value.value.toDouble()
                else -> Unit
            }
        }
        return MediaHeartbeat.createChapterObject(
            name,
            position,
            0.0,
            startTime
        )
    }

    /**
     * The ad break position comes from AdPodPosition, and AdLength, converted to seconds, is
     * passed as the third argument of createAdBreakObject; missing values stay "", 0 and 0.0.
     */
    private fun createAddBreakMediaObject(properties: List<EventProperty<*>>): MediaObject {
        var name = ""
        var position: Long = 0
        var startTime: Double = 0.0
        properties.forEach {
            when (it) {
                is EventProperty.AdPodPosition -> position = it.value.toInt().toLong()
                is EventProperty.AdBreakName -> name = it.value
                is EventProperty.AdLength -> startTime = it.value.toSecond().toDouble()
                else -> Unit
            }
        }
        Timber.tag(TAG).d("createAdBreakObject [name=$name, position=$position, startTime=$startTime]")
        return MediaHeartbeat.createAdBreakObject(
            name,
            position,
            startTime
        )
    }

    /**
     * AdPosition is reduced by one when present, so position 1 is sent as 0 and 3 as 2; without
     * the property, position stays 0.
     */
    private fun createAddMediaObject(properties: List<EventProperty<*>>): MediaObject {
        var name = ""
        var startTime: Double = 0.0
        var position: Long = 0
        var adId = ""

        properties.forEach {
            when (it) {
                is EventProperty.AdName -> name = it.value
                is EventProperty.AdPosition -> position = it.value.toInt().toLong() - 1
                is EventProperty.AdId -> adId = it.value
                is EventProperty.AdLength -> startTime = it.value.toSecond().toDouble()
                else -> Unit
            }
        }
        Timber.tag(TAG).d("createAdObject [name=$name, adId=$adId, position=$position, length=$startTime]")
        return MediaHeartbeat.createAdObject(
            name,
            adId,
            position,
            startTime
        )
    }

    /**
     * The stream type is "live" only for AnalyticStreamType.LIVE; any other VideoType, or none at
     * all, gives "vod".
     */
    private fun mapStartSessionMediaObject(eventProperties: List<EventProperty<*>>): MediaObject {
        var mediaName = ""
        var length = 0.0
        var streamType = "vod"
        var videoId = ""
        eventProperties.forEach {
            when (it) {
                is EventProperty.VideoTitle -> mediaName = it.value
                is EventProperty.VideoId -> videoId = it.value
                is EventProperty.VideoDuration -> length = it.value.toSecond().toDouble()
                is EventProperty.VideoType -> {
                    streamType = when (it.value) {
                        AnalyticStreamType.LIVE -> "live"
                        else -> "vod"
                    }
                }
                else -> Unit
            }
        }
        return MediaHeartbeat.createMediaObject(
            mediaName,
            videoId,
            length,
            streamType,
            MediaHeartbeat.MediaType.Video
        )
    }

    /**
     * put replaces any existing value for the same key, so these entries overwrite earlier ones
     * with matching names; for example, a provider name of "  " is sent as "none" and an unset
     * subscription as "Not-Subscribed".
     */
    internal fun addGlobalParams(contextData: MutableMap<String, String>) {
        // blank or missing values are reported as "none"
        contextData.put("tveProviderName", mvpdProviderName?.takeIf { it.isNotBlank() } ?: "none")
        contextData.put("isTveAuthenticated", if (isTveAuthenticated) "1" else "0")

        /*Base App Param*/
        contextData.put("appID", params.appVersionName)
        // The platform and brand labels are joined with a colon, as in "AndroidTV:" followed by
        // the brand value; a brand not matched by the value extension yields a trailing empty
        // part.
        contextData.put("brandPrefix", params.brand.prefix)
        contextData.put(
            "platformBrand",
            params.platform.value + ":" + params.brand.value
        )
        contextData.put("gigyaID", gigyaId?.takeIf { it.isNotBlank() } ?: "none")
        contextData.put("ssoSignInStatus", if (isSSOProfileLogin) "1" else "0")
        contextData.put("deviceID",params.advertisingId.orNone())
        contextData.put("emailStatus", if (isSubscribed) "Subscribed" else "Not-Subscribed")

    }

    /**
     * Only the ad-related properties listed here are mapped; AdPodPosition becomes an integer
     * string, so 2.0 is sent as "2".
     */
    private fun mapAdValue(properties: List<EventProperty<*>>): MutableMap<String, String> {
        val contextData: MutableMap<String, String> = mutableMapOf()
        properties.forEach {
            when (it) {
                is EventProperty.AdCreativeId -> contextData.put(
                    "videoAdCreativeId",
                    it.value
                )
                is EventProperty.AdId -> contextData.put("videoAdId", it.value)
                is EventProperty.AdPodPosition -> contextData.put(
                    "adPosition",
                    it.value.toInt().toString()
                )
                is EventProperty.AdBreakId -> contextData.put("podId", it.value)
                is EventProperty.AdBreakName -> contextData.put("podName", it.value)
                else -> Unit
            }
        }
        Timber.tag(TAG).d("add properties: $contextData")
        addGlobalParams(contextData)
        return contextData
    }

    /**
     * Global keys are added first, and the event's own keys are then added on top of them.
     */
    private fun mapValue(properties: List<EventProperty<*>>): MutableMap<String, String> {
        val contextData: MutableMap<String, String> = mutableMapOf()

        addGlobalParams(contextData)

        // The long-form flag controls placeholder values below: when present and false, season,
        // episode number and fastFollowVsArchive are all sent as "Shortform".
        var isLongForm: EventProperty.IsLongForm? =
            properties.firstOrNull { it is EventProperty.IsLongForm } as EventProperty.IsLongForm?

        isLongForm?.let {
            contextData.put("longForm", if (it.value) "Longform" else "Shortform")
        }

        val playlistTitle: EventProperty.PlaylistTitle? =
            properties.firstOrNull { it is EventProperty.PlaylistTitle } as EventProperty.PlaylistTitle?
        contextData.put("playlistName", playlistTitle?.value.orNone())

        // For example, with IsLongForm false and SeasonNumber "3", season becomes "Shortform";
        // with IsLongForm true or absent, it stays "3", and IsFastFollow true then gives
        // "FastFollow".
        properties.forEach {
            when (it) {
                is EventProperty.MediaTitle -> contextData.put("clipTitle", it.value)
                is EventProperty.VideoCategory -> contextData.put("seriesName", it.value)
                is EventProperty.IsFastFollow -> contextData.put(
                    "fastFollowVsArchive",
                    if (isLongForm != null && !isLongForm.value) "Shortform" else
                        if (it.value) "FastFollow" else "Archive"
                )
                is EventProperty.SeasonNumber -> contextData.put(
                    "season",
                    if (isLongForm != null && !isLongForm.value) "Shortform" else it.value
                )
                is EventProperty.VideoContentType -> contextData.put(
                    "seriesType",
                    it.value.value
                )
                is EventProperty.EpisodeNumber -> contextData.put(
                    "episodeNumber",
                    if (isLongForm != null && !isLongForm.value) "Shortform" else it.value
                )
                is EventProperty.DaysSincePremiere -> {
                    // Zero or negative day counts are clamped to 0, so -3 is sent as "0" and 12 as
                    // "12"; the same rule applies to daysSinceAvailability.
                    val days = it.value.toInt().takeIf { it > 0 } ?: 0
                    contextData.put(
                        "daysSincePremiere",
                        days.toString()
                    )
                }
                is EventProperty.DaysSinceAvailable -> {
                    val days = it.value.toInt().takeIf { it > 0 } ?: 0
                    contextData.put(
                        "daysSinceAvailability",
                        days.toString()
                    )
                }

                is EventProperty.VideoPplId -> contextData.put("videoPPLID", it.value)
                is EventProperty.IsBehindWall -> contextData.put(
                    "isBehindWall",
                    if (it.value) "1" else "0"
                )
                is EventProperty.ContinuousPlay -> {
                    contextData.put("continuousPlay", getContinuousPlayValue(it))
                }
                is EventProperty.VideoResume -> contextData["videoResume"] = it.value.toString()
                else -> Unit
            }
        }
        return contextData
    }

    /**
     * The when has no else, so every ContinuousPlaySource must have a branch here or this will not
     * compile.
     */
    private fun getContinuousPlayValue(continuousPlay: EventProperty.ContinuousPlay): String {
        return when (continuousPlay.value) {
            ContinuousPlaySource.AUTOPLAY -> "autoplay"
            ContinuousPlaySource.USERCLICK -> "userclick"
            ContinuousPlaySource.NONE -> "none"
        }
    }

    /**
     * Four brands map to short prefixes, and any other brand gives an empty string.
     */
    internal val BrandType.prefix: String
        get() {
            return when {
                this == BrandType.HISTORY -> "HIS"
                this == BrandType.LIFETIME -> "MYL"
                this == BrandType.FYI -> "FYI"
                this == BrandType.AETV -> "AETV"
                else -> ""
            }
        }

    /**
     * Display names used in platformBrand; unmatched brands give an empty string.
     */
    internal val BrandType.value: String
        get() {
            return when {
                this == BrandType.HISTORY -> "History"
                this == BrandType.LIFETIME -> "Lifetime"
                this == BrandType.FYI -> "FYI"
                this == BrandType.AETV -> "A&E"
                else -> ""
            }
        }

    /**
     * The when is exhaustive over PlatformType with no else, so a new platform type needs a branch
     * here.
     */
    internal val PlatformType.value: String
        get() {
            return when (this) {
                PlatformType.FIRE_TV -> "FireTV"
                PlatformType.ANDROID_TV -> "AndroidTV"
                PlatformType.ANDROID -> "Android"
            }
        }

    companion object {
        /**
         * Tag for the debug log lines written when ad objects and ad context maps are built.
         */
        private const val TAG = "TveHeartbeat"
    }
}
