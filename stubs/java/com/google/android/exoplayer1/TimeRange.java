// Stand-in for the renamed ExoPlayer 1 copy (com.google.android.exoplayer1, not served): a range of media time that is available.
package com.google.android.exoplayer1;

public interface TimeRange {
  long[] getCurrentBoundsMs(long[] out);
}
