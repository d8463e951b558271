package com.prinoza.watch.utils;

import android.util.Log;

import java.util.Map;

/**
 * Most writers log only when Utils.isDebugBuild() is true. The writeLog overloads log in every
 * build.
 */
public class LogUtils {
	
	public static void writeErrorLog(final String CLASS_NAME, final String message) {
        if (Utils.isDebugBuild()) {
            Log.e(CLASS_NAME, message);
        }
    }

    /**
     * Task: To print the message on console
     */
	public static void writeWarningLog(final String CLASS_NAME, final String message) {
        if (Utils.isDebugBuild()) {
            Log.w(CLASS_NAME, message);
        }
    }
	
	/**
	 * printStackTrace is not gated on the build type. A null argument throws NullPointerException.
	 */
	public static void writeLog(final Exception exception) {
		exception.printStackTrace();

    }

    /**
     * Task: To print the message on console
     */
	public static void writeLog(final OutOfMemoryError oom) {
		oom.printStackTrace();
    }

    /**
     * Task: To print the message on console
     */
	public static void writeLog(final String CLASS_NAME, final String MSG) {
		// Same level as writeTraceLog, but this one logs in release builds too.
		Log.i(CLASS_NAME, MSG);
    }

    /**
     * Task: To print the message on console with trace level
     */
	public static void writeTraceLog(final String CLASS_NAME, final String MSG) {
        if (Utils.isDebugBuild()) {
            Log.i(CLASS_NAME, MSG);
        }
    }

    /**
     * Task: To print the message on console with verbose level
     */
	public static void writeVerboseLog(final String CLASS_NAME, final String MSG) {
        if (Utils.isDebugBuild()) {
            Log.v(CLASS_NAME, MSG);
        }
    }

    /**
     * Task: To print the message on console with debug level
     */
	public static void writeDebugLog(final String CLASS_NAME, final String MSG) {
        if (Utils.isDebugBuild()) {
            Log.d(CLASS_NAME, MSG);
        }
    }
	
	/**
	 * Task: To print map for debug purpose
	 */
	public static void writeDebugLogOfMap(final String CLASS_NAME, final Map<String, String> map) {
        // Display elements
        for (Map.Entry<String, String> me : map.entrySet()) {
        	// The loop runs in every build, but writeDebugLog drops each line outside debug
        	// builds. A null map throws NullPointerException.
        	String key = me.getKey();
        	String value = me.getValue();
        	LogUtils.writeDebugLog(CLASS_NAME, "key:"+key+"|value:"+value);
        }
	}

}
