// Stand-in for ExoPlayer 1's player interface (ExoPlayer 1 is not served): the playback state
// constants the old app's player screen switches on. Playback itself runs on ExoPlayer 2.
package com.google.android.exoplayer;

public interface ExoPlayer {
  int STATE_IDLE = 1;
  int STATE_PREPARING = 2;
  int STATE_BUFFERING = 3;
  int STATE_READY = 4;
  int STATE_ENDED = 5;
}
