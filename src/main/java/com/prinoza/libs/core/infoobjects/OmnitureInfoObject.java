package com.prinoza.libs.core.infoobjects;

/**
 * An information object that holds all the credentials needed for Omniture.
 * 
 */
public class OmnitureInfoObject{
	/** The Omniture report suite IDs.*/
	public String reportSuiteIDs = "";
	/** The Omniture tracking server.*/
	public String trackingServer = "";
	/** The Omniture SSL value.*/
	public String ssl = "";
	/** The Omniture Debug Logging value.*/
	public String debugLogging = "";
	/**
	 * Simple toString method to regurgitate all the variables in this object.
	 */
	public String toString(){
		// All four fields start as empty strings, so null appears only if a field is set to null;
		// ssl and debugLogging are strings, not booleans.
		return "reportSuiteIDs:" + this.reportSuiteIDs + " | trackingServer: " + this.trackingServer + " | ssl: " + this.ssl + " | debugLogging: " + this.debugLogging; 
	}
}
