// Stand-in for the Cast Companion Library (not served; it drives a cast receiver, a device).
package com.google.android.libraries.cast.companionlibrary.utils;

import android.util.Log;

public final class LogUtils {
  private LogUtils() {
  }

  public static void LOGE(String tag, String message) {
    Log.e(tag, message);
  }

  public static void LOGE(String tag, String message, Throwable t) {
    Log.e(tag, message, t);
  }
}
