/* Stand-in for the closed core of the AltaVex smart-streaming (QoS analytics) SDK, which no registry serves. */
package com.altavex.smartstreaming;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/** Permission checks of the SDK. The stand-in reads no location: a request is only recorded. */
public class PermissionHelper {
    private static final String[] WANTED = {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};
    private static final PermissionHelper instance = new PermissionHelper();

    public static PermissionHelper getInstance() { return instance; }

    public static ArrayList<String> checkMissingPermissions(Context context) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : WANTED) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        return missing;
    }

    public void checkPermissions(Context context) {
        MMSmartStreaming.handed.add("checkPermissions " + checkMissingPermissions(context));
    }

    public void startLocationUpdates(Context context, Integer intervalSeconds) {
        MMSmartStreaming.handed.add("startLocationUpdates [" + intervalSeconds + "]");
    }
}
