// Stand-in for ExoPlayer 1's byte reader (this renamed copy is not served): hands on to ExoPlayer 2's.
package com.google.android.exoplayer1.util;

public final class ParsableByteArray {
  private final com.google.android.exoplayer2.util.ParsableByteArray data =
      new com.google.android.exoplayer2.util.ParsableByteArray();

  public void reset(byte[] bytes, int limit) {
    data.reset(bytes, limit);
  }

  public int readUnsignedShort() {
    return data.readUnsignedShort();
  }

  public String readString(int length) {
    return data.readString(length);
  }
}
