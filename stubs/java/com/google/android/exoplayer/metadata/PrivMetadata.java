// Stand-in for ExoPlayer 1's ID3 PRIV frame (the fields the player screen logs).
package com.google.android.exoplayer.metadata;

public final class PrivMetadata {
  public static final String TYPE = "PRIV";

  public final String owner;

  public PrivMetadata(String owner) {
    this.owner = owner;
  }
}
