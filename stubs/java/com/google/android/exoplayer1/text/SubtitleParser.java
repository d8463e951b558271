// Stand-in for ExoPlayer 1's subtitle parser contract (this renamed copy is not served).
package com.google.android.exoplayer1.text;

public interface SubtitleParser {
  boolean canParse(String mimeType);

  Subtitle parse(byte[] bytes, int offset, int length);
}
