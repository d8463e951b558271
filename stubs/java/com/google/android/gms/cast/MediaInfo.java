// Stand-in for the Google Cast SDK (play-services-cast is not served; a cast receiver is a device).
// A media item to cast: content id, stream type, content type, metadata, duration and custom data.
package com.google.android.gms.cast;

import java.util.List;

import org.json.JSONObject;

public class MediaInfo {
  public static final int STREAM_TYPE_NONE = 0;
  public static final int STREAM_TYPE_BUFFERED = 1;
  public static final int STREAM_TYPE_LIVE = 2;

  private final String contentId;
  private int streamType = STREAM_TYPE_NONE;
  private String contentType;
  private MediaMetadata metadata;
  private long streamDuration;
  private JSONObject customData;
  private List<MediaTrack> mediaTracks;

  MediaInfo(String contentId) {
    this.contentId = contentId;
  }

  public String getContentId() {
    return contentId;
  }

  public int getStreamType() {
    return streamType;
  }

  public String getContentType() {
    return contentType;
  }

  public MediaMetadata getMetadata() {
    return metadata;
  }

  public long getStreamDuration() {
    return streamDuration;
  }

  public JSONObject getCustomData() {
    return customData;
  }

  public List<MediaTrack> getMediaTracks() {
    return mediaTracks;
  }

  public static class Builder {
    private final MediaInfo info;

    public Builder(String contentId) {
      info = new MediaInfo(contentId);
    }

    public Builder setStreamType(int streamType) {
      info.streamType = streamType;
      return this;
    }

    public Builder setContentType(String contentType) {
      info.contentType = contentType;
      return this;
    }

    public Builder setMetadata(MediaMetadata metadata) {
      info.metadata = metadata;
      return this;
    }

    public Builder setStreamDuration(long duration) {
      info.streamDuration = duration;
      return this;
    }

    public Builder setCustomData(JSONObject customData) {
      info.customData = customData;
      return this;
    }

    public Builder setMediaTracks(List<MediaTrack> tracks) {
      info.mediaTracks = tracks;
      return this;
    }

    public MediaInfo build() {
      return info;
    }
  }
}
