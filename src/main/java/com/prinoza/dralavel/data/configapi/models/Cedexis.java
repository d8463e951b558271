/*
 * Gson model for the Cedexis block under thirdParty: a URL, the assetTypesKey and switchKey
 * strings, and a nested BackupCDN. Every field has a getter and a setter.
 */
package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cedexis {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("assetTypesKey")
    @Expose
    private String assetTypesKey;
    /**
     * This nested object stays null when the JSON omits backupCDN, so check it before reading its
     * host or provider.
     */
    @SerializedName("backupCDN")
    @Expose
    private BackupCDN backupCDN;

    @SerializedName("switchKey")
    @Expose
    private String switchKey;

    public String getAssetTypesKey() {
        return assetTypesKey;
    }

    public BackupCDN getBackupCDN() {
        return backupCDN;
    }

    public String getSwitchKey() {
        return switchKey;
    }

    public String getUrl() {
        return url;
    }

    public void setAssetTypesKey(String assetTypesKey) {
        this.assetTypesKey = assetTypesKey;
    }

    public void setBackupCDN(BackupCDN backupCDN) {
        this.backupCDN = backupCDN;
    }

    public void setSwitchKey(String switchKey) {
        this.switchKey = switchKey;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
