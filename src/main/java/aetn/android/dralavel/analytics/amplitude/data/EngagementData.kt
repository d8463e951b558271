/*
 * Defines a closed set of payload shapes: one argument-free object and several data classes. Gson
 * writes each data class field under the readable key in its @SerializedName annotation, not under
 * the Kotlin property name. Because the type is sealed, a when over it can be exhaustive.
 */
package aetn.android.dralavel.analytics.amplitude.data

import com.google.gson.annotations.SerializedName

sealed class EngagementData {
    object EngagementNoArgs : EngagementData()

    data class SeriesTile(
        @SerializedName("Source Screen")
        val sourceScreen: String,
        @SerializedName("Source Screen Location")
        val sourceScreenLocation: String
    ) : EngagementData()

    data class Ad (
        @SerializedName("Ad Pod Position")
        val adPosition: Int
    ) : EngagementData()

    /**
     * Only the current time is a Long; run time and chapter counts are Ints, and flags like
     * behind-wall are Strings. The last two fields default to null, which Gson's default settings
     * leave out of the output; isLiveStream alone is a var, so it can be set after construction.
     */
    data class VideoContent(
        @SerializedName("Current Time")
        val currentTime: Long,
        @SerializedName("Video ID")
        val videoID: String,
        @SerializedName("Run Time")
        val runTime: Int,
        @SerializedName("Chapter Number")
        val chapterNumber: Int,
        @SerializedName("Total Chapters")
        val totalChapters: Int,
        @SerializedName("Video View Source")
        val videoViewSource: String,
        @SerializedName("Is Behind Wall")
        val isBehindWall: String,
        @SerializedName("FF vs Archive")
        val ffVsArchive: String,
        @SerializedName("Days Since Premiere")
        val daysSincePremier: String,
        @SerializedName("LF vs SF")
        val lfVsSf: String,
        @SerializedName("Video Type")
        val videoType: String,
        @SerializedName("Video Title")
        val videoTitle: String,
        @SerializedName("Video Series")
        val videoSeries: String,
        @SerializedName("Season Number")
        val seasonNumber: String,
        @SerializedName("Episode Number")
        val episodeNumber: String,
        @SerializedName("Playlist Name")
        val playlistName: String? = null,
        @SerializedName("Live Stream")
        var isLiveStream: String? = null
    ) : EngagementData()

    /**
     * The property is named searchResult, but it is serialized under the Search Term key.
     */
    data class SearchResult(
        @SerializedName("Search Term")
        val searchResult: String
    ) : EngagementData()
}
