/*
 * Gson-bound model for one video record of the feed's EPG data: each field carries @Expose and a
 * @SerializedName, so the JSON key, not the Java name, decides which value lands where, and the
 * field is kept even when Gson is built to skip fields without @Expose. The class holds no logic;
 * Gson fills the private fields by reflection, and EpisodeTransformer reads them through the
 * getters and passes whole objects on to VideoTransformer. Setters let code build or patch an
 * instance by hand after parsing. No field depends on another, so getters and setters can be
 * called in any order.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg.video;

import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Images;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the implicit no-arg constructor exists, so Gson and callers create an empty instance first
 * and fill fields afterwards.
 */
public class Video {

   /**
    * Timestamps and times in this class are stored as long exactly as the feed sends them, with no
    * unit or zone conversion. When a key is absent or JSON null, Gson leaves a primitive field at
    * its default, so 0 here means either "sent as 0" or "not sent".
    */
   @Expose
   @SerializedName("added")
   private long added;
   @Expose
   @SerializedName("analyticsMediaTitle")
   private String analyticsMediaTitle;
   @Expose
   @SerializedName("analyticsVideoCategory")
   private String analyticsVideoCategory;
   /**
    * The authentication window is two independent longs; the class does not relate the start to
    * the end.
    */
   @Expose
   @SerializedName("authenticationEndDate")
   private long authenticationEndDate;
   @Expose
   @SerializedName("authenticationStartDate")
   private long authenticationStartDate;
   @Expose
   @SerializedName("availableDate")
   private long availableDate;
   @Expose
   @SerializedName("canonical")
   private String canonical;
   /**
    * List fields hold whatever list Gson builds. A missing key leaves them null, while an empty
    * JSON array gives an empty list, so readers must handle both.
    */
   @Expose
   @SerializedName("categories")
   private List<String> categories;
   /**
    * The explicit null is the same as the default value; Gson replaces it only when the key
    * "chapters" is present.
    */
   @Expose
   @SerializedName("chapters")
   private List<Chapter> chapters = null;
   @Expose
   @SerializedName("description")
   private String description;
   @Expose
   @SerializedName("duration")
   private long duration;
   @Expose
   @SerializedName("endCreditsStartTime")
   private long endCreditsStartTime;
   @Expose
   @SerializedName("expirationDate")
   private long expirationDate;
   @Expose
   @SerializedName("genres")
   private List<String> genres;
   @Expose
   @SerializedName("id")
   private String id;
   /**
    * Images is a nested object parsed with its own mapping, and it stays null when the key is
    * absent.
    */
   @Expose
   @SerializedName("images")
   private Images images;
   @Expose
   @SerializedName("isAudioOnly")
   private boolean isAudioOnly;
   @Expose
   @SerializedName("isBehindWall")
   private boolean isBehindWall;
   @Expose
   @SerializedName("isBehindWallCanada")
   private boolean isBehindWallCanada;
   @Expose
   @SerializedName("isBehindWallLocal")
   private boolean isBehindWallLocal;
   @Expose
   @SerializedName("isEmbeddable")
   private boolean isEmbeddable;
   @Expose
   @SerializedName("isFastFollow")
   private boolean isFastFollow;
   @Expose
   @SerializedName("isHD")
   private boolean isHD;
   @Expose
   @SerializedName("isLongForm")
   private boolean isLongForm;

