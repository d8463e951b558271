package com.adobe.primetime.videoheartbeat.adb;

/**
 * All fields are public and mutable; until assigned, every field, numbers included, is null.
 */
public class AdInfo {
  /**
   * Ad name
   */
  public String id;

  /**
   * Ad length in seconds
   */
  public Double length;

  /**
   * Ad pod Id
   */
  public String podId;

  /**
   * Position of an ad inside an ad break (pod).
   */
  public Long parentPodPosition;

  /**
   * The cost per one thousand views.
   */
  public String cpm;

  /**
   * The current playhead of the ad in seconds.
   */
  public Double playhead;
}
