package com.prinoza.watch.chromecast.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The receiver's ad-stitching status in the cast custom data: whether an ad break is playing and
 * the breaks the stream holds.
 */
public class MDIALOGCASTSDKSTATUS {
    @SerializedName("AdBreakPlaying")
    public boolean AdBreakPlaying;

    @SerializedName("AdBreaksLoaded")
    public List<AdBreaksLoaded> AdBreaksLoaded;
}
