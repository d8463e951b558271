/*
 * Gson model of one ad break. startTimeNoAds has no serialized name and is computed by
 * ChromecastCustomData.calculateAdOffsets.
 */
package com.prinoza.watch.chromecast.model;

import com.google.gson.annotations.SerializedName;

public class AdBreaksLoaded {
    public int startTimeNoAds;
    @SerializedName("duration")
    public int    duration;

    @SerializedName("startTime")
    public int startTime;

    @SerializedName("isUnwatched")
    public boolean isUnwatched;

    @SerializedName("position")
    public String position;

    @SerializedName("endTime")
    public int endTime;
}
