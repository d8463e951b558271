package com.prinoza.dralavel.data.configapi.models;

import com.google.gson.x.a;
import com.google.gson.x.c;

/**
 * Public fields with no accessors, so callers read and write them directly.
 */
public class FreewheelConfig {

    @c("tremorID")
    @a
    public String tremorID;

    @c("fwAdProviderNetworkID")
    @a
    public String fwAdProviderNetworkID;

    @c("fwAdProviderServerURL")
    @a
    public String fwAdProviderServerURL;

    @c("fwAdProviderSSIDTab")
    @a
    public String fwAdProviderSSIDTab;

    @c("fwAdProviderSSIDPhone")
    @a
    public String fwAdProviderSSIDPhone;

    @c("fwAdProviderProfile")
    @a
    public String fwAdProviderProfile;
}
