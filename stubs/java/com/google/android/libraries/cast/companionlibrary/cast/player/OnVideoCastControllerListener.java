// Stand-in for the Cast Companion Library (not served; it drives a cast receiver, a device).
// What the cast controller screen tells its media service.
package com.google.android.libraries.cast.companionlibrary.cast.player;

import android.view.View;
import android.widget.SeekBar;

import com.google.android.gms.cast.MediaTrack;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.CastException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

import java.util.List;

public interface OnVideoCastControllerListener extends SeekBar.OnSeekBarChangeListener {
  void onConfigurationChanged();

  void onPlayPauseClicked(View v) throws CastException, TransientNetworkDisconnectionException, NoConnectionException;

  void onSkipNextClicked(View v) throws TransientNetworkDisconnectionException, NoConnectionException;

  void onSkipPreviousClicked(View v) throws TransientNetworkDisconnectionException, NoConnectionException;

  void onTracksSelected(List<MediaTrack> tracks);
}
