/* Stand-in for the content metadata class of the AltaVex smart-streaming (QoS analytics) SDK, which no registry serves. */
package com.altavex.qubit.ep;

import org.json.JSONException;
import org.json.JSONObject;

/** Content fields sent with a session; getJsonObject holds those that are set. */
public class ContentMetadata {
    public String seriesTitle;
    public String season;
    public String episodeNumber;
    public String assetName;
    public String contentType;
    public String videoId;
    public String assetId;

    public JSONObject getJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("seriesTitle", seriesTitle);
            json.putOpt("season", season);
            json.putOpt("episodeNumber", episodeNumber);
            json.putOpt("assetName", assetName);
            json.putOpt("contentType", contentType);
            json.putOpt("videoId", videoId);
            json.putOpt("assetId", assetId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
