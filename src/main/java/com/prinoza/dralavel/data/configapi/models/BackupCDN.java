/*
 * Read-only Gson model for the backupCDN object inside Cedexis: a host, a provider and a free-form
 * string-to-string custom map, with getters and no setters.
 */
package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class BackupCDN {

    @SerializedName("host")
    @Expose
    private String host;
    @SerializedName("provider")
    @Expose
    private String provider;
    @SerializedName("custom")
    @Expose
    private Map<String, String> custom;

    public Map<String, String> getCustom() {
        return custom;
    }

    public String getHost() {
        return host;
    }

    public String getProvider() {
        return provider;
    }

}
