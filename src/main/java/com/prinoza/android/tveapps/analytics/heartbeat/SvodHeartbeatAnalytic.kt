/*
 * Turns app analytics events into Adobe MediaHeartbeat calls on a HeartbeatClient. sendEvent picks
 * a client call by event type and builds media, chapter or QoS objects and a string context map
 * from the event's property list. updateProperty caches sign-in, subscription and Gigya state, and
 * addGlobalParams copies that state into every context map, so a property must be updated before
 * an event for it to appear there. updateProgress forwards playback position straight to the
 * client.
 */
package com.prinoza.android.tveapps.analytics.heartbeat

import androidx.annotation.VisibleForTesting
import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaObject
import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.ContinuousPlaySource
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.analytics.data.SvodHeartbeatParams
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.analytics.orNone
import com.prinoza.android.tveapps.utils.extentions.toSecond
import com.prinoza.android.tveapps.utils.model.Second
import com.prinoza.android.tveapps.utils.model.toDouble

class SvodHeartbeatAnalytic(
    private val params: SvodHeartbeatParams,
    private val client: HeartbeatClient
) : Analytic<SvodHeartbeatParams>(params) {
    /**
     * Cached user state, written only by updateProperty and read each time addGlobalParams runs;
     * until set, loggedIn reports 0 and the three nullable keys are left out.
     */
    private var isLoggedIn: Boolean = false
    private var subscriptionPlan: String? = null
    private var subscriptionState: String? = null
    private var gigyaId: String? = null

    /**
     * Event types not listed reach else and produce no client call.
     */
    override fun sendEvent(event: Event) {
        when (event) {
            is Event.VideoSessionStart -> client.trackSessionStart(createMediaObject(event.eventProperties), createContextData(event.eventProperties))
            is Event.VideoCompleted -> closeSession()
            is Event.ChapterStarted -> {
                client.trackEvent(MediaHeartbeat.Event.ChapterStart, createChapterMediaObject(event.eventProperties), createContextData(event.eventProperties))
                // After reporting the chapter start, play is tracked so playback counts as running
                // in the new chapter.
                client.trackPlay()
            }
            is Event.ChapterCompleted -> client.trackEvent(MediaHeartbeat.Event.ChapterComplete)
            is Event.BufferStart -> client.trackEvent(MediaHeartbeat.Event.BufferStart, MediaObject(), createContextData(event.eventProperties))
            is Event.BufferComplete -> client.trackEvent(MediaHeartbeat.Event.BufferComplete, MediaObject(), createContextData(event.eventProperties))
            is Event.VideoPaused -> client.trackPause()
            is Event.VideoResumed,
            is Event.VideoStarted -> client.trackPlay()
            is Event.BitrateChange -> client.trackEvent(
                MediaHeartbeat.Event.BitrateChange,
                createQoSMediaObject(event.eventProperties),
                createContextData(event.eventProperties)
            )
            else -> Unit
        }
    }

    /**
     * Only SsoStatus, SubscriptionPlan, SubscriptionState and GigyaId are kept; each update
     * replaces the previous value, and other kinds are ignored.
     */
    override fun <T> updateProperty(property: UserProperty<out T>) {
        when (property) {
            is UserProperty.SsoStatus -> isLoggedIn = property.value
            is UserProperty.SubscriptionPlan -> subscriptionPlan = property.value
            is UserProperty.SubscriptionState -> subscriptionState = property.value
            is UserProperty.GigyaId -> gigyaId = property.value
            else -> Unit
        }
    }

    override fun updateProgress(progress: Second) = client.updateProgress(progress)

    /**
     * Uses the first Bitrate property, truncated to Int, as the bitrate and passes -1 for the
     * other three arguments; with no Bitrate, or a value of 0 or below, it returns null. For
     * example, 2500 gives a QoS object with 2500L, and 0 gives null.
     */
    private fun createQoSMediaObject(properties: List<EventProperty<*>>): MediaObject? {
        return (properties.firstOrNull { it is EventProperty.Bitrate } as? EventProperty.Bitrate)?.let {
            if (it.value.toInt() > 0)
                MediaHeartbeat.createQoSObject(it.value.toInt().toLong(), -1.0, -1.0, -1L)
            else
                null
        }
    }

    /**
     * Missing properties leave an empty title, an empty id and zero duration; if a property
     * repeats, the last one wins because each match overwrites. The stream type is always "vod".
     */
    private fun createMediaObject(properties: List<EventProperty<*>>): MediaObject {
        var title = ""
        var id = ""
        var duration = 0.0

        properties.forEach {
            when (it) {
                is EventProperty.VideoTitle -> title = it.value
                is EventProperty.VideoId -> id = it.value
                is EventProperty.VideoDuration -> duration = it.value.toSecond().toDouble()
                else -> Unit
            }
        }
        return MediaHeartbeat.createMediaObject(
            title,
            id,
            duration,
            "vod",
            MediaHeartbeat.MediaType.Video
        )
    }

    private fun createContextData(properties: List<EventProperty<*>>): Map<String, String> {
        val contextData = mutableMapOf<String, String>()
        addGlobalParams(contextData)

        // IsLongForm is looked up before the loop because the IsFastFollow branch needs it
        // whatever the property order.
        val isLongForm = (properties.firstOrNull { it is EventProperty.IsLongForm } as? EventProperty.IsLongForm)
        isLongForm?.run {
            contextData["longForm"] = if (value) "Longform" else "Shortform"
        }

        // playlistName is always set; a missing PlaylistTitle reaches orNone as null.
        contextData["playlistName"] = orNone((properties.firstOrNull { it is EventProperty.PlaylistTitle } as? EventProperty.PlaylistTitle)?.value)

        properties.forEach {
            when (it) {
                is EventProperty.MediaTitle -> contextData["clipTitle"] = it.value
                is EventProperty.VideoCategory -> contextData["seriesName"] = it.value
                is EventProperty.IsFastFollow -> {
                    // Short-form content reports Shortform whatever its fast-follow flag.
                    // Otherwise, including when IsLongForm is absent, the flag picks the value:
                    // longForm true with fastFollow false gives Archive, and a missing IsLongForm
                    // with fastFollow true gives FastFollow.
                    contextData["fastFollowVsArchive"] = when {
                        isLongForm?.value == false -> "Shortform"
                        it.value -> "FastFollow"
                        else -> "Archive"
                    }
                }
                is EventProperty.VideoContentType -> contextData["seriesType"] = it.value.value
                is EventProperty.DaysSincePremiere -> {
                    // Negative day counts are dropped and the key is left out; -1 adds nothing,
                    // while 3 adds "3".
                    it.value.toInt()
                        .takeIf { days -> days >= 0 }
                        ?.let { days -> contextData["daysSincePremiere"] = days.toString() }
                }
                is EventProperty.VideoPplId -> contextData["videoPPLID"] = it.value
                is EventProperty.VideoResume -> contextData["videoResume"] = it.value.toString()
                is EventProperty.ContinuousPlay -> contextData["continuousPlay"] = getCPlayString(it.value)
                is EventProperty.ViewedFrom -> contextData["viewedFrom"] = it.value
                is EventProperty.IsWatchAgain -> contextData["watchAgain"] = if (it.value) "1" else "0"
                is EventProperty.DaysSinceAvailable -> {
                    // Same rule as daysSincePremiere, but the key is written with a capital D.
                    it.value.toInt()
                        .takeIf { days -> days >= 0 }
                        ?.let { days -> contextData["DaysSinceAvailable"] = days.toString() }
                }
                is EventProperty.IsPlaylistIsMyList -> contextData["myList"] = if (it.value) "1" else "0"
                else -> Unit
            }
        }

        return contextData
    }

    /**
     * Missing values default to an empty name, position 0 and 0.0.
     */
    private fun createChapterMediaObject(properties: List<EventProperty<*>>): MediaObject {
        var name = ""
        var position = 0L
        var length = 0.0

        properties.forEach {
            when (it) {
                is EventProperty.ChapterNumber -> position = it.value.toLong()
                is EventProperty.ChapterName -> name = it.value
                is EventProperty.ChapterStartTime -> length = it.value.toDouble()
                else -> Unit
            }
        }

        // The chapter length argument is fixed at 0.0, and the ChapterStartTime value goes in the
        // last slot, which createChapterObject takes as the start time.
        return MediaHeartbeat.createChapterObject(name, position, 0.0, length)
    }

    private fun closeSession() {
        // Completion is reported before the session ends, so the content is recorded as finished
        // before the session closes.
        client.trackComplete()
        client.trackSessionEnd()
    }

    @VisibleForTesting
    internal fun addGlobalParams(contextData: MutableMap<String, String>) {
        with(contextData) {
            put("appID", params.appVersionName)
            // For example, ANDROID_TV with CRIME_CENTRAL gives "AndroidTV:AECC"; a brand that
            // getBrandValue does not map leaves an empty part after the colon.
            put("platformBrand", "${getPlatformValue(params.platform)}:${getBrandValue(params.brand)}")
            gigyaId
                ?.let { currGigyaId -> currGigyaId.takeIf { it.isNotBlank() } }
                ?.also { currGigyaId -> put("gigyaID", currGigyaId) }
            put("loggedIn", if (isLoggedIn) "1" else "0")
            subscriptionPlan
                ?.let { plan -> plan.takeIf { it.isNotBlank() } }
                ?.also { plan -> put("subscriptionPlan", plan) }
            subscriptionState
                ?.let { state -> state.takeIf { it.isNotBlank() } }
                ?.also { state -> put("subscriptionState", state) }
            put("deviceId", params.advertisingId)
            // brandPrefix is omitted for brands that getBrandPrefix maps to null.
            getBrandPrefix(params.brand)?.also { put("brandPrefix", it) }
        }
    }

    @VisibleForTesting
    internal fun getPlatformValue(platform: PlatformType) = when (platform) {
        PlatformType.FIRE_TV -> "FireTV"
        PlatformType.ANDROID_TV -> "AndroidTV"
        PlatformType.ANDROID -> "Android"
    }

    @VisibleForTesting
    internal fun getBrandValue(brand: BrandType) = when (brand) {
        BrandType.LMC -> "LMC"
        BrandType.CRIME_CENTRAL -> "AECC"
        BrandType.HISTORY_VAULT -> "HistoryVault"
        else -> ""
    }

    @VisibleForTesting
    internal fun getBrandPrefix(brand: BrandType) = when (brand) {
        BrandType.LMC -> "LMP"
        BrandType.CRIME_CENTRAL -> "AECC"
        BrandType.HISTORY_VAULT -> "HVLT"
        else -> null
    }

    /**
     * The when has no else, so every ContinuousPlaySource constant needs a string here or
     * compilation fails.
     */
    private fun getCPlayString(cPlaySource: ContinuousPlaySource) = when (cPlaySource) {
        ContinuousPlaySource.AUTOPLAY -> "autoplay"
        ContinuousPlaySource.USERCLICK -> "userclick"
        ContinuousPlaySource.NONE -> "none"
    }
}
