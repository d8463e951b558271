/*
 * Mutable value object for a special, used both as a grid tile and as a search result, that also
 * carries its main video and a list of extra videos. Setters fill it; the interface methods read
 * specialId as the id and specialTitle as the result and sort name, and the image prefers the
 * feature image over the grid image. Equality and hashing are based on toString, which prints only
 * some fields: description, analytics title, search result type, item position and the GridTile
 * fields are left out, so specials that differ only in those are equal.
 */
package com.prinoza.mobile.domain.entities.special;

import com.prinoza.mobile.domain.entities.search.ISearchResult;
import com.prinoza.mobile.domain.entities.search.SearchResultType;
import com.prinoza.mobile.domain.entities.showgrid.GridTile;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import java.util.Collections;
import java.util.List;

public class SpecialEntity extends GridTile implements ISearchResult {

    private String gridImage;

    private String featureImage;

    private String specialTitle;

    private String tuneInInfo;

    private String specialId;

    private String specialDescription;

    private String analyticsTitle;

    private int episodeCount;

    private boolean isBehindWall;

    /**
     * Starts as the shared immutable empty list, so adding to the list returned by getVideoExtras
     * fails until setVideoExtras supplies a mutable one.
     */
    private List<VideoEntity> videoExtras = Collections.emptyList();

    private VideoEntity video;

    private SearchResultType searchResultType = SearchResultType.STANDARD;

    private int itemPosition;

    /**
     * Follows the same toString rule as hashCode; this == o returns before any string is built,
     * and the exact-class test keeps subclass instances unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }

        if (SpecialEntity.class != o.getClass()) {
            return false;
        }

        final SpecialEntity that = (SpecialEntity) o;

        return toString().equals(that.toString());
    }

    public String getAnalyticsTitle() {
        return analyticsTitle;
    }

    public String getDescription() {
        return specialDescription;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public String getFeatureImage() {
        return featureImage;
    }

    public String getGridImage() {
        return gridImage;
    }

    @Override
    public String getId() {
        return getSpecialId();
    }

    /**
     * Returns featureImage whenever it is non-null, even if it is empty; only a null featureImage
     * falls back to gridImage, which may itself be null.
     */
    public String getImage() {
        if (featureImage != null) {
            return featureImage;
        } else {
            return gridImage;
        }
    }

    @Override
    public int getItemPosition() {
        return itemPosition;
    }

    @Override
    public String getResultName() {
        return specialTitle;
    }

    @Override
    public SearchResultType getSearchResultType() {
        return searchResultType;
    }

    @Override
    public String getSortByTitleField() {
        return getSpecialTitle();
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getSpecialTitle() {
        return specialTitle;
    }

    @Override
    public TILETYPE getTileType() {
        return TILETYPE.SPECIAL;
    }

    public String getTuneInInfo() {
        return tuneInInfo;
    }

    @Override
    public Type getType() {
        return Type.SPECIAL;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public List<VideoEntity> getVideoExtras() {
        return videoExtras;
    }

    /**
     * Hashes the same toString text that equals compares, so changing the title, id, images,
     * episode count, wall flag or videos changes the hash of an instance already stored in a
     * hash-based collection.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public boolean isBehindWall() {
        return isBehindWall;
    }

    public void setAnalyticsTitle(final String analyticsTitle) {
        this.analyticsTitle = analyticsTitle;
    }

    public void setBehindWall(final boolean behindWall) {
        isBehindWall = behindWall;
    }

    public void setEpisodeCount(final int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setFeatureImage(final String featureImage) {
        this.featureImage = featureImage;
    }

    public void setGridImage(final String gridImage) {
        this.gridImage = gridImage;
    }

    @Override
    public void setItemPosition(final int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setSearchResultType(final SearchResultType searchResultType) {
        this.searchResultType = searchResultType;
    }

    public void setSpecialDescription(final String specialDescription) {
        this.specialDescription = specialDescription;
    }

    public void setSpecialId(final String specialId) {
        this.specialId = specialId;
    }

    public void setSpecialTitle(final String specialTitle) {
        this.specialTitle = specialTitle;
    }

    public void setTuneInInfo(final String tuneInInfo) {
        this.tuneInInfo = tuneInInfo;
    }

    public void setVideo(final VideoEntity video) {
        this.video = video;
    }

    public void setVideoExtras(final List<VideoEntity> videoExtras) {
        this.videoExtras = videoExtras;
    }

    /**
     * Embeds video and videoExtras through their own toString output, so equality of two specials
     * also depends on how VideoEntity prints itself.
     */
    @Override
    public String toString() {
        return "SpecialEntity{" +
                "gridImage='" + gridImage + '\'' +
                ", featureImage='" + featureImage + '\'' +
                ", specialTitle='" + specialTitle + '\'' +
                ", tuneInInfo='" + tuneInInfo + '\'' +
                ", specialId='" + specialId + '\'' +
                ", episodeCount=" + episodeCount +
                ", isBehindWall=" + isBehindWall +
                ", video=" + video +
                ", videoExtras=" + videoExtras +
                '}';
    }
}
