/*
 * Carries one episode tile for the carousel: identifiers, display text, playback progress and
 * duration, and a style that picks the default call to action. Progress and duration are stored as
 * milliseconds and converted with TimeUnit on each set and get. Some setters skip arguments that
 * isNullOrEmpty flags, so earlier values stay. equals and hashCode both work on the full toString
 * text, so every field it lists takes part in equality.
 */
package com.prinoza.mobile.domain.entities.featurescarousel;

import java.util.concurrent.TimeUnit;

public class EpisodeTileEntity extends CarouselTileEntity {

    /**
     * Default cta for latest episode
     */
    public static final String LATEST_CTA = "LATEST EPISODE";
    /**
     * Default cta for start watching
     */
    public static final String START_CTA = "START WATCHING";

    /**
     * Start watching style.
     */
    public static final String START_WATCHING_STYLE = "S";
    /**
     * Latest episode style.
     */
    public static final String LATEST_EPISODE_STYLE = "L";
    private String episodeButtonText;

    private String episodeCallToAction;

    private String episodeId;

    private String episodeNumber;

    private String episodeSeriesId;

    private String episodeSubtitle;

    private String episodeTitle;

    private boolean isBehindTheWall;

    /**
     * Milliseconds; setProgress converts into this unit and getProgress converts out of it.
     */
    private long progress;

    /**
     * Milliseconds, handled the same way as progress by setDuration and getDuration.
     */
    private long duration;

    private String seasonNumber;

    private boolean suppressSeasonNumEpisodeNum;

    /**
     * Starts as START_WATCHING_STYLE, so a tile whose style is never set shows START_CTA and
     * isLatestEpisodeStyle returns false.
     */
    private String style = START_WATCHING_STYLE;

    private boolean useThumbnail;

    private String videoId;

