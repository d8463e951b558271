// Stand-in for the renamed ExoPlayer 1 copy (com.google.android.exoplayer1, not served): a decoder's name and capabilities.
package com.google.android.exoplayer1;

import android.media.MediaCodecInfo;

public final class DecoderInfo {
  public final String name;
  public final MediaCodecInfo.CodecCapabilities capabilities;

  public DecoderInfo(String name, MediaCodecInfo.CodecCapabilities capabilities) {
    this.name = name;
    this.capabilities = capabilities;
  }
}
