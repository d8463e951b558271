/*
 * Describes a movie that serves both as a grid tile and as a search result. The title-based hooks,
 * the sort field and the result name, both return movieTitle. getImage returns the 16x9 feature
 * image, and the search type and tile type are fixed to MOVIE. Equality and hash code are both
 * taken from the toString text, so they stay consistent with each other.
 */
package com.prinoza.mobile.domain.entities.movie;

import com.prinoza.mobile.domain.entities.search.ISearchResult;
import com.prinoza.mobile.domain.entities.search.SearchResultType;
import com.prinoza.mobile.domain.entities.showgrid.GridTile;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import java.util.Collections;
import java.util.List;

public class MovieEntity extends GridTile implements ISearchResult{
    private String analyticsTitle;
    private String id;
    private String tuneInInfo;
    private boolean isBehindWall;
    private String featureImage16x9;
    private String gridImage16x9;
    private VideoEntity video;
    /**
     * Starts as an immutable empty list, so adding to the default throws
     * UnsupportedOperationException. Replace it through setVideoExtras, which may also store null.
     */
    private List<VideoEntity> videoExtras = Collections.emptyList();
    private String movieTitle;
    private String movieDescription;
    private SearchResultType searchResultType = SearchResultType.STANDARD;
    /**
     * The item's position in a result list. It is set through the ISearchResult contract and
     * defaults to 0.
     */
    private int itemPosition;

    public String getAnalyticsTitle() {
        return analyticsTitle;
    }

    public void setAnalyticsTitle(String analyticsTitle) {
        this.analyticsTitle = analyticsTitle;
    }

    public String getFeatureImage16x9() {
        return featureImage16x9;
    }

    public void setFeatureImage16x9(String featureImage16x9) {
        this.featureImage16x9 = featureImage16x9;
    }

    public String getGridImage16x9() {
        return gridImage16x9;
    }

    @Override
    public ISearchResult.Type getType() {
        return ISearchResult.Type.MOVIE;
    }

    public void setGridImage16x9(String gridImage16x9) {
        this.gridImage16x9 = gridImage16x9;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTuneInInfo() {
        return tuneInInfo;
    }

    public void setTuneInInfo(String tuneInInfo) {
        this.tuneInInfo = tuneInInfo;
    }

    public boolean getIsBehindWall() {
        return isBehindWall;
    }

    public void setIsBehindWall(boolean isBehindWall) {
        this.isBehindWall = isBehindWall;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public List<VideoEntity> getVideoExtras() {
        return videoExtras;
    }

    public void setVideoExtras(List<VideoEntity> videoExtras) {
        this.videoExtras = videoExtras;
    }

    public String getMovieTitle() {
        return movieTitle;
    }

    public void setMovieTitle(String movieTitle) {
        this.movieTitle = movieTitle;
    }

    @Override
    public String getSortByTitleField() {
        // Sorting and search display share movieTitle, so a null title reaches both.
        return getMovieTitle();
    }

    public String getDescription() {
        return this.movieDescription;
    }

    /**
     * Always the feature image, never the grid image.
     */
    public String getImage() {
        return getFeatureImage16x9();
    }


    @Override
    public TILETYPE getTileType() {
        return TILETYPE.MOVIE;
    }

    @Override
    public String getResultName() {
        return getMovieTitle();
    }

    @Override
    public SearchResultType getSearchResultType() {
        return searchResultType;
    }

    public void setMovieDescription(String movieDescription) {
        this.movieDescription = movieDescription;
    }

    public void setSearchResultType(SearchResultType searchResultType) {
        this.searchResultType = searchResultType;
    }

    @Override
    public int getItemPosition() {
        return itemPosition;
    }

    @Override
    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // Requires the exact class, so a subclass instance never equals a MovieEntity.
        if (object == null || MovieEntity.class != object.getClass()) {
            return false;
        }

        MovieEntity other = (MovieEntity) object;
        // Compares the full toString text, so every field listed there must match. analyticsTitle
        // and any state held by GridTile take no part. The nested video and extras compare through
        // their own toString output.
        return this.toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        // Hashes the same text that equals compares, so equal objects share a hash code. Changing
        // any listed field after the object is put in a hash set changes its hash.
        return this.toString().hashCode();
    }



    @Override
    public String toString() {
        // Adding or removing fields here also changes what equals and hashCode treat as identity.
        return "MovieEntity{" +
            "id='" + id + '\'' +
            ", tuneInInfo='" + tuneInInfo + '\'' +
            ", isBehindWall=" + isBehindWall +
            ", featureImage16x9='" + featureImage16x9 + '\'' +
            ", gridImage16x9='" + gridImage16x9 + '\'' +
            ", video=" + video +
            ", videoExtras=" + videoExtras +
            ", movieTitle='" + movieTitle + '\'' +
            ", movieDescription='" + movieDescription + '\'' +
            ", searchResultType=" + searchResultType +
            ", itemPosition=" + itemPosition +
            '}';
    }
}
