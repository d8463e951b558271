/*
 * Holds one carousel as read from the feed: identifying text fields, two GMT timestamps and the
 * list of Feature entries that each wrap a CarouselTile. Gson fills the fields directly by their
 * serialized names; the getters and setters only read and write them.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.carousel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarouselEnvelope {

    /**
     * No SerializedName here, so Gson matches the JSON key against the field name "id".
     */
    @Expose
    private String id;

    @Expose
    @SerializedName("slug")
    private String slug;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("display_title")
    private String displayTitle;

    /**
     * Boxed Long, so a missing or null timestamp stays null rather than becoming zero; callers
     * must check before unboxing.
     */
    @Expose
    @SerializedName("date_gmt")
    private Long dateGmt;

    @Expose
    @SerializedName("modified_gmt")
    private Long modifiedGmt;

    /**
     * Filled from the JSON key "list"; stays null when that key is absent, so getFeatures can
     * return null rather than an empty list.
     */
    @Expose
    @SerializedName("list")
    private List<Feature> features = null;

    public Long getDateGmt() {
        return dateGmt;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public String getId() {
        return id;
    }

    public Long getModifiedGmt() {
        return modifiedGmt;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public void setDateGmt(Long dateGmt) {
        this.dateGmt = dateGmt;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModifiedGmt(Long modifiedGmt) {
        this.modifiedGmt = modifiedGmt;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
