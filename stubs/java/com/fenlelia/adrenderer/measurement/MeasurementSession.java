/*
 * Stand-in for the interactive-ad renderer SDK's measurement session (the SDK's core is not in the
 * tree and not served), which posts the renderer's events to the vendor's measurement host: it
 * logs what it is handed and sends nothing.
 */
package com.fenlelia.adrenderer.measurement;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MeasurementSession {
    private static final String TAG = "MeasurementSession";

    private final String baseUrl;

    public MeasurementSession(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void sendEvent(String rendererType, String category, String data, Map<String, String> params) {
        Log.d(TAG, "not sent to " + baseUrl + ": " + rendererType + " " + category + " " + data + " " + params);
    }

    public void postSession(String data) {
        Log.d(TAG, "not posted to " + baseUrl + ": " + data);
    }
}
