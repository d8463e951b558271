// Stand-in for ExoPlayer 1's Util: the SDK level and user agent, from ExoPlayer 2's Util.
package com.google.android.exoplayer.util;

import android.content.Context;

public final class Util {
  public static final int SDK_INT = com.google.android.exoplayer2.util.Util.SDK_INT;

  private Util() {}

  public static String getUserAgent(Context context, String applicationName) {
    return com.google.android.exoplayer2.util.Util.getUserAgent(context, applicationName);
  }
}
