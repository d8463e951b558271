package com.adobe.primetime.videoheartbeat.adb;

/**
 * A simple wrapper encapsulating the main video information.
 */
public class MainVideoInfo {
  /**
   * Main video name Id
   */
  public String id;

  /**
   * Main video content type (one of the AssetType.ASSET_TYPE_* constants).
   */
  public String type;

  /**
   * Main video length in seconds
   */
  public Double length;

  /**
   * The current playhead of the main video in seconds.
   */
  public Double playhead;
}
