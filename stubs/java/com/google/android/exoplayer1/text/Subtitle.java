// Stand-in for ExoPlayer 1's subtitle contract (this renamed copy is not served).
package com.google.android.exoplayer1.text;

import java.util.List;

public interface Subtitle {
  /** The cues shown at the given time. */
  List<Cue> getCues(long timeUs);
}
