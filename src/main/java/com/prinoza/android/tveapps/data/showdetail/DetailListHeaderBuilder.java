/*
 * Fluent builder for DetailListHeader in which each with-method stores one value and returns the
 * builder. build passes all ten values to the header's constructor. Unset values default to empty
 * strings, zero, false and EXTRAS_HEADER. Because build does not reset the fields, one builder can
 * produce several headers, and each keeps the values set earlier.
 */
package com.prinoza.android.tveapps.data.showdetail;

public class DetailListHeaderBuilder {
    private String analyticsTitle;
    private String description;
    private int episodeCount;
    private boolean hasExtras;
    private String id;
    private String image;
    private String slug;
    private String title;
    private String tuneInInfo;
    private ItemType type;

    /**
     * These defaults keep every string non-null, so a header built without setters has blank text
     * rather than nulls. The with-methods do not check for null.
     */
    public DetailListHeaderBuilder() {
        this.id = "";
        this.title = "";
        this.episodeCount = 0;
        this.image = "";
        this.tuneInInfo = "";
        this.description = "";
        this.analyticsTitle = "";
        this.hasExtras = false;
        this.type = ItemType.EXTRAS_HEADER;
        this.slug = "";
    }

    public DetailListHeader build() {
        // The argument order must match the DetailListHeader constructor. Seven of the arguments
        // are Strings, so swapping two of them still compiles.
        return new DetailListHeader(this.id, this.title, this.episodeCount, this.image, this.tuneInInfo, this.description, this.analyticsTitle, this.hasExtras, this.type, this.slug);
    }

    public DetailListHeaderBuilder withAnalyticsTitle(String title) {
        this.analyticsTitle = title;
        return this;
    }

    public DetailListHeaderBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    public DetailListHeaderBuilder withEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
        return this;
    }

    public DetailListHeaderBuilder withHasExtras(boolean hasExtras) {
        this.hasExtras = hasExtras;
        return this;
    }

    public DetailListHeaderBuilder withId(String id) {
        this.id = id;
        return this;
    }

    public DetailListHeaderBuilder withImage(String image) {
        this.image = image;
        return this;
    }

    public DetailListHeaderBuilder withSlug(String slug) {
        this.slug = slug;
        return this;
    }

    public DetailListHeaderBuilder withTitle(String title) {
        this.title = title;
        return this;
    }

    public DetailListHeaderBuilder withTuneInInfo(String tuneInInfo) {
        this.tuneInInfo = tuneInInfo;
        return this;
    }

    public DetailListHeaderBuilder withType(ItemType type) {
        this.type = type;
        return this;
    }
}
