package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.x.a;
import com.google.gson.x.c;

/**
 * The field is named isEnabled but is exposed as isEnabled() and setEnabled().
 */
public class ChromecastConfig {

    @c("enabled")
    @a
    private boolean isEnabled;

    @c("customNameSpace")
    @a
    private String customNameSpace;

    @c("appID")
    @a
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
