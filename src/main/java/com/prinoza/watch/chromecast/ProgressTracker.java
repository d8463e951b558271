/*
 * Polls the cast receiver for media time once per second while tracking and reports progress to a
 * CastProgressMediaService. startProgressTracking registers this object as the custom channel
 * listener and starts a Timer. Each tick hops to the Handler's thread, skips unwanted playback
 * states, and either reports ad time remaining or sends the mediaTime command. The receiver's
 * reply arrives in onCustomMessageReceived, is stored in mediaTimeData and forwarded to
 * onProgressUpdate. The time getters read the latest stored reply and return 0 before any arrives.
 */
package com.prinoza.watch.chromecast;

import android.os.Handler;

import com.prinoza.watch.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class ProgressTracker implements CustomCastChannel.CustomCastChannelListener {
    private static final String TAG = ProgressTracker.class.getCanonicalName();

  /**
   * JSON command asking the receiver to report its media times; replies come back through
   * onCustomMessageReceived.
   */
  public static final String COMMAND_MEDIA_TIME            = "{\"command\":\"mediaTime\"}";


    /**
     * new Handler() binds to the constructing thread's Looper, so construct on a thread that has
     * one; the timer's work then runs there.
     */
    private final Handler         mHandler;
    private CastProgressMediaService mediaService;
    private Timer                 mSeekbarTimer;
    private boolean               started;
    private int                   mLastProgressTime = 0;

    private final Gson     gson;
    /**
     * Latest reply that carried a data object; null until one arrives, which makes the time
     * getters return 0.
     */
    private MediaTimeData mediaTimeData;


    public ProgressTracker(CastProgressMediaService mediaService) {
        this.mediaService = mediaService;
        mHandler = new Handler();
        gson = new Gson();
    }


    public int getDurationWithNoAdsMillis() {
        return mediaTimeData != null ?
                mediaTimeData.getDurationWithNoAdsMillis() : 0;
    }


    public int getDurationWithAdsMillis() {
        return mediaTimeData != null ?
                mediaTimeData.getDurationWithAdsMillis() : 0;
    }


    public void startProgressTracking() {
        LogUtils.writeDebugLog(TAG, "ProgressTracker.startProgressTracking() started::"+started);

        // Repeated calls while started do nothing, so only one timer polls at a time.
        if (!started) {
            // Registering first makes sure replies to the polled command reach this object.
            // Stopping first cancels any leftover timer, since a cancelled Timer cannot be
            // rescheduled and a new one is created on each start.
            checkListener();
            stopProgressTracking();

            mSeekbarTimer = new Timer();
            // First poll after 100 ms, then one every 1000 ms at a fixed rate.
            mSeekbarTimer.scheduleAtFixedRate(new UpdateSeekbarTask(), 100, 1000);
            started = true;
        }
    }


    private void checkListener() {
        // Rebinds only when another listener, or none, is set; any missing link from service to
        // channel skips registration.
        if (mediaService != null && mediaService.getAECastManager() != null
                && mediaService.getAECastManager().getCustomCastChannel() != null
                && mediaService.getAECastManager().getCustomCastChannel().getCustomChannelListener() != this) {
            LogUtils.writeDebugLog(TAG, "setting customChannelListener::" + this);
            mediaService.getAECastManager().getCustomCastChannel().setCustomChannelListener(this);
        }
    }


    public void stopProgressTracking() {
        LogUtils.writeDebugLog(TAG, "ProgressTracker.startProgressTracking() started::" + started);
        if (mSeekbarTimer != null) {
            mSeekbarTimer.cancel();
            started = false;
        }
    }


    private int getTimeRemaining(int currentMediaPosition) {
        // Milliseconds left in the current ad break; for example, a break end of 630000 and a
        // position of 615000 give 15000.
        return getCurrentAdBreakEndTime(currentMediaPosition) - currentMediaPosition;
    }


    private int getCurrentAdBreakEndTime(int currentMediaPosition) {
        return mediaService.getCurrentAdBreakEndTime(currentMediaPosition);
    }


    public int getProgressWithAdsMillis() {
        // Requests a fresh reply but returns the value already stored; the new reply updates
        // mediaTimeData only once it arrives in onCustomMessageReceived.
        mediaService.getAECastManager().sendCastMessage(COMMAND_MEDIA_TIME);
        return mediaTimeData != null ? mediaTimeData.getProgressWithAdsMillis() : 0;
    }


    public int getProgressWithNoAdsMillis() {
        mediaService.getAECastManager().sendCastMessage(COMMAND_MEDIA_TIME);
        return mediaTimeData != null ? mediaTimeData.getProgressWithNoAdsMillis() : 0;
    }


    @Override
    public void onCustomMessageReceived(String message) {
        LogUtils.writeDebugLog(TAG, "xxxxonCustomMessageReceived():"+message);
        // Every channel message is parsed as MediaTimeData; only one carrying data replaces the
        // last one. Gson throws JsonSyntaxException on malformed JSON.
        MediaTimeData parsed;
        try {
            parsed = gson.fromJson(message, MediaTimeData.class);
        } catch (JsonParseException e) {
            LogUtils.writeDebugLog(TAG, "ignoring unparsable channel message:" + message);
            return;
        }
        if (parsed == null || parsed.data == null) {
            return;
        }
        mediaTimeData = parsed;

        // Reports progress and duration without ads, both in milliseconds.
        if (mediaService != null && mediaTimeData != null) {
            mLastProgressTime = mediaTimeData.getProgressWithNoAdsMillis();
            mediaService.onProgressUpdate(mediaTimeData.getProgressWithNoAdsMillis(), mediaTimeData.getDurationWithNoAdsMillis());
        }
    }




    // -------------------------------------------------------------- INNER CLASSES

    private class UpdateSeekbarTask extends TimerTask {

        @Override
        public void run() {
            // TimerTask.run executes on the Timer's background thread; posting moves the status
            // checks and callbacks onto the Handler's thread.
            mHandler.post(new Runnable() {
                public void run() {
                    int status = mediaService.getCurrentPlaybackStatus();
                    // skip while buffering (4) or paused (3)
                    if (status != 4
                            && status != 3
                            && mediaService.isCastManagerConnected()
                            ) {
                        LogUtils.writeDebugLog(TAG, "updateSeekbarTask::" + status);
                        if (status == 100) {//playing ad
                            // During an ad, the remaining ad time is computed from the current
                            // with-ads position; otherwise only a new time request is sent, and
                            // its reply drives onProgressUpdate.
                            mediaService.onAdProgressUpdate(getTimeRemaining(getProgressWithAdsMillis()));
                        } else {
                            mediaService.getAECastManager().sendCastMessage(COMMAND_MEDIA_TIME);
                        }

                    }
                }
            });
        }
    }


    public class SeekData {
        public int    data;
        public String command;
    }


    /**
     * Gson model of a receiver reply; each getter converts the seconds in data to milliseconds,
     * for example 90 becomes 90000, and returns 0 when data is absent.
     */
    public class MediaTimeData {
        public MediaTimeData.TimeStampData data;
        public String            command;


        public int getDurationWithAdsMillis() {
            // durationWithAds arrives as a string, so Integer.valueOf parses it and throws
            // NumberFormatException if the value is missing or not a number.
            return data != null ?
                    (int) TimeUnit.SECONDS.toMillis(Integer.valueOf(data.durationWithAdsSeconds))
                    : 0;
        }


        public int getDurationWithNoAdsMillis() {
            return data != null ?
                    (int) TimeUnit.SECONDS.toMillis(data.durationWithoutAdsSeconds)
                    : 0;
        }


        public int getProgressWithNoAdsMillis() {
            return data != null ?
                    (int) TimeUnit.SECONDS.toMillis(data.streamTimeWithoutAdsSeconds)
                    : 0;
        }


        public int getProgressWithAdsMillis() {
            return data != null ?
                    (int) TimeUnit.SECONDS.toMillis(data.currentTimeSeconds)
                    : 0;
        }



        public class TimeStampData {
            @SerializedName("durationWithAds")
            String durationWithAdsSeconds;
            @SerializedName("durationWithoutAds")
            int    durationWithoutAdsSeconds;
            @SerializedName("currentTime")
            int    currentTimeSeconds;
            @SerializedName("streamTimeWithAds")
            int    streamTimeWithAdsSeconds;
            @SerializedName("streamTimeWithoutAds")
            int    streamTimeWithoutAdsSeconds;
        }
    }



    // -------------------------------------------------------------- INTERFACES

    public interface CastProgressMediaService {
        void onAdProgressUpdate(int timeRemaining);
        void onProgressUpdate(int newProgressTime, int duration);
        AECastManager getAECastManager();
        int getCurrentPlaybackStatus();
        boolean isCastManagerConnected();
        int getCurrentAdBreakEndTime(int newProgressTime);
    }
}
