// Stand-in for the Akamai media player SDK (not served). Its player needs a licence that only the
// vendor can validate; no licence can be checked here, so every play request is refused with the
// player's error event and nothing is decoded.
package com.akamai.media;

public interface VideoPlayerView {
  void setEventsListener(IPlayerEventsListener listener);
  void setLicense(String license);
  String getLicensePackageName();
  String getLicenseExpirationDate();
  void setUseMultiThread(boolean value);
  void setLogEnabled(boolean value);
  void setHLSStartingAlgorithm(int algorithm);
  void setNetSessionMode(int mode);
  void setVideoQuality(int quality);
  void setManualSwitching(boolean value);
  void setDropFrames(boolean value);
  void setAdjustTimestamps(boolean value);
  void setAvoidAudioOnlyStreams(boolean value);
  void setDisableDynamicAudioFeature(boolean value);
  void setForceFormatChange(boolean value);
  void setDropWrongTimestampPacketsMode(int mode);
  void setMaxBitrate(int bitrate);
  void setRebufferingMode(int mode);
  void setRebufferingSize(int bytes);
  void setUseBufferingWhenStarting(boolean value);
  void setFullScreen(boolean value);
  void playUrl(String url);
  void playUrl(String url, int startSeconds);
  void pause();
  void resume();
  void stop();
  void seek(int position, int mode);
  void onDestroy();
  boolean isPlaying();
  boolean isPaused();
  boolean isAudioOnly();
  int getDuration();
  int getTimePosition();
  long getCurrentBitrate();
  long getAvgFPS();
}
