// Stand-in for the Google Cast SDK (play-services-cast is not served; a cast receiver is a device).
// A receiver device, read from a media route's extras (none are found on this machine).
package com.google.android.gms.cast;

import android.os.Bundle;

public class CastDevice {
  private static final String EXTRA_KEY = "com.google.android.gms.cast.EXTRA_CAST_DEVICE_ID";

  private final String deviceId;
  private final String friendlyName;

  CastDevice(String deviceId, String friendlyName) {
    this.deviceId = deviceId;
    this.friendlyName = friendlyName;
  }

  public static CastDevice getFromBundle(Bundle extras) {
    if (extras == null || extras.getString(EXTRA_KEY) == null) {
      return null;
    }
    return new CastDevice(extras.getString(EXTRA_KEY), extras.getString(EXTRA_KEY + ".name"));
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getFriendlyName() {
    return friendlyName;
  }
}
