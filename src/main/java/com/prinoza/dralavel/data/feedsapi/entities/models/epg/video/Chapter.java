package com.prinoza.dralavel.data.feedsapi.entities.models.epg.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A chapter of a video; its start is in seconds from the video's start.
 */
public class Chapter {

    @Expose
    @SerializedName("startTime")
    private long startTime;

    public long getStartTime() {
        return startTime;
    }
}
