/*
 * Writes info-level log messages through android.util.Log, gated by a compile-time flag; with the
 * flag set to true every call logs.
 */
package com.prinoza.utils;

import android.util.Log;

public class Utils {


    private static final String TAG = "Utils";
    private final static boolean CUSTOM_LOGGING = true;


    public static void logger(String tag, String message) {

        if (CUSTOM_LOGGING) {

            Log.i(tag, message);

        }
    }

}
