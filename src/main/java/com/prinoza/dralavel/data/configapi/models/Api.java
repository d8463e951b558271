package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The config's API block: where the feeds and the pulse service live, and the feeds' key.
 */
public class Api {

    @SerializedName("baseFeedURL")
    @Expose
    private String baseFeedUrl;
    @SerializedName("pulseURL")
    @Expose
    private String pulseUrl;
    @SerializedName("apiKey")
    @Expose
    private String apiKey;

    public String getBaseFeedUrl() {
        return baseFeedUrl;
    }

    public String getPulseUrl() {
        return pulseUrl;
    }

    public String getApiKey() {
        return apiKey;
    }
}
