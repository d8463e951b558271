/*
 * Holds a specials tile for the carousel: ids, title text, style, button and call-to-action text,
 * thumbnail and paywall flags, and playback progress and duration. Times are stored as
 * milliseconds and converted with TimeUnit on each set and get. Only the call to action has a
 * default, "WATCH NOW", and only its setter skips input flagged by isNullOrEmpty. equals and
 * hashCode both work on toString, which lists all eleven fields.
 */
package com.prinoza.mobile.domain.entities.featurescarousel;

import java.util.concurrent.TimeUnit;

public class SpecialsTileEntity extends CarouselTileEntity {

    /**
     * Milliseconds; setDuration converts into this unit and getDuration converts out of it.
     */
    private long duration;

    private boolean isBehindTheWall;

    /**
     * Milliseconds, handled like duration.
     */
    private long progress;

    private String specialsButtonText;

    private String specialsCallToAction;

    private String specialsId;

    private String specialsSubTitle;

    private String specialsTitle;

    /**
     * No default here, unlike the episode tile, so getStyle returns null until setStyle runs.
     */
    private String style;

    private boolean useThumbnail;

    private String videoId;

    public SpecialsTileEntity() {
        // Kept unless setSpecialsCallToAction receives an argument that isNullOrEmpty does not
        // flag.
        specialsCallToAction = "WATCH NOW";
    }

    @Override
    public boolean equals(final Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || SpecialsTileEntity.class != o.getClass()) {
            result = false;
        } else {
            final SpecialsTileEntity specialsTileEntity = (SpecialsTileEntity) o;
            // Compares toString text, so a change to any of the eleven fields, progress included,
            // breaks equality.
            result = this.toString().equals(specialsTileEntity.toString());
        }
        return result;
    }

    @Override
    public String getContentTitle() {
        return specialsTitle;
    }

    public long getDuration(TimeUnit timeUnit) {
        // Truncates for coarser units: 59,999 ms read in MINUTES gives 0.
        return timeUnit.convert(duration, TimeUnit.MILLISECONDS);
    }

    public long getProgress(TimeUnit timeUnit) {
        return timeUnit.convert(progress, TimeUnit.MILLISECONDS);
    }

    public String getSpecialsButtonText() {
        return specialsButtonText;
    }

    public String getSpecialsCallToAction() {
        return specialsCallToAction;
    }

    public String getSpecialsId() {
        return specialsId;
    }

    public String getSpecialsSubTitle() {
        return specialsSubTitle;
    }

    public String getSpecialsTitle() {
        return specialsTitle;
    }

    public String getStyle() {
        return style;
    }

    @Override
    public SUPPORTED_TILES getType() {
        return SUPPORTED_TILES.SPECIAL;
    }

    public String getVideoId() {
        return videoId;
    }

    @Override
    public int hashCode() {
        // Same text as equals, so equal tiles share a hash.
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
        // Converted to milliseconds. Overflow saturates at Long.MAX_VALUE or Long.MIN_VALUE, and
        // finer units truncate, so 999 microseconds store as 0.
        this.duration = TimeUnit.MILLISECONDS.convert(duration, timeUnit);
    }

    public void setIsBehindTheWall(final boolean isBehindTheWall) {
        this.isBehindTheWall = isBehindTheWall;
    }

    public void setProgress(final long progress, final TimeUnit timeUnit) {
        this.progress = TimeUnit.MILLISECONDS.convert(progress, timeUnit);
    }

    public void setSpecialsButtonText(String specialsButtonText) {
        // No default and no guard: null or empty is stored as given.
        this.specialsButtonText = specialsButtonText;
    }

    public void setSpecialsCallToAction(String specialsCallToAction) {
        // Flagged arguments keep "WATCH NOW" or the last set text.
        if (!isNullOrEmpty(specialsCallToAction)) {
            this.specialsCallToAction = specialsCallToAction;
        }
    }

    public void setSpecialsId(String specialsId) {
        // Not guarded, so null or empty replaces the id.
        this.specialsId = specialsId;
    }

    public void setSpecialsSubTitle(String specialsSubTitle) {
        this.specialsSubTitle = specialsSubTitle;
    }

    public void setSpecialsTitle(String specialsTitle) {
        this.specialsTitle = specialsTitle;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setUseThumbnail(boolean useThumbnail) {
        this.useThumbnail = useThumbnail;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        // Lists every field. Adding or dropping one here changes which fields equals and hashCode
        // consider.
        return "SpecialsTileEntity{" +
                "specialsId='" + specialsId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", style='" + style + '\'' +
                ", specialsSubTitle='" + specialsSubTitle + '\'' +
                ", useThumbnail=" + useThumbnail +
                ", specialsCallToAction='" + specialsCallToAction + '\'' +
                ", isBehindTheWall=" + isBehindTheWall +
                ", specialsTitle='" + specialsTitle + '\'' +
                ", specialsButtonText='" + specialsButtonText + '\'' +
                ", progress=" + progress +
                ", duration=" + duration +
                '}';
    }
}
