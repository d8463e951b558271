package com.prinoza.dralavel.data.feedsapi.entities.models.carousel;

import com.google.gson.x.a;
import com.google.gson.x.c;

import java.util.List;

/**
 * Every field is nullable, because none has a default and no constructor sets them.
 */
public class CarouselEnvelope {

    @a
    private String id;

    @a
    @c("slug")
    private String slug;

    @a
    @c("title")
    private String title;

    @a
    @c("display_title")
    private String displayTitle;

    /**
     * Boxed Long, so an absent value stays null rather than becoming 0.
     */
    @a
    @c("date_gmt")
    private Long dateGmt;

    @a
    @c("modified_gmt")
    private Long modifiedGmt;

    /**
     * Defaults to null, not an empty list, so callers of getFeatures must null-check.
     */
    @a
    @c("list")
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
