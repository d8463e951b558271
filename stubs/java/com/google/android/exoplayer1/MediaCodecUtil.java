// Stand-in for the renamed ExoPlayer 1 copy (com.google.android.exoplayer1, not served): decoder queries, handed on to ExoPlayer 2's MediaCodecUtil.
package com.google.android.exoplayer1;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;

public final class MediaCodecUtil {
  private MediaCodecUtil() {
  }

  public static class DecoderQueryException extends Exception {
    public DecoderQueryException(Throwable cause) {
      super(cause);
    }
  }

  /** The first decoder for the MIME type, or null if there is none. */
  public static DecoderInfo getDecoderInfo(String mimeType, boolean secure) throws DecoderQueryException {
    try {
      MediaCodecInfo info = com.google.android.exoplayer2.mediacodec.MediaCodecUtil.getDecoderInfo(mimeType, secure, false);
      return info == null ? null : new DecoderInfo(info.name, info.capabilities);
    } catch (com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException e) {
      throw new DecoderQueryException(e);
    }
  }

  public static int maxH264DecodableFrameSize() throws DecoderQueryException {
    try {
      return com.google.android.exoplayer2.mediacodec.MediaCodecUtil.maxH264DecodableFrameSize();
    } catch (com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException e) {
      throw new DecoderQueryException(e);
    }
  }
}
