// Stand-in for the Cast Companion Library (not served; it drives a cast receiver, a device).
// The cast manager's callbacks, each doing nothing until overridden.
package com.google.android.libraries.cast.companionlibrary.cast.callbacks;

import android.os.Bundle;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public class VideoCastConsumerImpl {
  public void onConnected() {
  }

  public void onDisconnectionReason(int reason) {
  }

  public void onCastDeviceDetected(MediaRouter.RouteInfo info) {
  }

  public void onCastAvailabilityChanged(boolean castPresent) {
  }

  /**
   * Only VideoCastManager.disconnect calls any of these callbacks in these stubs, whereas the
   * library fires them as a device connects, plays and drops.
   */
  public void onDisconnected() {
  }

  public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
  }

  public void onApplicationDisconnected(int errorCode) {
  }

  public void onMediaLoadResult(int statusCode) {
  }

  public void onFailed(int resourceId, int statusCode) {
  }

  public void onRemoteMediaPlayerStatusUpdated() {
  }

  public void onRemoteMediaPlayerMetadataUpdated() {
  }

  public void onConnectionSuspended(int cause) {
  }

  public void onConnectivityRecovered() {
  }

  public void onVolumeChanged(double value, boolean isMute) {
  }

  public void onConnectionFailed(ConnectionResult result) {
  }
}
