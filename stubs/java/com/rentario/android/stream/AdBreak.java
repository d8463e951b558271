// Stand-in for the ad-stitching "smart stream" SDK that SessionContext belongs to (not served; an
// ad-insertion service is not rebuilt).
// An ad break of a stitched stream: start and duration in seconds, and whether it is unwatched.
package com.rentario.android.stream;

public class AdBreak {
  private final int startTime;
  private final int duration;
  private boolean unwatched = true;

  public AdBreak(int startTime, int duration) {
    this.startTime = startTime;
    this.duration = duration;
  }

  public int getStartTime() {
    return startTime;
  }

  public int getDuration() {
    return duration;
  }

  public boolean isUnwatched() {
    return unwatched;
  }

  public void setUnwatched(boolean unwatched) {
    this.unwatched = unwatched;
  }
}
