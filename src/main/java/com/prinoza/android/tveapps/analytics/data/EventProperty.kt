/*
 * Defines the typed key/value pairs that analytics events carry, as a sealed family in which each
 * subclass fixes its reporting key and the type of its value. A subclass turns its constructor
 * argument into a non-null value. Missing strings become either an empty string or the result of
 * orNone, missing numbers become zero or -1, and missing enums become a NONE constant. A few
 * subclasses report an enum's value string instead of the enum itself. A few others carry live
 * objects such as an Activity, a player or ad SDK handles. Equality and hashing look only at the
 * key and the value, so two different subclasses can compare equal.
 */
package com.prinoza.android.tveapps.analytics.data

import android.app.Activity

import com.prinoza.android.tveapps.analytics.fromHtml
import com.prinoza.android.tveapps.analytics.orNone
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Minute
import com.prinoza.android.tveapps.utils.model.Second

/**
 * The covariant out T lets a specific property such as EventProperty<Int> be passed wherever
 * EventProperty<Any> is expected. The value is fixed at construction and never changes.
 */
sealed class EventProperty<out T>(val name: String, val value: T) {

    /**
     * javaClass.name is the JVM binary name, so the nested class appears with a dollar sign. For
     * example, ChapterNumber(3) prints as "...EventProperty$ChapterNumber[Chapter Number=3]".
     */
    override fun toString() = "${javaClass.name}[$name=$value]"

    /**
     * Combines the name and value hashes with the usual multiplier of 31, and a null value
     * contributes 0. It uses the same two fields as equals, so equal properties always hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    /**
     * The subclass is never compared, only the key and the value. BranchInitSession and
     * BranchReInitSession built with the same Activity share the key "Launcher Activity", so they
     * count as equal and collide in sets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventProperty<*>) return false
        if (name != other.name) return false
        if (value != other.value) return false
        return true
    }

    /**
     * The key here is the bare "Source", which differs from the "Source Screen" and "Source Type"
     * keys below.
     */
    class AppStartSource(source: AppLaunchSource) : EventProperty<AppLaunchSource>("Source", source)

    class ChapterName(name: String) : EventProperty<String>("Chapter Name", name)

    /**
     * Chapter start times are in seconds, while AdBreakStartTime below is in milliseconds.
     */
    class ChapterStartTime(time: Second) : EventProperty<Second>("Chapter Start Time", time)

    class ChapterNumber(chapterNumber: Int) : EventProperty<Int>("Chapter Number", chapterNumber)

    /**
     * A null count is sent as 0, so an unknown chapter count cannot be told apart from a real
     * count of zero.
     */
    class TotalChapters(totalChapters: Int?) : EventProperty<Int>("Total Chapters", totalChapters ?: 0)

    /**
     * A missing ad name gets the orNone placeholder, while AdId and AdBreakId below turn null into
     * an empty string. The two fallbacks are not interchangeable for consumers.
     */
    class AdName(name: String?) : EventProperty<String>("Ad Name", name.orNone())

    /**
     * A missing length becomes Millisecond.Zero, so the key is always sent with a numeric value.
     */
    class AdLength(adLength: Millisecond?) :
        EventProperty<Millisecond>("Ad Length", adLength ?: Millisecond.Zero)

    class AdPosition(position: Int) : EventProperty<Int>("Ad Position", position)

    /**
     * A null id is sent as an empty string rather than the orNone placeholder.
     */
    class AdId(adId: String?) : EventProperty<String>("Ad Id", adId ?: "")

    class AdBreakId(adBreakId: String?) : EventProperty<String>("Ad Break Id", adBreakId ?: "")


    class AdBreakStartTime(time: Millisecond) : EventProperty<Millisecond>("Ad Break Start Time", time)

    class AdBreakName(adBreakName: String?) : EventProperty<String>("Ad Break Name", adBreakName ?: "")

    class AdCreativeId(adCreativeId: String?) : EventProperty<String>("Ad Creative Id", adCreativeId.orNone())

    class SeriesTitle(seriesTitle: String?) : EventProperty<String>("Series Title", seriesTitle.orNone())

