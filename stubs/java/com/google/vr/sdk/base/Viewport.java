// Stand-in for the Google VR (cardboard) SDK, not served: a stereo renderer on a device. It is
// not rebuilt: the view holds its children and renderer but draws nothing, so no GL frame and no
// renderer callback ever comes.
package com.google.vr.sdk.base;

public class Viewport {
  public int x;
  public int y;
  public int width;
  public int height;
}
