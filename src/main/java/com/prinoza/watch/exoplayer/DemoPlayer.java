/*
 * Adapts an ExoPlayer 2 instance to the state constants, Cue and ID3 metadata types of the
 * com.google.android.exoplayer package that the screen uses. prepare asks the renderer builder for
 * a media source, which returns through onMediaSource or onRenderersError; player and analytics
 * events are then translated and handed to the registered listeners. State changes reach the
 * listeners only when the play-when-ready flag or the translated state differs from the last pair
 * sent, and a preparing flag covers the time before ExoPlayer leaves idle. The stored surface lets
 * backgrounding detach video and reattach it later.
 */
package com.prinoza.watch.exoplayer;

import android.content.Context;
import android.os.Looper;
import android.view.Surface;
import android.widget.MediaController;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.metadata.GeobMetadata;
import com.google.android.exoplayer.metadata.PrivMetadata;
import com.google.android.exoplayer.metadata.TxxxMetadata;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player of the old app's ad-stitched stream screen: a renderer builder makes the media
 * source, ExoPlayer 2 plays it, and the screen hears state changes, errors, video size, captions
 * and ID3 metadata through the listeners, in the player states of {@link ExoPlayer}.
 */
public class DemoPlayer {

    /** Builds the media source of a stream and hands it to {@link #onMediaSource}. */
    public interface RendererBuilder {
        /**
         * Should end with a call to onMediaSource or onRenderersError on this player.
         */
        void buildRenderers(DemoPlayer player);

        /**
         * prepare and release call it even when no build is running, so it must do nothing then.
         */
        void cancel();

        /** The context the player is made in. */
        Context getContext();
    }

    public interface Listener {
        /**
         * playbackState is one of the translated constants of getPlaybackState, including
         * STATE_PREPARING.
         */
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
    }

    public interface InternalErrorListener {
        /**
         * Load failures only go here; the main listeners never see them.
         */
        void onLoadError(IOException e);

        void onPlayerError(Exception e);
    }

    public interface InfoListener {
        void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);

