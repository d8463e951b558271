// Stand-in for the Google VR (cardboard) SDK, not served: a stereo renderer on a device. It is
// not rebuilt: the view holds its children and renderer but draws nothing, so no GL frame and no
// renderer callback ever comes.
// Full-screen (immersive) mode of the VR activity's window.
package com.google.vr.cardboard;

import android.view.View;
import android.view.Window;

public class FullscreenMode {
  private static final int FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
      | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
      | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

  private final Window window;

  public FullscreenMode(Window window) {
    this.window = window;
  }

  public void goFullscreen() {
    window.getDecorView().setSystemUiVisibility(FLAGS);
  }

  public void onWindowFocusChanged(boolean hasFocus) {
    if (hasFocus) {
      goFullscreen();
    }
  }
}
