package com.prinoza.mobile.domain.entities.featurescarousel;

/**
 * The carousel tile kinds that the app can show; any other feature type is UNKNOWN.
 */
public enum SUPPORTED_TILES {
    EPISODE, EXTERNAL, MOVIE, MVPD_MESSAGING, PLAYLIST, SERIES, SPECIAL, UNKNOWN;

    /**
     * Matches the feed's feature type by name, ignoring case, '_' and '-' (so "mvpdMessaging" and
     * "mvpd-messaging" are MVPD_MESSAGING).
     */
    public static SUPPORTED_TILES findSupportedTile(String featureType) {
        if (featureType != null) {
            String name = featureType.trim().replace("-", "").replace("_", "");
            for (SUPPORTED_TILES tile : values()) {
                if (tile.name().replace("_", "").equalsIgnoreCase(name)) {
                    return tile;
                }
            }
        }
        return UNKNOWN;
    }
}
