package com.prinoza.libs.core.infoobjects;

/** This class contains all the Analytics parameters. **/
public class AnalyticsParams {

    /** The Omniture Report Suite ID. */
    public String omnitureRSID;
    /** The Omniture Server. */
    public String omnitureServer;
    /** The localytics Key. */
    public String localyticsKey;
    /** The Comscore C2. */
    public String comscoreC2;
    /** The Comscore Key. */
    public String comscoreKey;

}
