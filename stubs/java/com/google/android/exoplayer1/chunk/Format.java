// Stand-in for the renamed ExoPlayer 1 copy (com.google.android.exoplayer1, not served): a loaded stream format.
package com.google.android.exoplayer1.chunk;

public class Format {
  public final String id;
  public final String mimeType;
  public final int width;
  public final int height;
  public final int bitrate;

  public Format(String id, String mimeType, int width, int height, int bitrate) {
    this.id = id;
    this.mimeType = mimeType;
    this.width = width;
    this.height = height;
    this.bitrate = bitrate;
  }
}
