// Stand-in for ExoPlayer 1's AudioCapabilities: wraps ExoPlayer 2's, whose equality it uses.
package com.google.android.exoplayer.audio;

public final class AudioCapabilities {
  final com.google.android.exoplayer2.audio.AudioCapabilities capabilities;

  AudioCapabilities(com.google.android.exoplayer2.audio.AudioCapabilities capabilities) {
    this.capabilities = capabilities;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof AudioCapabilities && capabilities.equals(((AudioCapabilities) other).capabilities);
  }

  @Override
  public int hashCode() {
    return capabilities.hashCode();
  }
}
