package com.prinoza.libs.core;

/**
 * Plain holder; every field stays null until the caller assigns it.
 */
public class AnalyticsParams {
    /** Config params used for Omniture and comScore configuration */
    public String omnitureServer;
    public String omnitureRSID;
    public String comscoreKey;
    public String comscoreC2;

    /** Config params used for Localytics configuration */
    public String localyticsKey;

    public AnalyticsParams() {}
}
