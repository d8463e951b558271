package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.x.a;
import com.google.gson.x.c;

/**
 * Any of these fields can be null, including the nested backup entry.
 */
public class Cedexis {

    @c("url")
    @a
    private String url;
    @c("assetTypesKey")
    @a
    private String assetTypesKey;
    /**
     * Null when absent, so callers must check it before reading host or provider.
     */
    @c("backupCDN")
    @a
    private BackupCDN backupCDN;

    @c("switchKey")
    @a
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
