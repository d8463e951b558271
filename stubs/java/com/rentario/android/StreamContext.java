// Stand-in for the ad-stitching "smart stream" SDK that SessionContext belongs to (not served; an
// ad-insertion service is not rebuilt).
// What a stream is asked for: the asset key, ad-decision data and tracking data.
package com.rentario.android;

import java.util.HashMap;

public class StreamContext {
  private String assetKey;
  private HashMap<String, String> adDecisionServerData = new HashMap<>();
  private HashMap<String, String> trackingData = new HashMap<>();

  public void setAssetKey(String assetKey) {
    this.assetKey = assetKey;
  }

  public String getAssetKey() {
    return assetKey;
  }

  public void setAdDecisionServerData(HashMap<String, String> data) {
    this.adDecisionServerData = data;
  }

  public HashMap<String, String> getAdDecisionServerData() {
    return adDecisionServerData;
  }

  public void setTrackingData(HashMap<String, String> data) {
    this.trackingData = data;
  }

  public HashMap<String, String> getTrackingData() {
    return trackingData;
  }
}
