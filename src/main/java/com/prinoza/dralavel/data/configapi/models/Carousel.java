/*
 * Gson model for one entry of the config's carousel list. It holds an id, tile limits, a timer
 * value, a wrap flag, two feed URLs, a location id and a rules model string. Each field maps to
 * its JSON key through @SerializedName and has a plain getter and setter, so callers can also
 * build or patch instances in code.
 */
package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Carousel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("maxTiles")
    @Expose
    private int maxTiles;
    @SerializedName("maxDynamicTiles")
    @Expose
    private int maxDynamicTiles;
    @SerializedName("linkEpisodeBGToSeries")
    @Expose
    private boolean linkEpisodeBGToSeries;
    /**
     * A missing wrap or linkEpisodeBGToSeries key reads as false.
     */
    @SerializedName("wrap")
    @Expose
    private boolean wrap;
    @SerializedName("timerSeconds")
    @Expose
    private int timerSeconds;
    @SerializedName("feedURL")
    @Expose
    private String feedURL;
    /**
     * feedURLv2 is a separate JSON key from feedURL. Both are kept, and either can be null on its
     * own.
     */
    @SerializedName("feedURLv2")
    @Expose
    private String feedURLv2;
    @SerializedName("locationId")
    @Expose
    private String locationId;
    /**
     * Kept as an opaque string; nothing in this class parses it.
     */
    @SerializedName("rulesModel")
    @Expose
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

    /**
     * Setters overwrite without checks, so a negative count or a null URL is stored as given.
     */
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
