// Stand-in for ExoPlayer 1's ID3 TXXX frame (the fields the player screen logs).
package com.google.android.exoplayer.metadata;

public final class TxxxMetadata {
  public static final String TYPE = "TXXX";

  public final String description;
  public final String value;

  public TxxxMetadata(String description, String value) {
    this.description = description;
    this.value = value;
  }
}
