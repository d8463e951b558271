package com.prinoza.dralavel.data.feedsapi.entities.models.epg;

import com.prinoza.mobile.domain.entities.config.LocationEntity;
import com.google.gson.x.a;
import com.google.gson.x.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Several int and boolean fields are primitives, so absent values read as 0 or false rather than
 * null.
 */
public class ProgramObject {
  @a @c("analyticsTitle")
  private String analyticsTitle;

  @a @c("description")
  private String description;

  @a @c("episodeCountsValidWA")
  private int episodeCountsValidWA;

  @a @c("tvSeasonEpisodeNumber")
  private int episodeNumber;

  /**
   * Starts as an empty list, but setGenres accepts null, so getGenres may still return null.
   */
  @a @c("genres")
  private List<String> genres = new ArrayList<>();

  @a @c("id")
  private String id;

  @a @c("images")
  private Images images;

  @a @c("isBehindWall")
  private boolean isBehindWall;

  /**
   * Not annotated. It keeps its false default unless setFW is called.
   */
  private boolean isFW = false;

  @a @c("isSuppressFromWA")
  private boolean isSuppressFromWA;

  @a @c("network")
  private String network;

  @a @c("pplSeriesId")
  private String pplId;

  @a @c("programType")
  private String programType;

  @a @c("rating")
  private String rating;

  @a @c("tvSeasonNumber")
  private int seasonNumber;

  @a @c("seriesId")
  private String seriesId;

  @a @c("slug")
  private String slug;

  @a @c("summary")
  private Summary summary;

  @a @c("title")
  private String title;

  @a @c("title_mod")
  private String titleMod;

  @a @c("tuneInInfo")
  private String tuneInInfo;

  /**
   * Not annotated. It defaults to LocationEntity.US until setLocationEntity is called.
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
   * Writes the same field as setSuppressFromWA.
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
   * Omits genres, pplId, seasonNumber, episodeNumber, isFW and locationEntity. The summary is
   * wrapped in quotes like a string.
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
