// Stand-in for the ad-stitching "smart stream" SDK that SessionContext belongs to (not served; an
// ad-insertion service is not rebuilt).
package com.rentario.android;

public interface OnStreamLoadedListener {
  void streamLoaded();

  void streamFailed(String error);

  void streamExpired(String error);
}
