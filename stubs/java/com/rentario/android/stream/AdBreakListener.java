// Stand-in for the ad-stitching "smart stream" SDK that SessionContext belongs to (not served; an
// ad-insertion service is not rebuilt).
package com.rentario.android.stream;

public interface AdBreakListener {
  void adBreakProgressed(AdBreak adBreak, Integer durationRemaining);

  void adEventStarted(AdEvent event);

  boolean streamShouldProcessAdBreak(AdBreak adBreak);
}
