/*
 * Turns app analytics events into key-value maps and hands each one to the api as either a tracked
 * state (screen loads, sign-in steps) or a tracked action (clicks, presence flags, video and
 * chapter starts). updateProperty stores user properties in mutable fields. Most sendEvent
 * branches build their map through withGlobalVariables, which first writes a block of global
 * values taken from params and those fields, then runs the branch's own puts. The fields are read
 * at send time, so a property must be updated before any event that should carry it. VideoStarted,
 * ChapterStarted and DeepLinkReferral skip the global block and send only their own keys, and one
 * flag limits the settings screen load to a single send per instance.
 */
package com.prinoza.android.tveapps.analytics.adobe

import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.data.AdobeParams
import com.prinoza.android.tveapps.analytics.data.AnalyticContentType
import com.prinoza.android.tveapps.analytics.data.BrandType
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.PlatformType
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.analytics.orNone
import org.koin.core.component.KoinComponent
import java.util.Locale

internal class TVEAdobeAnalytic(
    private val params: AdobeParams,
    private val api: AdobeApi,
) : Analytic<AdobeParams>(params), KoinComponent {
    /**
     * Map keys that several branches share; the values are the exact key names sent to the api.
     */
    companion object {
        private const val ACTION = "action"
        private const val CONTINUE_WATCHING_PRESENT = "continueWatchingPresent"
        private const val MY_LIST_PRESENT = "mylistPresent"
        private const val PAGE_NAME = "pageName"
        private const val SCREEN_ACTION = "screenAction"
        private const val SCREEN_LEVEL_ONE = "screenLevelOne"
        private const val SCREEN_LEVEL_TWO = "screenLevelTwo"
        private const val WATCHLIST_ASSET = "watchlistAsset"
    }

    /**
     * User state written only by updateProperty and read by addGlobalVariables on every send that
     * uses withGlobalVariables.
     */
    private var isLoggedIn = false
    /**
     * Starts as "none", so events sent before MvpdProviderName arrives report tveProviderName as
     * "none".
     */
    private var mvpdProviderName = "none"
    /**
     * Null or blank values are sent as "none" in the gigyaID key.
     */
    private var gigyaId: String? = null
    /**
     * Null or blank plan and state are not sent as "none"; their keys are left out of the map
     * entirely.
     */
    private var subscriptionPlan: String? = null
    private var subscriptionState: String? = null
    private var isLoggedInProvider = false
    private var isSubscribed = false
    /**
     * Holds only the contentDiscoveryType of the last ReferralSource property.
     */
    private var referralSource: String? = null

    // The settings screen load is tracked only once per instance
    private var settingsLoadEventSent = false

    /**
     * Dispatches on the event's type; any event type not listed falls into the final else and
     * sends nothing.
     */
    override fun sendEvent(event: Event) {
        when (event) {
            is Event.VideoStarted -> {
                // Takes the first property of each type; if none is present the key is still put,
                // with a null value.
                val streamId = event.eventProperties.filterIsInstance<EventProperty.StreamId>().firstOrNull()?.value
                val networkName = event.eventProperties.filterIsInstance<EventProperty.VideoPublisherBrand>().firstOrNull()?.value
                // Mutable because the sponsor keys may be added below; this branch sends no global
                // variables.
                val data = mutableMapOf<String, Any?>(
                    "dfp_stream_id" to streamId,
                    "Network Name" to networkName,
                )
                val isSponsored = event.eventProperties.filterIsInstance<EventProperty.IsSponsored>().firstOrNull()?.value
                val sponsorName = event.eventProperties.filterIsInstance<EventProperty.SponsorName>().firstOrNull()?.value
                // Sponsor keys appear only when an IsSponsored property exists; for example,
                // IsSponsored(true) with no SponsorName gives videoSponsored "Yes" and
                // videoSponsorName "" (orEmpty).
                if (isSponsored != null) {
                    data["videoSponsored"] = if(isSponsored) "Yes" else "No"
                    data["videoSponsorName"] = sponsorName.orEmpty()
                }
                api.trackAction(data, event)
            }
            is Event.ChapterStarted -> {
                val chapterName = event.eventProperties.filterIsInstance<EventProperty.ChapterName>().firstOrNull()?.value
                // Sends only the chapter name, which is null when no ChapterName property is
                // present.
                val data = mapOf(
                    "Chapter Name" to chapterName,
                )
                api.trackAction(data, event)
            }
            is Event.HomeScreenLoad -> {
                val data = withGlobalVariables {
                    put(PAGE_NAME, "Home")
                    put(SCREEN_LEVEL_ONE, "Home")
                }
                // Screen loads go through trackState; taps and flags go through trackAction.
                api.trackState(data, event)
            }
            is Event.ContinueWatchingPresent -> {
                val continueWatchingPresent = event.eventProperties.filterIsInstance<EventProperty.Present>().firstOrNull()?.value
                val data = withGlobalVariables {
                    // A missing Present property and a false one both send "0"; only true sends
                    // "1".
                    put(CONTINUE_WATCHING_PRESENT, if (continueWatchingPresent == true) "1" else "0")
                }
                api.trackAction(data, event)
            }
            is Event.ContinueWatchingClicked -> {
                val data = withGlobalVariables {
                    put(ACTION, "continueWatchingClick")
                }
                api.trackAction(data, event)
            }
            is Event.HomeNavigationSelect -> {
                val data = withGlobalVariables {
                    put(ACTION, "homeScreenNavAction")
                    // Properties are walked in list order, and put replaces, so a second property
                    // of the same type overwrites the first; unlisted property types are ignored.
                    event.eventProperties.forEach { ep ->
                        when (ep) {
                            is EventProperty.PlaylistTitle -> put("carouselName", ep.value)
                            is EventProperty.ScreenLocation -> put("carouselTileName", ep.value)
                            is EventProperty.VerticalPosition -> put("carouselRowPosition", ep.value)
                            is EventProperty.HorizontalPosition -> put("carouselTilePosition", ep.value)
                            is EventProperty.AssetType -> put("carouselTileType", getCarouselTileType(ep))
                            is EventProperty.TileValue -> put("carouselTileTypeValue", ep.value)
                            is EventProperty.MyListPresentValue -> put(ep.name, ep.value)
                            is EventProperty.ContinueWatchingPresentValue -> put(ep.name, ep.value)
                            is EventProperty.IsSponsored -> put("isSponsored", if (ep.value) "Yes" else "No")
                            is EventProperty.SponsorName -> put("sponsorName", ep.value)
                            else -> Unit
                        }
                    }
                }
                api.trackAction(data, event)
            }
            is Event.SeriesDetailNavigationSelect -> {
                val data = withGlobalVariables {
                    put(ACTION, "seriesScreenNavAction")
                    // Same pattern as the home carousel branch but with series key names and no
                    // presence values.
                    event.eventProperties.forEach { ep ->
                        when (ep) {
                            is EventProperty.SeriesListName -> put("seriesRowName", ep.value)
                            is EventProperty.ListTilePosition -> put("seriesTilePosition", ep.value)
                            is EventProperty.ListRowPosition -> put("seriesRowPosition", ep.value)
                            is EventProperty.SeriesTileName -> put("seriesTileName", ep.value)
                            is EventProperty.AssetType -> put("seriesTileType", getCarouselTileType(ep))
                            is EventProperty.TileValue -> put("seriesTileTypeValue", ep.value)
                            is EventProperty.IsSponsored -> put("isSponsored", if (ep.value) "Yes" else "No")
                            is EventProperty.SponsorName -> put("sponsorName", ep.value)
                            else -> Unit
                        }
                    }
                }
                api.trackAction(data, event)
            }
            is Event.HubNavigationSelect -> {
                val data = withGlobalVariables {
                    put(ACTION, "hubScreenNavAction")
                    event.eventProperties.forEach { ep ->
                        when (ep) {
                            is EventProperty.PlaylistTitle -> put("tileRowName", ep.value)
                            is EventProperty.ScreenLocation -> put("tileName", ep.value)
                            is EventProperty.VerticalPosition -> put("tileRowPosition", ep.value)
                            is EventProperty.HorizontalPosition -> put("tilePosition", ep.value)
                            is EventProperty.AssetType -> put("tileType", getCarouselTileType(ep))
                            is EventProperty.TileValue -> {
                                // Only the exact upper-case values "PLAY" and "INFO" are renamed;
                                // anything else, including "play", is sent unchanged.
                                put(
                                    "tileTypeValue", when (ep.value) {
                                        "PLAY" -> "Play"
                                        "INFO" -> "More info"
                                        else -> ep.value
                                    }
                                )
                            }
                            is EventProperty.IsSponsored -> put("isSponsored", if (ep.value) "Yes" else "No")
                            is EventProperty.SponsorName -> put("sponsorName", ep.value)
                            else -> Unit
                        }
                    }
                }
                api.trackAction(data, event)
            }
            is Event.SeriesScreenLoad -> {
                val data = withGlobalVariables {
                    put(PAGE_NAME, "Shows")
                    put(SCREEN_LEVEL_ONE, "Shows")
                }
                api.trackState(data, event)
            }
            is Event.SeriesDetailScreenLoad -> {
                // PAGE_NAME and SCREEN_LEVEL_TWO are set only when a SeriesTileName property is
                // present; otherwise just the level-one "Shows" is sent.
                val data = withGlobalVariables {
                    put(SCREEN_LEVEL_ONE, "Shows")
                    event.eventProperties.forEach { ep ->
                        when (ep) {
                            is EventProperty.SeriesTileName -> {
                                put(PAGE_NAME, ep.value)
                                // For a tile named "the last show", pageName is the raw text and
                                // screenLevelTwo becomes "TheLastShow".
                                put(SCREEN_LEVEL_TWO, fixScreenName(ep.value))
                            }
                            else -> Unit
                        }
                    }
                }
                api.trackState(data, event)
            }
            is Event.MyListPresent -> {
                val myListPresent = event.eventProperties.filterIsInstance<EventProperty.Present>().firstOrNull()?.value
                val data = withGlobalVariables {
                    put(MY_LIST_PRESENT, if (myListPresent == true) "1" else "0")
                }
                api.trackAction(data, event)
            }
            is Event.AddToMyList -> {
                // Watchlist adds are tracked only on FIRE_TV; on every other platform the method
                // returns without calling the api.
                if (params.platform != PlatformType.FIRE_TV) return
                val data = withGlobalVariables {
                    // The literal "action" is the same string as ACTION, so this writes the same
                    // key as other branches.
                    put("action", "addWatchList")
                    event.eventProperties.forEach { ep ->
                        when (ep) {
                            is EventProperty.VideoSeries -> put(WATCHLIST_ASSET, ep.value)
                            else -> Unit
                        }
                    }
                }
                api.trackAction(data, event)
            }
            is Event.RemoveFromMyList -> {
                // Same FIRE_TV-only rule as AddToMyList.
                if (params.platform != PlatformType.FIRE_TV) return
                val data = withGlobalVariables {
                    // Uses the literal "action" key, identical to ACTION, with the value
                    // "addWatchRemove".
                    put("action", "addWatchRemove")
                    event.eventProperties.forEach { ep ->
                        when (ep) {
                            is EventProperty.VideoSeries -> put(WATCHLIST_ASSET, ep.value)
                            else -> Unit
                        }
                    }
                }
                api.trackAction(data, event)
            }
            is Event.SearchScreenLoad -> {
                val data = withGlobalVariables {
                    put(PAGE_NAME, "Search")
                    put(SCREEN_LEVEL_ONE, "Search")
                }
                api.trackState(data, event)
            }
            is Event.SearchItemSelect -> {
                val data = withGlobalVariables {
                    put(ACTION, "search")
                    // Only a Name property is used, sent as searchTerm; with no Name the map has
                    // just the globals and the action.
                    event.eventProperties.forEach { ep ->
                        when (ep) {
                            is EventProperty.Name -> put("searchTerm", ep.value)
                            else -> Unit
                        }
                    }
                }
                api.trackAction(data, event)
            }
            is Event.MvpdSignInStart -> {
                val data = withGlobalVariables {
                    put(SCREEN_ACTION, "mvpdAuthenticationStart")
                    // The page name starts with the brand prefix; a brand with no prefix mapping
                    // yields ":Authentication".
                    put(PAGE_NAME, "${params.brand.prefix}:Authentication")
                }
                api.trackState(data, event)
            }
            is Event.MvpdAuthentication -> {
                val data = withGlobalVariables {
                    put(SCREEN_ACTION, "mvpdAuthenticated")
                    put(PAGE_NAME, "${params.brand.prefix}:Authentication")
                }
                api.trackState(data, event)
            }
            is Event.SsoSignIn -> {
                // SSO events set the ACTION key but are sent through trackState, not trackAction.
                val data = withGlobalVariables {
                    put(ACTION, "SSOSignIn")
                }
                api.trackState(data, event)
            }
            is Event.SsoSignOut -> {
                val data = withGlobalVariables {
                    put(ACTION, "SSOSignOut")
                }
                api.trackState(data, event)
            }
            is Event.SsoSignUpComplete -> {
                val data = withGlobalVariables {
                    // The action value itself carries the brand prefix, for example a prefix "FYI"
                    // gives "FYI:SSO:SignUpOrSignInComplete".
                    put(ACTION, "${params.brand.prefix}:SSO:SignUpOrSignInComplete")
                }
                api.trackState(data, event)
            }
            is Event.MoviesScreenLoad -> {
                val data = withGlobalVariables {
                    put(PAGE_NAME, "Movies")
                    put(SCREEN_LEVEL_ONE, "Movies")
                }
                api.trackState(data, event)
            }
            is Event.HubScreenLoad -> {
                val data = withGlobalVariables {
                    put(PAGE_NAME, "Hub")
                    put(SCREEN_LEVEL_ONE, "Hub")
                    // Special characters are removed first and only then is the result trimmed; "
                    // Crime & Justice " becomes "  Crime  Justice " and then "Crime  Justice",
                    // keeping the inner double space.
                    event.eventProperties.forEach { ep ->
                        when (ep) {
                            is EventProperty.HubTileName -> put(
                                SCREEN_LEVEL_TWO,
                                removeSpecialCharacters(ep.value).trim()
                            )
                            else -> Unit
                        }
                    }
                }
                api.trackState(data, event)
            }
            is Event.MovieIndexNavigationSelect -> {
                val data = withGlobalVariables {
                    put(ACTION, "moviesIndexNavAction")
                    event.eventProperties.forEach { ep ->
                        when (ep) {
                            is EventProperty.PlaylistTitle -> put("tileRowName", ep.value)
                            is EventProperty.ScreenLocation -> put("tileName", ep.value)
                            is EventProperty.VerticalPosition -> put("tileRowPosition", ep.value)
                            is EventProperty.HorizontalPosition -> put("tilePosition", ep.value)
                            is EventProperty.AssetType -> put("tileType", getCarouselTileType(ep))
                            is EventProperty.TileValue -> put("tileTypeValue", ep.value)
                            is EventProperty.MyListPresentValue -> put(ep.name, ep.value)
                            is EventProperty.ContinueWatchingPresentValue -> put(ep.name, ep.value)
                            is EventProperty.IsSponsored -> put("isSponsored", if (ep.value) "Yes" else "No")
                            is EventProperty.SponsorName -> put("sponsorName", ep.value)
                            else -> Unit
                        }
                    }
                }
                api.trackAction(data, event)
            }
            is Event.MovieDetailScreenLoad -> {
                // Mirrors the series detail branch, keyed on MovieName; without it only the
                // level-one "Movies" is sent.
                val data = withGlobalVariables {
                    put(SCREEN_LEVEL_ONE, "Movies")
                    event.eventProperties.forEach { ep ->
                        when (ep) {
                            is EventProperty.MovieName -> {
                                put(PAGE_NAME, ep.value)
                                put(SCREEN_LEVEL_TWO, fixScreenName(ep.value))
                            }
                            else -> Unit
                        }
                    }
                }
                api.trackState(data, event)
            }
            is Event.SettingsScreenLoad -> {
                // Once the flag is set, every later settings load on this instance returns early
                // without sending.
                if (settingsLoadEventSent) return
                val data = withGlobalVariables {
                    put(SCREEN_LEVEL_ONE, "Settings")
                }
                api.trackState(data, event)
                // The flag is set only after trackState returns, so if trackState throws, the next
                // settings load tries again.
                settingsLoadEventSent = true
            }
            is Event.DeepLinkReferral -> {
                val campaign = event.eventProperties.filterIsInstance<EventProperty.Campaign>().firstOrNull()?.value
                // Sends the campaign alone, with no global variables, and a null value when no
                // Campaign property exists.
                val data = mapOf(
                    "campaign" to campaign,
                )
                api.trackAction(data, event)
            }
            is Event.EpisodeScreenNavAction -> {
                val data = withGlobalVariables {
                    put(ACTION, "episodeScreenNavAction")
                    event.eventProperties.forEach { ep ->
                        when (ep) {
                            is EventProperty.PlaylistTitle -> put("episodeRowName", ep.value)
                            is EventProperty.HorizontalPosition -> put("episodeTilePosition", ep.value.toInt().toString())
                            is EventProperty.VerticalPosition -> put("episodeRowPosition", ep.value.toInt().toString())
                            is EventProperty.Title -> put("episodeTileName", ep.value)
                            is EventProperty.EpisodeTitleTypeProperty -> put("episodeTileType", ep.value.toStringValue())
                            is EventProperty.TileValue -> put("episodeTileTypeValue", ep.value)
                            else -> Unit
                        }
                    }
                }
                api.trackAction(data, event)
            }
            else -> Unit
        }
    }

    /**
     * Maps content types to display labels; any type not listed falls back to the value's
     * toString.
     */
    private fun getCarouselTileType(assetType: EventProperty.AssetType) = when (assetType.value) {
        AnalyticContentType.EPISODE -> "Episode"
        AnalyticContentType.SERIES -> "Series"
        AnalyticContentType.DOCUMENTARY -> "Documentary"
        AnalyticContentType.MOVIE -> "Movie"
        AnalyticContentType.CLIP -> "Clip"
        AnalyticContentType.NONE -> "None"
        AnalyticContentType.RIBBON -> "Ribbon"
        AnalyticContentType.HUB -> "Hub"
        AnalyticContentType.BUTTON -> "Button"
        AnalyticContentType.SEE_ALL -> "See All"
        else -> assetType.value.toString()
    }

    // Capitalizes the first letter of each word and drops the spaces between words
    private fun fixScreenName(screenName: String): String {
        return screenName.split(" ").joinToString(separator = "") { word ->
            word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
    }

    /**
     * Keeps only ASCII letters, digits and spaces, so accented letters are dropped as well, for
     * example "Café" becomes "Caf".
     */
    private fun removeSpecialCharacters(input: String): String {
        val regex = "[^A-Za-z0-9 ]".toRegex()
        return regex.replace(input, "")
    }

    /**
     * Each listed property overwrites its field; unlisted types are ignored. New values affect
     * only events sent afterwards, never maps already sent.
     */
    override fun <T> updateProperty(property: UserProperty<out T>) {
        when (property) {
            is UserProperty.SsoStatus -> isLoggedIn = property.value
            is UserProperty.SubscriptionPlan -> subscriptionPlan = property.value
            is UserProperty.SubscriptionState -> subscriptionState = property.value
            is UserProperty.GigyaId -> gigyaId = property.value
            is UserProperty.MvpdProviderName -> mvpdProviderName = property.value
            is UserProperty.MvpdStatus -> isLoggedInProvider = property.value
            is UserProperty.NewsletterStatus -> isSubscribed = property.value
            is UserProperty.ReferralSource -> referralSource = property.value.contentDiscoveryType
            else -> Unit
        }
    }

    /**
     * Always writes ten keys, and two more only when the subscription plan or state is non-blank.
     */
    private fun addGlobalVariables(localVariables: MutableMap<String, Any?>) {
        localVariables["appID"] = params.appVersion
        // Joins the platform and brand labels with a colon, for example FIRE_TV gives "FireTV:"
        // followed by the brand value, or a trailing colon when the brand has no mapping.
        localVariables["platformBrand"] = "${params.platform.value}:${params.brand.value}"
        localVariables["tveProviderName"] = mvpdProviderName
        // The advertising id goes through orNone, the same helper used for referralSource.
        localVariables["deviceID"] = params.advertisingId.orNone()
        localVariables["gigyaID"] = gigyaId?.takeUnless { it.isBlank() } ?: "none"
        // Booleans are sent as the strings "1" and "0", not as true and false.
        localVariables["ssoSignInStatus"] = if (isLoggedIn) "1" else "0"
        localVariables["isTveAuthenticated"] = if (isLoggedInProvider) "1" else "0"
        subscriptionPlan?.takeUnless { it.isBlank() }?.let { localVariables["subscriptionPlan"] = it }
        subscriptionState?.takeUnless { it.isBlank() }?.let { localVariables["subscriptionState"] = it }
        localVariables["brandPrefix"] = params.brand.prefix
        // The newsletter flag is sent as "Subscribed" or "Not-Subscribed".
        localVariables["emailStatus"] = if (isSubscribed) "Subscribed" else "Not-Subscribed"
        localVariables["referralSource"] = referralSource.orNone()
    }

    /**
     * Label used in platformBrand; brands not listed map to an empty string.
     */
    internal val BrandType.value: String
        get() {
            return when (this) {
                BrandType.AETV -> "A&E"
                BrandType.LIFETIME -> "Lifetime"
                BrandType.HISTORY -> "History"
                BrandType.FYI -> "FYI"
                else -> ""
            }
        }

    /**
     * The when has no else branch, so it must cover every PlatformType, and adding a platform will
     * not compile until it is mapped here.
     */
    internal val PlatformType.value: String
        get() {
            return when (this) {
                PlatformType.ANDROID_TV -> "AndroidTV"
                PlatformType.FIRE_TV -> "FireTV"
                PlatformType.ANDROID -> "Android"
            }
        }

    /**
     * Short brand code used in brandPrefix and in the authentication and SSO strings; unlisted
     * brands give an empty string.
     */
    internal val BrandType.prefix: String
        get() {
            return when (this) {
                BrandType.AETV -> "AETV"
                BrandType.LIFETIME -> "MYL"
                BrandType.HISTORY -> "HIS"
                BrandType.FYI -> "FYI"
                else -> ""
            }
        }

    /**
     * Globals are written first and the caller's block runs second, so a local put with the same
     * key replaces the global value; the LinkedHashMap keeps insertion order, with globals ahead
     * of local keys.
     */
    internal fun withGlobalVariables(localVariables: MutableMap<String, Any?>.() -> Unit): Map<String, Any?> {
        val values: MutableMap<String, Any?> = LinkedHashMap()
        addGlobalVariables(values)
        localVariables.invoke(values)
        return values
    }
}
