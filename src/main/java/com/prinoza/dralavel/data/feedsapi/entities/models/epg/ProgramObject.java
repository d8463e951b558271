/*
 * Holds one program guide record read from the feed: titles, ids, season and episode numbers,
 * genres, flags, an Images block and a Summary. Two fields, isFW and locationEntity, have no
 * SerializedName and carry defaults, false and LocationEntity.US, that only their setters change.
 * Several flags are reachable through two getter or setter names that touch the same field, so
 * either name may be used.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg;

import com.prinoza.mobile.domain.entities.config.LocationEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProgramObject {
  @Expose @SerializedName("analyticsTitle")
  private String analyticsTitle;

  @Expose @SerializedName("description")
  private String description;

  /**
   * Primitive int, so an absent key reads as 0.
   */
  @Expose @SerializedName("episodeCountsValidWA")
  private int episodeCountsValidWA;

  /**
   * Filled from the feed key "tvSeasonEpisodeNumber"; 0 when absent.
   */
  @Expose @SerializedName("tvSeasonEpisodeNumber")
  private int episodeNumber;

  /**
   * Starts as an empty list, so when the "genres" key is absent Gson leaves it empty rather than
   * null, as long as the instance is built through the implicit no-argument constructor.
   */
  @Expose @SerializedName("genres")
  private List<String> genres = new ArrayList<>();

  @Expose @SerializedName("id")
  private String id;

  @Expose @SerializedName("images")
  private Images images;

  @Expose @SerializedName("isBehindWall")
  private boolean isBehindWall;

  /**
   * Not exposed and without a serialized name; false until setFW is called.
   */
  private boolean isFW = false;

  @Expose @SerializedName("isSuppressFromWA")
  private boolean isSuppressFromWA;

  @Expose @SerializedName("network")
  private String network;

  /**
   * Filled from the feed key "pplSeriesId", not from a key named pplId.
   */
  @Expose @SerializedName("pplSeriesId")
  private String pplId;

  @Expose @SerializedName("programType")
  private String programType;

  @Expose @SerializedName("rating")
  private String rating;

  /**
   * Filled from "tvSeasonNumber"; 0 when absent, so season 0 and a missing season look the same.
   */
  @Expose @SerializedName("tvSeasonNumber")
  private int seasonNumber;

  @Expose @SerializedName("seriesId")
  private String seriesId;

  @Expose @SerializedName("slug")
  private String slug;

  /**
   * A Gson with SummaryDeserializer registered leaves this null when the feed sends an array.
   */
  @Expose @SerializedName("summary")
  private Summary summary;

  @Expose @SerializedName("title")
  private String title;

  @Expose @SerializedName("title_mod")
  private String titleMod;

  @Expose @SerializedName("tuneInInfo")
  private String tuneInInfo;

  /**
   * Defaults to LocationEntity.US and has no serialized name, so it changes only through
   * setLocationEntity.
   */
  private LocationEntity locationEntity = LocationEntity.US;

  public String getAnalyticsTitle() {
    return analyticsTitle;
  }

  public String getDescription() {
    return description;
  }

  public int getEpisodeCountsValidWA() {
    return episodeCountsValidWA;
  }

  public int getEpisodeNumber() {
    return episodeNumber;
  }

  public List<String> getGenres() {
    return genres;
  }

  public String getId() {
    return id;
  }

  public Images getImages() {
    return images;
  }

  /**
   * Returns the same field as isBehindWall.
   */
  public boolean getIsBehindWall() {
    return isBehindWall;
  }

  /**
   * Returns the same field as isSuppressFromWA.
   */
  public boolean getIsSuppressFromWA() {
    return isSuppressFromWA;
  }

  public LocationEntity getLocationEntity() {
    return locationEntity;
  }

  public String getNetwork() {
    return network;
  }

  public String getPplId() {
    return pplId;
  }

  public String getProgramType() {
    return programType;
  }

  public String getRating() {
    return rating;
  }

  public int getSeasonNumber() {
    return seasonNumber;
  }

  public String getSeriesId() {
    return seriesId;
  }

  public String getSlug() {
    return slug;
  }

  public Summary getSummary() {
    return summary;
  }

  public String getTitle() {
    return title;
  }

  public String getTitleMod() {
    return titleMod;
  }

  public String getTuneInInfo() {
    return tuneInInfo;
  }

  public boolean isBehindWall() {
    return isBehindWall;
  }

  public boolean isFW() {
    return isFW;
  }

  public boolean isSuppressFromWA() {
    return isSuppressFromWA;
  }

  public void setAnalyticsTitle(String analyticsTitle) {
    this.analyticsTitle = analyticsTitle;
  }

  public void setBehindWall(boolean behindWall) {
    isBehindWall = behindWall;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setEpisodeCountsValidWA(int episodeCountsValidWA) {
    this.episodeCountsValidWA = episodeCountsValidWA;
  }

  public void setEpisodeNumber(int episodeNumber) {
    this.episodeNumber = episodeNumber;
  }

  public void setFW(boolean FW) {
    isFW = FW;
  }

  public void setGenres(List<String> genres) {
    this.genres = genres;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImages(Images images) {
    this.images = images;
  }

  /**
   * Writes the same field as setSuppressFromWA; both names exist for callers.
   */
  public void setIsSuppressFromWA(boolean suppressFromWA) {
    isSuppressFromWA = suppressFromWA;
  }

  public void setLocationEntity(LocationEntity locationEntity) {
    this.locationEntity = locationEntity;
  }

  public void setNetwork(String network) {
    this.network = network;
  }

  public void setPplId(String pplId) {
    this.pplId = pplId;
  }

  public void setProgramType(String programType) {
    this.programType = programType;
  }

  public void setRating(String rating) {
    this.rating = rating;
  }

  public void setSeasonNumber(int seasonNumber) {
    this.seasonNumber = seasonNumber;
  }

  public void setSeriesId(String seriesId) {
    this.seriesId = seriesId;
  }

  public void setSlug(String slug) {
    this.slug = slug;
  }

  public void setSummary(Summary summary) {
    this.summary = summary;
  }

  public void setSuppressFromWA(boolean suppressFromWA) {
    isSuppressFromWA = suppressFromWA;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTitleMod(String titleMod) {
    this.titleMod = titleMod;
  }

  public void setTuneInInfo(String tuneInInfo) {
    this.tuneInInfo = tuneInInfo;
  }

  /**
   * Omits genres, episodeNumber, seasonNumber, pplId, isFW and locationEntity. images and summary
   * are printed through their own toString; Images does not override it, so that part shows only
   * the class name and hash code.
   */
  @Override
  public String toString() {
    return "ProgramObject{" +
        "id='" + id + '\'' +
        ", titleMod='" + titleMod + '\'' +
        ", title='" + title + '\'' +
        ", description='" + description + '\'' +
        ", seriesId='" + seriesId + '\'' +
        ", analyticsTitle='" + analyticsTitle + '\'' +
        ", isSuppressFromWA=" + isSuppressFromWA +
        ", tuneInInfo='" + tuneInInfo + '\'' +
        ", rating='" + rating + '\'' +
        ", images=" + images +
        ", episodeCountsValidWA=" + episodeCountsValidWA +
        ", isBehindWall=" + isBehindWall +
        ", slug='" + slug + '\'' +
        ", programType='" + programType + '\'' +
        ", summary='" + summary + '\'' +
        ", network='" + network + '\'' +
        '}';
  }
}
