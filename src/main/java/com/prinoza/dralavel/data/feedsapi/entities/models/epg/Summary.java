package com.prinoza.dralavel.data.feedsapi.entities.models.epg;

import com.google.gson.x.a;
import com.google.gson.x.c;

public class Summary {

    @a
    @c("longForm")
    private Integer longForm;

    @a
    @c("shortForm")
    private Integer shortForm;

    @a
    @c("longFormFrontWall")
    private Integer longFormFrontWall;

    @a
    @c("US")
    private LocationSummary usSummary;

    @a
    @c("CA")
    private LocationSummary caSummary;

    @a
    @c("episodeCount")
    private Integer episodeCount;

    public Summary() {
    }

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
        return "Summary{" +
                "longForm=" + longForm +
                ", shortForm=" + shortForm +
                ", longFormFrontWall=" + longFormFrontWall +
                ", usSummary=" + usSummary +
                ", caSummary=" + caSummary +
                '}';
    }

}
