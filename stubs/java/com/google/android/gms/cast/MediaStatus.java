// Stand-in for the Google Cast SDK (play-services-cast is not served; a cast receiver is a device).
// The remote player's status: state constants and the queue item being loaded.
package com.google.android.gms.cast;

public class MediaStatus {
  public static final int PLAYER_STATE_UNKNOWN = 0;
  public static final int PLAYER_STATE_IDLE = 1;
  public static final int PLAYER_STATE_PLAYING = 2;
  public static final int PLAYER_STATE_PAUSED = 3;
  public static final int PLAYER_STATE_BUFFERING = 4;
  public static final int IDLE_REASON_NONE = 0;
  public static final int IDLE_REASON_FINISHED = 1;
  public static final int IDLE_REASON_CANCELED = 2;
  public static final int IDLE_REASON_INTERRUPTED = 3;
  public static final int IDLE_REASON_ERROR = 4;

  private final int playerState;
  private final int idleReason;
  private final int loadingItemId;

  public MediaStatus(int playerState, int idleReason, int loadingItemId) {
    this.playerState = playerState;
    this.idleReason = idleReason;
    this.loadingItemId = loadingItemId;
  }

  public int getPlayerState() {
    return playerState;
  }

  public int getIdleReason() {
    return idleReason;
  }

  public int getLoadingItemId() {
    return loadingItemId;
  }
}
