// Stand-in for the Google Cast SDK (play-services-cast is not served; a cast receiver is a device).
package com.google.android.gms.cast;

public class MediaQueueItem {
  public static final int INVALID_ITEM_ID = 0;

  private final int itemId;
  private final MediaInfo media;

  public MediaQueueItem(int itemId, MediaInfo media) {
    this.itemId = itemId;
    this.media = media;
  }

  public int getItemId() {
    return itemId;
  }

  public MediaInfo getMedia() {
    return media;
  }
}
