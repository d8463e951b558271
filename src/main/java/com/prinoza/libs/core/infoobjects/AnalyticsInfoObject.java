package com.prinoza.libs.core.infoobjects;

/**
 * This is an information object which contains the data needed for 
 * Analytics.   
 */
@SuppressWarnings("unused")
public class AnalyticsInfoObject {
	/** The ComScore Key */
	public String comscoreKey;
	/** The ComScore C2 */
	public String comscoreC2;
}
