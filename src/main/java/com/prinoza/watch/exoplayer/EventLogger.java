/*
 * Writes one log line per playback event, using Log.e with the stack trace for errors and Log.d
 * for the rest. One instance serves as DemoPlayer's main, info and internal-error listener at
 * once. Session times are seconds since startSession, formatted by getTimeString. Until
 * startSession runs, the start time stays 0, so times count from boot.
 */
package com.prinoza.watch.exoplayer;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.exoplayer.ExoPlayer;

import java.io.IOException;
import java.util.Locale;

/**
 * Logs a playback session of {@link DemoPlayer}: state changes, errors, video size, bandwidth
 * samples and dropped frames, each with the time since the session started.
 */
public class EventLogger implements DemoPlayer.Listener, DemoPlayer.InfoListener, DemoPlayer.InternalErrorListener {

    private static final String TAG = "EventLogger";

    /**
     * Taken from SystemClock.elapsedRealtime, which keeps running in deep sleep and ignores
     * wall-clock changes, so differences never go backwards.
     */
    private long sessionStartTimeMs;

    public void startSession() {
        sessionStartTimeMs = SystemClock.elapsedRealtime();
        // Written as a literal zero, since no time has passed at the start of the session.
        Log.d(TAG, "start [0]");
    }

    public void endSession() {
        Log.d(TAG, "end [" + getSessionTimeString() + "]");
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int state) {
        Log.d(TAG, "state [" + getSessionTimeString() + ", " + playWhenReady + ", " + getStateString(state) + "]");
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "playerFailed [" + getSessionTimeString() + "]", e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        // Unlike the other events, this line carries no session time.
        Log.d(TAG, "videoSizeChanged [" + width + ", " + height + ", " + pixelWidthHeightRatio + "]");
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        // Logs the session time, the bytes, the sample window in seconds and the bitrate estimate;
        // an elapsedMs of 1500 prints as 1.50.
        Log.d(TAG, "bandwidth [" + getSessionTimeString() + ", " + bytes + ", " + getTimeString(elapsedMs) + ", " + bitrateEstimate + "]");
    }

    @Override
    public void onDroppedFrames(int count, long elapsed) {
        Log.d(TAG, "droppedFrames [" + getSessionTimeString() + ", " + count + "]");
    }

    @Override
    public void onLoadError(IOException e) {
        Log.e(TAG, "internalError [" + getSessionTimeString() + ", loadError]", e);
    }

    @Override
    public void onPlayerError(Exception e) {
        Log.e(TAG, "internalError [" + getSessionTimeString() + ", playerError]", e);
    }

    private static String getStateString(int state) {
        // Compresses the player state to one letter; values outside the five known states print as
        // ?.
        switch (state) {
            case ExoPlayer.STATE_BUFFERING: return "B";
            case ExoPlayer.STATE_ENDED: return "E";
            case ExoPlayer.STATE_IDLE: return "I";
            case ExoPlayer.STATE_PREPARING: return "P";
            case ExoPlayer.STATE_READY: return "R";
            default: return "?";
        }
    }

    private String getSessionTimeString() {
        return getTimeString(SystemClock.elapsedRealtime() - sessionStartTimeMs);
    }

    private static String getTimeString(long timeMs) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale; the
        // milliseconds are divided as a float, so 1500 ms becomes 1.50.
        return String.format(Locale.US, "%.2f", timeMs / 1000f);
    }
}
