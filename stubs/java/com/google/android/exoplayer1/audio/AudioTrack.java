// Stand-in for the renamed ExoPlayer 1 copy (com.google.android.exoplayer1, not served): the audio output errors its players report.
package com.google.android.exoplayer1.audio;

public final class AudioTrack {
  private AudioTrack() {
  }

  public static final class InitializationException extends Exception {
    public final int audioTrackState;

    public InitializationException(int audioTrackState) {
      super("AudioTrack init failed: " + audioTrackState);
      this.audioTrackState = audioTrackState;
    }
  }

  public static final class WriteException extends Exception {
    public final int errorCode;

    public WriteException(int errorCode) {
      super("AudioTrack write failed: " + errorCode);
      this.errorCode = errorCode;
    }
  }
}