    /**
     * A null series type falls back to AnalyticContentType.NONE. AssetType, further down, takes
     * the same enum but does not accept null.
     */
    class SeriesType(seriesType: AnalyticContentType?) :
        EventProperty<AnalyticContentType>("Series Type", seriesType ?: AnalyticContentType.NONE)

    class BillingPlatform(billingPlatform: String?) :
        EventProperty<String>("Billing Platform", billingPlatform.orNone())

    class ContinueWatchingPresentValue(value: String?) :
        EventProperty<String>("continueWatchingPresent", value.orNone())

    /**
     * A null source becomes ContinuousPlaySource.NONE, so the key is always present.
     */
    class ContinuousPlay(playSource: ContinuousPlaySource?) :
        EventProperty<ContinuousPlaySource>("ContinuousPlay", playSource ?: ContinuousPlaySource.NONE)

    class CurrentTime(currentTime: Int) : EventProperty<Int>("Current Time", currentTime)

    /**
     * A missing value becomes -1, not 0, because 0 would read as "available today".
     * DaysSincePremiere uses the same sentinel.
     */
    class DaysSinceAvailable(daysSinceAvailable: Int?) :
        EventProperty<Int>("Days Since Available", daysSinceAvailable ?: -1)

    class DaysSincePremiere(daysSincePremiere: Int?) :
        EventProperty<Int>("Days Since Premiere", daysSincePremiere ?: -1)

    /**
     * This class reports under the key "Original Air Date". A missing timestamp is sent as 0L.
     */
    class DigitalAirDate(originalAirDate: Long?) :
        EventProperty<Long>("Original Air Date", originalAirDate ?: 0L)

    class DocumentaryName(name: String) : EventProperty<String>("Documentary Name", name)

    /**
     * The value is in seconds, and the key "DurationSec" names that unit. A null duration falls
     * back to Second.Zero.
     */
    class Duration(duration: Second?) :
        EventProperty<Second>("DurationSec", duration ?: Second.Zero)

    /**
     * This class shares the key "Run Time" with RunTime at the end of the class, but it carries
     * milliseconds where RunTime carries minutes. The key alone does not tell a consumer which
     * unit arrived.
     */
    class VideoDuration(duration: Millisecond?) :
        EventProperty<Millisecond>("Run Time", duration ?: Millisecond.Zero)

    class FeatureType(featureType: String?) :
        EventProperty<String>("Feature Type", featureType ?: "")

    /**
     * The filter list is reported under the generic key "Event Property".
     */
    class Filters(filters: List<String>) : EventProperty<List<String>>("Event Property", filters)

    class Genre(name: String) : EventProperty<String>("Genre", name)

    /**
     * A null genre list becomes an empty list, so consumers always receive a list.
     */
    class Genres(list: List<String>?) : EventProperty<List<String>>("Genres", list.orEmpty())

    class HubTileName(name: String) : EventProperty<String>("Hub Name", name)

    class IsBehindWall(isBehindWall: Boolean) : EventProperty<Boolean>("Is Behind Wall", isBehindWall)

    /**
     * This is reported as a boolean under "FF vs Archive", where true means fast follow and false
     * means archive.
     */
    class IsFastFollow(isFastFollow: Boolean) : EventProperty<Boolean>("FF vs Archive", isFastFollow)

    /**
     * Under "LF vs SF", true means long form and false means short form.
     */
    class IsLongForm(isLongForm: Boolean) : EventProperty<Boolean>("LF vs SF", isLongForm)

    class IsLiveStream(isLiveStream: Boolean) : EventProperty<Boolean>("Live Stream", isLiveStream)

    class IsSponsored(isSponsored: Boolean) : EventProperty<Boolean>("Is Sponsored", isSponsored)

    /**
     * A null flag is sent as false.
     */
    class IsWatchAgain(isWatchAgain: Boolean?) : EventProperty<Boolean>("Is Watch Again", isWatchAgain ?: false)

    class AssetType(assetType: AnalyticContentType) : EventProperty<AnalyticContentType>("Asset Type", assetType)

    class Link(link: String?) : EventProperty<String>("Link", link ?: "")

    class ListIndex(listIndex: Int) : EventProperty<Int>("List Index", listIndex)

