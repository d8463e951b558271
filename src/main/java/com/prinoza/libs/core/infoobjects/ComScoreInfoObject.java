package com.prinoza.libs.core.infoobjects;

/**
 * An information object that holds all the credentials needed for ComScore
 * 
 */
public class ComScoreInfoObject {
	/**The comScore census ID.*/
	public String censusID = "";
	/**The comScore secret.*/
	public String secret = "";

	/**
	 * Simple toString method to regurgitate all the variables in this object.
	 */
	public String toString(){
		// Both fields default to empty strings, so unset values print as nothing rather than null.
		return "censusID:" + this.censusID + " | secret: " + this.secret; 
	}
}
