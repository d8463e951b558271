/*
 * Gson model of the custom data sent with a cast item: show and asset details, flags, caption
 * state and an ad status block holding the loaded ad breaks. Field initializers give isMovie false
 * and isLongform true when the JSON omits those keys. calculateAdOffsets must run after parsing
 * for startTimeNoAds to be filled.
 */
package com.prinoza.watch.chromecast.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChromecastCustomData {

    @SerializedName("showName")
    public String showName;

    @SerializedName("season")
    public String season;

    @SerializedName("watchlistKey")
    public String watchlistKey;

    @SerializedName("episode")
    public String episode;

    @SerializedName("assetTitle")
    public String assetTitle;

    @SerializedName("isMovie")
    public boolean isMovie     = false;


    @SerializedName("isLongform")
    public boolean isLongform     = true;

    @SerializedName("platformID")
    public String platformID;

    @SerializedName("userID")
    public String userID;

    @SerializedName("durationNoAds")
    public int durationNoAds;//secs

    @SerializedName("captionsAvailable")
    public boolean captionsAvailable;


    @SerializedName("captions")
    public boolean captions;

    @SerializedName("MDIALOG_CAST_SDK_STATUS")
    public MDIALOGCASTSDKSTATUS MDIALOGCASTSDKSTATUS;

    @SerializedName("hideConsole")
    public boolean hideConsole;

    public int cumulativeAdTime;


    public String getPlatformID() {
        return platformID;
    }


    public int getDurationNoAds() {
        return this.durationNoAds;
    }


    public int getDurationNoAdsMillis() {
        // Converts seconds to milliseconds; zero or negative input gives 0, and 1320 becomes
        // 1320000.
        return this.durationNoAds > 0 ? this.durationNoAds * 1000 : 0;
    }


    public boolean getCaptionsAvailable() {
        return captionsAvailable;
    }


    public boolean getIsMovie() {
        return isMovie;
    }

    public boolean getIsLongform() {
        return isLongform;
    }


    public String getUserID() {
        return userID;
    }

    public boolean getCaptionsCurrentlyOn() {
        return captions;
    }

    public boolean getIsAdPlaying() {
        return MDIALOGCASTSDKSTATUS != null ? MDIALOGCASTSDKSTATUS.AdBreakPlaying : false;
    }

    public List<AdBreaksLoaded> getAdBreaks() {
        return MDIALOGCASTSDKSTATUS != null ? MDIALOGCASTSDKSTATUS.AdBreaksLoaded : null;
    }

    /**
     * Offsets accumulate in list order, so breaks must be listed in playback order. For example,
     * breaks at 0 lasting 30, at 600 lasting 60 and at 1200 lasting 90 get startTimeNoAds of 0,
     * 570 and 1110. Math.max keeps results from going negative.
     */
    public void calculateAdOffsets() {
        if (MDIALOGCASTSDKSTATUS != null && MDIALOGCASTSDKSTATUS.AdBreaksLoaded != null) {
            // The reset makes a repeated call give the same result.
            cumulativeAdTime = 0;

            for (AdBreaksLoaded adBreak : MDIALOGCASTSDKSTATUS.AdBreaksLoaded) {
                adBreak.startTimeNoAds = Math.max(0, adBreak.startTime - cumulativeAdTime);
                cumulativeAdTime += adBreak.duration;
            }
        }
    }
}
