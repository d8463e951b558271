/*
 * Links a cast screen (AEVideoCastController) to the companion library's VideoCastManager. UI
 * actions such as play/pause, seek and rewind become manager calls, and receiver events such as
 * status, metadata, load results and disconnects become UI updates or closeActivity. AECastManager
 * supplies the parsed receiver metadata: titles, platform ID, ad breaks, the ad flag and caption
 * state. ProgressTracker polls this class through the CastProgressMediaService methods and pushes
 * progress back through it. Most callbacks call the controller without a null check, so one must
 * be attached. mIsNewSession and mNeedsFirstMetaDataUpdate decide when the UI is sent its initial
 * metadata.
 */
package com.prinoza.watch.chromecast;

import static com.google.android.libraries.cast.companionlibrary.utils.LogUtils.LOGE;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.prinoza.watch.chromecast.model.AdBreaksLoaded;
import com.prinoza.watch.utils.LogUtils;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.CastException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CastMediaService implements AEVideoCastControllerListener, ProgressTracker.CastProgressMediaService {

    private static final String TAG = "CastMediaService";
    private VideoCastManager mCastManager;
    private MediaInfo mSelectedMedia;
    private AECastManager mAECastManager;
    /**
     * Set by launchMedia, and read on a successful load result to switch receiver captions on.
     */
    private boolean mShouldTurnOnCC;
    /**
     * True when launchMedia was given null media or an asset other than the one on the receiver.
     * While it is set, initial metadata is always sent and a finished idle does not close the
     * screen. setInitialMetaData clears it.
     */
    private boolean mIsNewSession;
    private AEVideoCastController mCastController;
    private boolean mIsMute;
    /**
     * Starts true and is raised again on pause and on a media change. The next time a non-empty
     * asset title is seen, the initial metadata is pushed once.
     */
    private boolean mNeedsFirstMetaDataUpdate = true;
    /**
     * Last platform ID accepted by hasMediaChanged. Because it starts empty, the first non-empty
     * ID counts as a change.
     */
    private String mCurrentAssetPlatformId = "";
    /**
     * These -1 starting values match no real volume, caption state or player state. The first
     * report of each is therefore forwarded instead of being filtered out as unchanged.
     */
    private double mLastVolume = -1;
    private int mLastClosedCaptionState = -1;
    private int mCurrentPlaybackStatus = -1;
    /**
     * Caches the ad break found by getCurrentAdBreakEndTime, so the list is not rescanned while
     * progress stays inside that break.
     */
    private AdBreaksLoaded mCurrentAdBreak;
    private ProgressTracker mProgressTracker;
    private String contentId;

    /**
     * The ID of the content being cast
     */
    public String getContentId() {
        return contentId;
    }

    public CastMediaService(AECastManager aeCastManager, VideoCastManager castManager, String contentId) {
        mAECastManager = aeCastManager;
        mCastManager = castManager;
        this.contentId = contentId;
        // The tracker is given this service as its callback, so it can query state and deliver
        // progress and ad countdowns back here.
        mProgressTracker = new ProgressTracker(this);
    }

    public void removeCastController() {
        // After this, launchMedia does nothing, and volume, progress and ad-progress updates are
        // skipped by their null checks.
        mCastController = null;
    }

    public void setCastController(AEVideoCastController controller) {
        mCastController = controller;
    }

    /**
     * Loads the given media on the receiver, unless the same asset is already there
     *
     * @param mediaInfo
     * @param shouldTurnOnCC
     * @param startPoint
     */
    public void launchMedia(MediaInfo mediaInfo, boolean shouldTurnOnCC, int startPoint) {
        // With no controller attached the call is ignored entirely, and mShouldTurnOnCC is not
        // stored either.
        if (mCastController != null) {
            mShouldTurnOnCC = shouldTurnOnCC;
            if (mediaInfo != null) {
                // Compares the incoming platform ID with the one on the receiver. A null ID never
                // matches, so it counts as a new session.
                CastMetaDataExtractor extractor = new CastMetaDataExtractor();
                extractor.extractMetaData(mediaInfo);
                mIsNewSession = !isCurrentAssetSameID(extractor.getPlatformID());
            } else {
                mIsNewSession = true;
            }
            mSelectedMedia = mediaInfo;
            LogUtils.writeDebugLog(TAG, "launchMedia() from startPoint::" + startPoint);
            LogUtils.writeDebugLog(TAG, "launchMedia() isNew session:" + mIsNewSession);

            try {
                // New session: the old receiver session and cached metadata are cleared and the UI
                // is reset to buffering. The media is then loaded at startPoint with autoplay on,
                // passing its own custom data.
                if (mIsNewSession) {
                    mCastManager.clearMediaSession();
                    mAECastManager.clearMetaData();
                    mCastController.clear();
                    mCurrentPlaybackStatus = MediaStatus.PLAYER_STATE_BUFFERING;
                    mCastController.onPlaybackStatusUpdate(mCurrentPlaybackStatus);
                    mCastManager.loadMedia(mediaInfo, true, startPoint, mediaInfo.getCustomData());
                } else {
                    // Same asset already on the receiver: nothing is reloaded, and the UI only
                    // mirrors whether it is playing or paused.
                    if (mCastManager.isRemoteMediaPlaying()) {
                        mCurrentPlaybackStatus = MediaStatus.PLAYER_STATE_PLAYING;
                    } else {
                        mCurrentPlaybackStatus = MediaStatus.PLAYER_STATE_PAUSED;
                    }
                    mCastController.onPlaybackStatusUpdate(mCurrentPlaybackStatus);
                }

            } catch (Exception e) {
                LogUtils.writeDebugLog(TAG, "closeActivity() launchMedia exception" + e);
                // Any failure here, including a lost connection, closes the cast screen.
                mCastController.closeActivity();
            }
        }
    }

    /**
     * Is the asset currently on the receiver the one with the given platform ID?
     *
     * @param platformID
     * @return
     */
    private boolean isCurrentAssetSameID(String platformID) {
        boolean isSameID = false;
        if (mAECastManager != null && platformID != null) {
            // Cached receiver metadata is refreshed before comparing. The comparison ignores case,
            // so "AB12" matches "ab12".
            mAECastManager.updateMetaData();
            isSameID = mAECastManager.getPlatformID().equalsIgnoreCase(platformID);
        }
        return isSameID;
    }

    private void setInitialMetaData() {
        mAECastManager.updateMetaData();
        LogUtils.writeDebugLog(TAG, "setInitialMetaData()" +
                isMetaDataAvailable() + " needsFirstMetaDataUpdate " + mNeedsFirstMetaDataUpdate);
        // Sends initial metadata when a title has arrived and has not been sent since the last
        // resume or media change, or unconditionally on a new session, even with empty titles.
        // Both flags are cleared, so this fires once until one of them is raised again.
        if ((isMetaDataAvailable() && mNeedsFirstMetaDataUpdate) || mIsNewSession) {
            mNeedsFirstMetaDataUpdate = false;
            mIsNewSession = false;
            mCastController.setInitialMetaData(mAECastManager.getRemoteMediaSeriesTitle(),
                    mAECastManager.getRemoteMediaAssetTitle(),
                    mAECastManager.getRemoteMediaSubtitle(),
                    mAECastManager.getRemoteMediaImageURL(),
                    getInitialVolume(),
                    getIsMuted(),
                    getClosedCaptionState(),
                    mProgressTracker.getProgressWithAdsMillis(),
                    mProgressTracker.getDurationWithNoAdsMillis());
            // Progress polling starts only after the controller has its initial values.
            startPlaybackProgressTracking();
        }
    }

    private double getInitialVolume() {
        try {
            return mCastManager.getVolume();
        } catch (TransientNetworkDisconnectionException e) {
            e.printStackTrace();
        } catch (NoConnectionException e) {
            e.printStackTrace();
        }
        // On a connection error the UI starts at volume 0.
        return 0;
    }

    private boolean isMetaDataAvailable() {
        // Metadata counts as present once the cached asset title is non-empty.
        return mAECastManager.getRemoteMediaAssetTitle().length() > 0;
    }

    private void updatePlayerStatus() {
        int playbackStatus = mCastManager.getPlaybackStatus();
        // The raw receiver state is first remapped, so an ad running on the receiver arrives here
        // as AD_PLAYING or AD_PAUSED.
        playbackStatus = getAdPlaybackStatus(playbackStatus);
        LogUtils.writeDebugLog(TAG, "updatePlayerStatus(): playbackStatus::" + playbackStatus);
        MediaStatus mMediaStatus = mCastManager.getMediaStatus();
        // With no selected media, no state is forwarded. The remapping above has already refreshed
        // metadata if playback finished.
        if (mSelectedMedia == null) {
            return;
        }

        // Playing states, for content or ad, start progress tracking, and paused, ad-paused and
        // buffering stop it, so the tracker polls only while time is advancing.
        switch (playbackStatus) {
            case MediaStatus.PLAYER_STATE_PLAYING:
                mCurrentPlaybackStatus = MediaStatus.PLAYER_STATE_PLAYING;
                mCastController.onPlaybackStatusUpdate(mCurrentPlaybackStatus);
                startPlaybackProgressTracking();
                break;
            case MediaStatus.PLAYER_STATE_PAUSED:
                mCurrentPlaybackStatus = MediaStatus.PLAYER_STATE_PAUSED;
                mCastController.onPlaybackStatusUpdate(mCurrentPlaybackStatus);
                stopPlaybackProgressTracking();
                break;
            case MediaStatus.PLAYER_STATE_IDLE:
                switch (mCastManager.getIdleReason()) {
                    case MediaStatus.IDLE_REASON_FINISHED:
                        LogUtils.writeDebugLog(TAG, "IDLE_FINISHED::  isNewSession::" + mIsNewSession);
                        // Closes only when playback finished, no new session is pending and the
                        // receiver is not already loading a next queue item (loading ID is
                        // INVALID_ITEM_ID).
                        if (!mIsNewSession && mMediaStatus.getLoadingItemId() == MediaQueueItem.INVALID_ITEM_ID) {
                            stopPlaybackProgressTracking();
                            mCastController.closeActivity();
                        }
                        break;
                    case MediaStatus.IDLE_REASON_CANCELED:
                        try {
                            // A canceled live stream is shown as idle, and only once, because of
                            // the state check. A canceled non-live stream closes the screen. If
                            // liveness cannot be read, nothing changes.
                            if (mCastManager.isRemoteStreamLive()) {
                                if (mCurrentPlaybackStatus != MediaStatus.PLAYER_STATE_IDLE) {
                                    mCurrentPlaybackStatus = MediaStatus.PLAYER_STATE_IDLE;
                                    mCastController.onPlaybackStatusUpdate(mCurrentPlaybackStatus);
                                }
                            } else {
                                LogUtils.writeDebugLog(TAG, "closeActivity() IDLE_REASON_CANCELED");
                                stopPlaybackProgressTracking();
                                mCastController.closeActivity();
                            }
                        } catch (TransientNetworkDisconnectionException | NoConnectionException e) {
                            LogUtils.writeDebugLog(TAG, "Failed to determine if stream is live");
                        }
                        break;
                    case MediaStatus.IDLE_REASON_INTERRUPTED:
                        // An interrupted idle only updates the UI and leaves progress tracking as
                        // it was.
                        mCurrentPlaybackStatus = MediaStatus.PLAYER_STATE_IDLE;
                        mCastController.onPlaybackStatusUpdate(mCurrentPlaybackStatus);
                        break;
                    default:
                        break;
                }
                break;
            case AEVideoCastController.AD_PAUSED:
                mCurrentPlaybackStatus = AEVideoCastController.AD_PAUSED;
                mCastController.onPlaybackStatusUpdate(mCurrentPlaybackStatus);
                stopPlaybackProgressTracking();
                break;
            case AEVideoCastController.AD_PLAYING:
                mCurrentPlaybackStatus = AEVideoCastController.AD_PLAYING;
                mCastController.onPlaybackStatusUpdate(mCurrentPlaybackStatus);
                startPlaybackProgressTracking();
                break;
            case MediaStatus.PLAYER_STATE_BUFFERING:
                mCurrentPlaybackStatus = MediaStatus.PLAYER_STATE_BUFFERING;
                mCastController.onPlaybackStatusUpdate(mCurrentPlaybackStatus);
                stopPlaybackProgressTracking();
                break;
            default:
                break;
        }

    }

    //AD BREAK SPECIFIC
    public int getAdPlaybackStatus(int playbackStatus) {
        // Finished playback is returned unchanged after a metadata refresh. Otherwise, if the
        // cached metadata says an ad is on, paused maps to AD_PAUSED and every other state,
        // buffering and idle included, maps to AD_PLAYING. This branch reads the ad flag without
        // refreshing it.
        if (isPlaybackFinished(playbackStatus)) {
            mAECastManager.updateMetaData();
        } else {
            boolean isAdTime = mAECastManager.getRemoteMediaIsAdPlaying();
            if (isAdTime) {
                if (playbackStatus == MediaStatus.PLAYER_STATE_PAUSED) {
                    playbackStatus = AEVideoCastController.AD_PAUSED;
                } else {
                    playbackStatus = AEVideoCastController.AD_PLAYING;
                }
            }
        }
        return playbackStatus;
    }

    /**
     * Whether the player is idle because playback finished
     *
     * @param playbackStatus
     * @return
     */
    private boolean isPlaybackFinished(int playbackStatus) {
        boolean isFinished = false;
        // Without a cast manager this reports not finished.
        if (mCastManager != null) {
            isFinished = (playbackStatus == MediaStatus.PLAYER_STATE_IDLE &&
                    mCastManager.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED);
        }
        return isFinished;
    }

    private void startPlaybackProgressTracking() {
        mProgressTracker.startProgressTracking();
    }

    private void stopPlaybackProgressTracking() {
        mProgressTracker.stopProgressTracking();
    }

    private void updateMetadata() {
        // Only caption state is pushed. It is taken from whatever metadata is cached, so callers
        // refresh metadata first.
        updateClosedCaptionStatus();
    }

    public int getClosedCaptionState() {
        // Hidden when the receiver reports no captions, otherwise enabled or disabled depending on
        // whether captions are currently on.
        int ccState = AEVideoCastController.CC_HIDDEN;
        if (mAECastManager.getRemoteMediaAreCaptionsAvailable()) {
            if (mAECastManager.getRemoteMediaAreCaptionsCurrentlyOn()) {
                ccState = AEVideoCastController.CC_ENABLED;
            } else {
                ccState = AEVideoCastController.CC_DISABLED;
            }
        }
        return ccState;
    }

    public void updateClosedCaptionStatus() {
        // Forwards only on change, so repeated metadata updates carrying the same caption state do
        // not notify the UI again. A controller must be attached.
        if (getClosedCaptionState() != mLastClosedCaptionState) {
            mLastClosedCaptionState = getClosedCaptionState();
            mCastController.setClosedCaptionState(mLastClosedCaptionState);
        }
    }

    private void togglePlayback()
            throws CastException, TransientNetworkDisconnectionException,
            NoConnectionException {
        // Acts on the receiver's live state, not on the cached mCurrentPlaybackStatus.
        int playbackState = mCastManager.getPlaybackStatus();
        switch (playbackState) {
            case MediaStatus.PLAYER_STATE_PAUSED:
                mCastManager.play();
                startPlaybackProgressTracking();
                break;
            case MediaStatus.PLAYER_STATE_PLAYING:
                mCastManager.pause();
                break;
            case MediaStatus.PLAYER_STATE_IDLE:
                // From idle, a live stream that was canceled resumes with play. Anything else
                // reloads the selected media from 0 with autoplay.
                if (mSelectedMedia.getStreamType() == MediaInfo.STREAM_TYPE_LIVE
                        && mCastManager.getIdleReason() == MediaStatus.IDLE_REASON_CANCELED) {
                    mCastManager.play();
                } else {
                    mCastManager.loadMedia(mSelectedMedia, true, 0);
                }
                startPlaybackProgressTracking();
                break;
            default:
                break;
        }
        // Buffering is shown straight away, then the receiver status is read back, which may
        // replace it at once if the state has already changed.
        mCastController.onPlaybackStatusUpdate(MediaStatus.PLAYER_STATE_BUFFERING);
        updatePlayerStatus();
    }

    public void onVideoCastControllerResume() {
        try {
            boolean shouldFinish = !(mCastManager.isRemoteMediaPaused() ||
                    mCastManager.isRemoteMediaPlaying()) || ((mCastManager.getRemoteMediaInformation() == null) ||
                    !mSelectedMedia.getContentId().equals(mCastManager.getRemoteMediaInformation().getContentId()));
            // Closes when not in the middle of connecting and either disconnected or finished
            // playing, but never while a new session from launchMedia is pending.
            if (!mCastManager.isConnecting() && (!mCastManager.isConnected()
                    || (mCastManager.getPlaybackStatus() == MediaStatus.PLAYER_STATE_IDLE
                    && mCastManager.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED))
                    && !mIsNewSession) {
                LogUtils.writeDebugLog(TAG, "closeActivity() shouldFinish && newSession");
                mCastController.closeActivity();
                return;
            }
            LogUtils.writeDebugLog(TAG, "onVideoCastControllerResume() isNewSession::" + mIsNewSession);
            // For an existing session the media is taken from the receiver and the initial
            // metadata and caption state are pushed. A new session only clears the UI and waits
            // for the load result.
            if (!mIsNewSession) {
                mSelectedMedia = mCastManager.getRemoteMediaInformation();
                setInitialMetaData();
                updateMetadata();
            } else {
                LogUtils.writeDebugLog(TAG, "starting a new session");
                mCastController.clear();
            }
        } catch (TransientNetworkDisconnectionException | NoConnectionException e) {
            LOGE(TAG, "Failed to get media information or status of media playback", e);
        } finally {
            // The UI counter is raised on every path, including close and error, which balances
            // the decrement in onVideoCastControllerPause.
            mCastManager.incrementUiCounter();
        }
    }

    /**
     * This method is to adjust the UI while the activity is no longer on the foreground
     */
    public void onVideoCastControllerPause() {
        stopPlaybackProgressTracking();
        mCastManager.decrementUiCounter();
        // Makes the next resume or load result send the initial metadata again.
        mNeedsFirstMetaDataUpdate = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            // While playing, the UI shows buffering and then seeks. While paused, it seeks without
            // a status change. In any other state no seek is sent, but tracking restarts in every
            // case.
            if (mCurrentPlaybackStatus == MediaStatus.PLAYER_STATE_PLAYING) {
                mCurrentPlaybackStatus = MediaStatus.PLAYER_STATE_BUFFERING;
                mCastController.onPlaybackStatusUpdate(mCurrentPlaybackStatus);
                // The bar holds content time, which is converted to receiver time that includes ad
                // breaks before seeking.
                mCastManager.seek(convertToTimeWithAds(seekBar.getProgress()));
            } else if (mCurrentPlaybackStatus == MediaStatus.PLAYER_STATE_PAUSED) {
                mCastManager.seek(convertToTimeWithAds(seekBar.getProgress()));
            }
            startPlaybackProgressTracking();
        } catch (Exception e) {
            LOGE(TAG, "Failed to complete seek", e);
        }
    }

    @Override
    public void onRewind(long rewindMillis) {
        try {
            // The target is the ad-inclusive position minus the rewind. For example, 95,000 −
            // 10,000 gives 85,000 ms, which is narrowed to int and played from there.
            long seekPosition = mProgressTracker.getProgressWithAdsMillis() - rewindMillis;
            LogUtils.writeVerboseLog(TAG, "REWIND TO::" + seekPosition);
            mCastManager.seekAndPlay((int) seekPosition);
        } catch (TransientNetworkDisconnectionException e) {
            e.printStackTrace();
        } catch (NoConnectionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds each ad break's duration (seconds converted to ms) when that break ends before the
     * running result. Because the result grows as breaks are added, each later list entry is
     * tested against the shifted time, so list order affects the outcome. Example: progress
     * 120,000 ms with a break ending at 60 s that lasts 30 s gives 150,000 ms.
     */
    private int convertToTimeWithAds(int seekValueProgress) {
        int result = seekValueProgress;
        List<AdBreaksLoaded> adBreaksLoadedList = mAECastManager.getRemoteMediaAdBreaks();
        if (adBreaksLoadedList != null) {
            for (AdBreaksLoaded adsLoaded : adBreaksLoadedList) {
                if (TimeUnit.SECONDS.toMillis(adsLoaded.endTime) < result) {
                    result += TimeUnit.SECONDS.toMillis(adsLoaded.duration);
                }
            }
        }
        return result;
    }

    /**
     * Stops progress updates while the user drags the seek bar
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        stopPlaybackProgressTracking();
    }

    /**
     * Dragging only moves the local bar; the seek is sent from onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }

    @Override
    public void onPlayPauseClicked(View v) throws CastException,
            TransientNetworkDisconnectionException, NoConnectionException {
        togglePlayback();
    }

    @Override
    public void onConfigurationChanged() {
    }

    /**
     * Queue navigation, configuration changes and track selection are not acted on.
     */
    @Override
    public void onSkipNextClicked(View v) throws TransientNetworkDisconnectionException, NoConnectionException {
    }

    @Override
    public void onSkipPreviousClicked(View v) throws TransientNetworkDisconnectionException, NoConnectionException {
    }

    @Override
    public void onTracksSelected(List<MediaTrack> tracks) {
    }

    public void onDisconnected() {
        LogUtils.writeDebugLog(TAG, "closeActivity() onDisconnected");
        // Loss of the device connection always closes the cast screen.
        mCastController.closeActivity();
    }

    /**
     * The following methods listen for various session events that occur between our app and the Chromecast
     */
    public void onApplicationDisconnected(int errorCode) {
        LogUtils.writeDebugLog(TAG, "onApplicationDisconnected() errorCode::" + errorCode);
        LogUtils.writeDebugLog(TAG, "closeActivity() onApplicationDisconnected");
        mCastController.closeActivity();
    }

    public void onRemoteMediaPlayerMetadataUpdated() {
        LogUtils.writeDebugLog(TAG, "onRemoteMediaPlayerMetadataUpdated()");
        // Metadata and caption state are refreshed first. A new asset is then handled as a
        // successful load (status 0): the first-update flag is raised so the initial metadata is
        // re-sent, and captions are switched on if launchMedia asked for it.
        mAECastManager.updateMetaData();
        updateMetadata();
        mSelectedMedia = mAECastManager.getCurrentMediaInfo();
        if (hasMediaChanged()) {
            mNeedsFirstMetaDataUpdate = true;
            onMediaLoadResult(0);
        }
    }

    private boolean hasMediaChanged() {
        Log.i(TAG, "hasMediaChanged: ");
        boolean result = false;
        String currentPlatformId = mAECastManager.getPlatformID();
        // A change needs a non-empty platform ID that differs, ignoring case, from the last one
        // seen, plus a non-empty image URL. The ID is stored only then, so each asset is reported
        // once.
        if (!currentPlatformId.isEmpty() && !currentPlatformId.equalsIgnoreCase(mCurrentAssetPlatformId) && !mAECastManager.getRemoteMediaImageURL().isEmpty()) {
            result = true;
            mCurrentAssetPlatformId = currentPlatformId;
        }
        return result;
    }

    public void onMediaLoadResult(int statusCode) {
        LogUtils.writeDebugLog(TAG, "onMediaLoadResult()");
        // Status 0 counts as success. Code 2103 neither closes nor updates anything. Every other
        // code closes the screen.
        if (statusCode != 0 && 2103 != statusCode) {
            LogUtils.writeDebugLog(TAG, "closeActivity() MediaLoadResult !success" + statusCode);
            mCastController.closeActivity();
        } else if (statusCode == 0) {
            if (mShouldTurnOnCC) {
                mAECastManager.toggleRemoteClosedCaptions(true);
            }
            // Only tried when metadata is still owed or a new session is pending. Unless the
            // session is new, setInitialMetaData still waits for a non-empty title.
            if (mNeedsFirstMetaDataUpdate || mIsNewSession) {
                setInitialMetaData();
            }
        }

    }

    public void onFailed(int resourceId, int statusCode) {
        // Only codes 2100 and 2102 close the screen; other failures are ignored here.
        if (statusCode == 2100 || statusCode == 2102) {
            LogUtils.writeDebugLog(TAG, "closeActivity() onFailed::statusCode::" + statusCode);
            mCastController.closeActivity();
        }
    }

    public void onConnectivityRecovered() {
    }

    public void onRemoteMediaPlayerStatusUpdated() {
        LogUtils.writeDebugLog(TAG, "onRemoteMediaPlayerStatusUpdated()");
        updatePlayerStatus();
    }

    public void onConnectionSuspended(int cause) {
    }

    public void onVolumeChanged(double value, boolean isMute) {
        updateVolumeState(value, isMute);
    }

    private void updateVolumeState(double value, boolean isMute) {
        // Forwards only when the volume or mute state really changed; for example, two reports of
        // 0.5 unmuted notify once. The stored values update even with no controller attached, so
        // that change is not re-sent after one is attached.
        if (mLastVolume != value || mIsMute != isMute) {
            LogUtils.writeDebugLog(TAG, "updateVolumeState " + mCastController);
            mLastVolume = value;
            mIsMute = isMute;
            if (mCastController != null) {
                mCastController.onVolumeChanged(mLastVolume, mIsMute);
            }
        }
    }

    public boolean getIsMuted() {
        try {
            return mCastManager.isMute();
        } catch (TransientNetworkDisconnectionException e) {
            e.printStackTrace();
        } catch (NoConnectionException e) {
            e.printStackTrace();
        }
        // A connection error reads as not muted.
        return false;
    }


    public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
        // Progress tracking starts as soon as the app connects to the receiver.
        startPlaybackProgressTracking();
    }

    @Override
    public boolean isCastManagerConnected() {
        return mCastManager.isConnected();
    }

    @Override
    public int getCurrentPlaybackStatus() {
        // The tracker calls this, and it re-reads receiver status first, so each poll may also
        // push a status update and start or stop tracking.
        updatePlayerStatus();
        return mCurrentPlaybackStatus;
    }

    @Override
    public void onProgressUpdate(int progressWithAds, int duration) {
        if (mCastController != null) {
            mCastController.onProgressUpdate(progressWithAds, duration);
        }
    }

    @Override
    public void onAdProgressUpdate(int timeLeftMillis) {
        if (mCastController != null) {
            mCastController.onAdProgressUpdate(timeLeftMillis);
        }
    }

    @Override
    public int getCurrentAdBreakEndTime(int progressWithAds) {
        // Returns the end, in ms, of the break containing progressWithAds, or 0 if no break
        // contains it. The cached break is checked before the list, and the first match in the
        // list is cached. Example: progress 65,000 with a break from 60 to 90 s returns 90,000.
        int endTime = 0;
        if (isAdBreakValid(mCurrentAdBreak, progressWithAds)) {
            endTime = (int) TimeUnit.SECONDS.toMillis(mCurrentAdBreak.endTime);
        } else {
            List<AdBreaksLoaded> adBreaksLoadedList = mAECastManager.getRemoteMediaAdBreaks();
            if (adBreaksLoadedList != null) {
                for (AdBreaksLoaded adsLoaded : adBreaksLoadedList) {
                    if (isAdBreakValid(adsLoaded, progressWithAds)) {
                        mCurrentAdBreak = adsLoaded;
                        endTime = (int) TimeUnit.SECONDS.toMillis(mCurrentAdBreak.endTime);
                        break;
                    }
                }
            }
        }
        return endTime;
    }

    @Override
    public AECastManager getAECastManager() {
        return mAECastManager;
    }

    private boolean isAdBreakValid(AdBreaksLoaded adBreaksLoaded, int progressWithAds) {
        boolean result = false;
        // Strictly inside the break: a position exactly at its start or end does not count, and
        // positions below 1 ms never match. Start and end are in seconds and are converted to ms.
        if (adBreaksLoaded != null && progressWithAds >= 1) {
            result = TimeUnit.SECONDS.toMillis(adBreaksLoaded.startTime) < progressWithAds &&
                    TimeUnit.SECONDS.toMillis(adBreaksLoaded.endTime) > progressWithAds;

        }
        return result;
    }

    public ProgressTracker getProgressTracker() {
        // This is the same tracker instance that this service starts and stops internally.
        return mProgressTracker;
    }
}
