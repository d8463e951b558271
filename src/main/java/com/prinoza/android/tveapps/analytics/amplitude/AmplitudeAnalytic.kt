/*
 * Turns app analytics events and user properties into Amplitude-style event names and JSON
 * property objects and sends them through AmplitudeApi. For each event, sendEvent picks a
 * whitelist of property classes, may first strip video or sponsorship fields, and then maps every
 * kept property to a display name and a display value. The property name is mapped by mapName and
 * the value by mapValue. User properties pass a supported-class check first; the user id goes
 * through setUserId, and every other supported property is sent as a one-key JSON object. The only
 * mutable state is sourceScreen, which mapValue overwrites whenever a SourceScreen property is
 * mapped.
 */
package com.prinoza.android.tveapps.analytics.amplitude

import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.JSONObject
import com.prinoza.android.tveapps.analytics.fromHtml
import com.prinoza.android.tveapps.analytics.data.AmplitudeParams
import com.prinoza.android.tveapps.analytics.data.AnalyticContentType
import com.prinoza.android.tveapps.analytics.data.AnalyticStreamType
import com.prinoza.android.tveapps.analytics.data.AnalyticVideoContentType
import com.prinoza.android.tveapps.analytics.data.ClickActionType
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.UserProperty
import java.util.Locale
import kotlin.reflect.KClass
import org.koin.core.component.KoinComponent

/**
 * Open so subclasses can override the protected name, value and filter mappings and reuse
 * sendEvent(String) and the JSON builders.
 */
