/*
 * Read-only Gson model for one mvpdWhitelist entry. It holds an MVPD identifier with its tier,
 * picker and logged-in image URLs, store and provider links, an authorization program string,
 * nested freewheel key values and a concurrency flag. No field has @Expose, and there are no
 * setters.
 */
package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.annotations.SerializedName;

public class MvpdWhitelistItem {

    @SerializedName("tier")
    private Integer tier;

    @SerializedName("mvpd")
    private String mvpd;

    @SerializedName("loggedInImage")
    private String loggedInImage;

    @SerializedName("phoneLoggedInImage")
    private String phoneLoggedInImage;

    @SerializedName("pickerImage")
    private String pickerImage;

    @SerializedName("freewheelKeyValues")
    private FreewheelValues freewheelKeyValues;

    @SerializedName("lsAuthZProgram")
    private String lsAuthZProgram;

    @SerializedName("providerURL")
    private String providerURL;

    @SerializedName("windowsProviderURL")
    private String windowsProviderURL;

    @SerializedName("playstoreURL")
    private String playstoreURL;

    @SerializedName("amazonstoreURL")
    private String amazonstoreURL;

    /**
     * The field name differs from its JSON key, concurrencyMonitoringEnabled. As a primitive
     * boolean, it reads false when the key is missing.
     */
    @SerializedName("concurrencyMonitoringEnabled")
    private boolean concurrencyTracking;

    public String getAmazonstoreURL() {
        return amazonstoreURL;
    }

    /**
     * Autoboxes the primitive, so the Boolean returned is never null even though its type allows
     * null.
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
