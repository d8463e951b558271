/*
 * Describes one episode: its own titles, numbering and playlist and preview flags, plus a
 * VideoEntity. All playback-related getters, such as air date, duration, progress, id, image and
 * rating, delegate to that video. Those delegating getters need setVideo to have been called with
 * a non-null video; otherwise they throw NullPointerException. Instances can be shallow-copied
 * through clone.
 */
package com.prinoza.mobile.domain.entities.episode;

import com.prinoza.mobile.domain.entities.video.VideoEntity;

import java.util.concurrent.TimeUnit;

public class EpisodeEntity implements Cloneable {
    /**
     * Shared instance built with the no-argument constructor: all fields hold their defaults and
     * video is null, so its delegating getters throw. Because the setters are public, changing
     * this instance would affect every holder of the reference.
     */
    public static final EpisodeEntity EMPTY;

    static {
        EMPTY = new EpisodeEntity();
    }

    private String description;
    private String episodeId;
    private int episodeNumber;
    private String episodeSubTitle;
    private String episodeTitle;
    private boolean isInPlaylist;
    private boolean isPreview;
    /**
     * Held as a long, unlike episodeNumber, which is an int.
     */
    private long seasonNumber;
    /**
     * Written by setTitle but read only by toString.
     */
    private String title;
    private VideoEntity video;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the clone shares the same VideoEntity instance
        // and changes to that video show in both.
        return super.clone();
    }

    public long getAirDate() {
        return video.getAirDate();
    }

    public String getAnalyticsMediaTitle() {
        return video.getAnalyticsMediaTitle();
    }

    public String getAnalyticsVideoCategory() {
        return video.getAnalyticsVideoCategory();
    }

    public String getDescription() {
        return description;
    }

    public long getDuration(final TimeUnit unit) {
        return video.getDuration(unit);
    }

    public int getEpisodeCount() {
        // Returns the episode number, not a count of episodes: after setEpisodeNumber(4) this
        // gives 4.
        return getEpisodeNumber();
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public String getEpisodeSubTitle() {
        return episodeSubTitle;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public long getExpirationDate() {
        return video.getExpirationDate();
    }

    public String getId() {
        return video.getId();
    }

    public String getImage() {
        return video.getImage();
    }

    public String getImageUrl() {
        // Returns exactly what getImage returns; the two are interchangeable.
        return video.getImage();
    }

    public long getProgress(final TimeUnit unit) {
        return video.getProgress(unit);
    }

    public String getRating() {
        return video.getRating();
    }

    public long getSeasonNumber() {
        return seasonNumber;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public boolean isBehindWall() {
        return video.isBehindWall();
    }

    public boolean isInPlaylist() {
        return isInPlaylist;
    }

    public boolean isPreview() {
        return isPreview;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setEpisodeId(final String episodeId) {
        this.episodeId = episodeId;
    }

    public void setEpisodeNumber(final int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setEpisodeSubTitle(final String episodeSubTitle) {
        this.episodeSubTitle = episodeSubTitle;
    }

    public void setEpisodeTitle(final String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public void setInPlaylist(final boolean inPlaylist) {
        isInPlaylist = inPlaylist;
    }

    public void setPreview(final boolean preview) {
        isPreview = preview;
    }

    public void setSeasonNumber(final long seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setVideo(final VideoEntity video) {
        this.video = video;
    }

    @Override
    public String toString() {
        // Appends the video through string conversion, so this prints null when no video is set.
        return "EpisodeEntity{" +
                "title='" + title + '\'' +
                ", episodeTitle='" + episodeTitle + '\'' +
                ", episodeId='" + episodeId + '\'' +
                ", episodeSubTitle='" + episodeSubTitle + '\'' +
                ", description='" + description + '\'' +
                ", seasonNumber=" + seasonNumber +
                ", episodeNumber=" + episodeNumber +
                ", isPreview=" + isPreview +
                ", isInPlaylist=" + isInPlaylist +
                ", video=" + video +
                '}';
    }
}
