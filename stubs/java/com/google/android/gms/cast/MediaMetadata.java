// Stand-in for the Google Cast SDK (play-services-cast is not served; a cast receiver is a device).
// A media item's metadata: typed values under keys.
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

public class MediaMetadata {
  public static final int MEDIA_TYPE_GENERIC = 0;
  public static final int MEDIA_TYPE_MOVIE = 1;
  public static final int MEDIA_TYPE_TV_SHOW = 2;
  public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
  public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";
  public static final String KEY_SERIES_TITLE = "com.google.android.gms.cast.metadata.SERIES_TITLE";
  public static final String KEY_SEASON_NUMBER = "com.google.android.gms.cast.metadata.SEASON_NUMBER";
  public static final String KEY_EPISODE_NUMBER = "com.google.android.gms.cast.metadata.EPISODE_NUMBER";

  private final int mediaType;
  private final Bundle values = new Bundle();
  private final List<WebImage> images = new ArrayList<>();

  public MediaMetadata() {
    this(MEDIA_TYPE_GENERIC);
  }

  public MediaMetadata(int mediaType) {
    this.mediaType = mediaType;
  }

  public int getMediaType() {
    return mediaType;
  }

  public void putString(String key, String value) {
    values.putString(key, value);
  }

  public String getString(String key) {
    return values.getString(key);
  }

  public void putInt(String key, int value) {
    values.putInt(key, value);
  }

  public int getInt(String key) {
    return values.getInt(key);
  }

  public void addImage(WebImage image) {
    images.add(image);
  }

  public boolean hasImages() {
    return !images.isEmpty();
  }

  public List<WebImage> getImages() {
    return images;
  }

  public boolean containsKey(String key) {
    return values.containsKey(key);
  }
}
