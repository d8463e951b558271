/*
 * Builds the list of video metadata entries sent to analytics for one Video. Each entry is made by
 * the supplied AnalyticsDataFactory with the VIDEO_DATA event type and a null last argument.
 * transform adds the entries in a fixed order, one per metric name, and relies on private helpers
 * to turn progress, form flags and air dates into strings. The class holds no state beyond
 * constants, so one instance can serve many calls.
 */
package com.prinoza.android.tveapps.data.analytics

import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents
import graphql.core.model.Video
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class VideoDataToAnalyticsDataTransformer {

    /**
     * Returns a new mutable list on every call, with entries in the order they are added below;
     * several metrics share one source field, as clipTitle and episodeTitle both take title.
     */
    fun transform(
        factory: AnalyticsDataFactory,
        videoEntity: Video?
    ): MutableList<AnalyticsDataEntity> {

        val analyticsData: MutableList<AnalyticsDataEntity> = mutableListOf()

        // A null video yields an empty list without any call to the factory.
        if (videoEntity == null) {
            return analyticsData
        }
        analyticsData.add(
            factory.create(
                "clipTitle",
                videoEntity.title,
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        analyticsData.add(
            factory.create(
                "episodeTitle",
                videoEntity.title,
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        analyticsData.add(
            factory.create(
                "seriesName",
                videoEntity.series?.title,
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        analyticsData.add(
            factory.create(
                "videoResume",
                getIsVideoResumed(videoEntity),
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        analyticsData.add(
            factory.create(
                "isResumeFromSavedProgress",
                getIsVideoResumedFromSavedProgress(videoEntity),
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        // Only an explicit true counts as long form; false and null both report Shortform.
        analyticsData.add(
            factory.create(
                "longForm",
                if (videoEntity.isLongForm == true) LONG_FORM else SHORT_FORM,
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        analyticsData.add(
            factory.create(
                "fastFollowVsArchive",
                getFastFollowValue(videoEntity),
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        // Same test as longForm, reported as y or n.
        analyticsData.add(
            factory.create(
                "isFullEpisode",
                if (videoEntity.isLongForm == true) YES else NO,
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )


        analyticsData.add(
            factory.create(
                "season",
                videoEntity.tvSeasonNumber.toString(),
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        analyticsData.add(
            factory.create(
                "episodeNumber",
                videoEntity.tvSeasonEpisodeNumber.toString(),
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        // A missing air date falls back to 0, so the count runs from the epoch.
        analyticsData.add(
            factory.create(
                "daysSincePremiere",
                getDaysSince(videoEntity.originalAirDate ?: 0),
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        // This entry has no 0 fallback, so by Kotlin's toString on a nullable value a missing date
        // becomes the text null.
        analyticsData.add(
            factory.create(
                "originalAirDate",
                videoEntity.originalAirDate.toString(),
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        // Shares the 0 fallback, which formats the epoch instant in the device time zone.
        analyticsData.add(
            factory.create(
                "originalAirDateNielsen",
                getNielsenFormat(videoEntity.originalAirDate ?: 0),
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        // Ids are joined with commas and no spaces, so a list of 12 and 34 gives 12,34; a null
        // list passes null to the factory.
        analyticsData.add(
            factory.create(
                "videoPPLID",
                videoEntity.pplId?.joinToString(","),
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        //this metric is a boolean integer.
        analyticsData.add(
            factory.create(
                "isBehindWall",
                if (videoEntity.isBehindWall != false) 1.toString() else 0.toString(),
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        // Reported in whole seconds as text.
        analyticsData.add(
            factory.create(
                "videoDuration",
                videoEntity.getDuration(TimeUnit.SECONDS).toString(),
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        analyticsData.add(
            factory.create(
                "digitalAirDate",
                videoEntity.availableDate.toString(),
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        analyticsData.add(
            factory.create(
                "seriesType",
                videoEntity.videoType2.type,
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        analyticsData.add(
            factory.create(
                "supplierName",
                videoEntity.supplierName,
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        analyticsData.add(
            factory.create(
                "videoGenres",
                videoEntity.genres.toString(),
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        analyticsData.add(
            factory.create(
                "videoCategories",
                videoEntity.categories.toString(),
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        analyticsData.add(
            factory.create(
                "analyticsSeriesName",
                videoEntity.analyticsVideoCategory,
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        analyticsData.add(
            factory.create(
                "analyticsClipTitle",
                videoEntity.analyticsMediaTitle,
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        analyticsData.add(
            factory.create(
                "analyticsEpisodeTitle",
                videoEntity.analyticsMediaTitle,
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        analyticsData.add(
            factory.create(
                "videoId",
                videoEntity.id,
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        // A null chapter list counts as zero chapters.
        analyticsData.add(
            factory.create(
                "videoTotalChapters",
                (videoEntity.chapters?.size ?: 0).toString(),
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        // Maps the video's content type to the domain ContentType by constant name; Enum.valueOf
        // throws IllegalArgumentException if the domain enum has no constant with that name.
        analyticsData.add(
            factory.create(
                "videoContentType",
                com.prinoza.mobile.domain.entities.video.ContentType.valueOf(videoEntity.contentType.name).type,
                AnalyticsEvents.EventType.VIDEO_DATA,
                null
            )
        )

        return analyticsData
    }

    /**
     * Counts as resumed only past one second of saved progress: 1 second gives false, 2 seconds
     * gives true.
     */
    private fun getIsVideoResumed(videoEntity: Video) =
        if (videoEntity.getProgress(TimeUnit.SECONDS) > 1) {
            "true"
        } else {
            "false"
        }

    /**
     * Same one-second rule as getIsVideoResumed, but reported as 1 or 0.
     */
    private fun getIsVideoResumedFromSavedProgress(videoEntity: Video) =
        if (videoEntity.getProgress(TimeUnit.SECONDS) > 1) {
            "1"
        } else {
            "0"
        }

    /**
     * Only an explicit false returns Shortform here, so a null isLongForm falls through to the
     * fast follow test, unlike the longForm entry.
     */
    private fun getFastFollowValue(videoEntity: Video) =
        if (videoEntity.isLongForm == false) {
            SHORT_FORM
        } else {
            // Likewise only an explicit true isFastFollow gives FastFollow; false or null gives
            // Archive.
            if (videoEntity.isFastFollow == true) {
                FAST_FOLLOW
            } else {
                ARCHIVE
            }
        }



    /**
     * String values written into the entries above; YES and NO stay private, while the form and
     * fast follow labels are public.
     */
    companion object {
        private const val YES = "y"
        private const val NO = "n"

        const val SHORT_FORM = "Shortform"
        const val LONG_FORM = "Longform"
        const val VIDEO_PAUSE = "Video Pause"
        const val VIDEO_VIEW = "Video View"
        const val ARCHIVE = "Archive"
        const val FAST_FOLLOW = "FastFollow"
        private const val SHOW = "Show"
        private const val SPECIAL = "Special"
    }

    /**
     * Subtracts the air date from the current time in milliseconds and truncates to whole days: 36
     * hours apart gives 1, and a date less than a day ahead gives 0.
     */
    private fun getDaysSince(originalAirDate: Long): String {
        val originalAirDateMillis = System.currentTimeMillis() -
                originalAirDate

        val daysSince = TimeUnit.MILLISECONDS.toDays(originalAirDateMillis)
        return daysSince.toString()
    }

    /**
     * The pattern puts year, month, day and hour together with no separators, then :mm:ss; a new
     * SimpleDateFormat is built on each call and uses the default locale and time zone.
     */
    private fun getNielsenFormat(originalAirDate: Long) : String{
        val fmt = SimpleDateFormat("yyyyMMddHH:mm:ss")
        return fmt.format(Date(originalAirDate))
    }
}
