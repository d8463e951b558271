// Stand-in for ExoPlayer 1's tx3g subtitle (this renamed copy is not served): one cue shown throughout.
package com.google.android.exoplayer1.text.tx3g;

import com.google.android.exoplayer1.text.Cue;
import com.google.android.exoplayer1.text.Subtitle;
import java.util.Collections;
import java.util.List;

final class Tx3gSubtitle implements Subtitle {
  static final Tx3gSubtitle EMPTY = new Tx3gSubtitle();

  private final List<Cue> cues;

  Tx3gSubtitle(Cue cue) {
    cues = Collections.singletonList(cue);
  }

  private Tx3gSubtitle() {
    cues = Collections.emptyList();
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return cues;
  }
}
