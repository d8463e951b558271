// Stand-in for ExoPlayer 1's subtitle cue: the text that the subtitle layout shows.
package com.google.android.exoplayer.text;

public class Cue {
  public final CharSequence text;

  public Cue(CharSequence text) {
    this.text = text;
  }
}
