/*
 * Enums and one data class that events and params carry. Some enums hold a reported string: in
 * value for most, in contentDiscoveryType for AppLaunchSource, and behind toStringValue for
 * EpisodeTileType. The rest have only their constant names. Every field of SvodAnalyticsMetadata
 * defaults to null or false, so SvodAnalyticsMetadata() is an empty record.
 */
package com.prinoza.android.tveapps.analytics.data

/**
 * Value types that events and params carry. Where a class has a value, that string is what the
 * backends report.
 */
enum class BrandType { AETV, FYI, HISTORY, LIFETIME, CRIME_CENTRAL, LMC, HISTORY_VAULT }

enum class PlatformType { ANDROID, ANDROID_TV, FIRE_TV }

enum class AnalyticContentType { EPISODE, SERIES, MOVIE, DOCUMENTARY, TOPIC, CLIP, HUB, RIBBON, SEE_ALL, BUTTON, NONE }

enum class AnalyticStreamType { VOD, LIVE, DOWNLOADS }

/**
 * The label can differ from the constant's name, e.g. SCENE_LIFT reports "Scene Lift" and NONE
 * reports "None".
 */
enum class AnalyticVideoContentType(val value: String) {
    EPISODE("Episode"),
    MOVIE("Movie"),
    SPECIAL("Special"),
    CLIP("Clip"),
    LIVE("Live"),
    PREVIEW("Preview"),
    SCENE_LIFT("Scene Lift"),
    NONE("None")
}

enum class ClickActionType { PLAY, INFO }

enum class ContinuousPlaySource { AUTOPLAY, USERCLICK, NONE }

enum class EPlaylistType(val value: String) { LIST("List"), DYNAMIC("Dynamic"), RECOMMENDATION("Recommendation") }

/**
 * value is private and toStringValue is its only reader; the labels are lowercase, e.g. SEE_ALL
 * gives "see all".
 */
enum class EpisodeTileType(private val value: String) {
    EPISODE("episode"),
    SERIES("series"),
    MOVIE("movie"),
    SEE_ALL("see all"),
    UNKNOWN("unknown");

    fun toStringValue() = value
}

enum class MvpdPlacementType { ASSET }

enum class PlanType(val value: String) { MONTHLY("Monthly"), ANNUAL("Annual") }

enum class SignInMethodType(val value: String) { ON_SCREEN_SIGN_IN("On Screen Sign In") }

enum class SsoPlacementType(val value: String) { SIGN_IN("Sign In") }

enum class TrialStatusType(val value: String) { TRIAL("Trial") }

enum class PushResponseType { ALLOW, DENY }

/**
 * How the app was opened; contentDiscoveryType is the reported label.
 */
enum class AppLaunchSource(val contentDiscoveryType: String) {
    DIRECT("Direct"),
    DEEP_LINK("Deep Link"),
    PUSH_NOTIFICATION("Push Notification")
}

enum class AnalyticSettingItem {
    ACCESSIBILITY, ACKNOWLEDGEMENTS, AD_CHOICES, ALWAYS_USE_DOWNLOAD_VERSION, CAPTIONS, CONTACT_US, DEV_OPTIONS,
    DOWNLOAD_OPTIONS, DOWNLOAD_VIDEO_OVER_WIFI, NIELSEN, PRIVACY_MANAGER, PRIVACY_NOTICE, PROFILE,
    STREAM_VIDEO_OVER_WIFI, SUPPORT, TERMS_OF_USE, TROUBLESHOOTING, TV_PROVIDER
}

/**
 * Playback data of the SVOD player, turned into event properties by toEventProperties.
 */
data class SvodAnalyticsMetadata(
    val streamID: String? = null,
    val videoContentType: AnalyticVideoContentType? = null,
    val episodeNumber: String? = null,
    val seasonNumber: String? = null,
    val isLongForm: Boolean = false,
    val showName: String? = null,
    val genre: String? = null,
    val viewedFrom: String? = null,
    val viewedFromType: String? = null,
    val totalDurationMinute: com.prinoza.android.tveapps.utils.model.Minute? = null,
    val percentageWatched: Int? = null,
    val isCreditSeen: Boolean = false,
    val currentPercentageWatched: Int? = null,
    val currentProgressSeconds: com.prinoza.android.tveapps.utils.model.Second? = null,
    val bcText: String? = null
)
