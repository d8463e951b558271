// Stand-in for the Google VR (cardboard) SDK, not served: a stereo renderer on a device. It is
// not rebuilt: the view holds its children and renderer but draws nothing, so no GL frame and no
// renderer callback ever comes.
package com.google.vr.sdk.base;

public class HeadTransform {
  private final float[] headView = new float[16];

  public HeadTransform() {
    android.opengl.Matrix.setIdentityM(headView, 0);
  }

  public void getHeadView(float[] out, int offset) {
    System.arraycopy(headView, 0, out, offset, 16);
  }

  public void getEulerAngles(float[] out, int offset) {
    out[offset] = 0f;
    out[offset + 1] = 0f;
    out[offset + 2] = 0f;
  }
}
