// Stand-in for the Google Cast SDK (play-services-cast is not served; a cast receiver is a device).
package com.google.android.gms.cast;

import java.util.Locale;

public class LaunchOptions {
  private boolean relaunchIfRunning;
  private Locale locale;

  public boolean getRelaunchIfRunning() {
    return relaunchIfRunning;
  }

  public Locale getLocale() {
    return locale;
  }

  public static final class Builder {
    private final LaunchOptions options = new LaunchOptions();

    public Builder setRelaunchIfRunning(boolean relaunchIfRunning) {
      options.relaunchIfRunning = relaunchIfRunning;
      return this;
    }

    public Builder setLocale(Locale locale) {
      options.locale = locale;
      return this;
    }

    public LaunchOptions build() {
      return options;
    }
  }
}
