package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.x.a;
import com.google.gson.x.c;

/**
 * The primitive fields default to 0 or false when a value is absent, so an absent value cannot be
 * told apart from an explicit zero or false.
 */
public class Carousel {

    @c("id")
    @a
    private String id;
    @c("maxTiles")
    @a
    private int maxTiles;
    @c("maxDynamicTiles")
    @a
    private int maxDynamicTiles;
    @c("linkEpisodeBGToSeries")
    @a
    private boolean linkEpisodeBGToSeries;
    @c("wrap")
    @a
    private boolean wrap;
    /**
     * The name gives the unit as seconds. The default of 0 still applies when the value is absent.
     */
    @c("timerSeconds")
    @a
    private int timerSeconds;
    /**
     * feedURL and feedURLv2 are separate values. Neither one falls back to the other in this
     * class.
     */
    @c("feedURL")
    @a
    private String feedURL;
    @c("feedURLv2")
    @a
    private String feedURLv2;
    @c("locationId")
    @a
    private String locationId;
    @c("rulesModel")
    @a
    private String rulesModel;

    public String getFeedURL() {
        return feedURL;
    }

    public String getFeedURLv2() {
        return feedURLv2;
    }

    public String getId() {
        return id;
    }

    public String getLocationId() {
        return locationId;
    }

    public int getMaxDynamicTiles() {
        return maxDynamicTiles;
    }

    public int getMaxTiles() {
        return maxTiles;
    }

    public String getRulesModel() {
        return rulesModel;
    }

    public int getTimerSeconds() {
        return timerSeconds;
    }

    public boolean isLinkEpisodeBGToSeries() {
        return linkEpisodeBGToSeries;
    }

    public boolean isWrap() {
        return wrap;
    }

    public void setFeedURL(String feedURL) {
        this.feedURL = feedURL;
    }

    public void setFeedURLv2(String feedURLv2) {
        this.feedURLv2 = feedURLv2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkEpisodeBGToSeries(boolean linkEpisodeBGToSeries) {
        this.linkEpisodeBGToSeries = linkEpisodeBGToSeries;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setMaxDynamicTiles(int maxDynamicTiles) {
        this.maxDynamicTiles = maxDynamicTiles;
    }

    public void setMaxTiles(int maxTiles) {
        this.maxTiles = maxTiles;
    }

    public void setRulesModel(String rulesModel) {
        this.rulesModel = rulesModel;
    }

    public void setTimerSeconds(int timerSeconds) {
        this.timerSeconds = timerSeconds;
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
    }
}
