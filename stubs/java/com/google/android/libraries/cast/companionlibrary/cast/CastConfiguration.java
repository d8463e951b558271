// Stand-in for the Cast Companion Library (not served; it drives a cast receiver, a device).
// The cast manager's settings, as the app builds them.
package com.google.android.libraries.cast.companionlibrary.cast;

import androidx.mediarouter.app.MediaRouteDialogFactory;

import java.util.Locale;

public class CastConfiguration {
  private MediaRouteDialogFactory mediaRouteDialogFactory;
  private boolean castControllerImmersive;

  public MediaRouteDialogFactory getMediaRouteDialogFactory() {
    return mediaRouteDialogFactory;
  }

  public boolean isCastControllerImmersive() {
    return castControllerImmersive;
  }

  public static class Builder {
    private final CastConfiguration config;

    /**
     * The application ID is dropped, whereas the library's builder keeps it for launching the
     * receiver app.
     */
    public Builder(String applicationId) {
      config = new CastConfiguration();
    }

    /**
     * This and the other setters here that only return this record nothing, unlike the library's
     * builder, which stores each setting; only the dialog factory and the immersive flag are kept.
     */
    public Builder setTargetActivity(Class<?> targetActivity) {
      return this;
    }

    public Builder setMediaRouteDialogFactory(MediaRouteDialogFactory factory) {
      config.mediaRouteDialogFactory = factory;
      return this;
    }

    public Builder enableDebug() {
      return this;
    }

    public Builder enableLockScreen() {
      return this;
    }

    public Builder enableNotification() {
      return this;
    }

    public Builder enableWifiReconnection() {
      return this;
    }

    public Builder enableAutoReconnect() {
      return this;
    }

    public Builder setCastControllerImmersive(boolean immersive) {
      config.castControllerImmersive = immersive;
      return this;
    }

    public Builder setLaunchOptions(boolean relaunchIfRunning, Locale locale) {
      return this;
    }

    public Builder setNextPrevVisibilityPolicy(int policy) {
      return this;
    }

    public Builder addNotificationAction(int actionType, boolean showInCompact) {
      return this;
    }

    public Builder setForwardStep(int seconds) {
      return this;
    }

    public CastConfiguration build() {
      return config;
    }
  }
}