    class ListRowPosition(position: Int) : EventProperty<Int>("List Row Position", position)

    class ListTilePosition(position: Int) : EventProperty<Int>("List Tile Position", position)

    class ListTitle(listTitle: String?) : EventProperty<String>("List Title", listTitle ?: "")

    /**
     * The value is the plan type's value string, not the enum. SubscriptionPlanType reports the
     * same string under the key "Plan Type".
     */
    class MembershipPlan(type: PlanType) : EventProperty<String>("Membership Plan", type.value)

    class MovieName(name: String) : EventProperty<String>("Movie Name", name)

    class Present(isPresent: Boolean) : EventProperty<Boolean>("Is Present", isPresent)

    class ProgramId(programId: String?) : EventProperty<String>("Program Id", programId ?: "")

    class Position(position: Int) : EventProperty<Int>("Position", position)

    class Finished(finished: Boolean) : EventProperty<Boolean>("Finished", finished)

    class PercentComplete(percentComplete: Int?) :
        EventProperty<Int>("Percent Complete", percentComplete ?: 0)

    /**
     * fromHtml runs only on a non-null title because of the safe call. A null title, or a null
     * result, then gets the orNone placeholder.
     */
    class PlaylistTitle(title: String?) :
        EventProperty<String>("Playlist Title", title?.fromHtml().orNone())

    class PlaylistType(type: EPlaylistType) :
        EventProperty<String>("Playlist Type", type.value)

    class IsPlaylistIsMyList(isPlaylistIsMyList: Boolean) :
            EventProperty<Boolean>("Is Playlist Is My List", isPlaylistIsMyList)

    class SupplierName(command: String?) : EventProperty<String>("Supplier Name", command.orNone())

    class VoiceCommand(command: String) : EventProperty<String>("Voice Command", command)

    class MvpdPlacement(mvpdPlacementType: MvpdPlacementType) : EventProperty<MvpdPlacementType>(
        "MVPD Placement",
        mvpdPlacementType
    )

    class SeriesId(seriesId: String?) : EventProperty<String>("Series Id", seriesId ?: "")

    class SignInMethod(method: SignInMethodType) : EventProperty<String>("Sign In Method", method.value)

    /**
     * The value is the same PlanType string as MembershipPlan, but under a different key.
     */
    class SubscriptionPlanType(type: PlanType) : EventProperty<String>("Plan Type", type.value)

    class SubscriptionProduct(product: String) : EventProperty<String>("Selected Subscription Product", product)

    class Name(name: String) : EventProperty<String>("Name", name)

    class Season(season: String?) : EventProperty<String>("Season", season ?: "")

    class SeriesTileName(name: String) : EventProperty<String>("Series Name", name)

    class SearchResultFound(isSearchResultFound: Boolean) :
        EventProperty<Boolean>("Search Result Found", isSearchResultFound)

    /**
     * The parameter is non-null, yet it still passes through orNone, just like the nullable string
     * properties.
     */
    class SearchResultSelected(searchResult: String) :
        EventProperty<String>("Search Result Selected", searchResult.orNone())

    class SearchTermEntered(searchTerm: String) :
        EventProperty<String>("Search Term Entered", searchTerm.orNone())

    class SeasonNumber(seasonNumber: String?) : EventProperty<String>("Season Number", seasonNumber ?: "")

    class EpisodeNumber(episodeNumber: String?) : EventProperty<String>("Episode Number", episodeNumber ?: "")

    class EpisodeName(episodeName: String?) : EventProperty<String>("Episode Name", episodeName ?: "")

    class SeriesListName(name: String) : EventProperty<String>("Series List Name", name)

    class Title(title: String?) : EventProperty<String>("Title", title.orNone())

    /**
     * The call-to-action text is reported under the key "Button Text".
     */
    class TrialCTA(cta: String) : EventProperty<String>("Button Text", cta)

    class TargetScreen(targetScreen: String?) : EventProperty<String>("Target Screen", targetScreen.orNone())

    class TargetScreenTopic(targetScreenTopic: String?) :
        EventProperty<String>("Target Screen Topic", targetScreenTopic.orNone())

