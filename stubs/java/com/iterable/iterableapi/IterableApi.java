/* Stand-in for the Iterable Android SDK, which no registry serves; nothing is sent. */
package com.iterable.iterableapi;

import android.content.Context;

import org.json.JSONObject;

/** The SDK instance. */
public class IterableApi {
    private static final IterableApi instance = new IterableApi();

    public static IterableApi getInstance() { return instance; }

    public static void initialize(Context context, String apiKey, IterableConfig config) { }

    public void track(String eventName, JSONObject dataFields) { }

    public void setUserId(String userId) { }

    public void disablePush() { }
}
