/*
 * Turns one VideoEntity into an ordered list of analytics entries, one per fixed key, each made by
 * the caller's IAnalyticsDataFactory with event type VIDEO_DATA and a null last argument.
 * transform is the only public method, and the private helpers derive the values that are not read
 * straight off the entity: whole days since first air, a Shortform/FastFollow/Archive class, two
 * resume flags and a formatted air timestamp. No state is kept between calls, so one instance can
 * serve any number of videos.
 */
package com.prinoza.mobile.domain.entities.analytics;

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataFactory;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoDataToAnalyticsDataTransformer {

    public static final String LONG_FORM = "Longform";
    public static final String SHORT_FORM = "Shortform";
    public static final String ARCHIVE = "Archive";
    public static final String FAST_FOLLOW = "FastFollow";
    public static final String VIDEO_VIEW = "Video View";
    public static final String VIDEO_PAUSE = "Video Pause";
    /**
     * Values of the isFullEpisode entry, picked by the same isLongForm test that picks the
     * longForm label.
     */
    private static final String YES = "y";
    private static final String NO = "n";
    private static final String SPECIAL = "Special";
    private static final String SHOW = "Show";

    /**
     * Counts whole days from the epoch-millisecond date to now, and TimeUnit truncates toward
     * zero. A date 36 hours ago gives 129600000 ms and "1", while a date 36 hours ahead gives
     * "-1".
     */
    private String getDaysSince(long date) {
        long currentDate = System.currentTimeMillis();
        long difference = currentDate - date;
        return String.valueOf(TimeUnit.MILLISECONDS.toDays(difference));
    }

    /**
     * Short form is tested first, so a short video flagged as fast follow still reports Shortform;
     * only long-form videos split into FastFollow or Archive.
     */
    private String getFastFollowValue(VideoEntity video) {
        if(!video.isLongForm()){
            return SHORT_FORM;
        } else if(video.isFastFollow()){
            return FAST_FOLLOW;
        }
        return ARCHIVE;
    }

    /**
     * Progress must exceed one whole second to count as resumed, so a saved progress of exactly 1
     * second yields "false".
     */
    private String getIsVideoResumed(VideoEntity video) {
        if (video.getProgress(TimeUnit.SECONDS) > 1) {
            return "true";
        } else {
            return "false";
        }
    }

    /**
     * Uses the same one-second threshold as getIsVideoResumed but answers "1"/"0"; changing one
     * threshold without the other makes videoResume and isResumeFromSavedProgress disagree.
     */
    private String getIsVideoResumedFromSavedProgress(VideoEntity video) {
        if (video.getProgress(TimeUnit.SECONDS) > 1) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * Formats in the default time zone with no separator between day and hour, so 14:05:09 follows
     * the yyyyMMdd digits directly. A fresh SimpleDateFormat per call avoids sharing that
     * non-thread-safe class.
     */
    private String getNielsenFormat(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH:mm:ss");
        return sdf.format(new Date(date));
    }

    /**
     * A null video yields an empty list; otherwise all 28 entries are added in this order. The
     * factory must be non-null, and getType, getGenres, getCategories, getCuePoints and
     * getContentType are dereferenced, so a null from any of them throws NullPointerException.
     */
    public List<AnalyticsDataEntity> transform(IAnalyticsDataFactory adf, VideoEntity video) {
        List<AnalyticsDataEntity> dataEntities;
        dataEntities = new ArrayList<>();

        if (video == null) {
            return dataEntities;
        }

        // clipTitle and episodeTitle carry the same title, just as the two analytics title entries
        // below both use getAnalyticsMediaTitle.
        dataEntities.add(adf.create("clipTitle", video.getTitle(), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("episodeTitle", video.getTitle(), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("seriesName", video.getSeriesTitle(), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("videoResume", getIsVideoResumed(video), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("isResumeFromSavedProgress",
                getIsVideoResumedFromSavedProgress(video), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("longForm", video.isLongForm()? LONG_FORM : SHORT_FORM, AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("fastFollowVsArchive", getFastFollowValue(video), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("isFullEpisode", video.isLongForm()? YES : NO, AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("season", String.valueOf(video.getSeasonNumber()), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("episodeNumber", String.valueOf(video.getEpisodeNumber()), AnalyticsEvents.EventType.VIDEO_DATA,null));
        // The original air date appears three times: as days elapsed, as the raw millisecond value
        // in text, and as the formatted timestamp.
        dataEntities.add(adf.create("daysSincePremiere", getDaysSince(video.getOriginalAirDate()), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("originalAirDate", String.valueOf(video.getOriginalAirDate()), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("originalAirDateNielsen", getNielsenFormat(video.getOriginalAirDate()), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("videoPPLID", video.getPplId(), AnalyticsEvents.EventType.VIDEO_DATA,null));
        // This boolean becomes "1"/"0", unlike isFullEpisode ("y"/"n") and videoResume
        // ("true"/"false").
        dataEntities.add(adf.create("isBehindWall",
                String.valueOf(video.isBehindWall() ? 1 : 0), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("videoDuration", String.valueOf(video.getDuration(TimeUnit.SECONDS)), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("digitalAirDate", String.valueOf(video.getAvailableDate()), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("seriesType", video.getType().getName(), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("supplierName", video.getSupplierName(), AnalyticsEvents.EventType.VIDEO_DATA,null));
        // Collections are sent as their toString text, so the format depends on the collection
        // type the entity returns.
        dataEntities.add(adf.create("videoGenres", video.getGenres().toString(), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("videoCategories", video.getCategories().toString(), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("videoMetaData", video.getMetadata(), AnalyticsEvents.EventType.VIDEO_DATA,null));

        dataEntities.add(adf.create("analyticsSeriesName", video.getAnalyticsVideoCategory(), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("analyticsClipTitle", video.getAnalyticsMediaTitle(), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("analyticsEpisodeTitle", video.getAnalyticsMediaTitle(), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("videoId", video.getId(), AnalyticsEvents.EventType.VIDEO_DATA,null));
        // The chapter count is the number of cue points, so an empty cue list gives "0".
        dataEntities.add(adf.create("videoTotalChapters", String.valueOf(video.getCuePoints().size()), AnalyticsEvents.EventType.VIDEO_DATA,null));
        dataEntities.add(adf.create("videoContentType", video.getContentType().getType(),AnalyticsEvents.EventType.VIDEO_DATA,null));

        return dataEntities;
    }
}
