// Stand-in for ExoPlayer 1's AudioCapabilitiesReceiver: ExoPlayer 2's receiver watches the audio
// output and this one hands its reports on.
package com.google.android.exoplayer.audio;

import android.content.Context;

public final class AudioCapabilitiesReceiver {
  public interface Listener {
    void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
  }

  private final com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver receiver;

  public AudioCapabilitiesReceiver(Context context, final Listener listener) {
    receiver = new com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver(context,
        capabilities -> listener.onAudioCapabilitiesChanged(new AudioCapabilities(capabilities)));
  }

  public AudioCapabilities register() {
    return new AudioCapabilities(receiver.register());
  }

  public void unregister() {
    receiver.unregister();
  }
}
