/*
 * Builds analytics event batches for video playback (ads, chapters, sessions, seeks, live streams
 * and user controls) and hands each batch to the inherited execute method. Each public method
 * starts a fresh list with one primary entry from createPrimary, which names the event and carries
 * either an executor list or null. It then appends standard attributes from create, video
 * attributes from the injected factory, and shared screen-level and playlist-name helpers, and
 * calls execute with asyncExecute true. The screen-level and chapter helpers turn the current
 * VideoEntity into labels and handle a null video explicitly. The only state that changes between
 * calls is the continuous-play mode: trackSessionStart replaces it and trackChapterStart reports
 * it.
 */
package com.prinoza.mobile.domain.interactors.analytics;

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataFactory;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataRepository;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsProcessor;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents;
import com.prinoza.mobile.domain.entities.metadata.AnalyticsMetaData;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.entities.video.VideoType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Relies on BaseAnalyticsUseCase for create, createPrimary, execute and analyticsDataFactory.
 * Because the continuous-play mode lives on the instance, session-start and chapter-start events
 * must go through the same object for chapter events to report the mode chosen at session start.
 */
public class VideoTrackingUseCase extends BaseAnalyticsUseCase {
    /**
     * VIDEO is the fixed value of every screenLevelOne attribute. The VALUE_ strings are the
     * values of the user-action, pause, play, close and stop entries.
     */
    public static final String VIDEO = "Video";
    public static final String VALUE_PLAY = "Play";
    public static final String VALUE_PAUSE = "Pause";
    public static final String VALUE_CC = "CC";
    public static final String VALUE_CLOSE = "Close";
    public static final String VALUE_STOP = "Stop";
    /**
     * Label that getChapterPosition reports in place of a number when the video is not long-form.
     */
    public static final String CHAPTER_SHORTFORM = "Shortform";
    public static final String VALUE_DISMISS = "Video Dismiss";
    /**
     * Pattern for screenLevelTwo: season 2 and episode 5 format as "S2E5".
     */
    private static final String SCREEN_LEVEL_TWO_EVENT_FORMATTER = "S%dE%d";
    /**
     * Read again on each addPlaylistNameAttr call instead of being copied into this class, so the
     * playlist name is taken at the moment an event is built.
     */
    private final AnalyticsMetaData analyticsMetaData;
    /**
     * Starts as a default-constructed ContinuousPlay, so a chapter start tracked before any
     * trackSessionStart reports that default mode.
     */
    private ContinuousPlay sessionContinuousPlay = new ContinuousPlay();

    /**
     * The processors varargs go straight to the base constructor; the metadata is the only
     * dependency this class keeps for itself.
     */
    public VideoTrackingUseCase(AnalyticsMetaData analyticsMetaData, IAnalyticsDataFactory analyticsDataFactory, IAnalyticsDataRepository analyticsDataRepo, IAnalyticsProcessor... analyticsProcessors) {
        super(analyticsDataFactory, analyticsDataRepo, analyticsProcessors);
        this.analyticsMetaData = analyticsMetaData;
    }

    /**
     * Adds a playlistName entry only when the metadata has a non-null name, so events without a
     * playlist omit the attribute entirely. The caller picks which executors receive it, and that
     * list differs between events.
     */
    private void addPlaylistNameAttr(List<AnalyticsDataEntity> analyticsDataList, List<AnalyticsEvents.SUPPORTED_EXECUTORS> executors) {
        String playlistName = analyticsMetaData.getPlaylistName();
        if (playlistName != null) {
            analyticsDataList.add(createPrimary("playlistName", playlistName, AnalyticsEvents.EventType.STANDARD, executors));
        }
    }

