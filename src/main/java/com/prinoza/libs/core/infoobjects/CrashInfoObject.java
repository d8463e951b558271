package com.prinoza.libs.core.infoobjects;

/**
 * An information object that holds all the credentials needed for crash reporting
 * 
 */
@SuppressWarnings("unused")
public class CrashInfoObject {
	/** The Crash appID.*/
	public String appID;
	/** The Crash app version name. */
	public String appVersionName;

}