open class AmplitudeAnalytic(
    params: AmplitudeParams,
    private val apiClient: AmplitudeApi,
) : Analytic<AmplitudeParams>(params), KoinComponent {

    /**
     * Holds the most recent SourceScreen value after fromHtml; it is set only as a side effect of
     * mapping that property in mapValue.
     */
    private var sourceScreen = ""

    init {
        // Runs once per instance, before any event or property is sent; the user id is handled
        // later through setUserId in updateProperty, not as a user property.
        apiClient.removeUserProperty("user_id")
    }

    override fun sendEvent(event: Event) {
        // Events that match no branch fall to the final else, which sends every property left by
        // filterEventProperties with no whitelist and no blank-string removal, or null when none
        // remain.
        when (event) {
            is Event.VideoSessionStart -> apiClient.logEvent(
                event.mapName(),
                event.eventProperties.filterVideoProperties().toJSON(videoProperties),
            )

            is Event.VideoEngagement -> apiClient.logEvent(
                event.mapName(),
                event.eventProperties.filterVideoProperties(true).toJSON(videoProperties),
            )

            is Event.ChapterStarted -> apiClient.logEvent(
                event.mapName(),
                event.eventProperties.filterVideoProperties().toJSON(chapterProperties),
            )

            is Event.TileSelect -> apiClient.logEvent(
                event.mapName(),
                event.eventProperties.toJSON(tileSelectProperties),
            )

            is Event.DownloadVideo -> apiClient.logEvent(
                event.mapName(),
                event.eventProperties.toJSON(downloadProperties),
            )

            is Event.Cast -> apiClient.logEvent(
                event.mapName(),
                event.eventProperties.filterVideoProperties().toJSON(castVideoProperties).apply {
                    // The safe call is needed because toJSON returns null when no whitelisted,
                    // non-blank property remains; then no Cast Type is added and the event is
                    // logged with null properties.
                    this?.put("Cast Type", "Chromecast")
                },
            )

            is Event.CastScreen -> apiClient.logEvent(
                event.mapName(),
                event.eventProperties.toJSON(castScreenProperties).apply {
                    // Same null rule as the Cast branch: an event with no matching ScreenType or
                    // Title logs without Watch Type.
                    this?.put("Watch Type", "Chromecast")
                },
            )

            is Event.AddToMyList -> apiClient.logEvent(
                "My List",
                event.eventProperties.toJSON(myListProperties).apply {
                    // Add and remove share the event name "My List", and only this List Action key
                    // tells them apart.
                    this?.put("List Action", "Add")
                },
            )

            is Event.RemoveFromMyList -> apiClient.logEvent(
                "My List",
                event.eventProperties.toJSON(myListProperties).apply {
                    this?.put("List Action", "Remove")
                },
            )

            is Event.SsoSignIn -> apiClient.logEvent(event.mapName())

            is Event.AppStart -> {
                // The new session is started before logging, so the App Start event is recorded
                // inside that session.
                apiClient.startNewSession()
                apiClient.logEvent(
                    event.mapName(),
                    event.eventProperties.toJSON(appStartProperties),
                )
            }
            else -> apiClient.logEvent(
                event.mapName(),
                event.filterEventProperties().takeIf { it.isNotEmpty() }?.let { properties ->
                    JSONObject {
                        // Keys come from mapName, so two properties with the same mapped name
                        // leave only the later value in the object.
                        properties.forEach { put(it.mapName(), it.mapValue()) }
                    }
                },
            )
        }
    }

    /**
     * Filters the video related [EventProperty] if event is not Episode, Clip or LiveStream.
     * If event is [Event.VideoEngagement] it filters Sponsorship related properties.
     */
    protected fun List<EventProperty<*>>.filterVideoProperties(isVideoEngagementEvent: Boolean = false): List<EventProperty<*>> {
        // Each lookup keeps only the first instance of its class, so a second instance of the same
        // class stays in the returned list.
        val videoContentType = firstOrNull { it is EventProperty.VideoContentType } as? EventProperty.VideoContentType
        val seriesTitle = firstOrNull { it is EventProperty.ShowName } as? EventProperty.ShowName
        val episodeNumber = firstOrNull { it is EventProperty.EpisodeNumber } as? EventProperty.EpisodeNumber
        val seasonNumber = firstOrNull { it is EventProperty.SeasonNumber } as? EventProperty.SeasonNumber
        val sponsored = firstOrNull { it is EventProperty.IsSponsored } as? EventProperty.IsSponsored
        val sponsorName = firstOrNull { it is EventProperty.SponsorName } as? EventProperty.SponsorName

        // Works on a mutable copy, so the caller's list is left unchanged.
        return toMutableList().apply {
            // This is also true when no VideoContentType is present, because null differs from all
            // three values. In that case the series, episode and season fields are dropped, just
            // as for any type other than EPISODE, LIVE or CLIP.
            if (videoContentType?.value != AnalyticVideoContentType.EPISODE
                && videoContentType?.value != AnalyticVideoContentType.LIVE
                && videoContentType?.value != AnalyticVideoContentType.CLIP
            ) {
                // remove deletes only the first element equal to the one that was found.
                seriesTitle?.also { remove(it) }
                episodeNumber?.also { remove(it) }
                seasonNumber?.also { remove(it) }
            }
            // Sponsorship fields are dropped only for engagement events, even though
            // videoProperties whitelists them for VideoSessionStart too.
            if (isVideoEngagementEvent) {
                sponsored?.also { remove(it) }
                sponsorName?.also { remove(it) }
            }
        }
    }

    /**
     * Logs a bare event name with no properties, for subclasses that need events outside the Event
     * hierarchy.
     */
    protected fun sendEvent(event: String) {
        apiClient.logEvent(event)
    }

    override fun <T> updateProperty(property: UserProperty<out T>) {
        // Checks the exact runtime class, so any property not in supportedUserProperty is dropped
        // silently.
        if (property::class !in supportedUserProperty) return
        val isUserId = property is UserProperty.UserId
        if (isUserId) {
            // A null stored id counts as "", so a null id and an incoming blank value are equal
            // and nothing is sent. Otherwise a blank value is passed as null.
            if ((apiClient.getUserId() ?: "") != property.value)
                apiClient.setUserId(property.value.ifBlank {
                    null
                }, true)
            return
        }
        // Only MvpdStatus, MvpdProviderName and SsoStatus can reach this call.
        apiClient.setUserProperties(property.toJSON())
    }

    /**
     * Turns typed values into the strings sent to Amplitude; for example, IsLongForm(true) becomes
     * "LF" and IsFastFollow(false) becomes "Library".
     */
    protected open fun EventProperty<*>.mapValue(): Any? = when {
        this is EventProperty.IsBehindWall -> if (value) "Yes" else "No"
        this is EventProperty.IsLiveStream -> if (value) "Y" else "N"
        this is EventProperty.SsoPlacement -> value.value
        this is EventProperty.IsLongForm -> if (value) "LF" else "SF"
        this is EventProperty.IsFastFollow -> if (value) "Fast Follow" else "Library"
        this is EventProperty.SearchResultFound -> if (value) "Yes" else "No"
        this is EventProperty.VideoContentType -> value.value
        this is EventProperty.ProgramId -> value
        // Any stream type other than VOD and DOWNLOADS, including later enum values, is reported
        // as "Live TV".
        this is EventProperty.VideoType -> when (value) {
            AnalyticStreamType.VOD -> "Streaming"
            AnalyticStreamType.DOWNLOADS -> "Downloads"
            else -> "Live TV"
        }
        this is EventProperty.StreamId -> value
        this is EventProperty.SeasonNumber -> value
        this is EventProperty.EpisodeNumber -> value
        this is EventProperty.DynamicRecommendation -> if (value) "Yes" else "No"
        // SeriesType and AssetType share one label table, and unlisted content types fall back to
        // toString().
        this is EventProperty.SeriesType || this is EventProperty.AssetType -> when (value) {
            AnalyticContentType.EPISODE -> "Episode"
            AnalyticContentType.SERIES -> "Series"
            AnalyticContentType.DOCUMENTARY -> "Documentary"
            AnalyticContentType.MOVIE -> "Movie"
            AnalyticContentType.TOPIC -> "Docuseries"
            AnalyticContentType.NONE -> "None"
            else -> value.toString()
        }

        // apply returns the converted string unchanged while also storing it in sourceScreen.
        this is EventProperty.SourceScreen -> value.fromHtml().apply {
            sourceScreen = this
        }

        // The value is lowercased first and only its first character is title-cased, so
        // "HERO_BANNER" becomes "Hero_banner".
        this is EventProperty.TileType -> value.lowercase().replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        }

        this is EventProperty.FeatureType -> value.lowercase().replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        }

        this is EventProperty.PromoRedeemed -> if (value) "Yes" else "No"

        // The when has no else branch, so adding a ClickActionType value needs a new case here.
        this is EventProperty.ClickAction -> when (value) {
            ClickActionType.PLAY -> "Play"
            ClickActionType.INFO -> "Info"
        }

        this is EventProperty.AppStartSource -> value.contentDiscoveryType

        this is EventProperty.IsSponsored -> if (value) "Yes" else "No"

        else -> (value as? String)?.let {
            // The first character changes only if it is lowercase, so "none" becomes "None" but
            // "NONE" stays "NONE".
            if (it.equals("none", true)) { // Convert none to None
                return@let it.replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(
                        Locale.getDefault()
                    ) else char.toString()
                }
            }
            // Every string, converted or not, then goes through fromHtml; non-string values skip
            // the let and are returned as they are through the elvis.
            it
        }?.fromHtml() ?: value
    }

    /**
     * VideoContentType and AssetType both map to "Video Type", so if both are sent in one object,
     * the later one overwrites the earlier one.
     */
    protected open fun EventProperty<*>.mapName(): String = when (this) {
        is EventProperty.ShowName -> "Series Title"
        is EventProperty.SeriesTitle -> "Series"
        is EventProperty.StreamId -> "Google DFP Stream ID"
        is EventProperty.VideoContentType -> "Video Type"
        is EventProperty.PlaylistTitle -> "Playlist Name"
        is EventProperty.ViewedFrom -> "Video View Source"
        is EventProperty.ProgramId -> "Program ID"
        is EventProperty.VideoType -> "Watch Type"
        is EventProperty.IsFastFollow -> "FastFollow vs Library"
        is EventProperty.SeasonNumber -> "Season"
        is EventProperty.EpisodeNumber -> "Episode Number"
        is EventProperty.AssetType -> "Video Type"
        is EventProperty.SubscriptionPlanType -> "Selected subscription plan"
        is EventProperty.SubscriptionProduct -> "Selected subscription product"
        is EventProperty.SeriesId -> "Series ID"
        else -> name
    }

    /**
     * Names for events not listed here fall back to the event's own eventName.
     */
    protected open fun Event.mapName(): String {
        return when (this) {
            is Event.OpenSearchResult -> "Search Result Select"
            is Event.DownloadVideo -> "Video Download"
            is Event.VideoSessionStart -> when {
                // The resume check comes first, so a session start that has both VideoResume and
                // IsWatchAgain set to true is named "Video Resume".
                eventProperties.firstOrNull { it is EventProperty.VideoResume }
                    ?.let { it as EventProperty.VideoResume }?.value == true -> "Video Resume"
                eventProperties.firstOrNull { it is EventProperty.IsWatchAgain }
                    ?.let { it as EventProperty.IsWatchAgain }?.value == true -> "Watch Again"
                else -> "Video Start"
            }

            is Event.TrialCTA -> "Trial CTA"
            is Event.SsoSignUpComplete -> "Create Your Account"
            is Event.ChoseSubscribePlan -> "Choose A Plan"
            is Event.SsoSignIn -> "Sign In"
            else -> eventName
        }
    }

    /**
     * SeriesTileSelect keeps only SourceScreen and ScreenIndex, both My List events keep only
     * VideoTitle, and OpenSearchResult keeps only SearchTermEntered; every other event's list is
     * returned as it is.
     */
    protected open fun Event.filterEventProperties(): List<EventProperty<*>> {
        val isSeriesTileSelect = this is Event.SeriesTileSelect
        val isMyListEventProperties = this is Event.AddToMyList || this is Event.RemoveFromMyList

        // My List events are handled before the else branch in sendEvent, so only SeriesTileSelect
        // and OpenSearchResult reach this filter through it.
        if (isSeriesTileSelect || isMyListEventProperties || this is Event.OpenSearchResult) {
            val filterEventProperties = mutableListOf<EventProperty<*>>()
            eventProperties.forEach {
                if (isSeriesTileSelect) {
                    if (it is EventProperty.SourceScreen || it is EventProperty.ScreenIndex) {
                        filterEventProperties.add(it)
                    }
                } else if (isMyListEventProperties) {
                    if (it is EventProperty.VideoTitle) {
                        filterEventProperties.add(it)
                    }
                } else if (this is Event.OpenSearchResult) {
                    if (it is EventProperty.SearchTermEntered) {
                        filterEventProperties.add(it)
                    }
                } else if ((it.value as? String)?.isNotBlank() == true) {
                    filterEventProperties.add(it)
                }
            }
            return filterEventProperties
        }

        return eventProperties
    }

    /**
     * The whitelist compares exact KClass values, so only properties whose runtime class is listed
     * pass, and a null list allows all. Blank strings are then removed, and an empty result gives
     * null rather than an empty JSON object.
     */
    protected fun List<EventProperty<*>>.toJSON(
        eventProperties: List<KClass<out EventProperty<*>>>? = null,
    ) = filter { eventProperties == null || eventProperties.contains(it::class) }
        .filterNot { (it.value as? String)?.isBlank() == true }
        .takeIf { it.isNotEmpty() }?.let { properties ->
            JSONObject {
                properties.forEach { put(it.mapName(), it.mapValue()) }
            }
        }

    /**
     * Always builds a one-key object; the name and value come from the two mapping helpers below.
     */
    protected fun UserProperty<*>.toJSON(): org.json.JSONObject {
        val propertyValue = mapUserPropertyValue()
        val propertyName = mapUserPropertyName()
        return JSONObject {
            put(propertyName, propertyValue)
        }
    }

    /**
     * Turns boolean statuses into fixed labels; for example, SsoStatus(false) becomes "Signed
     * Out".
     */
    private fun UserProperty<*>.mapUserPropertyValue() = when (this) {
        is UserProperty.MvpdStatus -> if (value) "Authenticated" else "Non-Authenticated"
        is UserProperty.SsoStatus -> if (value) "Signed In" else "Signed Out"
        is UserProperty.NewsletterStatus -> if (value) "Subscribed" else "Not-Subscribed"
        else -> value
    }

    /**
     * Properties not listed keep their own name as the key.
     */
    protected fun UserProperty<*>.mapUserPropertyName() = when (this) {
        is UserProperty.NewsletterStatus -> "Email Status"
        is UserProperty.SsoStatus -> "Profile Status"
        is UserProperty.SubscriptionPlan -> "Entitlements: Subscription Plan"
        is UserProperty.SubscriptionState -> "Entitlements: Subscription State"
        else -> name
    }

    companion object {
        /**
         * UserId is checked here too, but updateProperty sends it through setUserId rather than as
         * a JSON property.
         */
        private val supportedUserProperty =
            listOf<KClass<out UserProperty<*>>>(
                UserProperty.MvpdStatus::class,
                UserProperty.MvpdProviderName::class,
                UserProperty.UserId::class,
                UserProperty.SsoStatus::class,
            )

        /**
         * A property's place in these lists does not affect output order, because filter keeps the
         * order of the event's own property list.
         */
        private val chapterProperties = listOf(
            EventProperty.ChapterNumber::class,
            EventProperty.ProgramId::class,
            EventProperty.VideoContentType::class,
            EventProperty.VideoTitle::class,
            EventProperty.ShowName::class,
            EventProperty.SeasonNumber::class,
            EventProperty.EpisodeNumber::class,
            EventProperty.IsLongForm::class,
            EventProperty.IsFastFollow::class,
            EventProperty.IsBehindWall::class,
            EventProperty.VideoType::class,
            EventProperty.StreamId::class,
            EventProperty.SeriesId::class,
        )

        /**
         * Shared by VideoSessionStart and VideoEngagement; the sponsorship entries only take
         * effect for session starts, because filterVideoProperties(true) removes them from
         * engagement events.
         */
        private val videoProperties = listOf(
            EventProperty.ProgramId::class,
            EventProperty.VideoContentType::class,
            EventProperty.VideoTitle::class,
            EventProperty.ShowName::class,
            EventProperty.EpisodeNumber::class,
            EventProperty.SeasonNumber::class,
            EventProperty.IsLongForm::class,
            EventProperty.IsFastFollow::class,
            EventProperty.IsBehindWall::class,
            EventProperty.VideoType::class,
            EventProperty.StreamId::class,
            EventProperty.SeriesId::class,
            EventProperty.IsSponsored::class,
            EventProperty.SponsorName::class,
        )
        /**
         * Uses SeriesTitle, mapped to "Series", where the video lists use ShowName, mapped to
         * "Series Title".
         */
        private val downloadProperties = listOf(
            EventProperty.ProgramId::class,
            EventProperty.VideoContentType::class,
            EventProperty.VideoTitle::class,
            EventProperty.SeriesTitle::class,
            EventProperty.EpisodeNumber::class,
            EventProperty.SeasonNumber::class,
            EventProperty.IsLongForm::class,
            EventProperty.SeriesId::class,
        )
        /**
         * My List events send only these properties plus the List Action key added in sendEvent.
         */
        private val myListProperties = listOf(
            EventProperty.Title::class,
            EventProperty.AssetType::class,
            EventProperty.SourceScreenType::class,
        )
        /**
         * Unlike videoProperties, this list has no IsFastFollow, IsBehindWall, StreamId or
         * sponsorship entries.
         */
        private val castVideoProperties = listOf(
            EventProperty.ProgramId::class,
            EventProperty.VideoContentType::class,
            EventProperty.VideoTitle::class,
            EventProperty.ShowName::class,
            EventProperty.EpisodeNumber::class,
            EventProperty.SeasonNumber::class,
            EventProperty.IsLongForm::class,
            EventProperty.VideoType::class,
            EventProperty.SeriesId::class,
        )
        private val castScreenProperties = listOf(
            EventProperty.ScreenType::class,
            EventProperty.Title::class,
        )
        /**
         * Includes SourceScreen, so a tile select updates sourceScreen while it is being mapped.
         */
        private val tileSelectProperties = listOf(
            EventProperty.SourceScreenType::class,
            EventProperty.SourceScreen::class,
            EventProperty.SourceType::class,
            EventProperty.TileType::class,
            EventProperty.Title::class,
            EventProperty.Season::class,
            EventProperty.ScreenIndex::class,
            EventProperty.ListIndex::class,
            EventProperty.ListTitle::class,
            EventProperty.DynamicRecommendation::class,
            EventProperty.ClickAction::class,
            EventProperty.FeatureType::class,
            EventProperty.IsBehindWall::class,
            EventProperty.Link::class,
            EventProperty.TargetScreen::class,
            EventProperty.EpisodeNumber::class,
            EventProperty.SeriesTitle::class,
            EventProperty.IsSponsored::class,
            EventProperty.SponsorName::class,
        )
        /**
         * App Start sends only its source, mapped to contentDiscoveryType by mapValue.
         */
        private val appStartProperties = listOf(
            EventProperty.AppStartSource::class,
        )
    }
}
