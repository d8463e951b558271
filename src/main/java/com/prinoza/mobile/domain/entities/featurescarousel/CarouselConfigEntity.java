/*
 * Holds one carousel's configuration: feed URLs, identifiers, tile limits, timer, wrap flag and a
 * rules model. It has no logic, and every setter stores its argument without checks, so negative
 * counts or null strings pass through unchanged.
 */
package com.prinoza.mobile.domain.entities.featurescarousel;

public class CarouselConfigEntity {

    /**
     * Strings start as null, ints as 0 and booleans as false until their setters run, so readers
     * should treat 0 and null as "not configured".
     */
    private String feedURL;
    private String feedURLv2;
    private String id;
    private String locationId;
    private boolean linkEpisodeBGToSeries;
    /**
     * Kept apart from maxTiles; nothing here ties the two together, so this value may exceed
     * maxTiles.
     */
    private int maxDynamicTiles;
    private int maxTiles;
    private String rulesModel;
    /**
     * Only stored here; any conversion of this number into a delay happens where it is read.
     */
    private int timerSeconds;
    private boolean wrap;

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

    public void setFeedURL(String value) {
        feedURL = value;
    }

    public void setFeedURLv2(String value) {
        feedURLv2 = value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkEpisodeBGToSeries(boolean linkEpisodeBGToSeries) {
        this.linkEpisodeBGToSeries = linkEpisodeBGToSeries;
    }

    public void setLocationId(String value) {
        locationId = value;
    }

    public void setMaxDynamicTiles(final int value) {
        maxDynamicTiles = value;
    }

    public void setMaxTiles(final int value) {
        maxTiles = value;
    }

    public void setRulesModel(String v) {
        rulesModel = v;
    }

    public void setTimerSeconds(int value) {
        timerSeconds = value;
    }

    public void setWrap(boolean value) {
        wrap = value;
    }
}
