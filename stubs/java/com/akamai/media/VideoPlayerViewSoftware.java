// Stand-in for the Akamai media player SDK (not served). Its player needs a licence that only the
// vendor can validate; no licence can be checked here, so every play request is refused with the
// player's error event and nothing is decoded.
package com.akamai.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoPlayerViewSoftware extends SurfaceView implements VideoPlayerView {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private IPlayerEventsListener listener;

  public VideoPlayerViewSoftware(Context context) {
    super(context);
  }

  public VideoPlayerViewSoftware(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void setEventsListener(IPlayerEventsListener listener) { this.listener = listener; }
  /** The licence is kept but cannot be validated: it never unlocks playback. */
  @Override public void setLicense(String license) { }
  @Override public String getLicensePackageName() { return null; }
  @Override public String getLicenseExpirationDate() { return null; }
  @Override public void setUseMultiThread(boolean value) { }
  @Override public void setLogEnabled(boolean value) { }
  @Override public void setHLSStartingAlgorithm(int algorithm) { }
  @Override public void setNetSessionMode(int mode) { }
  @Override public void setVideoQuality(int quality) { }
  @Override public void setManualSwitching(boolean value) { }
  @Override public void setDropFrames(boolean value) { }
  @Override public void setAdjustTimestamps(boolean value) { }
  @Override public void setAvoidAudioOnlyStreams(boolean value) { }
  @Override public void setDisableDynamicAudioFeature(boolean value) { }
  @Override public void setForceFormatChange(boolean value) { }
  @Override public void setDropWrongTimestampPacketsMode(int mode) { }
  @Override public void setMaxBitrate(int bitrate) { }
  @Override public void setRebufferingMode(int mode) { }
  @Override public void setRebufferingSize(int bytes) { }
  @Override public void setUseBufferingWhenStarting(boolean value) { }
  @Override public void setFullScreen(boolean value) { }

  @Override public void playUrl(String url) {
    playUrl(url, 0);
  }

  /** Refused: without a validated licence the player reports an error. */
  @Override public void playUrl(String url, int startSeconds) {
    handler.post(new Runnable() {
      @Override public void run() {
        if (listener != null) {
          listener.onPlayerEvent(IPlayerEventsListener.PLAYER_EVENT_TYPE_ERROR);
        }
      }
    });
  }

  @Override public void pause() { }
  @Override public void resume() { }
  @Override public void stop() { handler.removeCallbacksAndMessages(null); }
  @Override public void seek(int position, int mode) { }
  @Override public void onDestroy() { stop(); }
  @Override public boolean isPlaying() { return false; }
  @Override public boolean isPaused() { return false; }
  @Override public boolean isAudioOnly() { return false; }
  @Override public int getDuration() { return 0; }
  @Override public int getTimePosition() { return 0; }
  @Override public long getCurrentBitrate() { return 0; }
  @Override public long getAvgFPS() { return 0; }
}
