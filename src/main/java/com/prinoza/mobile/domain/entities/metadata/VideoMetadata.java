/*
 * Pairs a raw string value with optional analytics data. The type parameter is the class itself,
 * so getType returns this instance.
 */
package com.prinoza.mobile.domain.entities.metadata;

public class VideoMetadata implements IMetadata<VideoMetadata> {

    private final String metadataValue;
    private final AnalyticsMetaData analyticsMetaData;

    public static AnalyticsMetaData createMetaData(String playlistName) {
        // A null or empty playlist name yields null instead of analytics data.
        if (playlistName == null || playlistName.isEmpty()) {
            return null;
        }

        return new AnalyticsMetaData(playlistName);
    }

    /**
     * Unlike the one-argument factory, this always builds an object, even from null or empty
     * arguments.
     */
    public static AnalyticsMetaData createMetaData(String playlistName, String sourceLocation) {
        return new AnalyticsMetaData(playlistName, sourceLocation);
    }

    public VideoMetadata(final String metadataValue, final AnalyticsMetaData analyticsMetaData) {
        this.metadataValue = metadataValue;
        this.analyticsMetaData = analyticsMetaData;
    }

    public AnalyticsMetaData getAnalyticsMetaData() {
        return this.analyticsMetaData;
    }

    @Override
    public VideoMetadata getType() {
        return this;
    }

    @Override
    public String getValue() {
        return metadataValue;
    }

    @Override
    public Boolean isValid() {
        return metadataValue != null && !metadataValue.isEmpty();
    }
}