    /**
     * Shared body for the CC, pause and play controls: a videoController primary entry with a null
     * value, then the action string as videoUserAction, then video attributes only when a video is
     * given. asyncExecute is passed through to execute unchanged.
     */
    private void trackUserAction(String action, boolean asyncExecute, VideoEntity currentVideo) {
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        // This primary entry targets only AMPLITUDE and COMSCORE, unlike the playback events below
        // that also reach HEARTBEAT or NIELSEN.
        AnalyticsDataEntity videoControl = createPrimary("videoController", null, AnalyticsEvents.EventType.ACTION, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE, AnalyticsEvents.SUPPORTED_EXECUTORS.COMSCORE));
        AnalyticsDataEntity videoUserAction = create("videoUserAction", action, AnalyticsEvents.EventType.STANDARD);
        entities.add(videoControl);
        entities.add(videoUserAction);
        // Every public caller passes null, so user-action events built here never carry video
        // attributes.
        if (currentVideo != null) {
            entities.addAll(analyticsDataFactory.videoEntityToAnalyticsDataList(currentVideo));
        }
        execute(entities, asyncExecute);
    }

    /**
     * Adds a screenLevelOne entry whose value is always the VIDEO constant, whatever video is
     * playing.
     */
    void addScreenLevelOne(List<AnalyticsDataEntity> analyticsDataList) {
        analyticsDataList.add(create("screenLevelOne", VIDEO, AnalyticsEvents.EventType.STANDARD));
    }

    /**
     * Adds nothing for a null video or for any type other than EPISODE and CLIP, so other video
     * types send no screenLevelThree entry.
     */
    void addScreenLevelThree(VideoEntity currentVideo, List<AnalyticsDataEntity> analyticsDataList) {
        if (currentVideo == null) return;

        if (currentVideo.getType() == VideoType.EPISODE || currentVideo.getType() == VideoType.CLIP) {
            analyticsDataList.add(create("screenLevelThree", currentVideo.getAnalyticsMediaTitle(), AnalyticsEvents.EventType.STANDARD));
        }
    }

    /**
     * Always adds an entry, even for a null video, whose value then comes out as "none" from
     * getSeasonEpisodeFormat.
     */
    void addScreenLevelTwo(VideoEntity currentVideo, List<AnalyticsDataEntity> analyticsDataList) {
        analyticsDataList.add(create("screenLevelTwo", getSeasonEpisodeFormat(currentVideo), AnalyticsEvents.EventType.STANDARD));
    }

    /**
     * Returns the chapter position, or the short-form label when the video is not long-form.
     */
    String getChapterPosition(int chapterPosition, VideoEntity currentVideo) {
        // Without a video, nothing shows whether it is long-form, so the raw number is used:
        // position 3 reports "3".
        if (currentVideo == null) return String.valueOf(chapterPosition);

        // For a video that is not long-form, position 3 reports "Shortform"; a long-form video
        // reports "3".
        return currentVideo.isLongForm() ? String.valueOf(chapterPosition) : CHAPTER_SHORTFORM;
    }

    String getSeasonEpisodeFormat(VideoEntity currentVideo) {
        // A null video yields the literal "none" rather than failing on the format call.
        if (currentVideo == null) return "none";

        return String.format(SCREEN_LEVEL_TWO_EVENT_FORMATTER, currentVideo.getSeasonNumber(), currentVideo.getEpisodeNumber());
    }

    /**
     * currentVideo must be non-null, because its series title is read directly below.
     */
    public void trackAdBreakComplete(VideoEntity currentVideo) {
        System.out.println("Tracking ::> videotrackingUseCase.trackAdBreakComplete()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        // The primary entry targets HEARTBEAT, FACEBOOK and NIELSEN, while the playlist name added
        // below targets only HEARTBEAT and NIELSEN.
        entities.add(createPrimary("Ad Break Complete", "Ad Break Complete", AnalyticsEvents.EventType.PRIMARY, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.FACEBOOK, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN)));
        entities.add(create("Attribute: Series Name", currentVideo.getSeriesTitle(), AnalyticsEvents.EventType.STANDARD));
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN));
        execute(entities, true);
    }

    /**
     * Records the break name and position, and the start time converted to whole seconds, before
     * the optional playlist name.
     */
    public void trackAdBreakStart(String adBreakName, int position, long startTime, TimeUnit timeUnit) {
        System.out.println("Tracking ::> videotrackingUseCase.trackAdBreakStart()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Ad Break Start", "Ad Break Start", AnalyticsEvents.EventType.PRIMARY, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN)));
        entities.add(create("adBreakName", adBreakName, AnalyticsEvents.EventType.STANDARD));
        entities.add(create("adBreakPosition", String.valueOf(position), AnalyticsEvents.EventType.STANDARD));
        // toSeconds truncates: 90000 with MILLISECONDS gives "90", and 1500 with MILLISECONDS
        // gives "1".
        entities.add(create("adBreakStartTime", String.valueOf(timeUnit.toSeconds(startTime)), AnalyticsEvents.EventType.STANDARD));
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN));
        execute(entities, true);
    }

    public void trackAdComplete(VideoEntity currentVideo) {
        System.out.println("Tracking ::> videotrackingUseCase.trackAdComplete()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Ad Complete", "Ad Complete", AnalyticsEvents.EventType.PRIMARY, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.COMSCORE, AnalyticsEvents.SUPPORTED_EXECUTORS.OMNITURE, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN)));
        // Appends whatever attribute list the factory derives from the video; this method does no
        // null check of its own before the call.
        entities.addAll(analyticsDataFactory.videoEntityToAnalyticsDataList(currentVideo));
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN));
        execute(entities, true);
    }

    /**
     * Sends the ad name, type, id, position, CDN, advertiser and creative details, and the
     * startTime converted to seconds, followed by video attributes and the optional playlist name.
     */
    public void trackAdStart(String adName, String adId, String adType, int position, long startTime, TimeUnit timeUnit,
                             VideoEntity videoEntity, String videoCDN, String advertiserName, int creativeId,
                             String creativeName) {
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Ad Start", "Ad Start", AnalyticsEvents.EventType.PRIMARY, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.COMSCORE, AnalyticsEvents.SUPPORTED_EXECUTORS.OMNITURE, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN)));
        entities.add(create("adName", adName, AnalyticsEvents.EventType.STANDARD));
        entities.add(create("adType", adType, AnalyticsEvents.EventType.STANDARD));
        entities.add(create("adId", adId, AnalyticsEvents.EventType.STANDARD));
        entities.add(create("adPosition", String.valueOf(position), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("videoCDN", videoCDN, AnalyticsEvents.EventType.STANDARD));
        // The "length" value is startTime converted through timeUnit, so 30000 MILLISECONDS
        // becomes "30".
        entities.add(create("length", String.valueOf(timeUnit.toSeconds(startTime)), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("advertiserName", advertiserName, AnalyticsEvents.EventType.STANDARD));
        // The int creative id is converted to text, so 0 is sent as "0" rather than omitted.
        entities.add(create("videoAdCreativeId", String.valueOf(creativeId), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("videoAdCreativeName", creativeName, AnalyticsEvents.EventType.STANDARD));
        entities.addAll(analyticsDataFactory.videoEntityToAnalyticsDataList(videoEntity));
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN));
        execute(entities, true);
    }

    /**
     * Tracks the bitrate change associated with a video that is in progress.
     *
     * @param bitrate changed value
     */
    public void trackBitrateChange(int bitrate) {
        System.out.println("Tracking ::> videotrackingUseCase.trackBitrateChange()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        // The bitrate itself is the primary value, so 2500 is sent as "2500", and no executor list
        // is given for this entry.
        entities.add(createPrimary("Bitrate change", String.valueOf(bitrate), AnalyticsEvents.EventType.PRIMARY, null));
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN));
        execute(entities, true);
    }

    /**
     * Builds the chapter-complete batch in this order: primary entry, chapter label, CDN, video
     * attributes, the three screen levels, optional playlist name, then position, progress and
     * view source.
     */
    public void trackChapterComplete(int chapterPosition, long videoProgress, String videoCDN, VideoEntity currentVideo,
                                     String videoViewSource) {
        System.out.println("Tracking ::> videotrackingUseCase.trackChapterComplete()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Chapter Complete", "Chapter Complete", AnalyticsEvents.EventType.PRIMARY, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.OMNITURE, AnalyticsEvents.SUPPORTED_EXECUTORS.KRUX, AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN)));
        // Uses the same label as Chapter Position, so a short-form video reports "Shortform" under
        // both keys.
        entities.add(create("Chapter Name", getChapterPosition(chapterPosition, currentVideo), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("videoCDN", videoCDN, AnalyticsEvents.EventType.STANDARD));
        entities.addAll(analyticsDataFactory.videoEntityToAnalyticsDataList(currentVideo));
        addScreenLevelOne(entities);
        addScreenLevelTwo(currentVideo, entities);
        addScreenLevelThree(currentVideo, entities);
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN));
        entities.add(create("Chapter Position", getChapterPosition(chapterPosition, currentVideo), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("videoProgress", String.valueOf(videoProgress), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("videoViewSource", videoViewSource, AnalyticsEvents.EventType.STANDARD));
        execute(entities, true);
    }

    /**
     * Besides chapter labels, start time in seconds and screen levels, this event carries the
     * continuous-play mode stored by the most recent trackSessionStart.
     */
    public void trackChapterStart(int chapterPosition, long chapterStartTime, TimeUnit timeUnit, VideoEntity currentVideo,
                                  String videoCDN, long videoProgress, String videoViewSource) {
        System.out.println("Tracking ::> videotrackingUseCase.trackChapterStart()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Chapter Start", "Chapter Start", AnalyticsEvents.EventType.PRIMARY, null));
        entities.add(create("Chapter Name", getChapterPosition(chapterPosition, currentVideo), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("Chapter Position", getChapterPosition(chapterPosition, currentVideo), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("Chapter Start Time", String.valueOf(timeUnit.toSeconds(chapterStartTime)), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("videoCDN", videoCDN, AnalyticsEvents.EventType.STANDARD));
        addScreenLevelOne(entities);
        addScreenLevelTwo(currentVideo, entities);
        addScreenLevelThree(currentVideo, entities);
        entities.addAll(analyticsDataFactory.videoEntityToAnalyticsDataList(currentVideo));
        // Here the playlist name targets HEARTBEAT, OMNITURE, NIELSEN and AMPLITUDE, a wider set
        // than most other events use.
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.OMNITURE, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN, AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE));
        // Reads the shared field without changing it, so each chapter in a session reports the
        // same mode until the next session start.
        entities.add(createPrimary("continuousPlay", sessionContinuousPlay.getMode(), AnalyticsEvents.EventType.STANDARD, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN)));
        entities.add(create("Chapter Position", getChapterPosition(chapterPosition, currentVideo), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("videoProgress", String.valueOf(videoProgress), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("videoViewSource", videoViewSource, AnalyticsEvents.EventType.STANDARD));
        execute(entities, true);
    }

    /**
     * Sends a "Session Start" primary entry like trackSessionStart, but leaves
     * sessionContinuousPlay untouched and carries no chapter position or continuous-play
     * attribute.
     */
    public void trackLiveStreamInit(VideoEntity currentVideo, String videoCDN, String videoViewSource) {
        System.out.println("Tracking ::> videotrackingUseCase.trackSessionStart()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Session Start", "Session Start", AnalyticsEvents.EventType.PRIMARY, null));
        addScreenLevelOne(entities);
        addScreenLevelTwo(currentVideo, entities);
        addScreenLevelThree(currentVideo, entities);
        entities.addAll(analyticsDataFactory.videoEntityToAnalyticsDataList(currentVideo));
        entities.add(create("videoCDN", videoCDN, AnalyticsEvents.EventType.STANDARD));
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.OMNITURE, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN));
        // The view source is added as its own primary entry aimed only at AMPLITUDE.
        entities.add(createPrimary("videoViewSource", videoViewSource, AnalyticsEvents.EventType.STANDARD, Collections.singletonList(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE)));
        execute(entities, true);
    }

    /**
     * Carries only the primary entry, CDN, video attributes and view source; it has no screen
     * levels or playlist name.
     */
    public void trackLiveStreamProgramChange(VideoEntity currentVideo, String videoCDN, String videoViewSource) {
        System.out.println("Tracking ::> videotrackingUseCase.trackChapterStart()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("LiveTVProgramChange", "LiveTVProgramChange", AnalyticsEvents.EventType.PRIMARY, null));
        entities.add(create("videoCDN", videoCDN, AnalyticsEvents.EventType.STANDARD));
        entities.addAll(analyticsDataFactory.videoEntityToAnalyticsDataList(currentVideo));
        entities.add(create("videoViewSource", videoViewSource, AnalyticsEvents.EventType.STANDARD));
        execute(entities, true);
    }

    /**
     * Sends only the primary entry and the screen levels, with no video attributes, so a null
     * video still yields screenLevelOne and a "none" screenLevelTwo.
     */
    public void trackLiveStreamSessionEnd(VideoEntity currentVideo) {
        System.out.println("Tracking ::> videotrackingUseCase.trackSessionEnd()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Session End", "Session End", AnalyticsEvents.EventType.PRIMARY, null));
        addScreenLevelOne(entities);
        addScreenLevelTwo(currentVideo, entities);
        addScreenLevelThree(currentVideo, entities);
        execute(entities, true);
    }

    /**
     * Same attribute set as the program-change event; only the primary name and value differ.
     */
    public void trackLiveStreamStart(VideoEntity currentVideo, String videoCDN, String videoViewSource) {
        System.out.println("Tracking ::> videotrackingUseCase.trackChapterStart()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("LiveTVStart", "LiveTVStart", AnalyticsEvents.EventType.PRIMARY, null));
        entities.add(create("videoCDN", videoCDN, AnalyticsEvents.EventType.STANDARD));
        entities.addAll(analyticsDataFactory.videoEntityToAnalyticsDataList(currentVideo));
        entities.add(create("videoViewSource", videoViewSource, AnalyticsEvents.EventType.STANDARD));
        execute(entities, true);
    }

    /**
     * Carries only the primary entry and the optional playlist name.
     */
    public void trackSeekComplete() {
        System.out.println("Tracking ::> videotrackingUseCase.trackSeekComplete()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Video Seek Complete", "Video Seek Complete", AnalyticsEvents.EventType.PRIMARY, null));
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN));
        execute(entities, true);
    }

    /**
     * The seek time in seconds becomes the primary value; 45000 with MILLISECONDS sends "45".
     */
    public void trackSeekStart(long seekTime, TimeUnit timeUnit, int position, VideoEntity currentVideo) {
        System.out.println("Tracking ::> videotrackingUseCase.trackSeekStart()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Video Seek Start", String.valueOf(timeUnit.toSeconds(seekTime)), AnalyticsEvents.EventType.PRIMARY, null));
        // The position argument is recorded under the adBreakPosition key.
        entities.add(create("adBreakPosition", String.valueOf(position), AnalyticsEvents.EventType.STANDARD));
        addScreenLevelOne(entities);
        addScreenLevelTwo(currentVideo, entities);
        addScreenLevelThree(currentVideo, entities);
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN));
        execute(entities, true);
    }

    /**
     * Adds the playlist name before the screen levels, unlike the chapter events, which add it
     * after them.
     */
    public void trackSessionEnd(int position, VideoEntity currentVideo) {
        System.out.println("Tracking ::> videotrackingUseCase.trackSessionEnd()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Session End", "Session End", AnalyticsEvents.EventType.PRIMARY, null));
        entities.add(create("adBreakPosition", String.valueOf(position), AnalyticsEvents.EventType.STANDARD));
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN));
        addScreenLevelOne(entities);
        addScreenLevelTwo(currentVideo, entities);
        addScreenLevelThree(currentVideo, entities);
        execute(entities, true);
    }

    public void trackSessionStart(int chapterPosition, VideoEntity currentVideo, String videoCDN, String continuousPlayMode, long videoProgress, String videoViewSource) {
        // Must run before the list is built, because the continuousPlay entry below reads this
        // field; it also sets the mode that later trackChapterStart calls report.
        sessionContinuousPlay = new ContinuousPlay(continuousPlayMode);

        System.out.println("Tracking ::> videotrackingUseCase.trackSessionStart()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Session Start", "Session Start", AnalyticsEvents.EventType.PRIMARY, null));
        // The chapter position is sent twice: raw under adBreakPosition, and through
        // getChapterPosition under Chapter Position, where a short-form video reports "Shortform".
        entities.add(create("adBreakPosition", String.valueOf(chapterPosition), AnalyticsEvents.EventType.STANDARD));
        addScreenLevelOne(entities);
        addScreenLevelTwo(currentVideo, entities);
        addScreenLevelThree(currentVideo, entities);
        entities.addAll(analyticsDataFactory.videoEntityToAnalyticsDataList(currentVideo));
        entities.add(create("videoCDN", videoCDN, AnalyticsEvents.EventType.STANDARD));
        entities.add(create("Chapter Position", getChapterPosition(chapterPosition, currentVideo), AnalyticsEvents.EventType.STANDARD));
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.OMNITURE, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN));
        // Same HEARTBEAT and NIELSEN targeting as the continuous-play entry in trackChapterStart,
        // so both events report the mode to the same executors.
        entities.add(createPrimary("continuousPlay", sessionContinuousPlay.getMode(), AnalyticsEvents.EventType.STANDARD, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN)));
        // Progress and view source are separate primary entries aimed only at AMPLITUDE.
        entities.add(createPrimary("videoProgress", String.valueOf(videoProgress), AnalyticsEvents.EventType.STANDARD, Collections.singletonList(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE)));
        entities.add(createPrimary("videoViewSource", videoViewSource, AnalyticsEvents.EventType.STANDARD, Collections.singletonList(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE)));
        execute(entities, true);
    }

    /**
     * The CC, pause and play controls all delegate to trackUserAction with async execution and no
     * video.
     */
    public void trackUserCC() {
        trackUserAction(VALUE_CC, true, null);
    }

    /**
     * Close variant that also records the chapter label and playback progress before the video
     * attributes and view source.
     */
    public void trackUserClose(int chapterPosition, long currentProgress, String videoViewSource, VideoEntity currentVideo) {
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        // Unlike trackUserAction, this videoController entry has the value "Video Close", is of
        // PRIMARY type and targets only AMPLITUDE.
        AnalyticsDataEntity videoControl = createPrimary("videoController", "Video Close", AnalyticsEvents.EventType.PRIMARY, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE));
        AnalyticsDataEntity videoUserAction = create("videoUserAction", VALUE_CLOSE, AnalyticsEvents.EventType.STANDARD);
        AnalyticsDataEntity videoChapterPositionAction = create("Chapter Position", getChapterPosition(chapterPosition, currentVideo), AnalyticsEvents.EventType.STANDARD);
        AnalyticsDataEntity videoProgressAction = create("videoProgress", String.valueOf(currentProgress), AnalyticsEvents.EventType.STANDARD);
        entities.add(videoControl);
        entities.add(videoUserAction);
        entities.add(videoChapterPositionAction);
        entities.add(videoProgressAction);
        entities.addAll(analyticsDataFactory.videoEntityToAnalyticsDataList(currentVideo));
        entities.add(create("videoViewSource", videoViewSource, AnalyticsEvents.EventType.STANDARD));
        execute(entities, true);
    }

    /**
     * Shorter close variant that has no chapter position or progress; otherwise it builds the same
     * batch as the overload above.
     */
    public void trackUserClose(String videoViewSource, VideoEntity currentVideo) {
        List<AnalyticsDataEntity> entities = new ArrayList<AnalyticsDataEntity>();
        AnalyticsDataEntity videoControl = createPrimary("videoController", "Video Close", AnalyticsEvents.EventType.PRIMARY, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE));
        AnalyticsDataEntity videoUserAction = create("videoUserAction", VALUE_CLOSE, AnalyticsEvents.EventType.STANDARD);
        entities.add(videoControl);
        entities.add(videoUserAction);
        entities.addAll(analyticsDataFactory.videoEntityToAnalyticsDataList(currentVideo));
        entities.add(create("videoViewSource", videoViewSource, AnalyticsEvents.EventType.STANDARD));
        execute(entities, true);
    }

    public void trackUserPause() {
        trackUserAction(VALUE_PAUSE, true, null);
    }

    public void trackUserPlay() {
        trackUserAction(VALUE_PLAY, true, null);
    }

    /**
     * Builds a "videoClose" primary entry with the value "Video Dismiss". currentVideo is used
     * only for the chapter label, and no factory attributes are appended, so a null video reports
     * the raw position.
     */
    public void trackVideoClose(int chapterPosition, long currentProgress, String videoViewSource, VideoEntity currentVideo) {
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("videoClose", VALUE_DISMISS, AnalyticsEvents.EventType.PRIMARY, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE)));
        entities.add(create("Chapter Position", getChapterPosition(chapterPosition, currentVideo), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("videoProgress", String.valueOf(currentProgress), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("videoViewSource", videoViewSource, AnalyticsEvents.EventType.STANDARD));
        execute(entities, true);
    }

    /**
     * The playlist name targets AMPLITUDE here as well as HEARTBEAT and NIELSEN, matching this
     * event's primary entry, and the video attributes come last.
     */
    public void trackVideoComplete(int chapterPosition, long videoProgress, String videoViewSource, VideoEntity currentVideo) {
        System.out.println("Tracking ::> videotrackingUseCase.trackVideoComplete()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Complete", "Complete", AnalyticsEvents.EventType.PRIMARY, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.KRUX, AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN)));
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN, AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE));
        entities.add(create("Chapter Position", getChapterPosition(chapterPosition, currentVideo), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("videoProgress", String.valueOf(videoProgress), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("videoViewSource", videoViewSource, AnalyticsEvents.EventType.STANDARD));
        entities.addAll(analyticsDataFactory.videoEntityToAnalyticsDataList(currentVideo));
        execute(entities, true);
    }

    /**
     * The error message is the primary value, so each distinct message is sent as its own value.
     */
    public void trackVideoError(String videoErrorMessage) {
        System.out.println("Tracking ::> videotrackingUseCase.trackVideoError()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Video Error", videoErrorMessage, AnalyticsEvents.EventType.PRIMARY, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN)));
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN));
        execute(entities, true);
    }

    /**
     * Records the CDN and whether the pause was caused by moving to the background, sent as the
     * text "true" or "false".
     */
    public void trackVideoPause(VideoEntity videoEntity, String videoCdn, boolean isGoToBackgroundPause) {
        System.out.println("Tracking ::> videotrackingUseCase.trackVideoPause()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("eventPause", VALUE_PAUSE, AnalyticsEvents.EventType.PRIMARY, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.COMSCORE, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN)));
        entities.add(create("videoCDN", videoCdn, AnalyticsEvents.EventType.STANDARD));
        entities.add(create("videoGoToBackground", String.valueOf(isGoToBackgroundPause), AnalyticsEvents.EventType.STANDARD));
        entities.addAll(analyticsDataFactory.videoEntityToAnalyticsDataList(videoEntity));
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN));
        execute(entities, true);
    }

    /**
     * Mirrors trackVideoPause with the play value and the same executors, but has no CDN or
     * background flag.
     */
    public void trackVideoPlay(VideoEntity videoEntity) {
        System.out.println("Tracking ::> videotrackingUseCase.trackVideoPlay()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("eventPlay", VALUE_PLAY, AnalyticsEvents.EventType.PRIMARY, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.COMSCORE, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN)));
        entities.addAll(analyticsDataFactory.videoEntityToAnalyticsDataList(videoEntity));
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN));
        execute(entities, true);
    }

    /**
     * The resume primary entry targets only AMPLITUDE and carries the chapter label, progress,
     * video attributes and view source.
     */
    public void trackVideoResume(int chapterPosition, long currentProgress, String videoViewSource, VideoEntity currentVideo) {
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Resume", "Resume", AnalyticsEvents.EventType.PRIMARY, Collections.singletonList(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE)));
        entities.add(create("Chapter Position", getChapterPosition(chapterPosition, currentVideo), AnalyticsEvents.EventType.STANDARD));
        entities.add(create("videoProgress", String.valueOf(currentProgress), AnalyticsEvents.EventType.STANDARD));
        entities.addAll(analyticsDataFactory.videoEntityToAnalyticsDataList(currentVideo));
        entities.add(create("videoViewSource", videoViewSource, AnalyticsEvents.EventType.STANDARD));
        execute(entities, true);
    }

    /**
     * Needs no video or position; it sends only the stop entry and the optional playlist name to
     * HEARTBEAT and NIELSEN.
     */
    public void trackVideoStop() {
        System.out.println("Tracking ::> videotrackingUseCase.trackVideoStop()");
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Stop", VALUE_STOP, AnalyticsEvents.EventType.PRIMARY, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN)));
        addPlaylistNameAttr(entities, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.HEARTBEAT, AnalyticsEvents.SUPPORTED_EXECUTORS.NIELSEN));
        execute(entities, true);
    }
}
