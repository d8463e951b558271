/*
 * Mutable value object for one show that serves both as a sortable grid tile, through GridTile,
 * and as a search result, through ISearchResult. Callers fill it with setters, and the interface
 * methods read from its fields: the id is showId, the result and sort name is showTitle, and the
 * image is the no-title 16x9 image. Equality and hashing both run through toString, so every field
 * that toString prints takes part, while the GridTile fields slug, headerTitle and
 * subscriptionLocation do not.
 */
package com.prinoza.mobile.domain.entities.show;

import com.prinoza.mobile.domain.entities.search.ISearchResult;
import com.prinoza.mobile.domain.entities.search.SearchResultType;
import com.prinoza.mobile.domain.entities.showgrid.GridTile;

public class ShowEntity extends GridTile implements ISearchResult {

    private String showId;

    private String showTitle;

    private String tuneInInfo;

    private int seasonNumber;

    private int episodeCount;

    private String primaryImage16x9;

    private String imageNotitle16x9;

    private String featureImage16x9;

    private String showDescription;

    private String analyticsTitle;

    /**
     * Starts as STANDARD, so a show built without a search context still reports a result type
     * until setSearchResultType replaces it.
     */
    private SearchResultType searchResultType = SearchResultType.STANDARD;

    private int itemPosition;

    /**
     * Compares the full toString text, so two shows with the same showId but a different
     * itemPosition or searchResultType are unequal. The exact-class test keeps subclass instances
     * unequal, and the null check must come first because o.getClass() would throw on null.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }

        if (ShowEntity.class != o.getClass()) {
            return false;
        }

        if (this == o) {
            return true;
        }

        final ShowEntity showEntity = (ShowEntity) o;
        return toString().equals(showEntity.toString());
    }

    public String getAnalyticsTitle() {
        return analyticsTitle;
    }

    public String getDescription() {
        return showDescription;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public String getFeatureImage16x9() {
        return featureImage16x9;
    }

    @Override
    public String getId() {
        return getShowId();
    }

    /**
     * Grid and search use the image without a title, not primaryImage16x9 or featureImage16x9; it
     * is null when that field was never set.
     */
    public String getImage() {
        return getImageNotitle16x9();
    }

    public String getImageNotitle16x9() {
        return imageNotitle16x9;
    }

    @Override
    public int getItemPosition() {
        return itemPosition;
    }

    public String getPrimaryImage16x9() {
        return primaryImage16x9;
    }

    @Override
    public String getResultName() {
        return showTitle;
    }

    @Override
    public SearchResultType getSearchResultType() {
        return searchResultType;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public String getShowId() {
        return showId;
    }

    public String getShowTitle() {
        return showTitle;
    }

    /**
     * GridTile.compareTo sorts on this value after stripping a leading "The", so showTitle must be
     * set before shows are sorted.
     */
    @Override
    public String getSortByTitleField() {
        return getShowTitle();
    }

    @Override
    public TILETYPE getTileType() {
        return TILETYPE.SERIES;
    }

    public String getTuneInInfo() {
        return tuneInInfo;
    }

    @Override
    public Type getType() {
        return Type.SHOW;
    }

    /**
     * Hashes the same text that equals compares, so the two stay consistent; because every setter
     * changes that text, a show changed while it is a HashSet element or HashMap key is no longer
     * found under its new hash.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public void setAnalyticsTitle(final String analyticsTitle) {
        this.analyticsTitle = analyticsTitle;
    }

    public void setEpisodeCount(final int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setFeatureImage16x9(final String featureImage16x9) {
        this.featureImage16x9 = featureImage16x9;
    }

    public void setImageNotitle16x9(final String imageNotitle16x9) {
        this.imageNotitle16x9 = imageNotitle16x9;
    }

    @Override
    public void setItemPosition(final int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setPrimaryImage16x9(final String primaryImage16x9) {
        this.primaryImage16x9 = primaryImage16x9;
    }

    public void setSearchResultType(final SearchResultType searchResultType) {
        this.searchResultType = searchResultType;
    }

    public void setSeasonNumber(final int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setShowDescription(final String showDescription) {
        this.showDescription = showDescription;
    }

    public void setShowId(final String showId) {
        this.showId = showId;
    }

    public void setShowTitle(final String showTitle) {
        this.showTitle = showTitle;
    }

    public void setTuneInInfo(final String tuneInInfo) {
        this.tuneInInfo = tuneInInfo;
    }

    /**
     * The fields printed here decide identity for equals and hashCode, so adding or removing one
     * changes which shows count as equal.
     */
    @Override
    public String toString() {
        return "ShowEntity{" +
                "showId='" + showId + '\'' +
                ", showTitle='" + showTitle + '\'' +
                ", tuneInInfo='" + tuneInInfo + '\'' +
                ", seasonNumber=" + seasonNumber +
                ", episodeCount=" + episodeCount +
                ", primaryImage16x9='" + primaryImage16x9 + '\'' +
                ", imageNotitle16x9='" + imageNotitle16x9 + '\'' +
                ", featureImage16x9='" + featureImage16x9 + '\'' +
                ", showDescription='" + showDescription + '\'' +
                ", analyticsTitle='" + analyticsTitle + '\'' +
                ", searchResultType=" + searchResultType +
                ", itemPosition=" + itemPosition +
                '}';
    }
}
