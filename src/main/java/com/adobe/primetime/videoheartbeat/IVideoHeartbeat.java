/*
 * Declares the calls a player makes to report tracking events. These cover configuration with
 * ConfigData, main video load and close, playback, ad breaks and ads, buffering, seeking, errors
 * and QoS.
 */
package com.adobe.primetime.videoheartbeat;

public interface IVideoHeartbeat {

  public void destroy();

  public void config(ConfigData config);

  public String getVersion();

  public void trackMainVideoLoad(String videoID, Double length, String type);

  public void trackMainVideoClose();

  public void trackVideoPlayerError(String error);

  public void trackPlay();

  public void trackComplete();

  public void trackStop();

  public void trackApplicationError(String error);

  public void trackBitrateChange(Long bitrate);

  /**
   * Takes bitrate, frame rate and dropped frames together in one QoSData object.
   */
  public void trackQoSUpdate(QoSData qos);

  public void trackAdBreakStart(String adBreakName);

  public void trackAdBreakComplete();

  public void trackAdStart(String adName, Double length, Long position, String id);

  public void trackAdComplete();

  public void trackBufferStart();

  public void trackBufferComplete();

  public void trackSeekStart();

  public void trackSeekComplete();
}
