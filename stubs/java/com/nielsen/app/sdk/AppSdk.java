/* Stand-in for the Nielsen App SDK, which no registry serves; nothing is measured or sent. */
package com.nielsen.app.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Measurement calls are recorded in {@link #handed} as "call argument". */
public class AppSdk {
    public static final List<String> handed = Collections.synchronizedList(new ArrayList<String>());

    public AppSdk(Context context, JSONObject appInfo, IAppNotifier notifier) {
        handed.add("AppSdk " + appInfo);
    }

    public void play(JSONObject channelInfo) { handed.add("play " + channelInfo); }
    public void loadMetadata(JSONObject metadata) { handed.add("loadMetadata " + metadata); }
    public void setPlayheadPosition(long position) { handed.add("setPlayheadPosition " + position); }
    public void stop() { handed.add("stop"); }
    public void end() { handed.add("end"); }
}
