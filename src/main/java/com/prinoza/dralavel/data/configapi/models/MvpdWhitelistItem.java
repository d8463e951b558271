package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.x.c;

public class MvpdWhitelistItem {

    /**
     * Boxed so an absent tier stays null instead of becoming 0. Unboxing it without a check
     * throws.
     */
    @c("tier")
    private Integer tier;

    @c("mvpd")
    private String mvpd;

    @c("loggedInImage")
    private String loggedInImage;

    @c("phoneLoggedInImage")
    private String phoneLoggedInImage;

    @c("pickerImage")
    private String pickerImage;

    /**
     * Can be null, so check it before reading the hash or name.
     */
    @c("freewheelKeyValues")
    private FreewheelValues freewheelKeyValues;

    @c("lsAuthZProgram")
    private String lsAuthZProgram;

    @c("providerURL")
    private String providerURL;

    @c("windowsProviderURL")
    private String windowsProviderURL;

    @c("playstoreURL")
    private String playstoreURL;

    @c("amazonstoreURL")
    private String amazonstoreURL;

    @c("concurrencyMonitoringEnabled")
    private boolean concurrencyTracking;

    public String getAmazonstoreURL() {
        return amazonstoreURL;
    }

    /**
     * Boxes a primitive, so this never returns null, unlike getTier().
     */
    public Boolean getConcurrencyTracking() {
        return concurrencyTracking;
    }

    public FreewheelValues getFreewheelKeyValues() {
        return freewheelKeyValues;
    }

    public String getLoggedInImage() {
        return loggedInImage;
    }

    public String getLsAuthZProgram() {
        return lsAuthZProgram;
    }

    public String getMvpd() {
        return mvpd;
    }

    public String getPhoneLoggedInImage() {
        return phoneLoggedInImage;
    }

    public String getPickerImage() {
        return pickerImage;
    }

    public String getPlaystoreURL() {
        return playstoreURL;
    }

    public String getProviderURL() {
        return providerURL;
    }

    public Integer getTier() {
        return tier;
    }

    public String getWindowsProviderURL() {
        return windowsProviderURL;
    }
}
