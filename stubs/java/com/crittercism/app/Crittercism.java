/*
 * Stand-in for the Crittercism crash-reporting SDK (a reporting service, not served here): calls
 * are accepted and nothing is sent. Only the members that the app calls.
 */
package com.crittercism.app;

import android.app.Application;

public final class Crittercism {
    private Crittercism() { }

    public static void initialize(Application application, String appId) { }
    public static void leaveBreadcrumb(String breadcrumb) { }
    public static void setUsername(String username) { }
    public static void logHandledException(Throwable exception) { }
}
