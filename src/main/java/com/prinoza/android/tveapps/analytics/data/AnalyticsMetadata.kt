/*
 * Holds one set of video, ad, chapter and sponsor details as a data class, so equals, hashCode,
 * toString and copy cover every constructor property. Because every property has a default, an
 * instance built with no arguments is valid. Ad times and duration use Millisecond, while chapter
 * start and progress position use Second.
 */
package com.prinoza.android.tveapps.analytics.data

import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Second

/**
 * Properties declared var, such as the ad, chapter and stream fields, can be changed after
 * construction; doing so changes equals and hashCode, so an instance used as a hash-map key can no
 * longer be found. isLive is nullable yet defaults to false, and sponsorName defaults to an empty
 * string, not null.
 */
data class AnalyticsMetadata(
    val videoId: String? = null,
    val programName: String? = null,
    val episodeName: String? = null,
    val publisherBrandName: String? = null,
    val programTitle: String? = null,
    var duration: Millisecond? = null,
    val contentGenre: String? = null,
    val completeEpisodeFlag: Boolean = false,
    val digitalAirDate: Long? = null,
    var isPreRoll: Boolean = false,
    var episodeNumber: String? = null,
    var seasonNumber: String? = null,
    var totalChapters: Int? = null,
    var isBehindWall: Boolean = false,
    var streamType: AnalyticStreamType? = null,
    var adId: String? = null,
    var adCreativeId: String? = null,
    var adPodPosition : Int ? = null,
    var adBreakId: String? = null,
    var adBreakName: String? = null,
    var adBreakStartTime : Millisecond? = null ,
    var adLength: Millisecond? = null,
    var adName: String? = null,
    var adPosition: Int? = null,
    var isVideoResume: Boolean = false,
    var continuousPlaySource: ContinuousPlaySource? = null,
    var isWatchAgain: Boolean? = null,
    val daysSincePremiere: Int? = null,
    val daysSinceAvailable: Int? = null,
    var viewedFrom: String? = null,
    var videoPplId: String? = null,
    val videoContentType: AnalyticVideoContentType? = null,
    val genres: List<String>? = null,
    val mediaTitle: String? = null,
    val videoCategory: String? = null,
    val isFastFollow: Boolean? = null,
    val voiceCommand: String? = null,
    val supplierName: String? = null,
    val bitrate: Int? = null,
    var chapterName: String? = null,
    var chapterPosition: Int? = null,
    var chapterStartTime: Second? = null,
    val playListName: String? = null,
    val isPlayListIsMyList: Boolean = false,
    var videoUrl: String? = null,
    val programId: String? = null,
    val isLive: Boolean? = false,
    val progressPosition: Second? = null,
    var streamId: String? = null,
    var seriesId: String? = null,
    var isSponsored: Boolean = false,
    var sponsorName: String = ""
)
