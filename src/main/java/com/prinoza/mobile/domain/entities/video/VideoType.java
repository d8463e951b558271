/*
 * Lists the video kinds, each with a display name used for lookup and a coarser analytics name
 * that groups several kinds under Show.
 */
package com.prinoza.mobile.domain.entities.video;

import androidx.annotation.NonNull;

public enum VideoType {

    CLIP("Clip", "Show"),
    EPISODE("Episode", "Show"),
    MOVIE("Movie", "Movie"),
    PREVIEW("Preview", "Show"),
    SCENE_LIFT("Scene Lift", "Show"),
    SPECIAL("Special", "Special"),
    UNDEFINED("", "");

    private final String name;
    private String analyticsName;

    VideoType(String name, String analyticsName) {
        this.name = name;
        this.analyticsName = analyticsName;
    }

    /**
     * Matches display names ignoring case: "movie" gives MOVIE, "" gives UNDEFINED, and any
     * unmatched name falls back to EPISODE.
     */
    public static VideoType forName(@NonNull final String name) {
        for (VideoType type : values()) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }

        return EPISODE;
    }

    public String getAnalyticsName() {
        return analyticsName;
    }

    public String getName() {
        return name;
    }
}
