/*
 * Gson model for the freewheel block under thirdParty: a tremor ID, ad-provider network ID, server
 * URL, tab and phone SSID values, and a profile. The fields are public with no accessors, so
 * callers read and write them directly.
 */
package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreewheelConfig {

    @SerializedName("tremorID")
    @Expose
    public String tremorID;

    @SerializedName("fwAdProviderNetworkID")
    @Expose
    public String fwAdProviderNetworkID;

    @SerializedName("fwAdProviderServerURL")
    @Expose
    public String fwAdProviderServerURL;

    @SerializedName("fwAdProviderSSIDTab")
    @Expose
    public String fwAdProviderSSIDTab;

    @SerializedName("fwAdProviderSSIDPhone")
    @Expose
    public String fwAdProviderSSIDPhone;

    @SerializedName("fwAdProviderProfile")
    @Expose
    public String fwAdProviderProfile;
}
