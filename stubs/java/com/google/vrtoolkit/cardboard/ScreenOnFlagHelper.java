// Stand-in for the Google VR (cardboard) SDK, not served: a stereo renderer on a device. It is
// not rebuilt: the view holds its children and renderer but draws nothing, so no GL frame and no
// renderer callback ever comes.
// Keeps the activity's screen on while started and asked to.
package com.google.vrtoolkit.cardboard;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenOnFlagHelper {
  private final Activity activity;
  private boolean screenAlwaysOn;
  private boolean started;

  public ScreenOnFlagHelper(Activity activity) {
    this.activity = activity;
  }

  public void setScreenAlwaysOn(boolean screenAlwaysOn) {
    this.screenAlwaysOn = screenAlwaysOn;
    apply();
  }

  public void start() {
    started = true;
    apply();
  }

  public void stop() {
    started = false;
    apply();
  }

  private void apply() {
    if (started && screenAlwaysOn) {
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }
}
