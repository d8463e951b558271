// Stand-in for ExoPlayer 1's subtitle cue (this renamed copy is not served).
package com.google.android.exoplayer1.text;

public class Cue {
  public final CharSequence text;

  public Cue(CharSequence text) {
    this.text = text;
  }
}
