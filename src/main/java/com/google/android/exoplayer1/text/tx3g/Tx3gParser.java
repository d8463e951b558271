/*
 * Parses a tx3g sample into a subtitle with at most one cue. The first two bytes give the length
 * of the text, and the text that follows becomes the cue.
 */
package com.google.android.exoplayer1.text.tx3g;

import com.google.android.exoplayer1.text.Cue;
import com.google.android.exoplayer1.text.Subtitle;
import com.google.android.exoplayer1.text.SubtitleParser;
import com.google.android.exoplayer1.util.ParsableByteArray;

/**
 * A {@link SubtitleParser} for tx3g subtitles.
 */
public final class Tx3gParser implements SubtitleParser {

  /**
   * This one buffer is reused by every call; parse resets it, so no state carries over from one
   * sample to the next.
   */
  private final ParsableByteArray parsableByteArray;

  public Tx3gParser() {
    parsableByteArray = new ParsableByteArray();
  }

  @Override
  public boolean canParse(String mimeType) {
    return "application/x-quicktime-tx3g".equals(mimeType);
  }

  @Override
  public Subtitle parse(byte[] bytes, int offset, int length) {
    parsableByteArray.reset(bytes, length);
    // The length is unsigned, from 0 to 65535. Zero yields the shared empty subtitle instead of a
    // cue holding an empty string.
    final int textLength = parsableByteArray.readUnsignedShort();
        if (textLength == 0) {
        return Tx3gSubtitle.EMPTY;
        } else  {
        // Only textLength bytes are read; any bytes after them in the sample are left unread.
        final String cueText = parsableByteArray.readString(textLength);
        return new Tx3gSubtitle(new Cue(cueText));
        }
    }
  }
