/*
 * Turns app analytics events into flat key/value maps and sends each one to an AdobeApi as a
 * tracked state. sendEvent picks a branch by event subtype, and each branch calls trackAction with
 * a lambda that fills in screen levels, an action name and values read from the event's
 * properties. trackAction builds the map through withGlobalVariables, which writes the global
 * fields first and then runs the lambda, so a branch value replaces any global key of the same
 * name. User state lives in four mutable fields that updateProperty sets and every later send
 * reads, so updateProperty must run before sendEvent for those values to appear.
 */
package com.prinoza.android.tveapps.analytics.adobe

import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.analyticsString
import com.prinoza.android.tveapps.analytics.data.AdobeParams
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.ContinuousPlaySource
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.analytics.orNone
import org.json.JSONException
import org.koin.core.component.KoinComponent
import timber.log.Timber
import java.util.Locale

/**
 * Adobe sink for the Analytic base. It keeps the session's user state between calls and builds a
 * fresh map for every event it sends.
 */
internal class SVODAdobeAnalytic(
    private val params: AdobeParams,
    private val api: AdobeApi
) : Analytic<AdobeParams>(params), KoinComponent {

    /**
     * Session-level user state, written only by updateProperty and read by addGlobalVariables on
     * every send. It starts logged out with no plan, state or id, so those three keys are left out
     * of the map until they are set.
     */
    private var isLoggedIn: Boolean = false
    private var subscriptionPlan: String? = null
    private var subscriptionState: String? = null
    private var gigyaId: String? = null

    /**
     * Map keys shared by several branches in sendEvent and by addVideoProperties' callers.
     */
    companion object {
        private const val ACTION = "action"
        private const val SCREEN_LEVEL_ONE = "screenLevelOne"
        private const val SCREEN_LEVEL_TWO = "screenLevelTwo"
        private const val SCREEN_LEVEL_THREE = "screenLevelThree"
        private const val HOME_NAVIGATION = "homeNavigation"
        private const val PAGINATION_SEQUENCE = "paginationSequence"
        private const val FILTER_SELECTION = "filterSelection"
    }

    /**
     * Events to be submitted to the analytics [api]
     */
    @Throws(JSONException::class)
    override fun sendEvent(event: Event) {
        // Each branch sends exactly one trackAction call. An event type with no branch falls to
        // else: it is only logged and nothing reaches the api.
        when (event) {
            is Event.RoadblockScreenLoad -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "RoadBlock"
            }
            is Event.HomeScreenLoad -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "Home"
            }
            is Event.HomeNavigationSelect -> trackAction(event) {
                it[ACTION] = "homeScreenNavAction"
                // Properties are scanned in list order. If a property type appears twice, the
                // later value overwrites the earlier one, and property types with no case here are
                // ignored.
                event.eventProperties.forEach { property ->
                    when (property) {
                        is EventProperty.PlaylistTitle -> it["carouselName"] = property.value
                        is EventProperty.ScreenLocation -> it["carouselTileName"] = property.value
                        is EventProperty.VerticalPosition -> it["carouselRowPosition"] = property.value
                        is EventProperty.HorizontalPosition -> it["carouselTilePosition"] = property.value
                        else -> {}
                    }
                }
            }
            is Event.DocumentariesScreenLoad -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "DocumentariesLanding"
            }
            is Event.DocumentariesNavigationSelect -> trackAction(event) {
                it[ACTION] = "documentariesNavigationAction"
                event.eventProperties.forEach { property ->
                    if (property is EventProperty.TopicName) {
                        it[HOME_NAVIGATION] = property.value
                    }
                }
            }
            is Event.DocumentariesDetailScreenLoad -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "DocumentariesDetail"
                event.eventProperties.forEach { property ->
                    if (property is EventProperty.TopicName) {
                        it[SCREEN_LEVEL_TWO] = property.value
                    } else if (property is EventProperty.Filters) {
                        // An empty filter list is sent as "none". A list such as ["A", "B"] is
                        // joined to "A, B", because the transform lambda returns each filter
                        // unchanged.
                        it[FILTER_SELECTION] = if (property.value.isEmpty()) {
                            "none"
                        } else {
                            property.value.joinToString(separator = ", ") { filter ->
                                filter
                            }
                        }
                    }
                }
            }
            is Event.DocumentariesAssetDetailScreenLoad -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "DocumentariesAssetDetail"
                // A missing DocumentaryName or TopicName becomes "", so both keys are always
                // written even when the properties are absent.
                val documentaryName = event.eventProperties
                    .firstOrNull { key -> key is EventProperty.DocumentaryName }
                    ?.let { value -> (value as? EventProperty.DocumentaryName)?.value }
                    ?: ""
                val topicName = event.eventProperties
                    .firstOrNull { key -> key is EventProperty.TopicName }
                    ?.let { value -> (value as? EventProperty.TopicName)?.value }
                    ?: ""
                it[SCREEN_LEVEL_TWO] = documentaryName
                // With topic "Nature" and documentary "Oceans" the sequence is "Nature:Oceans". A
                // blank or missing topic leaves just "Oceans", and with both missing the value is
                // "".
                it[PAGINATION_SEQUENCE] =
                    if (topicName.isNotBlank()) {
                        "$topicName:$documentaryName"
                    } else {
                        documentaryName
                    }
            }
            is Event.SeriesScreenLoad -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "SeriesLanding"
            }
            is Event.SeriesNavigationSelect -> trackAction(event) {
                it[ACTION] = "seriesNavigationAction"
                event.eventProperties.forEach { property ->
                    if (property is EventProperty.SeriesTileName) {
                        it[HOME_NAVIGATION] = property.value
                    }
                }
            }
            is Event.SeriesDetailScreenLoad -> trackAction(event) {
                // The `== true` comparison treats a missing IsDocuSeries property, where the chain
                // gives null, the same as false, which selects "SeriesDetail". The cast cannot
                // fail because firstOrNull only matched that type.
                it[SCREEN_LEVEL_ONE] = if (event.eventProperties
                        .firstOrNull { key -> key is EventProperty.IsDocuSeries }
                        ?.let { key -> (key as EventProperty.IsDocuSeries).value } == true
                ) {
                    "DocuSeriesDetail"
                } else {
                    "SeriesDetail"
                }
                event.eventProperties.forEach { property ->
                    if (property is EventProperty.SeriesTileName) {
                        it[SCREEN_LEVEL_TWO] = property.value
                    }
                }
            }
            is Event.EpisodeDetailScreenLoad -> trackAction(event) {
                // Same docu-series check as the series detail branch, here choosing between the
                // two episode screen names.
                it[SCREEN_LEVEL_ONE] = if (event.eventProperties
                        .firstOrNull { key -> key is EventProperty.IsDocuSeries }
                        ?.let { key -> (key as EventProperty.IsDocuSeries).value } == true
                ) {
                    "DocuSeriesEpisodeDetail"
                } else {
                    "SeriesEpisodeDetail"
                }
                // SeriesTileName and EpisodeName fill levels two and three independently. A
                // missing one leaves its key out of the map.
                event.eventProperties.forEach { property ->
                    if (property is EventProperty.SeriesTileName) {
                        it[SCREEN_LEVEL_TWO] = property.value
                    } else if (property is EventProperty.EpisodeName) {
                        it[SCREEN_LEVEL_THREE] = property.value
                    }
                }
            }
            is Event.MovieDetailScreenLoad -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "EpisodeDetail"
                event.eventProperties.forEach { property ->
                    if (property is EventProperty.MovieName) {
                        it[SCREEN_LEVEL_TWO] = property.value
                    }
                }
            }
            is Event.AddToMyList -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "EpisodeDetail"
                it[ACTION] = "addWatchList"
                // Only the first property that is a Title matters for level two, unless several
                // are present, in which case the last one wins.
                event.eventProperties.forEach { property ->
                    if (property is EventProperty.Title) {
                        it[SCREEN_LEVEL_TWO] = property.value
                    }
                }
            }
            is Event.RemoveFromMyList -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "EpisodeDetail"
                it[ACTION] = "addWatchRemove"
                event.eventProperties.forEach { property ->
                    if (property is EventProperty.Title) {
                        it[SCREEN_LEVEL_TWO] = property.value
                    }
                }
            }
            is Event.MoviesScreenLoad -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "AllMovies"
            }
            is Event.MoviesGenreSelect -> trackAction(event) {
                it[ACTION] = "genreEvent"
                event.eventProperties.forEach { property ->
                    if (property is EventProperty.Genre) {
                        it["genreSelection"] = property.value
                    }
                }
            }
            is Event.SearchItemSelect -> trackAction(event) {
                it[ACTION] = "internalSearch"
                event.eventProperties.forEach { property ->
                    if (property is EventProperty.Name) {
                        it["searchTerm"] = property.value
                    }
                }
            }
            is Event.StartFreeTrialScreenLoad -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "Register"
                it[SCREEN_LEVEL_TWO] = "BeginTrial"
            }
            is Event.SignInScreenLoad -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "SignIn"
            }
            is Event.SettingsScreenLoad -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "Settings"
            }
            is Event.SettingsSelectionLoad -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "Settings"
                event.eventProperties.forEach { property ->
                    if (property is EventProperty.Name) {
                        it[SCREEN_LEVEL_TWO] = property.value
                    }
                }
            }
            is Event.SsoSignIn -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "SignIn"
                it[SCREEN_LEVEL_TWO] = "Complete"
                it[ACTION] = "signInComplete"
            }
            is Event.DownloadVideo -> trackAction(event) {
                // The value given to orNone is null when there is no VideoTitle or its value is
                // null. Otherwise the title is word-capitalized, so "the last kingdom" becomes
                // "TheLastKingdom".
                it["downloadMovieName"] = orNone(
                    event.eventProperties
                        .firstOrNull { property -> property is EventProperty.VideoTitle }
                        ?.let { property ->
                            (property as EventProperty.VideoTitle).value?.let { title -> wordCapitalize(title) }
                        }
                )
                it[ACTION] = "downloadMovie"
            }
            is Event.TrialSignUpComplete -> trackAction(event) {
                it[SCREEN_LEVEL_ONE] = "Register"
                it[SCREEN_LEVEL_TWO] = "TrialSignUpComplete"
            }
            is Event.ConversionToPaidSubscriber -> trackAction(event) {
                it[ACTION] = "paidSubscriber"
            }
            is Event.ConversionToSubscriptionCancel -> trackAction(event) {
                it[ACTION] = "subscriptionCancel"
            }
            is Event.OfflineVideoStarted -> trackAction(event) {
                it[ACTION] = "offlineVideoStart"
                // The video keys are added after ACTION inside the same lambda. Because of that,
                // any of them would overwrite a global key with the same name.
                addVideoProperties(it, event.eventProperties)
            }
            is Event.OfflineVideoResume -> trackAction(event) {
                it[ACTION] = "offlineVideoResume"
                addVideoProperties(it, event.eventProperties)
            }
            else -> Timber.i("${event.name} missing tracking.")
        }
    }

    /**
     * Add offline event properties to the values hashmap
     */
    private fun addVideoProperties(
        values: MutableMap<String, Any?>,
        properties: List<EventProperty<*>>
    ) {
        // IsLongForm is looked up before the loop because the IsFastFollow case depends on it,
        // wherever the two properties sit in the list. Without an IsLongForm property the
        // "longForm" key is not written.
        val isLongForm = properties.firstOrNull { it is EventProperty.IsLongForm }
            ?.let { it as EventProperty.IsLongForm }
        isLongForm?.let {
            val videoForm = if (it.value) "Longform" else "Shortform"
            values["longForm"] = videoForm
        }
        properties.forEach {
            when (it) {
                is EventProperty.MediaTitle -> values["clipTitle"] = it.value
                is EventProperty.SeasonNumber -> values["season"] = it.value
                is EventProperty.VideoCategory -> values["seriesName"] = it.value
                is EventProperty.IsFastFollow -> {
                    val fastFollow = it.value
                    // Short-form wins over the fast-follow flag. With IsLongForm false the result
                    // is "Shortform" even when fastFollow is true. With IsLongForm true or absent,
                    // a true fastFollow gives "FastFollow" and a false one gives "Archive".
                    val value =
                        if (isLongForm != null && !isLongForm.value) {
                            "Shortform"
                        } else if (fastFollow) {
                            "FastFollow"
                        } else {
                            "Archive"
                        }
                    values["fastFollowVsArchive"] = value
                }
                is EventProperty.VideoContentType -> values["seriesType"] = it.value.value
                is EventProperty.DaysSincePremiere -> if (it.value >= 0) values["daysSincePremiere"] = it.value.toString()
                is EventProperty.VideoPplId -> values["videoPPLID"] = it.value
                is EventProperty.PlaylistTitle -> values["playlistName"] = it.value
                is EventProperty.ContinuousPlay -> values["continuousPlay"] = getCPlayString(it.value)
                is EventProperty.ViewedFrom -> values["viewedFrom"] = it.value
                is EventProperty.IsPlaylistIsMyList -> values["myList"] = if (it.value) "1" else "0"
                else -> {}
            }
        }
    }

    /**
     * Update the local variables to be added to analytics
     */
    override fun <T> updateProperty(property: UserProperty<out T>) {
        // Values persist until the next update of the same property and are used for every event
        // sent afterwards. Other UserProperty types are ignored.
        when (property) {
            is UserProperty.SsoStatus -> isLoggedIn = property.value
            is UserProperty.SubscriptionPlan -> subscriptionPlan = property.value
            is UserProperty.SubscriptionState -> subscriptionState = property.value
            is UserProperty.GigyaId -> gigyaId = property.value
            else -> {}
        }
    }

    /**
     * Add the global variables to the hashmap to be submitted to analytics
     */
    private fun addGlobalVariables(values: MutableMap<String, Any?>) {
        // App version, platform/brand and device id come from the constructor params, so they are
        // identical on every event from this instance.
        values["appID"] = params.appVersion
        values["platformBrand"] = analyticsString(params.platform to params.brand)
        values["deviceID"] = params.deviceId

        // A null or blank id leaves the key out. The same rule holds for subscriptionPlan and
        // subscriptionState below, while loggedIn is always written.
        gigyaId?.let {
            if (it.isNotBlank()) {
                values["gigyaID"] = it
            }
        }
        values["loggedIn"] = if (isLoggedIn) "1" else "0"
        subscriptionPlan?.let {
            if (it.isNotBlank()) {
                values["subscriptionPlan"] = it
            }
        }
        subscriptionState?.let {
            if (it.isNotBlank()) {
                values["subscriptionState"] = it
            }
        }
        // Brands with no case here get an empty prefix, so the key is still present in the map.
        values["brandPrefix"] = getBrandPrefix(params.brand)
    }

    /**
     * Fixed brand-to-prefix table for the brandPrefix global key. The else case makes the result
     * "" for every other BrandType.
     */
    private fun getBrandPrefix(brand: BrandType): String = when (brand) {
        BrandType.LMC -> "LMP"
        BrandType.CRIME_CENTRAL -> "AECC"
        BrandType.HISTORY_VAULT -> "HVLT"
        else -> ""
    }

    /**
     * Build a hashmap of the global variables with some local variables added as well. These
     * local variables behave like a modifier which can overwrite an existing global variable or
     * add a new one.
     */
    internal fun withGlobalVariables(localVariables: (MutableMap<String, Any?>) -> Unit): MutableMap<String, Any?> {
        // A new map is built on every call, so nothing carries over between events except the
        // user-state fields. Globals are written before the lambda runs so the lambda's values
        // take precedence.
        val values = mutableMapOf<String, Any?>()
        addGlobalVariables(values)
        localVariables.invoke(values)
        return values
    }

    /**
     * Submit a new state.
     */
    @Throws(JSONException::class)
    private fun trackAction(event: Event? = null, values: (MutableMap<String, Any?>) -> Unit) {
        // Every branch of sendEvent passes its event, so the null default is only used by calls
        // that omit the event argument.
        api.trackState(withGlobalVariables(values), event)
    }

    /**
     * Splits the value on whitespace, capitalizes the first letter of each word and joins the
     * words without a separator.
     */
    internal fun wordCapitalize(value: String): String {
        // Splitting on runs of whitespace means leading whitespace yields an empty first element,
        // which adds nothing to the result. A string of only whitespace therefore returns "".
        val arr = value.split("\\s+".toRegex()).toTypedArray()
        var properString = ""
        for (i in arr.indices) {
            // Only the first character of each word changes, and only if it is lowercase. It is
            // title-cased with the device's default locale, the rest of the word is kept as is,
            // and words are joined with no separator, so "new york" becomes "NewYork".
            properString += arr[i].replaceFirstChar { char ->
                if (char.isLowerCase()) {
                    char.titlecase(
                        Locale.getDefault()
                    )
                } else {
                    char.toString()
                }
            }
        }
        return properString
    }

    /**
     * The when is used as an expression over the enum with no else, so a new ContinuousPlaySource
     * constant will not compile until it gets a branch here.
     */
    private fun getCPlayString(cPlaySource: ContinuousPlaySource): String = when (cPlaySource) {
        ContinuousPlaySource.AUTOPLAY -> "autoplay"
        ContinuousPlaySource.USERCLICK -> "userclick"
        ContinuousPlaySource.NONE -> "none"
    }
}
