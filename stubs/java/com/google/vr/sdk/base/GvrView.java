// Stand-in for the Google VR (cardboard) SDK, not served: a stereo renderer on a device. It is
// not rebuilt: the view holds its children and renderer but draws nothing, so no GL frame and no
// renderer callback ever comes.
package com.google.vr.sdk.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import javax.microedition.khronos.egl.EGLConfig;

public class GvrView extends FrameLayout {
  public interface StereoRenderer {
    void onNewFrame(HeadTransform headTransform);

    void onDrawEye(Eye eye);

    void onFinishFrame(Viewport viewport);

    void onSurfaceChanged(int width, int height);

    void onSurfaceCreated(EGLConfig config);

    void onRendererShutdown();
  }

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final GvrViewerParams viewerParams = new GvrViewerParams();
  private StereoRenderer renderer;
  private boolean stereoModeEnabled;
  private boolean distortionCorrectionEnabled;
  private boolean transitionViewEnabled;
  private Runnable cardboardTriggerListener;

  public GvrView(Context context) {
    super(context);
  }

  public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
  }

  public void setRenderer(StereoRenderer renderer) {
    this.renderer = renderer;
  }

  public void setStereoModeEnabled(boolean enabled) {
    stereoModeEnabled = enabled;
  }

  public boolean getStereoModeEnabled() {
    return stereoModeEnabled;
  }

  public void setDistortionCorrectionEnabled(boolean enabled) {
    distortionCorrectionEnabled = enabled;
  }

  public void setTransitionViewEnabled(boolean enabled) {
    transitionViewEnabled = enabled;
  }

  public void setOnCardboardTriggerListener(Runnable listener) {
    cardboardTriggerListener = listener;
  }

  public void resetHeadTracker() {
  }

  public GvrViewerParams getGvrViewerParams() {
    return viewerParams;
  }

  /** Events for the GL thread run on the main thread, since no GL thread is made. */
  public void queueEvent(Runnable event) {
    handler.post(event);
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void shutdown() {
    handler.removeCallbacksAndMessages(null);
    if (renderer != null) {
      renderer.onRendererShutdown();
    }
  }
}
