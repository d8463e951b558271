/*
 * Stand-in for the comScore analytics SDK 3.x (an analytics service, not served here): settings
 * are kept, nothing is sent. Only the members that the app calls.
 */
package com.comscore.analytics;

import android.content.Context;

import com.comscore.utils.TransmissionMode;

public final class comScore {
    private comScore() { }

    public static void allowOfflineTransmission(TransmissionMode mode) { }
    public static void setAppContext(Context context) { }
    public static void setCustomerC2(String c2) { }
    public static void setPublisherSecret(String secret) { }
    public static void onEnterForeground() { }
    public static void onExitForeground() { }
}
