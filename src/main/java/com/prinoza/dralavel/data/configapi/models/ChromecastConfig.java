/*
 * Gson model for the chromecast block under thirdParty: an enabled flag, a custom namespace and an
 * app ID, each with a getter and a setter.
 */
package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChromecastConfig {

    @SerializedName("enabled")
    @Expose
    private boolean isEnabled;

    @SerializedName("customNameSpace")
    @Expose
    private String customNameSpace;

    @SerializedName("appID")
    @Expose
    private String appID;

    public String getAppID() {
        return appID;
    }

    public String getCustomNameSpace() {
        return customNameSpace;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setCustomNameSpace(String customNameSpace) {
        this.customNameSpace = customNameSpace;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