    class TargetScreenSubtopic(targetScreenSubtopic: String) :
        EventProperty<String>("Target Screen Subtopic", targetScreenSubtopic.orNone())

    class VideoTitle(videoTitle: String?) : EventProperty<String>("Video Title", videoTitle ?: "")

    class VideoType(type: AnalyticStreamType) : EventProperty<AnalyticStreamType>("Video Type", type)

    class EpisodeTitleTypeProperty(type: EpisodeTileType) :
        EventProperty<EpisodeTileType>("Episode Title Type", type)

    class Error(error: String) : EventProperty<String>("Error", error)

    class SourceScreen(sourceScreen: String?) : EventProperty<String>("Source Screen", sourceScreen.orNone())

    class SourceScreenSubNav(subNav: String?) : EventProperty<String>("Source Screen Sub Nav", subNav ?: "")

    class SourcePlatform(sourcePlatform: String) :
        EventProperty<String>("Source Platform", sourcePlatform.orNone())

    class VideoViewSource(videoViewSource: String?) :
        EventProperty<String>("Video View Source", videoViewSource.orNone())

    class VideoUrl(videoUrl: String?) : EventProperty<String>("Video Url", videoUrl ?: "")

    class VideoResume(isVideoResume: Boolean) : EventProperty<Boolean>("Video Resume", isVideoResume)

    class SourceType(sourceType: String?) : EventProperty<String>("Source Type", sourceType.orNone())

    class SourceScreenType(sourceScreenType: String?) :
        EventProperty<String>("Source Screen Type", sourceScreenType.orNone())

    /**
     * This key is all lowercase, unlike most keys in this class.
     */
    class VideoPublisherBrand(publisherBrand: String?) :
        EventProperty<String>("publisher brand name", publisherBrand ?: "")

    class VideoSeries(videoSeries: String?) : EventProperty<String>("Video Series", videoSeries.orNone())

    class VideoId(videoId: String?) : EventProperty<String>("Video ID", videoId.orNone())

    class VideoPplId(id: String?) : EventProperty<String>("Video PplId", id ?: "")

    class StreamId(streamId: String?) : EventProperty<String>("Stream Id", streamId ?: "")

    /**
     * The position value has no unit in its key. The next class reports a position under a
     * separate key that names milliseconds.
     */
    class VideoProgressPosition(position: Long) : EventProperty<Long>("Progress position", position)

    class VideoProgressPositionInMillis(position: Long) :
        EventProperty<Long>("Progress position in milliseconds", position)

    class PromoRedeemed(isPromoRedeemed: Boolean) : EventProperty<Boolean>("Promo Redeemed", isPromoRedeemed)

    class SponsorName(sponsorName: String?) : EventProperty<String>("Sponsor", sponsorName ?: "")

    /**
     * The key is "Advertisement Type", but the value is a boolean that is true for a pre-roll ad.
     */
    class IsPreRoll(isPreRoll: Boolean) : EventProperty<Boolean>("Advertisement Type", isPreRoll)

    class VideoGenre(videoGenre: String?) : EventProperty<String>("Video Genre", videoGenre ?: "")

    class TileType(tileType: String?) : EventProperty<String>("Tile Type", tileType ?: "")

    class TileValue(value: String?) : EventProperty<String>("Tile Value", value.orNone())

    class ScreenType(type: String?) : EventProperty<String>("Screen Type", type.orNone())

    class ScreenLocation(location: String) : EventProperty<String>("Screen Location", location)

    class ScreenIndex(screenIndex: Int) : EventProperty<Int>("Screen Index", screenIndex)

    /**
     * The key "DocumentaryName" has no space, so it never equals a DocumentaryName property, which
     * uses "Documentary Name".
     */
    class TopicName(name: String) : EventProperty<String>("DocumentaryName", name)

    class ViewType(viewType: String?) : EventProperty<String>("View Type", viewType.orNone())

    class IsDocuSeries(isDocuSeries: Boolean) : EventProperty<Boolean>("Is DocuSeries", isDocuSeries)

    /**
     * The value is the Activity itself, not a string. BranchReInitSession below uses the same key
     * and can compare equal to it.
     */
    class BranchInitSession(activity: Activity) :
        EventProperty<Activity>("Launcher Activity", activity)

