/*
 * Defines the closed set of analytics events the app can emit. Each subtype fixes one EventNames
 * entry and turns its constructor arguments into an ordered EventProperty list as soon as it is
 * built. Events with no payload are either singleton objects or classes that create a fresh, empty
 * instance each time. Playback events hand their metadata to toEventProperties, so their content
 * is decided there. Where listOf is used, every wrapper stays in the list, even one around null;
 * listOfNotNull drops the items that a ?.let turned into null, so optional fields vanish entirely.
 */
package com.prinoza.android.tveapps.analytics.data

import android.app.Activity
import com.prinoza.android.tveapps.analytics.data.EventProperty.*
import com.prinoza.android.tveapps.analytics.toEventProperties
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.android.exoplayer2.ExoPlayer

/**
 * The private constructor means only the nested subtypes can create events. Payload-free events
 * fall back to the default empty property list.
 */
sealed class Event private constructor(
    internal val name: EventNames,
    internal val eventProperties: List<EventProperty<Any?>> = emptyList()
) {

    /**
     * Read from name.value once, when the instance is built. It is derived from name, yet equals
     * and hashCode still include it.
     */
    internal val eventName = name.value
    /**
     * The printed class name is the runtime class of the name value, not of the Event subtype. It
     * is followed by eventName in parentheses and the property list in brackets.
     */
    override fun toString(): String {
        return "${name::class.java.name}($eventName)[$eventProperties]"
    }
    /**
     * Equality is structural and ignores the Kotlin subtype: any two events with equal names and
     * equal property lists match. For example, two separate EmailSignUp() instances are equal, and
     * a HomeNavigationSelect equals an IndexNavigationSelect built with the HomeNavigationSelect
     * name and the same arguments. List equality is checked element by element in order, so
     * reordering properties changes equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Event) return false
        if (name != other.name) return false
        if (eventProperties != other.eventProperties) return false
        // Because eventName follows from name, this check can only fail if two equal names report
        // different values.
        if (eventName != other.eventName) return false

        return true
    }

    /**
     * Hashes the same three fields in the same order as equals, using the usual 31 multiplier, so
     * equal events get equal hashes. Any field added to one method must be added to the other.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + eventProperties.hashCode()
        result = 31 * result + eventName.hashCode()
        return result
    }

    /**
     * Singleton with no properties; every report of this event shares one instance.
     */
    object ConversionToPaidSubscriber: Event(EventNames.ConversionToPaidSubscriber)

    object ConversionToSubscriptionCancel: Event(EventNames.ConversionToSubscriptionCancel)

    /**
     * A class rather than an object, so each call builds a new instance. Since equals compares
     * only name and properties, all instances are interchangeable.
     */
    class EmailSignUp: Event(EventNames.EmailSignUp)

    object TrialSignUpComplete: Event(EventNames.TrialSignUpComplete)

    class StartFreeTrialScreenLoad: Event(EventNames.StartFreeTrialScreenLoad){

    }

    object SsoSignUpComplete: Event(EventNames.SsoSignUpComplete, emptyList())

    object SsoSignOut: Event(EventNames.SsoSignOut, emptyList())


    /**
     * Carries a single SsoPlacement property built from the placement type.
     */
    class SsoSignIn(placementType: SsoPlacementType): Event(
    EventNames.SsoSignIn, listOf(EventProperty.SsoPlacement(placementType))
    )

    object MvpdAuthentication: Event(EventNames.MvpdAuthentication)
    class MvpdSignInStart: Event(EventNames.MvpdSignInStart){

    }

    class MvpdError: Event(EventNames.MvpdError){

    }

    /**
     * Mirrors SsoSignIn for the MVPD flow: one placement property wrapping the MvpdPlacementType.
     */
    class MvpdCta(placementType: MvpdPlacementType): Event(EventNames.MvpdCta,
        listOf(EventProperty.MvpdPlacement(placementType)))

    class SignIn(signInMethod: SignInMethodType): Event(EventNames.SignIn, listOf(
        EventProperty.SignInMethod(signInMethod)
    )){

    }

    object PassiveSignIn: Event(EventNames.PassiveSignIn)

    class SignInScreenLoad: Event(EventNames.SignInScreenLoad)
    /**
     * The property content and order come entirely from toEventProperties(params), the same
     * conversion used by the playback events further down.
     */
    class OfflineVideoResume(params: AnalyticsMetadata): Event(EventNames.OfflineVideoResume, toEventProperties( params))

    class OfflineVideoStarted(params: AnalyticsMetadata): Event(EventNames.OfflineVideoStarted, toEventProperties(params))
    /**
     * ContinueWatchingPresent and MyListPresent both send a Present property, so only the event
     * name tells them apart. The flag stays a Boolean here, unlike the "1"/"0" strings in
     * IndexNavigationSelect.
     */
    class ContinueWatchingPresent(isPresent: Boolean): Event(EventNames.ContinueWatchingPresent, listOf(
        EventProperty.Present(isPresent)
    ))
    class MyListPresent(isPresent: Boolean): Event(EventNames.MyListPresent, listOf(
        EventProperty.Present(isPresent)
    ))

    class LiveStreamProgramChange(params: AnalyticsMetadata): Event(EventNames.LiveStreamProgramChange, toEventProperties(params))
    object AddName: Event(EventNames.AddName)


    class Cast(params: AnalyticsMetadata): Event(EventNames.Cast, toEventProperties(params))

    // Series details are only reported for non-empty values of episodes.
    class DownloadVideo(
        title: String,
        videoType: AnalyticVideoContentType,
        programId: String,
        isLongForm: Boolean,
        seriesTitle: String? = null,
        seasonNumber: String? = null,
        episodeNumber: String? = null,
        seriesId: String? = null
    ): Event(EventNames.DownloadVideo, listOfNotNull(
        VideoTitle(title), VideoContentType(videoType), ProgramId(programId),
        seriesTitle?.takeIf { videoType == AnalyticVideoContentType.EPISODE && it.isNotEmpty() }?.let { SeriesTitle(it) },
        seasonNumber?.takeIf { videoType == AnalyticVideoContentType.EPISODE && it.isNotEmpty() }?.let { SeasonNumber(it) },
        episodeNumber?.takeIf { videoType == AnalyticVideoContentType.EPISODE && it.isNotEmpty() }?.let { EpisodeNumber(it) },
        seriesId?.takeIf { videoType == AnalyticVideoContentType.EPISODE && it.isNotEmpty() }?.let { SeriesId(it) },
        IsLongForm(isLongForm)
    ))
    class HubScreenLoad(name: String): Event(EventNames.HubScreenLoad, listOf(EventProperty.HubTileName(name))){

    }

    /**
     * Built with listOf, so all eight properties are always present. A null playlistName or
     * tileValue stays wrapped, a null itemName becomes ScreenLocation(""), and the sponsor fields
     * default to false and "" instead of being dropped. Example: HubNavigationSelect(2, 5, null,
     * null, type, null) yields VerticalPosition(2), HorizontalPosition(5), ScreenLocation(""),
     * IsSponsored(false) and SponsorName("").
     */
    class HubNavigationSelect(
        rowPosition: Int,
        columnPosition: Int,
        playlistName: String?,
        itemName: String?,
        carouselTileType: AnalyticContentType,
        tileValue: String?,
        isSponsored: Boolean = false,
        sponsorName: String = ""
    ): Event(EventNames.HubNavigationSelect, listOf(
        PlaylistTitle(playlistName),
        VerticalPosition(rowPosition),
        HorizontalPosition(columnPosition),
        ScreenLocation(itemName ?: ""),
        AssetType(carouselTileType),
        TileValue(tileValue),
        EventProperty.IsSponsored(isSponsored),
        EventProperty.SponsorName(sponsorName)
    )){

    }

    /**
     * Forwards every argument unchanged to IndexNavigationSelect under the HomeNavigationSelect
     * name, so the property list is built there.
     */
    class HomeNavigationSelect(
        rowPosition: Int,
        columnPosition: Int,
        playlistName: String?,
        itemName: String?,
        contentType: AnalyticContentType,
        tileValue: String?,
        myListPresent: Boolean = false,
        continueWatchingPresent: Boolean = false,
        isSponsored: Boolean? = null,
        sponsorName: String? = null
    ): IndexNavigationSelect(
        event = EventNames.HomeNavigationSelect,
        rowPosition = rowPosition,
        columnPosition = columnPosition,
        playlistName = playlistName,
        itemName = itemName,
        contentType = contentType,
        tileValue = tileValue,
        myListPresent = myListPresent,
        continueWatchingPresent = continueWatchingPresent,
        isSponsored = isSponsored,
        sponsorName = sponsorName
    )
    /**
     * The row position goes to VerticalPosition and the tile position to HorizontalPosition,
     * matching the layout of the navigation events. The tile type is wrapped in
     * EpisodeTitleTypeProperty.
     */
    class EpisodeScreenNavAction(rowName: String, tilePosition: Int, rowPosition: Int, title: String, tileType: EpisodeTileType, episodeTileValue: String): Event(EventNames.EpisodeScreenNavAction, listOf(
        EventProperty.PlaylistTitle(rowName),
        EventProperty.VerticalPosition(rowPosition),
        EventProperty.HorizontalPosition(tilePosition),
        EventProperty.Title(title),
        EventProperty.EpisodeTitleTypeProperty(tileType),
        EventProperty.TileValue(episodeTileValue)
    )){

    }
    /**
     * videoDuration may be null, but listOf keeps the VideoDuration wrapper in the list even then.
     */
    class EpisodeTapped(episodeName: String, seasonNumber: String, episodeNumber: String, videoPplId: String, videoDuration: Millisecond?):
        Event(EventNames.EpisodeTapped, listOf(
            EpisodeName(episodeName), SeasonNumber(seasonNumber), EpisodeNumber(episodeNumber), VideoPplId(videoPplId), EventProperty.VideoDuration(videoDuration)
    )){

    }

    class NonEpisodeTapped (
        seriesName: String
    ): Event(EventNames.NonEpisodeTapped, listOf( EventProperty.SeriesTileName(seriesName))){

    }

    /**
     * The whole genres list becomes one Genres property rather than one property per genre.
     */
    class EpisodeDetailScreenLoad(
        seriesName: String, episodeName: String, genres: List<String>, isDocuSeries: Boolean
    ): Event(EventNames.EpisodeDetailScreenLoad, listOf(EventProperty.SeriesTileName(seriesName), EventProperty.EpisodeName(episodeName), EventProperty.Genres(genres), EventProperty.IsDocuSeries(isDocuSeries))){

    }

    class MovieDetailScreenLoad(
        movieName: String, genres: List<String>
    ): Event(EventNames.MovieDetailScreenLoad, listOf(EventProperty.MovieName(movieName), EventProperty.Genres(genres))){

    }

    class DocumentariesNavigationSelect(
        documentaryName: String
    ): Event(EventNames.DocumentariesNavigationSelect, listOf(EventProperty.TopicName(documentaryName))){

    }

    class DocumentariesDetailScreenLoad(
        topicName: String, filters: List<String>
    ): Event(EventNames.DocumentariesDetailScreenLoad, listOf(EventProperty.TopicName(topicName), EventProperty.Filters(filters))){

    }

    class DocumentariesAssetDetailScreenLoad(
        documentaryName: String,
        topicName: String,
    ): Event(EventNames.DocumentariesAssetDetailScreenLoad, listOf(DocumentaryName(documentaryName),
        TopicName(topicName)
    )){

    }

    /**
     * Only the two sponsor items are optional here; TileValue is always sent, even around a null.
     * Positions use ListTilePosition and ListRowPosition rather than the Vertical and Horizontal
     * properties of the index events.
     */
    class SeriesDetailNavigationSelect(
        seriesTileName: String,
        seriesListName: String,
        listTilePos: Int,
        listRowPos: Int,
        contentType: AnalyticContentType,
        tileValue: String?,
        isSponsored: Boolean? = null,
        sponsorName: String? = null
    ): Event(EventNames.SeriesDetailNavigationSelect, listOfNotNull(
        EventProperty.SeriesListName(seriesListName),
        EventProperty.ListTilePosition(listTilePos),
        EventProperty.ListRowPosition(listRowPos),
        EventProperty.SeriesTileName(seriesTileName),
        EventProperty.AssetType(contentType),
        EventProperty.TileValue(tileValue),
        isSponsored?.let { EventProperty.IsSponsored(it) },
        sponsorName?.let { EventProperty.SponsorName(it) }
    )){

    }

    /**
     * Sends a single Genre property, unlike the Genres list on the detail-screen events.
     */
    class MoviesGenreSelect(
        genre: String
    ): Event(EventNames.MoviesGenreSelect, listOf(Genre(genre))){

    }

    /**
     * Same forwarding as HomeNavigationSelect, differing only in the MovieIndexNavigationSelect
     * name.
     */
    class  MovieIndexNavigationSelect(
        rowPosition: Int,
        columnPosition: Int,
        playlistName: String?,
        itemName: String?,
        contentType: AnalyticContentType,
        tileValue: String?,
        myListPresent: Boolean = false,
        continueWatchingPresent: Boolean = false,
        isSponsored: Boolean? = null,
        sponsorName: String? = null
    ): IndexNavigationSelect(
        event = EventNames.MovieIndexNavigationSelect,
        rowPosition = rowPosition,
        columnPosition = columnPosition,
        playlistName = playlistName,
        itemName = itemName,
        contentType = contentType,
        tileValue = tileValue,
        myListPresent = myListPresent,
        continueWatchingPresent = continueWatchingPresent,
        isSponsored = isSponsored,
        sponsorName = sponsorName
    )

    /**
     * A null title becomes Title(""), and the other String fields are always wrapped even when
     * null. The nine nullable Boolean, Int, enum and series fields are dropped when null, and
     * isDynamic is reported as DynamicRecommendation and series as SeriesTitle. Example: with
     * every argument null except title "X", the list holds 10 items: TileType, Title("X"),
     * TargetScreen, Season, Link, ListTitle, SourceScreen, SourceScreenType, SourceType and
     * SourceScreenSubNav.
     */
    class TileSelect(
        tileType: String?,
        title: String?,
        targetScreen: String?,
        season: String?,
        link: String?,
        listTitle: String?,
        isBehindWall: Boolean?,
        sourceScreen: String?,
        screenIndex: Int?,
        listIndex: Int?,
        clickActionType: ClickActionType?,
        isDynamic: Boolean?,
        sourceScreenType: String?,
        sourceType: String?,
        sourceScreenSubNav: String?,
        series: String?,
        episodeNumber: String?,
        isSponsored: Boolean? = null,
        sponsorName: String? = null
    ): Event(EventNames.TileSelect, listOfNotNull(
            TileType(tileType),
            Title(title ?: ""), TargetScreen(targetScreen),
            Season(season),
            Link(link),
            ListTitle(listTitle),
            isBehindWall?.let { IsBehindWall(it) },
            SourceScreen(sourceScreen),
            screenIndex?.let { ScreenIndex(it) },
            listIndex?.let { ListIndex(it) },
            clickActionType?.let { ClickAction(it) },
            isDynamic?.let { DynamicRecommendation(it) },
            SourceScreenType(sourceScreenType),
            SourceType(sourceType),
            SourceScreenSubNav(sourceScreenSubNav),
            series?.let { SeriesTitle(it) },
            episodeNumber?.let { EpisodeNumber(it) },
            isSponsored?.let { EventProperty.IsSponsored(it) },
            sponsorName?.let { EventProperty.SponsorName(it) }
        ))

    /**
     * Reports the selected item under the generic Name property, which SettingsSelectionLoad also
     * uses.
     */
    class SearchItemSelect(
        name: String
    ): Event(EventNames.SearchItemSelect, listOf(Name(name)))

    /**
     * SearchResult, SearchButtonSelect and CancelSearch all carry only SearchTermEntered, so the
     * event name is what tells them apart.
     */
    class SearchResult(
        searchTerm: String
    ): Event(EventNames.SearchResult, listOf(SearchTermEntered(searchTerm)))
    
    /**
     * Builds the same three properties in the same order as AddToMyList, so only the name differs
     * between the two. A null sourceScreenType is kept wrapped.
     */
    class RemoveFromMyList(
        videoTitle: String,
        assetType: AnalyticContentType,
        sourceScreenType: String?
    ): Event(EventNames.RemoveFromMyList, listOf(EventProperty.AssetType(
        assetType
    ), EventProperty.Title(videoTitle), EventProperty.SourceScreenType(sourceScreenType)))
    
    class AddToMyList(
        videoTitle: String,
        assetType: AnalyticContentType,
        sourceScreenType: String?
    ): Event(EventNames.AddToMyList, listOf(EventProperty.AssetType(assetType), EventProperty.Title(videoTitle), SourceScreenType(sourceScreenType)))

    class SearchButtonSelect(
        searchTerm: String
    ): Event(EventNames.SearchButtonSelect, listOf(SearchTermEntered(searchTerm)))

    /**
     * The video title comes before the search term in the list.
     */
    class OpenSearchResult(
        videoTitle: String,
        searchTerm: String
    ): Event(EventNames.OpenSearchResult, listOf(VideoTitle(videoTitle), SearchTermEntered(searchTerm)))

    class VideoSessionStart(params: AnalyticsMetadata): Event(EventNames.VideoSessionStart, toEventProperties(params))
    class CancelSearch(
        searchTerm: String
    ): Event(EventNames.CancelSearch, listOf(SearchTermEntered(searchTerm)))

    /**
     * The found flag is kept as a Boolean in SearchResultFound.
     */
    class Search(
        searchResultSelected: String,
        searchTermEntered: String,
        areSearchResultsFound: Boolean,
    ): Event(EventNames.Search, listOf(
        SearchResultSelected(searchResultSelected),
        SearchTermEntered(searchTermEntered),
        SearchResultFound(areSearchResultsFound)
    ))
    class MoviesScreenLoad: Event(EventNames.MoviesScreenLoad)
    class SearchScreenLoad: Event(EventNames.SearchScreenLoad)
    class DeepLinkReferral(
        campaign: String
    ): Event(EventNames.DeepLinkReferral, listOf(Campaign(campaign)))


    class CcpaConsentChange(
        consent: Boolean
    ): Event(EventNames.CcpaConsentChange, listOf(CcpaConsent(consent)))

    class SettingsScreenLoad: Event(EventNames.SettingsScreenLoad)

    /**
     * The setting kind is wrapped in SettingItemType next to the Name property.
     */
    class SettingsSelectionLoad(
        name: String,
        type: AnalyticSettingItem
    ): Event(EventNames.SettingsSelectionLoad, listOf(Name(name), EventProperty.SettingItemType(type)))
    class NavSubtopic(
        targetScreenSubtopic: String,
        targetScreenTopic: String
    ): Event(EventNames.NavSubtopic, listOf(
        EventProperty.TargetScreenSubtopic(targetScreenSubtopic),
        EventProperty.TargetScreenTopic(targetScreenTopic)))
    /**
     * The title goes to PlaylistTitle, the same property used by the navigation events, and the
     * EPlaylistType goes to PlaylistType.
     */
    class OpenPlaylistDetail(title: String, type: EPlaylistType): Event(EventNames.OpenPlaylistDetail,
        listOf(EventProperty.PlaylistTitle(title), EventProperty.PlaylistType(type))){
    }

    /**
     * Only sourceScreenLocation is optional, and it is reported as ScreenLocation. Topic, target
     * and source screens are sent even when null.
     */
    class OpenAssetDetail constructor(
        targetScreenTopic: String?,
        targetScreen: String?,
        sourceScreen: String?,
        sourceScreenLocation: String?
    ): Event(EventNames.OpenAssetDetail,  listOfNotNull(
            EventProperty.TargetScreenTopic(targetScreenTopic),
            EventProperty.TargetScreen(targetScreen),
            EventProperty.SourceScreen(sourceScreen),
            sourceScreenLocation?.let { EventProperty.ScreenLocation(it) }
        ))

    /**
     * Unlike OpenAssetDetail, the location here is an Int and is reported as ScreenIndex. The
     * series type is always appended last.
     */
    class SeriesTileSelect(
        targetScreenTopic: String?,
        targetScreen: String?,
        sourceScreen: String?,
        sourceScreenLocation: Int?,
        seriesType: AnalyticContentType
    ): Event(EventNames.SeriesTileSelect, listOfNotNull(
            EventProperty.TargetScreenTopic(targetScreenTopic),
            EventProperty.TargetScreen(targetScreen),
            EventProperty.SourceScreen(sourceScreen),
            sourceScreenLocation?.let { EventProperty.ScreenIndex(it) },
            EventProperty.SeriesType(seriesType)))

    /**
     * Both screens are kept wrapped even when null, in source-then-target order.
     */
    class NavigationSelect(sourceScreen: String?, targetScreen: String?): Event(EventNames.NavigationSelect,
        listOf(EventProperty.SourceScreen(sourceScreen), EventProperty.TargetScreen(targetScreen)))


    /**
     * Declared open so HomeNavigationSelect and MovieIndexNavigationSelect can share this list. It
     * can also be built directly with any EventNames value. The presence flags are encoded as
     * strings; for example, myListPresent = true and continueWatchingPresent = false give
     * MyListPresentValue("1") and ContinueWatchingPresentValue("0"). A null itemName becomes
     * ScreenLocation(""), and null sponsor values are dropped, so the list holds 8 to 10 items.
     */
    open class IndexNavigationSelect(
        event: EventNames,
        rowPosition: Int,
        columnPosition: Int,
        playlistName: String?,
        itemName: String?,
        contentType: AnalyticContentType,
        tileValue: String?,
        myListPresent: Boolean = false,
        continueWatchingPresent: Boolean = false,
        isSponsored: Boolean?,
        sponsorName: String?
    ): Event(event, listOfNotNull(
        PlaylistTitle(playlistName),
        EventProperty.VerticalPosition(rowPosition),
        EventProperty.HorizontalPosition(columnPosition),
        EventProperty.ScreenLocation(itemName ?: ""),
        AssetType(contentType),
        TileValue(tileValue),
        EventProperty.MyListPresentValue(if (myListPresent) "1" else "0"),
        EventProperty.ContinueWatchingPresentValue(if (continueWatchingPresent) "1" else "0"),
        isSponsored?.let { EventProperty.IsSponsored(it) },
        sponsorName?.let { EventProperty.SponsorName(it) }
    ))

    class SeriesInfoTap(title: String): Event(EventNames.SeriesInfoTap, listOf(
        EventProperty.Title(
            title
        )
    ))

    /**
     * The docu-series flag follows the series name, as in EpisodeDetailScreenLoad.
     */
    class SeriesDetailScreenLoad (seriesName: String, isDocuSeries: Boolean): Event(EventNames.SeriesDetailScreenLoad,
        listOf(EventProperty.SeriesTileName(seriesName),
        EventProperty.IsDocuSeries(isDocuSeries)))


    /**
     * The parameters start with seriesTileName, but the list puts SeriesListName first and
     * SeriesTileName last. Keep this order, since equality depends on it.
     */
    class SeriesNavigationSelect(seriesTileName: String,seriesListName: String, listTilePos: Int, listRowPos: Int) :
        Event(EventNames.SeriesNavigationSelect, listOf(EventProperty.SeriesListName(seriesListName),
            EventProperty.ListTilePosition(listTilePos),
            EventProperty.ListRowPosition(listRowPos),
            EventProperty.SeriesTileName(seriesTileName)))

    class ThreeVideoViews: Event(EventNames.ThreeVideoViews)
    /**
     * Carries no position, while SeekComplete reports where the seek ended.
     */
    object SeekStart: Event(EventNames.SeekStart)
   /**
    * Takes SvodAnalyticsMetadata instead of AnalyticsMetadata, so the toEventProperties overload
    * for that type is chosen.
    */
   class VideoPlay(params: SvodAnalyticsMetadata): Event(EventNames.VideoPlay, toEventProperties( params))

    /**
     * Reported under EventNames.VideoStart. Several playback classes use a name that differs from
     * the class name (VideoResume, VideoComplete, ChapterStart, ChapterComplete, AdPodStart,
     * AdPodEnd), so look up EventNames by the argument, not by the class.
     */
    class VideoStarted(params: AnalyticsMetadata): Event(EventNames.VideoStart, toEventProperties(params))

    class VideoPaused(params: AnalyticsMetadata): Event(EventNames.VideoPaused, toEventProperties( params))

    /**
     * Only the error string is sent, with no playback metadata.
     */
    class VideoError(error: String): Event(EventNames.VideoError, listOf(
            EventProperty.Error(error)))


    class VideoResumed(params: AnalyticsMetadata): Event(EventNames.VideoResume, toEventProperties(params))

   class BufferComplete(params: AnalyticsMetadata): Event(EventNames.BufferComplete, toEventProperties( params))

    class BufferStart(params: AnalyticsMetadata): Event(EventNames.BufferStart, toEventProperties(params))
   class VideoEngagement(params: AnalyticsMetadata): Event(EventNames.VideoEngagement, toEventProperties( params))

    class AdStarted(params: AnalyticsMetadata): Event(EventNames.AdStarted, toEventProperties( params))
    class VideoCompleted(params: AnalyticsMetadata): Event(EventNames.VideoComplete, toEventProperties( params))
    /**
     * Unwraps the Millisecond into its raw value for VideoProgressPositionInMillis.
     */
    class SeekComplete(position: Millisecond): Event(EventNames.SeekComplete, listOf(
        EventProperty.VideoProgressPositionInMillis(
            position.value
        )))

    class ChapterStarted(params: AnalyticsMetadata): Event(EventNames.ChapterStart, toEventProperties( params))
    class ChapterCompleted(params: AnalyticsMetadata): Event(EventNames.ChapterComplete, toEventProperties( params))

    class VoiceCommand(params: AnalyticsMetadata): Event(EventNames.VoiceCommand, toEventProperties( params))

    class AdPodStarted(params: AnalyticsMetadata): Event(EventNames.AdPodStart, toEventProperties( params))
   class AdPodEnded(params: AnalyticsMetadata): Event(EventNames.AdPodEnd, toEventProperties( params))

    class BitrateChange(params: AnalyticsMetadata): Event(EventNames.BitrateChange, toEventProperties(params))

    class HomeScreenLoad : Event(EventNames.HomeScreenLoad)

    /**
     * Reported under EventNames.ChosePlan, with the plan type before the product string.
     */
    class ChoseSubscribePlan(type: PlanType, subscriptionProduct: String): Event(EventNames.ChosePlan, listOf(
        EventProperty.SubscriptionPlanType(type),
        EventProperty.SubscriptionProduct(subscriptionProduct)
    ))

    class PurchaseSubscription(isPromoRedeemed: Boolean) : Event(EventNames.PurchaseSubscription,  listOf(
        PromoRedeemed(isPromoRedeemed)
    ))

    /**
     * Both nullable values are kept wrapped; the screen type comes before the title.
     */
    class OpenScreen(type: String?, title: String?): Event(EventNames.OpenScreen, listOf(
        ScreenType(type),
        EventProperty.Title(title)
    ))

    class  ScreenAppearance(sourceScreen: String): Event(EventNames.ScreenAppearance, listOf(
        EventProperty.SourceScreen(sourceScreen)
    ))

    /**
     * This event and AdsLoaderReady, ExoPlayerInit, BranchInitSession and BranchOnNewIntent put
     * live objects (a StreamManager, an AdsLoader, an ExoPlayer or an Activity) into the property
     * list instead of reportable values. The qualifier is needed because the plain name resolves
     * to the imported library type.
     */
    class StreamManagerReady(streamManager: StreamManager): Event(EventNames.StreamManagerReady, listOf(
        EventProperty.StreamManager(streamManager)
    ))
    class AdsLoaderReady(adsLoader: AdsLoader): Event(EventNames.AdsLoaderReady,
        listOf(EventProperty.AdsLoader(adsLoader))) {

    }

    /**
     * Carries trial length, billing platform, trial status and membership plan, in that order.
     */
    class TrialStart(
        days: Int,
        billingPlatform: String,
        statusType: TrialStatusType,
        membershipPlan: PlanType
    ): Event(EventNames.TrialStart, listOf(
            EventProperty.TrialDays(days),
            BillingPlatform(billingPlatform),
            EventProperty.TrialStatus(statusType),
            MembershipPlan(membershipPlan)
        )
    )

    /**
     * The EventProperty qualifier is required, because inside Event the plain name TrialCTA
     * resolves to this nested event class.
     */
    class TrialCTA(cta: String): Event(EventNames.TrialCTA, listOf(
        EventProperty.TrialCTA(cta)
    ))

    class AppStart(source: AppLaunchSource): Event(EventNames.AppStart, listOf(
        AppStartSource(source)))

    /**
     * Has no payload, unlike ExoPlayerInit, which carries the player.
     */
    class ExoPlayerRelease(): Event(EventNames.ExoPlayerRelease)

    class ExoPlayerInit(exoPlayer: ExoPlayer): Event(EventNames.ExoPlayerInit,
        listOf(EventProperty.ExoPlayer(exoPlayer)))

    /**
     * The new-intent variant below wraps the same Activity in BranchReInitSession instead.
     */
    class BranchInitSession(activity: Activity): Event(EventNames.BranchInitSession,
        listOf(EventProperty.BranchInitSession(
        activity)))

    class BranchOnNewIntent(activity: Activity): Event(EventNames.BranchOnNewIntent, listOf(
        EventProperty.BranchReInitSession(activity)))

    class SeriesScreenLoad: Event(EventNames.SeriesScreenLoad)

    class DocumentariesScreenLoad: Event(EventNames.DocumentariesScreenLoad)


    /**
     * Sends the code type and the source platform as two separate string properties.
     */
    class ActivationCodeEntered(codeType: String, sourcePlatform: String): Event(EventNames.ActivationCodeEntered,
        listOf(CodeType(codeType), SourcePlatform(sourcePlatform))
    )

    class ContinueWatchingClicked: Event(EventNames.ContinueWatchingClicked)

    class RoadblockScreenLoad: Event(EventNames.RoadblockScreenLoad)

    class AdComplete: Event(EventNames.AdComplete)
    /**
     * The title is non-null but the screen type may be null. Both are always sent, screen type
     * first, as in OpenScreen.
     */
    class CastScreen(title: String, screenType: String?): Event(EventNames.CastScreen, listOf(
        ScreenType(screenType),
        EventProperty.Title(title)
    ) )

    class PlayerExit: Event(EventNames.PlayerExit)
    /**
     * Reported under EventNames.PushEnable. The property is qualified because the plain name
     * PushResponse would resolve to this event class.
     */
    class PushResponse(response: PushResponseType): Event(EventNames.PushEnable, listOf(EventProperty.PushResponse(
        response
    )))

}
