// Stand-in for the Akamai media player SDK (not served). Its player needs a licence that only the
// vendor can validate; no licence can be checked here, so every play request is refused with the
// player's error event and nothing is decoded.
// The container holds the player view of the chosen mode; every mode gets the software view.
package com.akamai.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoPlayerContainer extends FrameLayout {
  private int mode;
  private VideoPlayerViewSoftware player;

  public VideoPlayerContainer(Context context) {
    super(context);
  }

  public VideoPlayerContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setMode(int mode) {
    this.mode = mode;
    if (player != null) {
      removeView(player);
    }
    player = new VideoPlayerViewSoftware(getContext());
    addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public int getMode() {
    return mode;
  }

  public Object getVideoPlayer() {
    return player;
  }
}
