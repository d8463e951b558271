package com.prinoza.libs.core.infoobjects;

import com.google.gson.annotations.SerializedName;

/**
 * An information object that holds all the credentials needed for Crittercism
 * 
 */
public class CrittercismsInfoObject {
	/** The Crittercism appID.*/
	@SerializedName("appId")
	public String appID = "";
	/** The Crittercism key.*/
	public String key = "";
	/** The Crittercism secret.*/
	public String secret = "";
	/**
	 * Simple toString method to regurgitate all the variables in this object.
	 */
	public String toString(){
		// Gson maps appID from the JSON field appId; key and secret use their own field names.
		return "appID:" + this.appID + " | key: " + this.key + " | secret: " + this.secret; 
	}
}
