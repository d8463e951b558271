// Stand-in for the Google VR (cardboard) SDK, not served: a stereo renderer on a device. It is
// not rebuilt: the view holds its children and renderer but draws nothing, so no GL frame and no
// renderer callback ever comes.
package com.google.vr.sdk.base;

public class Eye {
  public static class Type {
    public static final int MONOCULAR = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
  }

  private final int type;
  private final float[] eyeView = new float[16];

  public Eye(int type) {
    this.type = type;
    android.opengl.Matrix.setIdentityM(eyeView, 0);
  }

  public int getType() {
    return type;
  }

  public float[] getEyeView() {
    return eyeView;
  }

  public float[] getPerspective(float zNear, float zFar) {
    float[] perspective = new float[16];
    android.opengl.Matrix.perspectiveM(perspective, 0, 90f, 1f, zNear, zFar);
    return perspective;
  }
}
