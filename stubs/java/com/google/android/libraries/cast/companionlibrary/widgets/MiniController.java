// Stand-in for the Cast Companion Library (not served; it drives a cast receiver, a device).
package com.google.android.libraries.cast.companionlibrary.widgets;

import android.content.Context;
import android.view.View;

import com.google.android.libraries.cast.companionlibrary.cast.exceptions.CastException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

/**
 * Only holds the listener interface and cannot be made, unlike the library, whose MiniController
 * is a view implementing IMiniController.
 */
public final class MiniController {
  private MiniController() {
  }

  public interface OnMiniControllerChangedListener {
    void onPlayPauseClicked(View v) throws CastException, TransientNetworkDisconnectionException, NoConnectionException;

    void onTargetActivityInvoked(Context context) throws TransientNetworkDisconnectionException, NoConnectionException;

    void onUpcomingPlayClicked(View v, com.google.android.gms.cast.MediaQueueItem upcomingItem);

    void onUpcomingStopClicked(View v, com.google.android.gms.cast.MediaQueueItem upcomingItem);

    void onFailed(int resourceId, int statusCode);
  }
}
