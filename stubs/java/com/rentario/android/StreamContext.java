// Stand-in for the ad-stitching "smart stream" SDK that SessionContext belongs to (not served; an
// ad-insertion service is not rebuilt).
// What a stream is asked for: the asset key, ad-decision data and tracking data. Only the asset key
// is read (the stream fails to load, naming it); the data would go to the ad-insertion service.
package com.rentario.android;

import java.util.HashMap;

public class StreamContext {
  private String assetKey;

  public void setAssetKey(String assetKey) {
    this.assetKey = assetKey;
  }

  public String getAssetKey() {
    return assetKey;
  }

  public void setAdDecisionServerData(HashMap<String, String> data) {
  }

  public void setTrackingData(HashMap<String, String> data) {
  }
}
