// Stand-in for the ad-stitching "smart stream" SDK that SessionContext belongs to (not served; an
// ad-insertion service is not rebuilt).
// A stream would be loaded from the ad-stitching service. That service cannot be reached here,
// so each loaded-listener is told, on the main thread, that the stream failed; callers then play
// the asset's own URL. Until loaded, it has no manifest and no ad breaks.
package com.rentario.android;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.rentario.android.stream.AdBreak;
import com.rentario.android.stream.AdBreakListener;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Stream {
  public static final String ERROR_NO_SERVICE = "no ad-stitching service for asset ";

  private final StreamContext streamContext;
  private final List<AdBreakListener> adBreakListeners = new ArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private boolean destroyed;
  private boolean inBackground;
  private View overlayContainerView;

  Stream(StreamContext streamContext) {
    this.streamContext = streamContext;
  }

  public void setOverlayContainerView(View view) {
    overlayContainerView = view;
  }

  public void addAdBreakListener(AdBreakListener listener) {
    adBreakListeners.add(listener);
  }

  public void addOnStreamLoadedListener(final OnStreamLoadedListener listener) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (!destroyed) {
          listener.streamFailed(ERROR_NO_SERVICE + streamContext.getAssetKey());
        }
      }
    });
  }

  public URL getHdManifestURL() {
    return null;
  }

  public ArrayList<AdBreak> getAdBreaks() {
    return new ArrayList<>();
  }

  public void playerTimeUpdated(long positionMillis) {
  }

  public void setAppInBackground(boolean inBackground) {
    this.inBackground = inBackground;
  }

  public void destroy() {
    destroyed = true;
    adBreakListeners.clear();
    handler.removeCallbacksAndMessages(null);
  }
}