        void onDroppedFrames(int count, long elapsed);
    }

    public interface CaptionListener {
        void onCues(List<Cue> cues);
    }

    public interface Id3MetadataListener {
        void onId3Metadata(Map<String, Object> metadata);
    }

    private final RendererBuilder rendererBuilder;
    private final com.google.android.exoplayer2.ExoPlayer player;
    private final PlayerControl playerControl;
    /**
     * Copy-on-write lets a listener remove itself while events are being dispatched without
     * breaking the loop.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The four single listeners below are replaced by each setter call; null turns that event off.
     */
    private CaptionListener captionListener;
    private Id3MetadataListener id3MetadataListener;
    private InternalErrorListener internalErrorListener;
    private InfoListener infoListener;
    /**
     * Kept apart from the player so a backgrounded player can reattach it later.
     */
    private Surface surface;
    /**
     * True from prepare until ExoPlayer leaves idle or an error ends it; while set,
     * getPlaybackState reports STATE_PREPARING.
     */
    private boolean preparing;
    private boolean backgrounded;
    /**
     * Start as idle and not playing, so the first report goes out as soon as either value differs.
     */
    private int lastReportedState = ExoPlayer.STATE_IDLE;
    private boolean lastReportedPlayWhenReady;

    public DemoPlayer(RendererBuilder rendererBuilder) {
        // Callbacks arrive on the looper of the creating thread, or the main looper if that thread
        // has none.
        this(rendererBuilder, new com.google.android.exoplayer2.ExoPlayer.Builder(rendererBuilder.getContext())
                .setLooper(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()).build());
    }

    /**
     * Takes a ready-made player; the same listeners are attached as for one built by the public
     * constructor.
     */
    DemoPlayer(RendererBuilder rendererBuilder, com.google.android.exoplayer2.ExoPlayer player) {
        this.rendererBuilder = rendererBuilder;
        this.player = player;
        this.playerControl = new PlayerControl();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Buffering, ready or ended ends preparing; returning to idle leaves the flag as
                // it is.
                if (state != Player.STATE_IDLE) {
                    preparing = false;
                }
                maybeReportPlayerState();
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                maybeReportPlayerState();
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                // Both the internal error listener and every main listener get the same error.
                preparing = false;
                if (internalErrorListener != null) {
                    internalErrorListener.onPlayerError(error);
                }
                for (Listener listener : listeners) {
                    listener.onError(error);
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize size) {
                for (Listener listener : listeners) {
                    listener.onVideoSizeChanged(size.width, size.height, size.pixelWidthHeightRatio);
                }
            }

            @Override
            public void onCues(CueGroup cueGroup) {
                if (captionListener != null) {
                    // Only text cues are carried over; cues without text, such as bitmap cues, are
                    // dropped, and an empty list is still delivered.
                    List<Cue> cues = new ArrayList<>();
                    for (com.google.android.exoplayer2.text.Cue cue : cueGroup.cues) {
                        if (cue.text != null) {
                            cues.add(new Cue(cue.text));
                        }
                    }
                    captionListener.onCues(cues);
                }
            }

            @Override
            public void onMetadata(Metadata metadata) {
                if (id3MetadataListener != null) {
                    id3MetadataListener.onId3Metadata(toId3Map(metadata));
                }
            }
        });
        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
                if (infoListener != null) {
                    infoListener.onBandwidthSample(totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
                }
            }

            @Override
            public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
                if (infoListener != null) {
                    infoListener.onDroppedFrames(droppedFrames, elapsedMs);
                }
            }

            @Override
            public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                if (internalErrorListener != null) {
                    internalErrorListener.onLoadError(error);
                }
            }
        });
    }

    /**
     * Keys each entry by its type, so a later entry of the same type replaces an earlier one: two
     * private frames in one metadata yield only the second. Text frames count only when their id
     * equals TxxxMetadata.TYPE and keep just their first value, or null with none; private frames
     * keep only the owner, and any other entry is stored under its own string form.
     */
    static Map<String, Object> toId3Map(Metadata metadata) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof TextInformationFrame && TxxxMetadata.TYPE.equals(((TextInformationFrame) entry).id)) {
                TextInformationFrame frame = (TextInformationFrame) entry;
                map.put(TxxxMetadata.TYPE, new TxxxMetadata(frame.description, frame.values.isEmpty() ? null : frame.values.get(0)));
            } else if (entry instanceof PrivFrame) {
                map.put(PrivMetadata.TYPE, new PrivMetadata(((PrivFrame) entry).owner));
            } else if (entry instanceof GeobFrame) {
                GeobFrame frame = (GeobFrame) entry;
                map.put(GeobMetadata.TYPE, new GeobMetadata(frame.mimeType, frame.filename, frame.description));
            } else {
                map.put(String.valueOf(entry), entry);
            }
        }
        return map;
    }

    public MediaController.MediaPlayerControl getPlayerControl() {
        return playerControl;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void setInternalErrorListener(InternalErrorListener listener) {
        internalErrorListener = listener;
    }

    public void setInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    public void setCaptionListener(CaptionListener listener) {
        captionListener = listener;
    }

    public void setMetadataListener(Id3MetadataListener listener) {
        id3MetadataListener = listener;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        // While backgrounded, the surface is only stored and gets attached when
        // setBackgrounded(false) runs.
        if (!backgrounded) {
            player.setVideoSurface(surface);
        }
    }

    public Surface getSurface() {
        return surface;
    }

    public void blockingClearSurface() {
        // Clearing the stored surface too means leaving the background later attaches no surface.
        surface = null;
        player.clearVideoSurface();
    }

    /** A backgrounded player keeps playing its audio without drawing to the surface. */
    public void setBackgrounded(boolean backgrounded) {
        // Repeating the current value does nothing.
        if (this.backgrounded == backgrounded) {
            return;
        }
        this.backgrounded = backgrounded;
        if (backgrounded) {
            player.clearVideoSurface();
        } else {
            player.setVideoSurface(surface);
        }
    }

    public void prepare() {
        rendererBuilder.cancel();
        preparing = true;
        // The preparing state is reported before the build starts, so listeners see
        // STATE_PREPARING before any state from the new source.
        maybeReportPlayerState();
        rendererBuilder.buildRenderers(this);
    }

    /** Called by the renderer builder with the stream's media source. */
    public void onMediaSource(MediaSource mediaSource) {
        // Reuses the current position, so a second prepare resumes where playback was; the first
        // starts at 0.
        long position = player.getCurrentPosition();
        player.setMediaSource(mediaSource, position);
        player.prepare();
    }

    /** Called by the renderer builder when it cannot make the media source. */
    public void onRenderersError(Exception e) {
        // Clearing preparing before reporting turns STATE_PREPARING into the player's own state,
        // e.g. STATE_IDLE when no source was ever set.
        preparing = false;
        if (internalErrorListener != null) {
            internalErrorListener.onPlayerError(e);
        }
        for (Listener listener : listeners) {
            listener.onError(e);
        }
        maybeReportPlayerState();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void release() {
        // After release the wrapped player cannot be used again; listeners stay registered.
        rendererBuilder.cancel();
        surface = null;
        player.release();
    }

    public int getPlaybackState() {
        // The preparing flag wins over ExoPlayer's own state; idle and any unknown value map to
        // STATE_IDLE.
        if (preparing) {
            return ExoPlayer.STATE_PREPARING;
        }
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                return ExoPlayer.STATE_BUFFERING;
            case Player.STATE_READY:
                return ExoPlayer.STATE_READY;
            case Player.STATE_ENDED:
                return ExoPlayer.STATE_ENDED;
            default:
                return ExoPlayer.STATE_IDLE;
        }
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /** The stream's duration in milliseconds, or 0 while it is unknown. */
    public long getDuration() {
        long duration = player.getDuration();
        // TIME_UNSET, such as before the source is prepared, becomes 0.
        return duration == com.google.android.exoplayer2.C.TIME_UNSET ? 0 : duration;
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    private void maybeReportPlayerState() {
        boolean playWhenReady = player.getPlayWhenReady();
        int playbackState = getPlaybackState();
        // Example: with playWhenReady true, going to buffering and then ready sends two reports,
        // while a second buffering event with nothing changed sends none.
        if (lastReportedPlayWhenReady != playWhenReady || lastReportedState != playbackState) {
            for (Listener listener : listeners) {
                listener.onStateChanged(playWhenReady, playbackState);
            }
            // Stored only after a report, so an unchanged pair never repeats.
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedState = playbackState;
        }
    }

    private class PlayerControl implements MediaController.MediaPlayerControl {
        @Override public void start() { player.setPlayWhenReady(true); }
        @Override public void pause() { player.setPlayWhenReady(false); }
        /**
         * Milliseconds are narrowed to int for MediaController.
         */
        @Override public int getDuration() { return (int) DemoPlayer.this.getDuration(); }
        @Override public int getCurrentPosition() { return (int) player.getCurrentPosition(); }
        @Override public void seekTo(int pos) { player.seekTo(pos); }
        /**
         * Buffering with play-when-ready set counts as not playing; only the ready state does.
         */
        @Override public boolean isPlaying() { return player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY; }
        @Override public int getBufferPercentage() { return player.getBufferedPercentage(); }
        /**
         * Pausing and seeking in both directions are always allowed; no check of the stream is
         * made.
         */
        @Override public boolean canPause() { return true; }
        @Override public boolean canSeekBackward() { return true; }
        @Override public boolean canSeekForward() { return true; }
        @Override public int getAudioSessionId() { return player.getAudioSessionId(); }
    }
}
