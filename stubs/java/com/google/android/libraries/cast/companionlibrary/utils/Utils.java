// Stand-in for the Cast Companion Library (not served; it drives a cast receiver, a device).
// Its helpers: a media item to and from a bundle, time formatting and toasts.
package com.google.android.libraries.cast.companionlibrary.utils;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public final class Utils {
  private static final String KEY_CONTENT_ID = "content-id";
  private static final String KEY_STREAM_TYPE = "stream-type";
  private static final String KEY_CONTENT_TYPE = "content-type";
  private static final String KEY_STREAM_DURATION = "stream-duration";
  private static final String KEY_CUSTOM_DATA = "custom-data";
  private static final String KEY_MEDIA_TYPE = "media-type";
  /**
   * Only these metadata keys cross the bundle, whereas the library's version also carries the
   * images and media tracks, which are lost here.
   */
  private static final String[] STRING_KEYS = {MediaMetadata.KEY_TITLE, MediaMetadata.KEY_SUBTITLE, MediaMetadata.KEY_SERIES_TITLE};
  private static final String[] INT_KEYS = {MediaMetadata.KEY_SEASON_NUMBER, MediaMetadata.KEY_EPISODE_NUMBER};

  private Utils() {
  }

  public static Bundle mediaInfoToBundle(MediaInfo info) {
    if (info == null) {
      return null;
    }
    Bundle wrapper = new Bundle();
    wrapper.putString(KEY_CONTENT_ID, info.getContentId());
    wrapper.putInt(KEY_STREAM_TYPE, info.getStreamType());
    wrapper.putString(KEY_CONTENT_TYPE, info.getContentType());
    wrapper.putLong(KEY_STREAM_DURATION, info.getStreamDuration());
    if (info.getCustomData() != null) {
      wrapper.putString(KEY_CUSTOM_DATA, info.getCustomData().toString());
    }
    MediaMetadata md = info.getMetadata();
    if (md != null) {
      wrapper.putInt(KEY_MEDIA_TYPE, md.getMediaType());
      for (String key : STRING_KEYS) {
        if (md.containsKey(key)) wrapper.putString(key, md.getString(key));
      }
      for (String key : INT_KEYS) {
        if (md.containsKey(key)) wrapper.putInt(key, md.getInt(key));
      }
    }
    return wrapper;
  }

  public static MediaInfo bundleToMediaInfo(Bundle wrapper) {
    if (wrapper == null) {
      return null;
    }
    MediaMetadata md = new MediaMetadata(wrapper.getInt(KEY_MEDIA_TYPE));
    for (String key : STRING_KEYS) {
      if (wrapper.containsKey(key)) md.putString(key, wrapper.getString(key));
    }
    for (String key : INT_KEYS) {
      if (wrapper.containsKey(key)) md.putInt(key, wrapper.getInt(key));
    }
    JSONObject customData = null;
    if (wrapper.getString(KEY_CUSTOM_DATA) != null) {
      try {
        customData = new JSONObject(wrapper.getString(KEY_CUSTOM_DATA));
      } catch (JSONException e) {
        customData = null;
      }
    }
    return new MediaInfo.Builder(wrapper.getString(KEY_CONTENT_ID))
        .setStreamType(wrapper.getInt(KEY_STREAM_TYPE))
        .setContentType(wrapper.getString(KEY_CONTENT_TYPE))
        .setStreamDuration(wrapper.getLong(KEY_STREAM_DURATION))
        .setMetadata(md)
        .setCustomData(customData)
        .build();
  }

  /** "H:MM:SS" for an hour or more, else "MM:SS". */
  public static String formatMillis(int millis) {
    int seconds = millis / 1000;
    int hours = seconds / 3600;
    int minutes = (seconds / 60) % 60;
    seconds %= 60;
    return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        : String.format(Locale.US, "%02d:%02d", minutes, seconds);
  }

  public static void showToast(Context context, int resourceId) {
    Toast.makeText(context, context.getString(resourceId), Toast.LENGTH_LONG).show();
  }
}
