/*
 * Wraps an identifier of a given MetadataType together with optional analytics and show-details
 * data. The constructor splits a comma-joined value: the part before the first comma becomes the
 * value, and the part after it feeds ShowDetailsMetaData. The static factories return null when
 * their key input is missing, so either attached object may be null.
 */
package com.prinoza.mobile.domain.entities.metadata;

public class ShowMetadata implements IMetadata<ShowMetadata.MetadataType> {
    private String metadataValue;
    private MetadataType metadataType;

    public static final String ID_MOVIE = "moviesid";
    public static final String ID_SHOW = "showid";
    public static final String ID_SPECIALS = "specialsid";

    public static final String NAME_MOVIE = "movie";
    public static final String NAME_SHOW = "show";
    public static final String NAME_SPECIALS = "specials";
    private AnalyticsMetaData analyticsMetaData;
    private ShowDetailsMetaData showDetailsMetaData;

    public static AnalyticsMetaData createMetaData(
            final String sourceLocation,
            final String position,
            final String isDynamicTile) {
        // A null or empty source location gives null. Position and isDynamicTile pass through
        // unchecked, so a null there replaces the "-1" or "false" default.
        if (sourceLocation == null || sourceLocation.isEmpty()) {
            return null;
        }

        return new AnalyticsMetaData(sourceLocation, position, isDynamicTile);
    }

    public static ShowDetailsMetaData createMetaData(
            final String showId,
            final String currentTile
    ) {
        if (showId == null) {
            return null;
        }

        // Only the exact string "true" sets the flag; null, "TRUE" or anything else gives false.
        // An empty showId is still accepted.
        return new ShowDetailsMetaData(showId, "true".equals(currentTile));
    }

    public ShowMetadata(
            final MetadataType metadataType,
            final String metadataValue,
            final AnalyticsMetaData analyticsMetaData) {
        // Delegates with a null currentTile, so any show details built here get a false flag.
        this(metadataType, metadataValue, analyticsMetaData, null);
    }
    public ShowMetadata(
            final MetadataType metadataType,
            final String metadataValue,
            final AnalyticsMetaData analyticsMetaData,
            final String currentTile) {

        this.metadataType = metadataType;

        // For "123,456" the value is "123" and the show details are built from "456". A plain
        // "123" keeps "123" and leaves the show details null.
        this.metadataValue = getShowId(metadataValue);
        this.analyticsMetaData = analyticsMetaData;
        this.showDetailsMetaData = createMetaData(getVideoId(metadataValue), currentTile);
    }

    private String getShowId(String metadataValue) {
        if (metadataValue == null) {
            return null;
        }
        if (metadataValue.contains(",")) {
            return metadataValue.split(",", -1)[0];
        }

        return metadataValue;
    }

    private String getVideoId(String metadataValue) {
        if (metadataValue == null) {
            return null;
        }
        if (metadataValue.contains(",")) {
            // The contains check guarantees at least two parts, so index 1 exists. The -1 limit
            // keeps a trailing empty part, so "123," yields "" rather than failing.
            return metadataValue.split(",", -1)[1];
        }

        return null;
    }

    public void clearShowDetailsMetaData() {
        this.showDetailsMetaData = null;
    }

    public AnalyticsMetaData getAnalyticsMetaData() {
        return analyticsMetaData;
    }

    public ShowDetailsMetaData getShowDetailsMetaData() {
        return showDetailsMetaData;
    }

    @Override
    public MetadataType getType() {
        return metadataType;
    }

    @Override
    public Boolean isValid() {
        // Checks the stripped value, so ",456" leaves an empty value and is invalid.
        return metadataType != null && metadataValue != null && !metadataValue.isEmpty();
    }

    @Override
    public String getValue() {
        return metadataValue;
    }

    public enum MetadataType {
        SHOW_ID, MOVIE_ID, SPECIAL_ID, SHOW_NAME, MOVIE_NAME, SPECIAL_NAME
    }
}