    class BranchReInitSession(activity: Activity) :
        EventProperty<Activity>("Launcher Activity", activity)

    class Bitrate(bitrate: Int) : EventProperty<Int>("Video Bitrate", bitrate)

    class MediaTitle(showName: String?) : EventProperty<String>("Media title", showName ?: "")

    /**
     * This carries the IMA AdsLoader instance as its value. The StreamManager and ExoPlayer
     * properties below work the same way, so equality relies on those objects' own equals.
     */
    class AdsLoader(adsLoader: com.google.ads.interactivemedia.v3.api.AdsLoader) :
        EventProperty<com.google.ads.interactivemedia.v3.api.AdsLoader>("Ads Loader", adsLoader)

    class StreamManager(streamManager: com.google.ads.interactivemedia.v3.api.StreamManager) :
        EventProperty<com.google.ads.interactivemedia.v3.api.StreamManager>("Stream Manager", streamManager)

    class ShowName(showName: String?) : EventProperty<String>("Show Name", showName ?: "")

    class ExoPlayer(exoPlayer: com.google.android.exoplayer2.ExoPlayer) :
        EventProperty<com.google.android.exoplayer2.ExoPlayer>("Exo Player", exoPlayer)

    class Campaign(id: String) : EventProperty<String>("campaign", id)

    class ClickAction(type: ClickActionType) : EventProperty<ClickActionType>("Click Action", type)

    class SettingItemType(type: AnalyticSettingItem) :
        EventProperty<AnalyticSettingItem>("Analytic Setting Item", type)

    class ViewedFrom(viewedFrom: String?) : EventProperty<String>("Viewed From", viewedFrom.orNone())

    /**
     * A null pod position is sent as 0.
     */
    class AdPodPosition(adPodPosition: Int?) : EventProperty<Int>("Ad Pod Position", adPodPosition ?: 0)

    class MyListPresentValue(value: String?) :
        EventProperty<String>("mylistPresent", value.orNone())

    class VideoCategory(showName: String?) : EventProperty<String>("Video Category", showName ?: "")

    class SsoPlacement(placementType: SsoPlacementType) :
        EventProperty<SsoPlacementType>("SSO Placement", placementType)

    class CcpaConsent(consent: Boolean) : EventProperty<Boolean>("CCPA Consent", consent)

    class TrialDays(trialDays: Int) : EventProperty<Int>("Trial Days", trialDays)

    /**
     * A missing starting percentage becomes 0, the same fallback as PercentComplete.
     */
    class StartingPercentage(startingPercentage: Int?) :
        EventProperty<Int>("Starting Percentage", startingPercentage ?: 0)

    /**
     * The trial status string goes out under the short key "Status".
     */
    class TrialStatus(status: TrialStatusType) : EventProperty<String>("Status", status.value)


    class HorizontalPosition(position: Int) : EventProperty<Int>("Horizontal Position", position)

    class VerticalPosition(position: Int) : EventProperty<Int>("Vertical Position", position)

    class CodeType(codeType: String) : EventProperty<String>("Code Type", codeType.orNone())
    /**
     * The enum itself is the value, unlike TrialStatus, which reports a string.
     */
    class PushResponse(type: PushResponseType) : EventProperty<PushResponseType>("Push Response", type)

    /**
     * A null content type falls back to AnalyticVideoContentType.NONE.
     */
    class VideoContentType(type: AnalyticVideoContentType?) :
        EventProperty<AnalyticVideoContentType>(
            "Video Content Type",
            type ?: AnalyticVideoContentType.NONE
        )

    /**
     * The value is in minutes, and its "Run Time" key is the same one VideoDuration uses for
     * milliseconds.
     */
    class RunTime(runtime: Minute?) :
        EventProperty<Minute>("Run Time", runtime ?: Minute.Zero)

    /**
     * The flag is passed through unchanged, with no null fallback, because the parameter is
     * non-null.
     */
    class DynamicRecommendation(isDynamicRecommendation: Boolean) : EventProperty<Boolean>("Dynamic Recommendation", isDynamicRecommendation)
}
