/*
 * Gson model of one episode: ids, season and episode numbers, title, description, images and three
 * video lists. getPrimaryVideo scans the "Videos" list and returns the first entry whose video
 * type is exactly "Episode". The season and episode numbers are primitive ints, so a missing key
 * reads as 0. Every list and the images object default to null when their key is absent.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg.episode;

import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Images;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.video.Video;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.video.VideosClip;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Episode {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("shortDescription")
    private String shortDescription;

    /**
     * A primitive int, so an absent "tvSeasonNumber" key gives 0, which cannot be told apart from
     * an explicit season 0.
     */
    @Expose
    @SerializedName("tvSeasonNumber")
    private int seasonNumber;

    @Expose
    @SerializedName("seriesId")
    private String seriesId;

    @Expose
    @SerializedName("tvSeasonEpisodeNumber")
    private int episodeNumber;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("images")
    private Images images = null;

    /**
     * The JSON keys "Videos", "VideosClips" and "VideosPreviews" are capitalised, and Gson matches
     * key names case-sensitively.
     */
    @Expose
    @SerializedName("Videos")
    private List<Video> videos = null;

    @Expose
    @SerializedName("VideosClips")
    private List<VideosClip> videosClips = null;

    /**
     * Previews are parsed as Video objects, while clips use the separate VideosClip type.
     */
    @Expose
    @SerializedName("VideosPreviews")
    private List<Video> videosPreviews = null;

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public String getId() {
        return id;
    }

    public Images getImages() {
        return images;
    }

    /**
     * Returns the first match in list order. It returns null when the list is null, empty, or has
     * no entry typed "Episode". Example: for types ["Clip", "Episode", "Episode"] the second
     * element is returned. The check is case-sensitive, so "episode" does not match.
     */
    public Video getPrimaryVideo() {

        // A feed without "Videos" leaves the list null, and the for-each below would throw
        // NullPointerException without this guard.
        if (getVideos() == null)
            return null;

        for (Video episode : getVideos()) {
            // Calling equals on the literal means an entry with a null video type is skipped
            // instead of throwing.
            if ("Episode".equals(episode.getVideoType()))
                return episode;
        }
        return null;

    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getTitle() {
        return title;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public List<VideosClip> getVideosClips() {
        return videosClips;
    }

    public List<Video> getVideosPreviews() {
        return videosPreviews;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public void setVideosClips(List<VideosClip> videosClips) {
        this.videosClips = videosClips;
    }

    public void setVideosPreviews(List<Video> videosPreviews) {
        this.videosPreviews = videosPreviews;
    }

}
