/*
 * Gson-mapped holder of counts for one program feed entry: three form counts, an episode count,
 * and two LocationSummary objects read from the JSON keys "US" and "CA". Every field is a boxed
 * type, so a key missing from the JSON leaves the field null rather than zero, and callers that
 * unbox a getter result must check for null first. The @Expose marks matter only when the Gson
 * instance is built to skip fields without that annotation.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Summary {

    @Expose
    @SerializedName("longForm")
    private Integer longForm;

    @Expose
    @SerializedName("shortForm")
    private Integer shortForm;

    @Expose
    @SerializedName("longFormFrontWall")
    private Integer longFormFrontWall;

    /**
     * The field names usSummary and caSummary differ from the JSON keys "US" and "CA". Renaming a
     * field is harmless, but changing the annotation value stops Gson from filling it.
     */
    @Expose
    @SerializedName("US")
    private LocationSummary usSummary;

    @Expose
    @SerializedName("CA")
    private LocationSummary caSummary;

    @Expose
    @SerializedName("episodeCount")
    private Integer episodeCount;

    public Summary() {
    }

    /**
     * Sets only the three form counts, so episodeCount and both location summaries stay null.
     */
    public Summary(Integer longForm, Integer shortForm, Integer longFormFrontWall) {
        this.longForm = longForm;
        this.shortForm = shortForm;
        this.longFormFrontWall = longFormFrontWall;
    }

    public LocationSummary getCaSummary() {
        return caSummary;
    }

    public Integer getEpisodeCount() {
        return episodeCount;
    }

    public Integer getLongForm() {
        return longForm;
    }

    public Integer getLongFormFrontWall() {
        return longFormFrontWall;
    }

    public Integer getShortForm() {
        return shortForm;
    }

    public LocationSummary getUsSummary() {
        return usSummary;
    }

    public void setCaSummary(LocationSummary caSummary) {
        this.caSummary = caSummary;
    }

    public void setEpisodeCount(Integer episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setLongForm(Integer longForm) {
        this.longForm = longForm;
    }

    public void setLongFormFrontWall(Integer longFormFrontWall) {
        this.longFormFrontWall = longFormFrontWall;
    }

    public void setShortForm(Integer shortForm) {
        this.shortForm = shortForm;
    }

    public void setUsSummary(LocationSummary usSummary) {
        this.usSummary = usSummary;
    }

    @Override
    public String toString() {
        // Omits episodeCount, so two instances that differ only in that count print the same text.
        return "Summary{" +
                "longForm=" + longForm +
                ", shortForm=" + shortForm +
                ", longFormFrontWall=" + longFormFrontWall +
                ", usSummary=" + usSummary +
                ", caSummary=" + caSummary +
                '}';
    }

}
