// Stand-in for the Google Cast SDK (play-services-cast is not served; a cast receiver is a device).
package com.google.android.gms.cast;

public class MediaTrack {
  public static final int TYPE_TEXT = 1;

  private final long id;
  private final int type;

  public MediaTrack(long id, int type) {
    this.id = id;
    this.type = type;
  }

  public long getId() {
    return id;
  }

  public int getType() {
    return type;
  }
}
