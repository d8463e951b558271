// Stand-in for the Google Cast SDK (play-services-cast is not served; a cast receiver is a device).
package com.google.android.gms.cast;

public final class CastMediaControlIntent {
  private CastMediaControlIntent() {
  }

  public static String categoryForCast(String applicationId) {
    return "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId;
  }
}
