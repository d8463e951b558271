/*
 * Base activity for video playback that supplies Tealium analytics values and runs a one-second
 * heartbeat. The heartbeat runnable is posted on a Handler made in onResume and reposts itself
 * every interval; it sends an event only when no ad is playing and mShouldFireHeartbeat is true,
 * and onPause removes it and clears that flag. Each appendTealium method adds keys to the caller's
 * map and returns that same map, reading playback fields and overridable getters that default to
 * zero here. The cast listener is added in onStart and removed in onPause, and a successful cast
 * connection saves progress, hands the episode to the cast manager and ends this activity.
 */
package com.prinoza.watch.video;

import android.os.Bundle;
import android.os.Handler;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseActivity;
import com.prinoza.watch.chromecast.AECastManager;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.Utils;

import java.util.Map;

/**
 * presents the video
 */
public abstract class VideoActivity extends BaseActivity implements
        TealiumDelegate, AECastManager.CastConnectionListener {

    protected Episodes.Episode mEpisodeData;
    /**
     * Dereferenced by the heartbeat, back-press and ad-type code but never assigned in this class,
     * so a subclass sets it.
     */
    protected VideoPlayerAnalytics mPlayerAnalytics;

    /**
     * Delay in milliseconds before the first heartbeat and between later ones.
     */
    final int TEALIUM_HEARTBEAT_INTERVAL_MILLIS = 1000;// One second
    private final String TAG = getClass().getSimpleName();
    /* Listener Values */
    protected boolean mAdPlaying = false;
    /**
     * Replaced with a new Handler on each onResume and null before the first one, which is why
     * cancelTealiumHeartBeat checks for null.
     */
    private Handler heartBeatHandler;
    /**
     * This class only ever sets it false, in cancelTealiumHeartBeat, so heartbeats fire only after
     * other code sets it true.
     */
    public boolean mShouldFireHeartbeat;
    private final Runnable sendTealiumHeartbeat = new Runnable() {

        @Override
        public void run() {
            // No heartbeat while an ad is playing or when heartbeats are off
            if (!mAdPlaying && mShouldFireHeartbeat) {
                mPlayerAnalytics.videoTealiumCall(
                        mContext,
                        VideoPlayerAnalytics.TealiumEvent.HEARTBEAT);
                LogUtils.writeDebugLog(TAG, "sending heartbeat");
            }
            // Reposts itself whether or not an event was sent, so the loop keeps ticking through
            // ads and stops only when onPause removes the callback.
            heartBeatHandler.postDelayed(sendTealiumHeartbeat,
                    TEALIUM_HEARTBEAT_INTERVAL_MILLIS);

        }
    };

    /**
     * getStartupTime reports end minus start; for example a start of 1500 and an end of 3200 give
     * 1700.
     */
    protected long mVideoStartUpTimeStart = 0;
    protected long mVideoStartUpTimeEnd = 0;
    protected long mVideoStartUpTime = 0;
    protected long mCurrentFrameRate = 0;
    protected long mCurrentBitrate = 0;
    protected int mAdSlotNumber = 0;
    /**
     * Reported as video_playhead in seek events in place of the live playhead, so a seek is logged
     * at its target.
     */
    protected int mTealiumSeekToPosition = 0;
    protected boolean mPlaying = false;
    protected boolean mEnableContinuousPlay = false;
    protected int mCurrentPosMillis = 0;

    abstract boolean getIsCloseCaptionsOn();

    abstract void updateCurrentSavedProgress();

    /**
     * Returns 0 unless a subclass overrides it, and the same holds for the three chapter getters
     * below, so the maps carry "0" for these keys by default.
     */
    protected int getPlayhead() {
        return 0;
    }

    /**
     * Returns the current chapter length.
     */
    protected int getCurrentChapterLength() {
        return 0;
    }

    /**
     * Returns the current chapter number e.g. 1, 2, 3.
     */
    protected int getCurrentChapterNumber() {
        return 0;
    }

    /**
     * Returns the current chapter start time.
     */
    protected int getCurrentChapterStartTime() {
        return 0;
    }

    /**
     * Pause the video player.
     */
    protected void pauseVideo() {
    }

    protected long getBitrate() {
        return mCurrentBitrate;
    }

    protected long getFramerate() {
        return mCurrentFrameRate;
    }

    protected long getStartupTime() {
        return mVideoStartUpTimeEnd - mVideoStartUpTimeStart;
    }

    protected int getVideoAdSlotValue() {
        return mAdSlotNumber;
    }

    protected String getVideoAdPodValue() {
        // For a platform id "abc" on chapter 2 this gives "abc-2"; with no episode data it gives
        // an empty string.
        if (mEpisodeData != null)
            return mEpisodeData.getThePlatformId() + "-"
                    + getCurrentChapterNumber();
        else
            return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Continuous play is on only when the config enables it and the build is a debug build;
        // either one false leaves it off.
        mEnableContinuousPlay = (AEConfigManager.getConfigObject().enableContinuousPlay && Utils.isDebugBuild());

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Each resume starts a fresh heartbeat loop; the loop from the previous resume was already
        // removed in onPause.
        startTealiumHeartBeat();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes any pending heartbeat so none fires while paused; the cast listener removal
        // below undoes the registration made in onStart.
        cancelTealiumHeartBeat();

        if (getAECastManager() != null) {
            getAECastManager().removeChromecastListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Tealium
        LogUtils.writeDebugLog(TAG, "analytics: onBackPressed: fire analytics");
        // Sends VIDEO_STOP before the superclass handles the back press.
        fireBackButtonAnalytics();
        super.onBackPressed();
    }

    protected void fireBackButtonAnalytics() {
        // Analytics can be overridden by subclasses
        mPlayerAnalytics.videoTealiumCall(this,
                VideoPlayerAnalytics.TealiumEvent.VIDEO_STOP);
    }

    /**
     * ***************************************** ALL BELOW METHODS ARE TEALIUM
     * RELATED. DO NOT CHANGE THE SIGNATURES TO VOID, they must return the map.
     */

    @Override
    public Map<String, String> appendTealiumVideoLoadValues(
            Map<String, String> mValues) {
        mValues.put("channel_name", getResources().getString(R.string.app_name_for_analytics));
        return mValues;
    }

    @Override
    public Map<String, String> appendTealiumVideoStartValues(
            Map<String, String> mValues) {
        // Append rest of the key/value
        mValues.put("video_playhead", String.valueOf(this.getPlayhead()));
        mValues.put("video_bitrate", String.valueOf(this.getBitrate()));
        mValues.put("video_fps", String.valueOf(this.getFramerate()));
        // Startup time is end minus start, so it stays 0 while both timestamps keep their initial
        // 0.
        mValues.put("video_startup_time", String.valueOf(this.getStartupTime()));

        // The following values come from stubs here
        // They can be updated in the child classes
        mValues.put("video_is_ad", mAdPlaying ? "true" : "false");
        // Ad type is read from the analytics object only while an ad plays; otherwise the key
        // holds an empty string.
        mValues.put("video_ad_type", mAdPlaying ? mPlayerAnalytics.getAdType() : "");

        mValues.put("video_chapter_duration", String.valueOf(getCurrentChapterLength()));
        mValues.put("video_chapter", String.valueOf(getCurrentChapterNumber()));
        mValues.put("video_chapter_start_time", String.valueOf(getCurrentChapterStartTime()));
        mValues.put("video_ad_pod", getVideoAdPodValue());
        mValues.put("video_ad_slot", String.valueOf(getVideoAdSlotValue()));
        return mValues;
    }


    @Override
    public Map<String, String> appendTealiumVideoAdCompleteValues(
            Map<String, String> mValues) {
        mValues.put("video_startup_time", String.valueOf(this.getStartupTime()));
        mValues.put("video_is_ad", mAdPlaying ? "true" : "false");
        mValues.put("video_ad_type", mAdPlaying ? mPlayerAnalytics.getAdType() : "");

        mValues.put("video_ad_pod", getVideoAdPodValue());
        mValues.put("video_ad_slot", String.valueOf(getVideoAdSlotValue()));
        return mValues;
    }


    @Override
    protected void onStart() {
        super.onStart();

        if (getAECastManager() != null) {
            getAECastManager().addCastListener(this);
        }
    }

    @Override
    public Map<String, String> appendTealiumVideoPauseValues(
            Map<String, String> mValues) {
        mValues.put("video_playhead", String.valueOf(this.getPlayhead()));
        mValues.put("video_startup_time", String.valueOf(this.getStartupTime()));
        return mValues;
    }


    @Override
    public Map<String, String> appendTealiumVideoPlayValues(
            Map<String, String> mValues) {
        mValues.put("video_playhead", String.valueOf(this.getPlayhead()));
        mValues.put("video_startup_time", String.valueOf(this.getStartupTime()));
        return mValues;
    }


    @Override
    public Map<String, String> appendTealiumVideoSeekValues(
            Map<String, String> mValues) {
        mValues.put("video_playhead", String.valueOf(mTealiumSeekToPosition));
        mValues.put("video_startup_time", String.valueOf(this.getStartupTime()));
        return mValues;
    }


    @Override
    public Map<String, String> appendTealiumVideoPlayingValues(
            Map<String, String> mValues) {
        mValues.put("video_playhead", String.valueOf(this.getPlayhead()));
        mValues.put("video_bitrate", String.valueOf(this.getBitrate()));
        mValues.put("video_fps", String.valueOf(this.getFramerate()));
        mValues.put("video_startup_time", String.valueOf(this.getStartupTime()));
        return mValues;
    }


    @Override
    public Map<String, String> appendTealiumVideoCompleteValues(
            Map<String, String> mValues) {
        mValues.put("video_startup_time", String.valueOf(this.getStartupTime()));
        return mValues;
    }


    @Override
    public Map<String, String> appendTealiumVideoChapterCompleteValues(
            Map<String, String> mValues) {
        // Chapter-complete events carry both the channel name and the ad flag, unlike the other
        // events that take only one of them.
        mValues.put("channel_name", getResources().getString(R.string.app_name_for_analytics));
        mValues.put("video_startup_time", String.valueOf(this.getStartupTime()));
        mValues.put("video_is_ad", mAdPlaying ? "true" : "false");
        return mValues;
    }


    @Override
    public Map<String, String> appendTealiumVideoErrorValues(
            Map<String, String> mValues) {
        // The error text comes from a fixed string resource, not from the player's actual error.
        mValues.put("video_error", getResources().getString(R.string.tealium_video_error));
        return mValues;
    }


    private void startTealiumHeartBeat() {
        // The no-argument Handler uses the calling thread's looper, here the thread running
        // onResume.
        heartBeatHandler = new Handler();
        heartBeatHandler.postDelayed(sendTealiumHeartbeat,
                TEALIUM_HEARTBEAT_INTERVAL_MILLIS);
    }

    private void cancelTealiumHeartBeat() {
        mShouldFireHeartbeat = false;
        // Guards the case where onPause runs before any onResume has created the handler.
        if (heartBeatHandler != null)
            heartBeatHandler.removeCallbacks(sendTealiumHeartbeat);
    }

    protected void finishVideo() {
        // Subclasses can override this to change how playback ends; onCastConnectionSuccess relies
        // on it to close the local player.
        finish();
    }

    @Override
    public void onCastConnectionSuccess() {
        // Progress is saved before the episode goes to the cast manager, and the activity finishes
        // even when no cast manager exists.
        updateCurrentSavedProgress();
        if (getAECastManager() != null) {
            getAECastManager().castThisVideo(this,
                    mEpisodeData, getIsCloseCaptionsOn());
        }
        finishVideo();
    }

    @Override
    public boolean isCastOverlayDisabled() {
        // Always true, so the cast overlay stays off on every video screen.
        return true;
    }
}
