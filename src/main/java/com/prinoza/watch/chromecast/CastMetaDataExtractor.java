/*
 * Holds one Cast MediaInfo and turns it into display and playback values. extractMetaData stores
 * the item and its standard MediaMetadata, then parses the custom JSON into a ChromecastCustomData
 * with ad offsets computed. Each getter reads that stored state and falls back to a fixed default
 * when nothing is loaded: "" for strings, 0 or false for most values, true for getIsLongform and
 * null for getAdBreaks. Call extractMetaData, which returns this for chaining, before reading;
 * clear drops all three fields together.
 */
package com.prinoza.watch.chromecast;

import com.prinoza.watch.chromecast.model.AdBreaksLoaded;
import com.prinoza.watch.chromecast.model.ChromecastCustomData;
import com.prinoza.watch.utils.Utils;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.gson.Gson;

import java.util.List;

public class CastMetaDataExtractor {
    private MediaMetadata        mMetaData;
    private ChromecastCustomData mCustomMetaData;
    private MediaInfo          mMediaInfo;


    /**
     * A null mediaInfo is ignored and leaves whatever was loaded before in place, so use clear to
     * reset.
     */
    public CastMetaDataExtractor extractMetaData(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            mMediaInfo = mediaInfo;
            mMetaData = mediaInfo.getMetadata();

            extractCustomMetaData(mediaInfo);
        }

        return this;
    }


    /**
     * Parses the receiver's custom JSON with Gson; if the item carries no custom data, the
     * previously parsed value is not replaced. calculateAdOffsets runs right after parsing so
     * startTimeNoAds on each ad break is ready before getAdBreaks is read.
     */
    public void extractCustomMetaData(MediaInfo mediaInfo) {
        if (mediaInfo != null && mediaInfo.getCustomData() != null) {
            Gson gson = new Gson();
            mCustomMetaData = gson.fromJson(mediaInfo.getCustomData().toString(), ChromecastCustomData.class);

            if (mCustomMetaData != null) {
                mCustomMetaData.calculateAdOffsets();
            }
        }
    }


    public String getSeriesTitle() {
        return mMetaData == null ? "" : emptyIfNull(mMetaData.getString(MediaMetadata.KEY_SERIES_TITLE));
    }


    public String getAssetTitle() {
        return mMetaData == null ? "" : emptyIfNull(mMetaData.getString(MediaMetadata.KEY_TITLE));
    }



    public String getAssetSubtitle() {
        if (mMetaData == null) {
            return "";
        } else {
            String subtitle = emptyIfNull(mMetaData.getString(MediaMetadata.KEY_SUBTITLE));

            // With no subtitle set, one is built from the season and episode numbers, each turned
            // into text and formatted by Utils.getSeasonEpisodeString; a null result becomes "".
            if (subtitle.isEmpty()) {
                String season  = "" + mMetaData.getInt(MediaMetadata.KEY_SEASON_NUMBER);
                String episode = "" + mMetaData.getInt(MediaMetadata.KEY_EPISODE_NUMBER);
                
                subtitle = emptyIfNull(Utils.getSeasonEpisodeString(season, episode));
            }
            
            return subtitle;
        }
    }



    public String getImageURL() {
        if (mMetaData == null) {
            return "";
        } else if (mMetaData.hasImages()) {
            return mMetaData.getImages().get(0).getUrl().toString();
        } else {
            return emptyIfNull(mMetaData.getString("aetnImage"));
        }
    }


    public ChromecastCustomData getCustomMetaData() {
        return mCustomMetaData;
    }


    public void setCustomMetaData(ChromecastCustomData customMetaData) {
        mCustomMetaData = customMetaData;
    }


    // -------------------------------------------------------------- CUSTOM METADATA GETTERS

    public String getPlatformID() {
        return mCustomMetaData == null ? "" : emptyIfNull(mCustomMetaData.getPlatformID());
    }

    public int getDurationNoAdsMillis() {
        return mCustomMetaData == null ? 0 : mCustomMetaData.getDurationNoAdsMillis();
    }

    public boolean getIsMovie() {
        return mCustomMetaData == null ? false : mCustomMetaData.getIsMovie();
    }

    /**
     * Defaults to true when nothing is loaded, matching the field default in ChromecastCustomData.
     */
    public boolean getIsLongform() {
        return mCustomMetaData == null ? true : mCustomMetaData.getIsLongform();
    }

    public boolean getAreCaptionsAvailable() {
        return mCustomMetaData != null ? mCustomMetaData.getCaptionsAvailable() : false;
    }

    public boolean getAreCaptionsCurrentlyOn() {
        return mCustomMetaData != null ? mCustomMetaData.getCaptionsCurrentlyOn() : false;
    }

    private String emptyIfNull(String string) {
        return string == null ? "" : string;
    }

    public boolean getIsAdPlaying() {
        return mCustomMetaData != null ? mCustomMetaData.getIsAdPlaying() : false;
    }

    public List<AdBreaksLoaded> getAdBreaks() {
        return mCustomMetaData != null ? mCustomMetaData.getAdBreaks() : null;
    }

    public void clear() {
        mCustomMetaData = null;
        mMetaData       = null;
        mMediaInfo      = null;
    }



    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }
}
