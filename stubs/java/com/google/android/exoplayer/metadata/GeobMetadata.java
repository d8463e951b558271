// Stand-in for ExoPlayer 1's ID3 GEOB frame (the fields the player screen logs).
package com.google.android.exoplayer.metadata;

public final class GeobMetadata {
  public static final String TYPE = "GEOB";

  public final String mimeType;
  public final String filename;
  public final String description;

  public GeobMetadata(String mimeType, String filename, String description) {
    this.mimeType = mimeType;
    this.filename = filename;
    this.description = description;
  }
}
