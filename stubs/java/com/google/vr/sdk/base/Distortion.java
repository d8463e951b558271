// Stand-in for the Google VR (cardboard) SDK, not served: a stereo renderer on a device. It is
// not rebuilt: the view holds its children and renderer but draws nothing, so no GL frame and no
// renderer callback ever comes.
// A lens distortion: its polynomial coefficients.
package com.google.vr.sdk.base;

public class Distortion {
  private final float[] coefficients;

  public Distortion(float[] coefficients) {
    this.coefficients = coefficients.clone();
  }

  public float[] getCoefficients() {
    return coefficients.clone();
  }

  /** With no lens to measure, the inverse of a distortion is the identity. */
  public Distortion getApproximateInverseDistortion(float maxRadius, int numCoefficients) {
    return new Distortion(new float[numCoefficients]);
  }
}
