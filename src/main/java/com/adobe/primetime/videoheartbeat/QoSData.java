/*
 * Holds one quality-of-service sample of bitrate, frame rate and dropped frame count, set only in
 * the constructor.
 */
package com.adobe.primetime.videoheartbeat;

/**
 * Convenient wrapper for Quality of Service data.
 */
public class QoSData {
  private Long _bitrate;
  private Double _fps;
  private Long _droppedFrames;

  /**
   * Values are stored unchecked, so any getter may return null.
   */
  public QoSData(Long bitrate, Double fps, Long droppedFrames) {
    _bitrate = bitrate;
    _fps = fps;
    _droppedFrames = droppedFrames;
  }

  public Long getBitrate() {
    return _bitrate;
  }

  public Double getFps() {
    return _fps;
  }

  public Long getDroppedFrames() {
    return _droppedFrames;
  }
}
