/*
 * Stand-in for the comScore analytics SDK 6.x entry point. The served SDK (com.comscore:android-analytics)
 * runs its work in a native library built for Android devices, which cannot load on this host, so it is
 * not used. Nothing is measured or sent. Only the members that the app calls.
 */
package com.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Every call of the SDK (this class, its configuration and its streaming analytics) is recorded in {@link #handed} as "call arguments". */
public class Analytics {
    public static final List<String> handed = Collections.synchronizedList(new ArrayList<String>());
    private static final Configuration configuration = new Configuration();

    public static Configuration getConfiguration() { return configuration; }

    public static void start(Context context) { handed.add("start " + configuration); }

    public static void notifyViewEvent(Map<String, String> labels) { handed.add("notifyViewEvent " + labels); }
}
