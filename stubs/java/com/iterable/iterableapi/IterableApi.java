/* Stand-in for the Iterable Android SDK, which no registry serves; nothing is sent. */
package com.iterable.iterableapi;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The SDK instance; the events tracked are recorded in {@link #handed} as "track name fields". */
public class IterableApi {
    public static final List<String> handed = Collections.synchronizedList(new ArrayList<String>());
    private static final IterableApi instance = new IterableApi();

    public static IterableApi getInstance() { return instance; }

    public static void initialize(Context context, String apiKey, IterableConfig config) { }

    public void track(String eventName, JSONObject dataFields) { handed.add("track " + eventName + " " + dataFields); }

    public void setUserId(String userId) { }

    public void disablePush() { }
}