   @Expose
   @SerializedName("mediaURLCanada")
   private String mediaURLCanada;
   @Expose
   @SerializedName("metadata")
   private String metadata;
   @Expose
   @SerializedName("mrssLengthType")
   private String mrssLengthType;
   @Expose
   @SerializedName("network")
   private String network;
   @Expose
   @SerializedName("omnitureTag")
   private String omnitureTag;
   @Expose
   @SerializedName("originalAirDate")
   private long originalAirDate;
   /**
    * The JSON key "ppl_id" differs from the field name, so only this annotation links them. The
    * value is a list of strings, not a single id.
    */
   @Expose
   @SerializedName("ppl_id")
   private List<String> pplId = null;
   @Expose
   @SerializedName("programId")
   private String programId;
   @Expose
   @SerializedName("programTitle")
   private String programTitle;
   @Expose
   @SerializedName("publicUrl")
   private String publicUrl;
   @Expose
   @SerializedName("rating")
   private String rating;
   @Expose
   @SerializedName("seriesId")
   private String seriesId;
   @Expose
   @SerializedName("seriesName")
   private String seriesName;
   @Expose
   @SerializedName("subRatings")
   private List<String> subRatings;
   @Expose
   @SerializedName("supplierName")
   private String supplierName;
   @Expose
   @SerializedName("title")
   private String title;
   @Expose
   @SerializedName("tvNtvMix")
   private String tvNtvMix;
   /**
    * Season and episode numbers are int, and a missing key gives 0, so 0 cannot be told apart from
    * an absent number. A JSON number outside int range makes Gson fail the parse.
    */
   @Expose
   @SerializedName("tvSeasonEpisodeNumber")
   private int tvSeasonEpisodeNumber;
   @Expose
   @SerializedName("tvSeasonNumber")
   private int tvSeasonNumber;
   @Expose
   @SerializedName("updated")
   private long updated;
   /**
    * Kept as the raw feed string. EpisodeTransformer maps it with VideoType.forName when it looks
    * for a preview, and any value that forName does not map to PREVIEW is skipped there.
    */
   @Expose
   @SerializedName("videoType")
   private String videoType;

   /**
    * Getters return the stored field with no default or fallback, so a String getter returns null
    * when its key was absent.
    */
   public long getAdded() {
      return added;
   }

   public String getAnalyticsMediaTitle() {
      return analyticsMediaTitle;
   }

   public String getAnalyticsVideoCategory() {
      return analyticsVideoCategory;
   }

   public long getAuthenticationEndDate() {
      return authenticationEndDate;
   }

   public long getAuthenticationStartDate() {
      return authenticationStartDate;
   }

   public long getAvailableDate() {
      return availableDate;
   }

   public String getCanonical() {
      return canonical;
   }

   /**
    * List getters hand out the stored list itself, so changes a caller makes to it show up in this
    * object.
    */
   public List<String> getCategories() {
      return categories;
   }

   public List<Chapter> getChapters() {
      return chapters;
   }

   public String getDescription() {
      return description;
   }

   public long getDuration() {
      return duration;
   }

   public long getEndCreditsStartTime() {
      return endCreditsStartTime;
   }

