package com.prinoza.libs.core.infoobjects;

/**
 * An information object that holds all the credentials needed for Localytics
 * 
 */
public class LocalyticsInfoObject {
	/**The Localytics AppID.*/
	public String appID = "";
	
	/**
	 * Simple toString method to regurgitate all the variables in this object.
	 */
	public String toString(){
		// Prints an empty appID when unset, since it defaults to an empty string.
		return "appID:" + this.appID; 
	}
}
