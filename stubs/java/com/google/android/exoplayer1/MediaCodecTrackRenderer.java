// Stand-in for the renamed ExoPlayer 1 copy (com.google.android.exoplayer1, not served): the decoder initialisation error its players report.
package com.google.android.exoplayer1;

public abstract class MediaCodecTrackRenderer {
  public static class DecoderInitializationException extends Exception {
    public final String decoderName;

    public DecoderInitializationException(String decoderName, Throwable cause) {
      super(cause);
      this.decoderName = decoderName;
    }
  }
}
