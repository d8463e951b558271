package com.prinoza.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.mobile.Analytics;
import com.prinoza.utils.Utils;

/**
 * The BroadcastReceiver subclass that passes the Google Play campaign referrer to Adobe Analytics.
 */

public class ReferralReceiver extends BroadcastReceiver {

    private static final String TAG = ReferralReceiver.class.getCanonicalName();

    /**
     * Runs on the main thread when the referrer broadcast arrives. The intent goes to Adobe
     * Analytics before anything is logged.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Pass the intent to processReferrer for parsing
        Analytics.processReferrer(context, intent);
        Utils.logger(TAG, "analytics:- process google play campaign referal");
    }
}
