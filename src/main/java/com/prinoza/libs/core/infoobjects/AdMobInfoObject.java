package com.prinoza.libs.core.infoobjects;

/**
 * An information object that holds the AdMob id.
 * 
 */
public class AdMobInfoObject {
	/**
	 * The AdMob id.
	 */
	public String id;
	/**
	 * Simple toString method to regurgitate all the variables in this object.
	 */
	public String toString(){
		// Shows id:null when the id has not been set.
		return "id:" + this.id;
	}
}
