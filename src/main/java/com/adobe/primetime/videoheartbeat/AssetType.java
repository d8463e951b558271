/*
 * Holds the string constants that name the supported asset types, such as on-demand, ad, live and
 * linear.
 */
package com.adobe.primetime.videoheartbeat;

public class AssetType {

  /**
   * Supported Asset Types
   */
  public static final String ASSET_TYPE_VOD = "vod";
  public static final String ASSET_TYPE_AD = "ad";
  public static final String ASSET_TYPE_LIVE = "live";
  public static final String ASSET_TYPE_LINEAR = "linear";

}
