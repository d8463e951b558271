/*
 * Contract for playable rows in a detail list, exposing dates, metadata, analytics labels,
 * playlist membership and access flags.
 */
package com.prinoza.android.tveapps.data.showdetail;

import java.util.concurrent.TimeUnit;

public interface ListItem extends BaseListItem {
    long getAirDate();

    String getAnalyticsMediaTitle();

    String getAnalyticsVideoCategory();

    String getDescription();

    /**
     * Duration and progress take a TimeUnit so each caller chooses its unit.
     */
    long getDuration(TimeUnit timeUnit);

    int getEpisodeCount();

    long getExpirationDate();

    String getImage();

    String getPlaylistName();

    long getProgress(TimeUnit timeUnit);

    String getRating();

    int getSeasonNumber();

    boolean isBehindWall();

    boolean isInPlaylist();

    boolean isPreview();
}