    /**
     * Strategy for setting the default cta based on the style.
     */
    private String getDefaultCTAForStyle() {
        String value;
        // what if the style was not set. We'll Start Watching as default
        if (LATEST_EPISODE_STYLE.equalsIgnoreCase(style)) {
            value = LATEST_CTA;
        } else {
            value = START_CTA;
        }
        return value;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || EpisodeTileEntity.class != o.getClass()) {
            result = false;
        } else {
            final EpisodeTileEntity episodeTileEntity = (EpisodeTileEntity) o;
            // Equality is the toString text, so all fields count. episodeCallToAction is compared
            // as stored, so a tile holding null and one holding "START WATCHING" differ even
            // though both getters return the same text.
            result = this.toString().equals(episodeTileEntity.toString());
        }
        return result;
    }

    @Override
    public String getContentTitle() {
        return episodeTitle;
    }

    public long getDuration(TimeUnit timeUnit) {
        // Truncates toward zero when the unit is coarser: 90,500 ms read in SECONDS gives 90.
        return timeUnit.convert(duration, TimeUnit.MILLISECONDS);
    }

    public String getEpisodeButtonText() {
        return episodeButtonText;
    }

    public String getEpisodeCallToAction() {
        // The style default applies only while nothing has been stored. Because the setter skips
        // flagged arguments, stored text can't be cleared back to the default.
        return episodeCallToAction == null ? getDefaultCTAForStyle() : episodeCallToAction;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public String getEpisodeSeriesId() {
        return episodeSeriesId;
    }

    public String getEpisodeSubtitle() {
        return episodeSubtitle;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public String getFormattedSeasonAndEpisodeNumber() {
        String result;

        // Suppression wins and gives an empty string. Otherwise season "2" and episode "5" give
        // "S2 E5", and a number never set prints as the text null, as in "Snull E5".
        if (isSuppressSeasonNumEpisodeNum()) {
            result = "";
        } else {
            result = "S" + seasonNumber + " E" + episodeNumber;
        }

        return result;
    }

    public long getProgress(TimeUnit timeUnit) {
        return timeUnit.convert(progress, TimeUnit.MILLISECONDS);
    }

    @Override
    public SUPPORTED_TILES getType() {
        return SUPPORTED_TILES.EPISODE;
    }

    public String getVideoId() {
        return videoId;
    }

    @Override
    public int hashCode() {
        // Uses the same toString text as equals, so equal tiles always hash alike.
        return toString().hashCode();
    }

    public boolean isBehindTheWall() {
        return isBehindTheWall;
    }

    /**
     * Determine if it uses the latest episode style format.
     */
    public boolean isLatestEpisodeStyle() {
        // Exact, case-sensitive match, unlike getDefaultCTAForStyle: a style of "l" returns false
        // here.
        return LATEST_EPISODE_STYLE.equals(style);
    }

    public boolean isSuppressSeasonNumEpisodeNum() {
        return suppressSeasonNumEpisodeNum;
    }

    public boolean isUseThumbnail() {
        return useThumbnail;
    }

    /**
     * Writes the same field as setIsBehindTheWall.
     */
    public void setBehindTheWall(boolean behindTheWall) {
        isBehindTheWall = behindTheWall;
    }

    public void setDuration(final long duration, final TimeUnit timeUnit) {
        // Stored in milliseconds. Finer units truncate, so 1,500 microseconds store as 1. Values
        // that overflow a long saturate at Long.MAX_VALUE or Long.MIN_VALUE.
        this.duration = TimeUnit.MILLISECONDS.convert(duration, timeUnit);
    }

    public void setEpisodeButtonText(String episodeButtonText) {
        this.episodeButtonText = episodeButtonText;
    }

    public void setEpisodeCallToAction(String episodeCallToAction) {
        // Arguments flagged by isNullOrEmpty are ignored, so the previous text, or the style
        // default, remains.
        if (!isNullOrEmpty(episodeCallToAction)) {
            this.episodeCallToAction = episodeCallToAction;
        }
    }

    public void setEpisodeId(String episodeId) {
        // Flagged arguments leave the current id in place.
        if (!isNullOrEmpty(episodeId)) {
            this.episodeId = episodeId;
        }
    }

    public void setEpisodeNumber(String episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setEpisodeSeriesId(String episodeSeriesId) {
        this.episodeSeriesId = episodeSeriesId;
    }

    public void setEpisodeSubtitle(String episodeSubtitle) {
        this.episodeSubtitle = episodeSubtitle;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public void setIsBehindTheWall(final boolean isBehindTheWall) {
        this.isBehindTheWall = isBehindTheWall;
    }

    public void setProgress(final long progress, final TimeUnit timeUnit) {
        this.progress = TimeUnit.MILLISECONDS.convert(progress, timeUnit);
    }

    public void setSeasonNumber(String seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    /**
     * Set the style of the tile.
     *
     * @param style
     *         the tile style
     */
    public void setStyle(String style) {
        // Stored without checks. Null or an unknown code makes the CTA fall back to START_CTA and
        // isLatestEpisodeStyle return false.
        this.style = style;
    }

    public void setSuppressSeasonNumEpisodeNum(boolean suppressSeasonNumEpisodeNum) {
        this.suppressSeasonNumEpisodeNum = suppressSeasonNumEpisodeNum;
    }

    public void setUseThumbnail(boolean useThumbnail) {
        this.useThumbnail = useThumbnail;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        // Lists every field. Adding or dropping one here changes which fields equals and hashCode
        // consider.
        return "EpisodeTileEntity{" +
                "episodeId='" + episodeId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", episodeNumber='" + episodeNumber + '\'' +
                ", seasonNumber='" + seasonNumber + '\'' +
                ", suppressSeasonNumEpisodeNum=" + suppressSeasonNumEpisodeNum +
                ", style='" + style + '\'' +
                ", episodeSeriesId='" + episodeSeriesId + '\'' +
                ", episodeCallToAction='" + episodeCallToAction + '\'' +
                ", episodeSubtitle='" + episodeSubtitle + '\'' +
                ", isBehindTheWall=" + isBehindTheWall +
                ", episodeTitle='" + episodeTitle + '\'' +
                ", useThumbnail=" + useThumbnail +
                ", episodeButtonText='" + episodeButtonText + '\'' +
                ", progress=" + progress +
                ", duration=" + duration +
                '}';
    }
}
