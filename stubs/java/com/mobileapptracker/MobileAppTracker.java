/*
 * Stand-in for the MobileAppTracker (HasOffers) attribution SDK (an analytics service, not served
 * here): ids are kept, measured sessions and actions are not sent. Only the members that the app
 * calls.
 */
package com.mobileapptracker;

import android.content.Context;

public class MobileAppTracker {
    private static MobileAppTracker instance;

    private String googleAdvertisingId;
    private boolean limitAdTracking;
    private String androidId;

    public static synchronized void init(Context context, String advertiserId, String conversionKey) {
        if (instance == null) {
            instance = new MobileAppTracker();
        }
    }

    public static synchronized MobileAppTracker getInstance() {
        return instance;
    }

    public void setGoogleAdvertisingId(String id, boolean isLimitAdTrackingEnabled) {
        googleAdvertisingId = id;
        limitAdTracking = isLimitAdTrackingEnabled;
    }

    public void setAndroidId(String id) {
        androidId = id;
    }

    public void measureSession() { }

    public void measureAction(String eventName) { }
}