   public long getExpirationDate() {
      return expirationDate;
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

   public String getMediaURLCanada() {
      return mediaURLCanada;
   }

   public String getMetadata() {
      return metadata;
   }

   public String getMrssLengthType() {
      return mrssLengthType;
   }

   public String getNetwork() {
      return network;
   }

   public String getOmnitureTag() {
      return omnitureTag;
   }

   public long getOriginalAirDate() {
      return originalAirDate;
   }

   /**
    * Returns null when "ppl_id" was missing from the JSON and no setter has filled it.
    */
   public List<String> getPplId() {
      return pplId;
   }

   public String getProgramId() {
      return programId;
   }

   public String getProgramTitle() {
      return programTitle;
   }

   public String getPublicUrl() {
      return publicUrl;
   }

   public String getRating() {
      return rating;
   }

   public String getSeriesId() {
      return seriesId;
   }

   public String getSeriesName() {
      return seriesName;
   }

   public String getSupplierName() {
      return supplierName;
   }

   public String getTitle() {
      return title;
   }

   public String getTvNtvMix() {
      return tvNtvMix;
   }

   public int getTvSeasonEpisodeNumber() {
      return tvSeasonEpisodeNumber;
   }

   public int getTvSeasonNumber() {
      return tvSeasonNumber;
   }

   public long getUpdated() {
      return updated;
   }

   public String getVideoType() {
      return videoType;
   }

   /**
    * Gson reads and writes the fields directly, so these isIs… getter names have no effect on
    * parsing.
    */
   public boolean isIsAudioOnly() {
      return isAudioOnly;
   }

   public boolean isIsBehindWall() {
      return isBehindWall;
   }

   public boolean isIsBehindWallCanada() {
      return isBehindWallCanada;
   }

   public boolean isIsBehindWallLocal() {
      return isBehindWallLocal;
   }

   public boolean isIsEmbeddable() {
      return isEmbeddable;
   }

   public boolean isIsFastFollow() {
      return isFastFollow;
   }

   public boolean isIsHD() {
      return isHD;
   }

   public boolean isIsLongForm() {
      return isLongForm;
   }

   /**
    * Setters store the value without checks, and a call after parsing overwrites what Gson put
    * there.
    */
   public void setAdded(long added) {
      this.added = added;
   }

   public void setAnalyticsMediaTitle(String analyticsMediaTitle) {
      this.analyticsMediaTitle = analyticsMediaTitle;
   }

   public void setAnalyticsVideoCategory(String analyticsVideoCategory) {
      this.analyticsVideoCategory = analyticsVideoCategory;
   }

   public void setAuthenticationEndDate(long authenticationEndDate) {
      this.authenticationEndDate = authenticationEndDate;
   }

   public void setAuthenticationStartDate(long authenticationStartDate) {
      this.authenticationStartDate = authenticationStartDate;
   }

   public void setAvailableDate(long availableDate) {
      this.availableDate = availableDate;
   }

   public void setCanonical(String canonical) {
      this.canonical = canonical;
   }

   /**
    * The given list is stored as the same reference, so later changes to it by the caller show up
    * through getCategories.
    */
   public void setCategories(List<String> categories) {
      this.categories = categories;
   }

   public void setChapters(List<Chapter> chapters) {
      this.chapters = chapters;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public void setDuration(long duration) {
      this.duration = duration;
   }

   public void setEndCreditsStartTime(long endCreditsStartTime) {
      this.endCreditsStartTime = endCreditsStartTime;
   }

   public void setExpirationDate(long expirationDate) {
      this.expirationDate = expirationDate;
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

   public void setIsAudioOnly(boolean isAudioOnly) {
      this.isAudioOnly = isAudioOnly;
   }

   public void setIsBehindWall(boolean isBehindWall) {
      this.isBehindWall = isBehindWall;
   }

   public void setIsBehindWallCanada(boolean isBehindWallCanada) {
      this.isBehindWallCanada = isBehindWallCanada;
   }

   public void setIsBehindWallLocal(boolean isBehindWallLocal) {
      this.isBehindWallLocal = isBehindWallLocal;
   }

   public void setIsEmbeddable(boolean isEmbeddable) {
      this.isEmbeddable = isEmbeddable;
   }

   public void setIsFastFollow(boolean isFastFollow) {
      this.isFastFollow = isFastFollow;
   }

   public void setIsHD(boolean isHD) {
      this.isHD = isHD;
   }

   public void setIsLongForm(boolean isLongForm) {
      this.isLongForm = isLongForm;
   }

   public void setMediaURLCanada(String mediaURLCanada) {
      this.mediaURLCanada = mediaURLCanada;
   }

   public void setMetadata(String metadata) {
      this.metadata = metadata;
   }

   public void setMrssLengthType(String mrssLengthType) {
      this.mrssLengthType = mrssLengthType;
   }

   public void setNetwork(String network) {
      this.network = network;
   }

   public void setOmnitureTag(String omnitureTag) {
      this.omnitureTag = omnitureTag;
   }

   public void setOriginalAirDate(long originalAirDate) {
      this.originalAirDate = originalAirDate;
   }

   public void setPplId(List<String> pplId) {
      this.pplId = pplId;
   }

   public void setProgramId(String programId) {
      this.programId = programId;
   }

   public void setProgramTitle(String programTitle) {
      this.programTitle = programTitle;
   }

   public void setPublicUrl(String publicUrl) {
      this.publicUrl = publicUrl;
   }

   public void setRating(String rating) {
      this.rating = rating;
   }

   public void setSeriesId(String seriesId) {
      this.seriesId = seriesId;
   }

   public void setSeriesName(String seriesName) {
      this.seriesName = seriesName;
   }

   public void setSupplierName(String supplierName) {
      this.supplierName = supplierName;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public void setTvNtvMix(String tvNtvMix) {
      this.tvNtvMix = tvNtvMix;
   }

   public void setTvSeasonEpisodeNumber(int tvSeasonEpisodeNumber) {
      this.tvSeasonEpisodeNumber = tvSeasonEpisodeNumber;
   }

   public void setTvSeasonNumber(int tvSeasonNumber) {
      this.tvSeasonNumber = tvSeasonNumber;
   }

   public void setUpdated(long updated) {
      this.updated = updated;
   }

   public void setVideoType(String videoType) {
      this.videoType = videoType;
   }
}
