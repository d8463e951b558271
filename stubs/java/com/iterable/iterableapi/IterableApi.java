/* Stand-in for the Iterable Android SDK, which no registry serves; nothing is sent. */
package com.iterable.iterableapi;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The SDK instance; its calls are recorded in {@link #handed} as "call arguments". */
public class IterableApi {
    public static final List<String> handed = Collections.synchronizedList(new ArrayList<String>());
    private static final IterableApi instance = new IterableApi();

    public static IterableApi getInstance() { return instance; }

    public static void initialize(Context context, String apiKey, IterableConfig config) {
        handed.add("initialize " + apiKey + " " + config.pushIntegrationName);
    }

    public void track(String eventName, JSONObject dataFields) { handed.add("track " + eventName + " " + dataFields); }

    public void setUserId(String userId) { handed.add("setUserId " + userId); }

    public void disablePush() { handed.add("disablePush"); }
}
