// Stand-in for ExoPlayer 1's CaptionStyleCompat: wraps ExoPlayer 2's.
package com.google.android.exoplayer.text;

import android.view.accessibility.CaptioningManager;

public final class CaptionStyleCompat {
  public static final CaptionStyleCompat DEFAULT =
      new CaptionStyleCompat(com.google.android.exoplayer2.ui.CaptionStyleCompat.DEFAULT);

  /**
   * Only the wrapped ExoPlayer 2 style is held, whereas ExoPlayer 1's class exposes public color,
   * edge type and typeface fields.
   */
  final com.google.android.exoplayer2.ui.CaptionStyleCompat style;

  private CaptionStyleCompat(com.google.android.exoplayer2.ui.CaptionStyleCompat style) {
    this.style = style;
  }

  public static CaptionStyleCompat createFromCaptionStyle(CaptioningManager.CaptionStyle captionStyle) {
    return new CaptionStyleCompat(com.google.android.exoplayer2.ui.CaptionStyleCompat.createFromCaptionStyle(captionStyle));
  }
}
