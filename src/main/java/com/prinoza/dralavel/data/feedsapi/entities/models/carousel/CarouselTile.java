/*
 * Describes one carousel tile: text, ids, flags, call-to-action fields and a main image read from
 * the feed. The only logic is the derived featureImageUrl, which setFeatureImage computes from
 * mainImage by preferring the image's large size and otherwise its plain url. Gson sets mainImage
 * by reflection without calling setMainImage, so getFeatureImageUrl recomputes the value on every
 * read; setMainImage also recomputes it when code assigns an image directly.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.carousel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarouselTile {

    @Expose
    @SerializedName("mvpd_provider_id")
    private String mvpdProviderId;

    @Expose
    @SerializedName("added")
    private Long added;

    @Expose
    @SerializedName("updated")
    private Long updated;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("series_id")
    private String seriesId;

    @Expose
    @SerializedName("slug")
    private String slug;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("video_title_override")
    String videoTitleOverride;

    @Expose
    @SerializedName("subheading")
    private String subheading;

    /**
     * Primitive boolean, so an absent key leaves it false.
     */
    @Expose
    @SerializedName("suppress_episode_count")
    boolean supressEpisodeCount;

    @Expose
    @SerializedName("main_image")
    private FeatureImage mainImage;

    /**
     * The explicit false matches the primitive default; an absent key leaves it unchanged.
     */
    @Expose
    @SerializedName("suppress_season_number_episode_number")
    private boolean suppressSeasonNumberEpisodeNumber = false;

    /**
     * Carries no Expose or SerializedName and is meant to be derived, not read from the feed; only
     * setFeatureImage writes it.
     */
    private String featureImageUrl;

    @Expose
    @SerializedName("feature_type")
    private String featureType;

    @Expose
    @SerializedName("call_to_action_override")
    private String callToActionOverride;

    @Expose
    @SerializedName("call_to_action_override_long")
    private String callToActionOverrideLong;

    @Expose
    @SerializedName("button_text")
    private String buttonText;

    @Expose
    @SerializedName("external_url")
    private String externalUrl;

    @Expose
    @SerializedName("style")
    private String style;

    /**
     * Example: mainImage with sizes.large "L" and url "U" returns "L"; with no sizes object it
     * returns "U". When mainImage is null the field keeps whatever value it last held, null if
     * never set.
     */
    public String getFeatureImageUrl() {
        setFeatureImage(); //If we don't do this here, it wont ever get set. It is only set when we set the feature images
        return featureImageUrl;
    }

    public Long getAdded() {
        return added;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCallToActionOverride() {
        return callToActionOverride;
    }

    public String getCallToActionOverrideLong() {
        return callToActionOverrideLong;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getFeatureType() {
        return featureType;
    }

    public String getId() {
        return id;
    }

    public FeatureImage getMainImage() {
        return mainImage;
    }

    public String getMvpdProviderId() {
        return mvpdProviderId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSlug() {
        return slug;
    }

    public String getStyle() {
        return style;
    }

    public String getSubheading() {
        return subheading;
    }

    /**
     * Uses a "get" prefix although the field is a primitive boolean; callers must use this name.
     */
    public boolean getSuppressSeasonNumberEpisodeNumber() {
        return suppressSeasonNumberEpisodeNumber;
    }

    public String getTitle() {
        return title;
    }

    public Long getUpdated() {
        return updated;
    }

    public String getVideoTitleOverride() {
        return videoTitleOverride;
    }

    public boolean isSupressEpisodeCount() {
        return supressEpisodeCount;
    }

    public void setAdded(Long added) {
        this.added = added;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCallToActionOverride(String callToActionOverride) {
        this.callToActionOverride = callToActionOverride;
    }

    public void setCallToActionOverrideLong(String callToActionOverrideLong) {
        this.callToActionOverrideLong = callToActionOverrideLong;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Assigning null here leaves featureImageUrl at its previous value, because setFeatureImage
     * does nothing without an image.
     */
    public void setMainImage(FeatureImage mainImage) {
        this.mainImage = mainImage;
        setFeatureImage();
    }

    public void setMvpdProviderId(String mvpdProviderId) {
        this.mvpdProviderId = mvpdProviderId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

    public void setSuppressSeasonNumberEpisodeNumber(boolean suppressSeasonNumberEpisodeNumber) {
        this.suppressSeasonNumberEpisodeNumber = suppressSeasonNumberEpisodeNumber;
    }

    public void setSupressEpisodeCount(boolean supressEpisodeCount) {
        this.supressEpisodeCount = supressEpisodeCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    public void setVideoTitleOverride(String videoTitleOverride) {
        this.videoTitleOverride = videoTitleOverride;
    }

    // Prefers the large size and falls back to the original image url
    private void setFeatureImage() {
        // Traced cases: sizes present with large "L" gives "L"; sizes null gives url; sizes
        // present but large null also gives url, which may itself be null.
        if (mainImage != null) {
            if (this.getMainImage().getFeatureSizes() != null && this.getMainImage().getFeatureSizes().getLarge() != null) {
                this.featureImageUrl = this.getMainImage().getFeatureSizes().getLarge();
            } else {
                this.featureImageUrl = this.getMainImage().getUrl();
            }
        }
    }
}
