/*
 * Stand-in for the Localytics analytics SDK (an analytics service, not served here): calls are
 * accepted and nothing is sent. Only the members that the app calls.
 */
package com.localytics.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

public final class Localytics {
    private Localytics() { }

    public static void integrate(Context context) { }
    public static void registerPush(String senderId) { }
    public static void openSession() { }
    public static void closeSession() { }
    public static void upload() { }
    public static void tagEvent(String event) { }
    public static void tagEvent(String event, Map<String, String> attributes) { }
    public static void tagScreen(String screen) { }
    public static void setInAppMessageDisplayActivity(FragmentActivity activity) { }
    public static void clearInAppMessageDisplayActivity() { }
    public static void dismissCurrentInAppMessage() { }
    public static void handleTestMode(Intent intent) { }
    public static void handlePushNotificationOpened(Intent intent) { }
    public static void setPushDisabled(boolean disabled) { }
}
