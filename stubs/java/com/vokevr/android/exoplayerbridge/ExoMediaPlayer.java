// Stand-in for the VR player's ExoPlayer bridge (com.vokevr.android.exoplayerbridge, not served):
// ExoPlayer 2 plays the stream URL into the surface it is given, and the bridge's listeners hear
// its state changes (in ExoPlayer 1's numbering), errors and video size.
package com.vokevr.android.exoplayerbridge;

import android.content.Context;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer1.MediaCodecTrackRenderer;
import com.google.android.exoplayer1.TimeRange;
import com.google.android.exoplayer1.audio.AudioTrack;
import com.google.android.exoplayer1.chunk.Format;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExoMediaPlayer {
  public static final int STATE_IDLE = 1;
  public static final int STATE_PREPARING = 2;
  public static final int STATE_BUFFERING = 3;
  public static final int STATE_READY = 4;
  public static final int STATE_ENDED = 5;

  public interface Listener {
    void onStateChanged(boolean playWhenReady, int playbackState);

    void onError(Exception e);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
  }

  public interface InfoListener {
    void onVideoFormatEnabled(Format format, int trigger, long mediaTimeMs);

    void onAudioFormatEnabled(Format format, int trigger, long mediaTimeMs);

    void onDroppedFrames(int count, long elapsedMs);

    void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);

    void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs);

    void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs,
        long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs);

    void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs);

    void onAvailableRangeChanged(int sourceId, TimeRange availableRange);
  }

  public interface Id3MetadataListener {
    void onUserDefinedTextMetadata(String id, String value, String description);
  }

  public interface InternalErrorListener {
    void onRendererInitializationError(Exception e);

    void onAudioTrackInitializationError(AudioTrack.InitializationException e);

    void onAudioTrackWriteError(AudioTrack.WriteException e);

    void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e);

    void onCryptoError(android.media.MediaCodec.CryptoException e);

    void onLoadError(int sourceId, java.io.IOException e);

    void onDrmSessionManagerError(Exception e);
  }

  private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
  private Context context;
  private String url;
  private ExoPlayer player;
  private InfoListener infoListener;
  private Id3MetadataListener metadataListener;
  private InternalErrorListener internalErrorListener;
  private Surface surface;
  private long pendingSeekMs = C.TIME_UNSET;
  private boolean playWhenReady;

  public void setContext(Context context) {
    this.context = context;
  }

  public void init(String url) {
    if (url == null) {
      throw new IllegalArgumentException("no stream URL");
    }
    this.url = url;
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  public void setInfoListener(InfoListener listener) {
    infoListener = listener;
  }

  public void setMetadataListener(Id3MetadataListener listener) {
    metadataListener = listener;
  }

  public void setInternalErrorListener(InternalErrorListener listener) {
    internalErrorListener = listener;
  }

  public void prepare() {
    if (context == null || url == null) {
      throw new IllegalStateException("setContext and init come before prepare");
    }
    if (player == null) {
      player = new ExoPlayer.Builder(context)
          .setLooper(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()).build();
      player.addListener(new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
          report();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
          report();
        }

        @Override
        public void onPlayerError(PlaybackException error) {
          if (internalErrorListener != null) {
            if (error.errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED) {
              internalErrorListener.onDecoderInitializationError(new MediaCodecTrackRenderer.DecoderInitializationException(null, error));
            } else if (error.getCause() instanceof java.io.IOException) {
              internalErrorListener.onLoadError(0, (java.io.IOException) error.getCause());
            }
          }
          for (Listener listener : listeners) {
            listener.onError(error);
          }
        }

        @Override
        public void onVideoSizeChanged(VideoSize size) {
          for (Listener listener : listeners) {
            listener.onVideoSizeChanged(size.width, size.height, size.unappliedRotationDegrees, size.pixelWidthHeightRatio);
          }
        }
      });
    }
    if (surface != null) {
      player.setVideoSurface(surface);
    }
    player.setMediaItem(MediaItem.fromUri(url));
    if (pendingSeekMs != C.TIME_UNSET) {
      player.seekTo(pendingSeekMs);
      pendingSeekMs = C.TIME_UNSET;
    }
    player.setPlayWhenReady(playWhenReady);
    player.prepare();
  }

  private void report() {
    int state = getPlaybackState();
    for (Listener listener : listeners) {
      listener.onStateChanged(player.getPlayWhenReady(), state);
    }
  }

  public int getPlaybackState() {
    if (player == null) {
      return STATE_IDLE;
    }
    switch (player.getPlaybackState()) {
      case Player.STATE_BUFFERING:
        return STATE_BUFFERING;
      case Player.STATE_READY:
        return STATE_READY;
      case Player.STATE_ENDED:
        return STATE_ENDED;
      default:
        return STATE_IDLE;
    }
  }

  public void setSurface(Surface surface) {
    this.surface = surface;
    if (player != null) {
      player.setVideoSurface(surface);
    }
  }

  public void setPlayWhenReady(boolean playWhenReady) {
    this.playWhenReady = playWhenReady;
    if (player != null) {
      player.setPlayWhenReady(playWhenReady);
    }
  }

  public boolean getPlayWhenReady() {
    return player != null ? player.getPlayWhenReady() : playWhenReady;
  }

  public void seekTo(long positionMs) {
    if (player != null) {
      player.seekTo(positionMs);
    } else {
      pendingSeekMs = positionMs;
    }
  }

  public long getDuration() {
    if (player == null || player.getDuration() == C.TIME_UNSET) {
      return 0;
    }
    return player.getDuration();
  }

  public long getCurrentPosition() {
    return player != null ? player.getCurrentPosition() : 0;
  }

  public int getBufferedPercentage() {
    return player != null ? player.getBufferedPercentage() : 0;
  }

  public void release() {
    if (player != null) {
      player.release();
      player = null;
    }
    surface = null;
  }
}
