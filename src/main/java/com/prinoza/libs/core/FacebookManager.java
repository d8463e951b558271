/*
 * Wraps the Facebook app-events logger behind static methods that share one logger field.
 * initFacebookLogger must run first, since it initializes the SDK and creates that logger. Before
 * then, trackFacebookEvent only writes an error log and the activation calls do nothing.
 */
package com.prinoza.libs.core;

import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class FacebookManager {

	private static final String TAG = "FacebookManager";
	
    private static AppEventsLogger mFacebookAppEventsLogger;
 
    public static final String FACEBOOK_EVENT_VIDEO_VIEW = "video_view";
    
    public static void initFacebookLogger(Context context) {
    	Log.d(TAG, "initFacebookLogger()");
		FacebookSdk.sdkInitialize(context.getApplicationContext());
		mFacebookAppEventsLogger = AppEventsLogger.newLogger(context);
    }
    
    public static void trackFacebookEvent(String event) {
    	Log.d(TAG, "trackFacebookEvent():" + event);
		if (mFacebookAppEventsLogger != null) {
			mFacebookAppEventsLogger.logEvent(event);
		} else {
			Log.e(TAG, "mFacebookAppEventsLogger is NULL - did you call initFacebookLogger()?");
		}    	
    }
    
    public static void trackFacebookActivation(Context context) {
    	Log.d(TAG, "trackFacebookActivation():");
		// The stored logger only gates this call. Activation and deactivation go through static
		// AppEventsLogger methods with the given context.
		if (mFacebookAppEventsLogger != null) {
			AppEventsLogger.activateApp(context);
		}
    }
    
    public static void trackFacebookDeactivation(Context context) {
    	Log.d(TAG, "trackFacebookDectivation():");
		if (mFacebookAppEventsLogger != null) {
			AppEventsLogger.deactivateApp(context);
		}
    }

}
