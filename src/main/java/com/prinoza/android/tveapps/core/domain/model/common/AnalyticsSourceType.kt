/*
 * Lists the kinds of analytics source, each with a readable label. AnalyticInfo parcels the
 * constant name, not this label.
 */
package com.prinoza.android.tveapps.core.domain.model.common

enum class AnalyticsSourceType(val value: String) {
    LIST("List"),
    GRID("Grid"),
    SEARCH("Search Results"),
    RIBBON("Ribbon"),
    HUB("Hub"),
    FEATURE_CAROUSEL("Feature Carousel"),
    PRIORITY_FEATURE("Priority Feature"),
    EVENT_BANNER("Event Banner"),
    PLAYLIST("Playlist");
}
