/*
 * Writes user and screen context into Tealium's global custom data, a SharedPreferences store that
 * keeps values between calls. Each method opens an editor, puts string values and commits
 * synchronously. A NullPointerException inside a write is caught and logged as "tealium not
 * initialized", so nothing from that call is committed. Logout changes only the provider and auth
 * keys, leaving call type, screen, ad and Adobe values as they were.
 */
package com.prinoza.libs.core;

import android.content.SharedPreferences;
import android.util.Log;

import com.tealium.library.Tealium;

public class TealiumManager {

	public static void setGlobalAuthData(String mvpdname,String authstatus,
			String event) {
		try{
			SharedPreferences latestData = Tealium.getGlobalCustomData();
			SharedPreferences.Editor latestDataEditor = latestData.edit();
			latestDataEditor.putString(TealiumConstants.MVPD_NAME,mvpdname);
			latestDataEditor.putString(TealiumConstants.AUTH_STATUS,authstatus);
			latestDataEditor.putString(TealiumConstants.TEALIUM_CALL_TYPE,event);
			// commit() writes before returning; its boolean result is ignored.
			latestDataEditor.commit();
		}catch(NullPointerException nullpointer){
			Log.e("Tealium", nullpointer.getStackTrace().toString());
			Log.e("Tealium", "tealium not initialized");
		}
	}
	
	public static void setTrackScreenData(String scrname){		
		try{
			SharedPreferences latestData = Tealium.getGlobalCustomData();
			SharedPreferences.Editor latestDataEditor = latestData.edit();
			latestDataEditor.putString(TealiumConstants.SCREEN_NAME,scrname);
			latestDataEditor.putString(TealiumConstants.TEALIUM_CALL_TYPE,"view");
			// Both IDs are fetched fresh on each call; an exception of this kind thrown while
			// getting them also lands in the catch below.
			latestDataEditor.putString(TealiumConstants.AD_ID,AEAdManager.getAdvertiserID());
			latestDataEditor.putString(TealiumConstants.ADOBE_ANALYTICS_AID, AEAnalyticsManager.getAdobeTrackingIdentifier());
			
			latestDataEditor.commit();
		}catch(NullPointerException nullpointer){
			Log.e("Tealium", nullpointer.getStackTrace().toString());
			Log.e("Tealium", "tealium not initialized");
		}
	}

	public static void setUserLogoutData( ) {
		
		try{
			SharedPreferences latestData = Tealium.getGlobalCustomData();
			SharedPreferences.Editor latestDataEditor = latestData.edit();
			
			// Logout stores these literals, so later readers see "none"/"false" rather than
			// missing keys.
			latestDataEditor.putString(TealiumConstants.MVPD_NAME,"none");
			latestDataEditor.putString(TealiumConstants.AUTH_STATUS,"false");
			
			latestDataEditor.commit();
			
		}catch(NullPointerException nullpointer){
			Log.e("Tealium", nullpointer.getStackTrace().toString());
			Log.e("Tealium", "tealium not initialized");
		}
	}
	
	public static void setUpdateAuthData(String mvpd,boolean isLoggedin){
		
				try{	
					// An empty name becomes the text "null"; a null name throws here and the catch
					// sets the same text, so setUpdateAuthData(null, true) stores "null" and
					// "true".
					if(mvpd.isEmpty()){
						mvpd="null";
					}				
				}catch(NullPointerException nullpointer){
					
					mvpd="null";
				}
			
				try{		
					Log.e("auth update",mvpd);
					Log.e("authisloggedin",isLoggedin+"");
					SharedPreferences latestData = Tealium.getGlobalCustomData();
					SharedPreferences.Editor latestDataEditor = latestData.edit();
					latestDataEditor.putString(TealiumConstants.MVPD_NAME,mvpd);
					// isLoggedin+"" yields "true" or "false", matching the strings used by
					// setUserLogoutData.
					latestDataEditor.putString(TealiumConstants.AUTH_STATUS,isLoggedin+"");
				
					latestDataEditor.commit();
					
				}catch(NullPointerException nullpointer){
					Log.e("Tealium", nullpointer.getStackTrace().toString());
					Log.e("Tealium", "tealium not initialized");
				}
			
	}
	
}
