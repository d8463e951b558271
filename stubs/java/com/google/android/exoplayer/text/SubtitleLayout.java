// Stand-in for ExoPlayer 1's SubtitleLayout: an ExoPlayer 2 SubtitleView inside draws the cues
// (that class is final, so it is held rather than extended).
package com.google.android.exoplayer.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleLayout extends FrameLayout {
  private final SubtitleView subtitleView;

  public SubtitleLayout(Context context) {
    this(context, null);
  }

  public SubtitleLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    subtitleView = new SubtitleView(context);
    addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setCues(List<Cue> cues) {
    List<com.google.android.exoplayer2.text.Cue> out = new ArrayList<>();
    if (cues != null) {
      for (Cue cue : cues) {
        // Only the cue text is passed on, whereas ExoPlayer 1 cues also carry line, position and
        // alignment for the layout to use.
        out.add(new com.google.android.exoplayer2.text.Cue.Builder().setText(cue.text).build());
      }
    }
    subtitleView.setCues(out);
  }

  public void setStyle(CaptionStyleCompat style) {
    subtitleView.setStyle(style.style);
  }

  public void setFontScale(float fontScale) {
    subtitleView.setFractionalTextSize(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * fontScale);
  }
}
