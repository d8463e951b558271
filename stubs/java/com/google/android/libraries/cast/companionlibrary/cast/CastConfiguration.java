// Stand-in for the Cast Companion Library (not served; it drives a cast receiver, a device).
// The cast manager's settings, as the app builds them.
package com.google.android.libraries.cast.companionlibrary.cast;

import androidx.mediarouter.app.MediaRouteDialogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CastConfiguration {
  private final String applicationId;
  private Class<?> targetActivity;
  private MediaRouteDialogFactory mediaRouteDialogFactory;
  private boolean castControllerImmersive;
  private int forwardStep;
  private final List<Integer> notificationActions = new ArrayList<>();

  CastConfiguration(String applicationId) {
    this.applicationId = applicationId;
  }

  public String getApplicationId() {
    return applicationId;
  }

  public Class<?> getTargetActivity() {
    return targetActivity;
  }

  public MediaRouteDialogFactory getMediaRouteDialogFactory() {
    return mediaRouteDialogFactory;
  }

  public boolean isCastControllerImmersive() {
    return castControllerImmersive;
  }

  public int getForwardStep() {
    return forwardStep;
  }

  public List<Integer> getNotificationActions() {
    return notificationActions;
  }

  public static class Builder {
    private final CastConfiguration config;

    public Builder(String applicationId) {
      config = new CastConfiguration(applicationId);
    }

    public Builder setTargetActivity(Class<?> targetActivity) {
      config.targetActivity = targetActivity;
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
      config.notificationActions.add(actionType);
      return this;
    }

    public Builder setForwardStep(int seconds) {
      config.forwardStep = seconds;
      return this;
    }

    public CastConfiguration build() {
      return config;
    }
  }
}
