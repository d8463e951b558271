/*
 * Holds a movie tile for the carousel: ids, title text, style, thumbnail and paywall flags, and
 * playback progress and duration. Times are stored as milliseconds and converted with TimeUnit on
 * each set and get, truncating toward zero for coarser units. The call to action starts as "WATCH
 * NOW", and its setter keeps that text when the argument is flagged by isNullOrEmpty. equals and
 * hashCode both work on the toString text, which lists all ten fields.
 */
package com.prinoza.mobile.domain.entities.featurescarousel;

import java.util.concurrent.TimeUnit;

public class MovieTileEntity extends CarouselTileEntity {

    /**
     * Milliseconds; written by setDuration and converted out by getDuration.
     */
    private long duration;

    private boolean isBehindTheWall;

    private String movieCallToAction;

    private String movieId;

    private String movieStyle;

    private String movieSubTitle;

    private String movieTitle;

    /**
     * Milliseconds, handled like duration.
     */
    private long progress;

    private boolean useThumbnail;

    private String videoId;

    public MovieTileEntity() {
        // Stays in place unless setMovieCallToAction receives an argument that isNullOrEmpty does
        // not flag.
        movieCallToAction = "WATCH NOW";
    }

    @Override
    public boolean equals(final Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || MovieTileEntity.class != o.getClass()) {
            result = false;
        } else {
            final MovieTileEntity movieTileEntity = (MovieTileEntity) o;
            // Compares the full toString text, so a difference in any of the ten fields, including
            // progress, makes two tiles unequal.
            result = this.toString().equals(movieTileEntity.toString());
        }
        return result;
    }

    @Override
    public String getContentTitle() {
        return movieTitle;
    }

    public long getDuration(TimeUnit timeUnit) {
        // Truncates for coarser units: 125,900 ms read in SECONDS gives 125, and in MINUTES gives
        // 2.
        return timeUnit.convert(duration, TimeUnit.MILLISECONDS);
    }

    public String getMovieCallToAction() {
        return movieCallToAction;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getMovieStyle() {
        return movieStyle;
    }

    public String getMovieSubTitle() {
        return movieSubTitle;
    }

    public String getMovieTitle() {
        return movieTitle;
    }

    public long getProgress(TimeUnit timeUnit) {
        return timeUnit.convert(progress, TimeUnit.MILLISECONDS);
    }

    @Override
    public SUPPORTED_TILES getType() {
        return SUPPORTED_TILES.MOVIE;
    }

    public String getVideoId() {
        return videoId;
    }

    @Override
    public int hashCode() {
        // Uses the same text as equals, so equal tiles share a hash.
        return toString().hashCode();
    }

    public boolean isBehindTheWall() {
        return isBehindTheWall;
    }

    public boolean isUseThumbnail() {
        return useThumbnail;
    }

    public void setBehindTheWall(boolean behindTheWall) {
        // Writes the same field as setIsBehindTheWall.
        isBehindTheWall = behindTheWall;
    }

    public void setDuration(final long duration, final TimeUnit timeUnit) {
        // Converted to milliseconds. Overflowing values saturate at Long.MAX_VALUE or
        // Long.MIN_VALUE, and sub-millisecond parts are dropped.
        this.duration = TimeUnit.MILLISECONDS.convert(duration, timeUnit);
    }

    public void setIsBehindTheWall(final boolean isBehindTheWall) {
        this.isBehindTheWall = isBehindTheWall;
    }

    public void setMovieCallToAction(String movieCallToAction) {
        // Flagged arguments are skipped, so the default or the last set text remains.
        if (!isNullOrEmpty(movieCallToAction)) {
            this.movieCallToAction = movieCallToAction;
        }
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setMovieStyle(String movieStyle) {
        // Stored as given; no method in this class reads it to choose text.
        this.movieStyle = movieStyle;
    }

    public void setMovieSubTitle(String movieSubTitle) {
        this.movieSubTitle = movieSubTitle;
    }

    public void setMovieTitle(String movieTitle) {
        this.movieTitle = movieTitle;
    }

    public void setProgress(final long progress, final TimeUnit timeUnit) {
        this.progress = TimeUnit.MILLISECONDS.convert(progress, timeUnit);
    }

    public void setUseThumbnail(boolean useThumbnail) {
        this.useThumbnail = useThumbnail;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        return "MovieTileEntity{" +
                "movieTitle='" + movieTitle + '\'' +
                ", movieId='" + movieId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", movieStyle='" + movieStyle + '\'' +
                ", movieCallToAction='" + movieCallToAction + '\'' +
                ", movieSubTitle='" + movieSubTitle + '\'' +
                ", useThumbnail=" + useThumbnail +
                ", isBehindTheWall=" + isBehindTheWall +
                ", progress=" + progress +
                ", duration=" + duration +
                '}';
    }
}
