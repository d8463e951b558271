// Stand-in for the ad-stitching "smart stream" SDK that SessionContext belongs to (not served; an
// ad-insertion service is not rebuilt).
package com.rentario.android.stream;

public class AdEvent {
  private final String type;

  public AdEvent(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }
}
