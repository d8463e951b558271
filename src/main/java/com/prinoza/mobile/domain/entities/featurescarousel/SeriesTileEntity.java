/*
 * Holds a series tile for the carousel: series id, title, an episode count that can be suppressed,
 * and call-to-action and button text with constructor defaults. Several setters ignore input they
 * consider empty, so defaults and earlier values survive. equals and hashCode both work on
 * toString, which uses the stored episode count rather than the suppressed value from the getter.
 */
package com.prinoza.mobile.domain.entities.featurescarousel;

public class SeriesTileEntity extends CarouselTileEntity {

    private int episodeCount;

    private boolean suppressEpisodeCount;

    private String seriesButtonText;

    private String seriesCallToAction;

    private String seriesId;

    private String seriesTitle;

    public SeriesTileEntity() {
        // Defaults kept unless the guarded setters receive an argument that isNullOrEmpty does not
        // flag.
        seriesCallToAction = "WATCH NOW";
        seriesButtonText = "SEE ALL";
    }

    @Override
    public boolean equals(final Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || SeriesTileEntity.class != o.getClass()) {
            result = false;
        } else {
            final SeriesTileEntity seriesTileEntity = (SeriesTileEntity) o;
            // Compares toString text, which holds the raw episodeCount, so two suppressed tiles
            // with different stored counts are unequal.
            result = this.toString().equals(seriesTileEntity.toString());
        }
        return result;
    }

    @Override
    public String getContentTitle() {
        return seriesTitle;
    }

    public int getEpisodeCount() {
        int result;
        // Suppression hides the stored count without clearing it: a stored 12 reads as 0 while
        // suppressed and as 12 again once suppression is off.
        if (isSuppressEpisodeCount()) {
            result = 0;
        } else {
            result = episodeCount;
        }
        return result;
    }

    public String getSeriesButtonText() {
        return seriesButtonText;
    }

    public String getSeriesCallToAction() {
        return seriesCallToAction;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    @Override
    public SUPPORTED_TILES getType() {
        return SUPPORTED_TILES.SERIES;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public boolean isSuppressEpisodeCount() {
        return suppressEpisodeCount;
    }

    public void setEpisodeCount(int episodeCount) {
        // Zero and negative values are ignored, so once the count is 5 it can't be set back to 0,
        // only to another positive number.
        if (episodeCount > 0) {
            this.episodeCount = episodeCount;
        }
    }

    public void setSeriesButtonText(String seriesButtonText) {
        // Flagged arguments keep "SEE ALL" or the last set text.
        if (!isNullOrEmpty(seriesButtonText)) {
            this.seriesButtonText = seriesButtonText;
        }
    }

    public void setSeriesCallToAction(String seriesCallToAction) {
        if (!isNullOrEmpty(seriesCallToAction)) {
            this.seriesCallToAction = seriesCallToAction;
        }
    }

    public void setSeriesId(String seriesId) {
        // Flagged arguments leave the current id, which starts as null.
        if (!isNullOrEmpty(seriesId)) {
            this.seriesId = seriesId;
        }
    }

    public void setSeriesTitle(String seriesTitle) {
        // Not guarded, unlike the id and text setters, so null or empty replaces the title.
        this.seriesTitle = seriesTitle;
    }

    public void setSuppressEpisodeCount(boolean suppressEpisodeCount) {
        this.suppressEpisodeCount = suppressEpisodeCount;
    }

    @Override
    public String toString() {
        return "SeriesTileEntity{" +
                "seriesId='" + seriesId + '\'' +
                ", seriesTitle='" + seriesTitle + '\'' +
                ", episodeCount=" + episodeCount +
                ", suppressEpisodeCount=" + suppressEpisodeCount +
                ", seriesCallToAction='" + seriesCallToAction + '\'' +
                ", seriesButtonText='" + seriesButtonText + '\'' +
                '}';
    }
}
