/*
 * Holds analytics context for a piece of content as plain strings; each constructor fills a
 * different subset of fields, and the rest keep their defaults or stay null.
 */
package com.prinoza.mobile.domain.entities.metadata;

public class AnalyticsMetaData {
    /**
     * The "false" and "-1" defaults stay in place for the first two constructors. The
     * three-argument constructor overwrites both, even with null.
     */
    private String isDynamicTile = "false";
    private String playlistName;
    private String position = "-1";
    private String sourceLocation;

    public AnalyticsMetaData(String playlistName) {
        this.playlistName = playlistName;
    }

    public AnalyticsMetaData(String playlistName, String sourceLocation) {
        this.playlistName = playlistName;
        this.sourceLocation = sourceLocation;
    }

    public AnalyticsMetaData(String sourceLocation, String position, String isDynamicTile) {
        this.sourceLocation = sourceLocation;
        this.position = position;
        this.isDynamicTile = isDynamicTile;
    }

    public String getPlaylistName() {
        return this.playlistName;
    }

    public String getPosition() {
        return this.position;
    }

    public String getSourceLocation() {
        return this.sourceLocation;
    }

    public String isDynamicTile() {
        return this.isDynamicTile;
    }


}
