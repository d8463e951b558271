package com.adobe.primetime.videoheartbeat.adb;

import com.adobe.mobile.Media;
import com.adobe.mobile.MediaSettings;
import com.adobe.primetime.utils.MD5;
import com.adobe.primetime.videoheartbeat.ConfigData;
import com.adobe.primetime.videoheartbeat.IPlayerDelegate;
import com.adobe.primetime.videoheartbeat.IVideoHeartbeat;
import com.adobe.primetime.videoheartbeat.QoSData;
import com.adobe.primetime.videoheartbeat.adb.core.Logger;
import com.adobe.primetime.videoheartbeat.adb.heartbeat.Heartbeat;

import java.util.HashMap;

/**
 * VideoHeartbeat is a wrapper for managing backend requests to Adobe Analytics and Heartbeat.
 *
 * Precondition:
 *  1. You can only open and close ad content in the content of main video content. This cannot be nested more than one level.
 *  2. You can only open main video content one at a time with VideoHeartbeat.  Instantiate multiple objects to work with multiple main videos in parallel.
*/

public class VideoHeartbeat implements IVideoHeartbeat {

    /** The 'player' error source. */
    public static final String ERROR_SOURCE_PLAYER = "player";

    /** The 'application' error source. */
    public static final String ERROR_SOURCE_APPLICATION = "application";

    /** The version of the library. */
    private static final String LIBRARY_VERSION = "1.1.1";

    /** Internal delegate that provides various callbacks for playhead information. */
    private IPlayerDelegate _playerDelegate;

    /** The application level channel value. */
    private String _channel;

    /** The application level player name. */
    private String _playerName;

    /** Used to get and set information about the main video content. */
    private MainVideoInfo _mainVideoInfo;

    /** Used to get and set information about an ad in a break. */
    private AdInfo _adInfo;

    /** Boolean to determine if content tracking is currently active. */
    private Boolean _isViewingSessionActive;

    /** Boolean to determine if video playback is currently active. */
    private Boolean _isMainVideoPlaying;

    /** Boolean to determine if main video content has been closed. */
    private Boolean _isMainVideoClosed;

    /** Boolean to determine if seeking is active. */
    private Boolean _isSeeking;

    /** Boolean to determine if playback is on pause. */
    private Boolean _isPaused;

    /** Boolean to determine if ad playback is currently active. */
    private Boolean _isAdPlaying;

    /** If true, tracking is for an ad.  If false, tracking is the main content. */
    private Boolean _inAd;

    /** Helper value that represents the playhead of the main content at the beginning of an ad pod.
     It is passed to Heartbeat when an ad is opened.*/
    private Double _podOffset;

    /** Helper value that represents the index of the next ad pod in the current {@link #_mainVideoInfo} video.  It starts at 0 and increments by 1.
     This value is used to generate the {@link AdInfo#podId} value.*/
    private Long _podIndex;

    /** Counts the ads started in each pod, keyed by pod id. */
    private final HashMap<String, Long> _adIndexInPod = new HashMap<String, Long>();

    private Heartbeat _heartbeat;

    /** Determines whether tracking calls are sent to Heartbeat */
    private Boolean _isHeartbeatEnabled;

    /**
     * VideoHeartbeat constructor.
     *
     * @param playerDelegate
     *            - IPlayerDelegate to query for playhead information.
     */
    public VideoHeartbeat(IPlayerDelegate playerDelegate) {
        // One Heartbeat instance serves every session of this object; it is set up in config() and
        // reused across trackMainVideoLoad calls.
        _heartbeat = new Heartbeat();

        // Setup the player delegate and video objects
        this._playerDelegate = playerDelegate;
        this._mainVideoInfo = new MainVideoInfo();
        this._adInfo = new AdInfo();

        // Initialize internal state
        this._isViewingSessionActive = false;
        this._isMainVideoPlaying = false;
        this._isMainVideoClosed = false;
        this._isSeeking = false;
        this._isPaused = false;
        this._isAdPlaying = false;
        this._inAd = false;
        this._podOffset = (double)0;
        this._podIndex = (long)0;
        // Until config() runs, every call is routed to Media rather than Heartbeat, and the
        // channel and player name stay null.
        this._isHeartbeatEnabled = false;

        // Set up logging
        Logger.enableLogging(this);
        Logger.debug(this, "#VideoHeartbeat()");
    }

    /**
     * Returns the VideoHeartbeat library's version string.
     *
     * @return - the VideoHeartbeat library's version string.
     */
    public String getVersion() {
        return LIBRARY_VERSION;
    }

    /**
     * Configure VideoHeartbeat based on the provided set of options.
     *
     * @param configData
     *            - A concrete instance of {@link ConfigData} that specifies all configurable properties.
     */
    public void config(ConfigData configData) {
        // Logging is switched on or off before the config message so that this message obeys the
        // new setting.
        Logger.enable(configData.debugLogging);

        Logger.debug(this,
                     "#config({enableHeartbeat="+configData.enableHeartbeat+
                     ", trackingServer="+configData.getTrackingServer()+
                     ", playerName="+configData.getPlayerName()+
                     ", jobId="+configData.getJobID()+
                     ", publisher="+configData.getPublisher()+
                     ", ovp="+configData.ovp+
                     ", sdk="+configData.sdk+
                     ", channel="+configData.channel+
                     ", debugTracking="+configData.debugTracking+
                     ", trackLocal="+configData.trackLocal+
                     ", debugLogging="+configData.debugLogging+"})");

        // Set application level channel and player name
        _playerName = configData.getPlayerName();
        _channel = configData.channel;
        // This flag is read on every later call to choose between Heartbeat and Media, so calling
        // config() during a session changes where the following events go.
        _isHeartbeatEnabled = configData.enableHeartbeat;

        _heartbeat.setup(configData);
    }

    /**
     * Tears down internal classes used to communicate with ADBMobile and related services.
     */
    public void destroy() {
        // Only Heartbeat is torn down; the viewing-session flags are left as they are and no close
        // event is sent.
        _heartbeat.destroy();
    }

    /**
     * Tells VideoHeartbeat to open main video content.
     *
     * @param videoId
     *          String representing the unique ID of this video.  This value is required.
     * @param videoLength
     *          Double representing the duration of the main video in seconds.  This value is required.
     * @param mediaType
     *          String representing the stream type of this video.
     */
    public void trackMainVideoLoad(String videoId, Double videoLength, String mediaType) {
        // The delegate is checked before anything else because opening a session records playheads
        // through it.
        if (_playerDelegate == null) {
            Logger.warn(this, "#trackMainVideoLoad() > Unable to track: player delegate is NULL.");
            return;
        }
        Logger.debug(this, "#trackMainVideoLoad(videoId="+videoId+", length="+videoLength+", type="+mediaType+")");

        // Tear down open connection if necessary
        if (_isViewingSessionActive)
            _completeViewingSession();

        // Reset internal state
        _resetInternalState();

        // Set up the main video content info
        _mainVideoInfo.id = videoId;
        _mainVideoInfo.length = videoLength;
        // A new main video always starts at playhead 0, whatever the player reports.
        _mainVideoInfo.playhead = (double)0;

        // Start a new tracking session
        _startViewingSession(mediaType);
    }

    /**
     * Closes an open main video content stream.
     * Used when the user exits the application or closes current playing content.
     * No other content tracking calls will work until {@link #trackMainVideoLoad} is called again.
     */
    public void trackMainVideoClose() {
        if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackMainVideoClose() > Unable to track: no active tracking session.");
            return;
        }

        // Stops any playback, closes an open ad and its break, then closes the main video. After
        // this every track call except trackMainVideoLoad returns early.
        Logger.debug(this, "#trackMainVideoClose() > Tracking a MAIN_VIDEO_CLOSE event.");
        _completeViewingSession();
    }

    /**
     * Lets VideoHeartbeat know that the user has manually started or resumed playback of either main video or ad content.
     * This should only be called after a stop event has been sent.
     */
    public void trackPlay() {
        if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackPlay() > Unable to track: no active tracking session.");
            return;
        } else if (_playerDelegate == null) {
            Logger.warn(this, "#trackPlay() > Unable to track: player delegate is NULL.");
            return;
        }

        Logger.debug(this, "#trackPlay() > Tracking a PLAY event.");
        _startPlayback();
        _isPaused = false;
    }

    /**
     * Lets VideoHeartbeat know that the user has manually paused playback of either main video or ad content.
     * This should only be called after a trackPlay event has been sent.
     */
    public void trackStop() {
        if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackStop() > Unable to track: no active tracking session.");
            return;
        } else if (_playerDelegate == null) {
            Logger.warn(this, "#trackStop() > Unable to track: player delegate is NULL.");
            return;
        }

        Logger.debug(this, "#trackStop() > Tracking a STOP event.");
        // Recording the pause lets trackSeekComplete and trackAdBreakComplete know not to resume
        // playback on their own.
        _stopPlayback();
        _isPaused = true;
    }

    /**
     * Lets VideoHeartbeat know that the user has reached the end of the content.
     */
    public void trackComplete() {
        if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackComplete() > Unable to track: no active tracking session.");
            return;
        }

        // The asset is the ad while _inAd is true and the main video otherwise; the playhead comes
        // from the matching delegate getter.
        String assetId = (_inAd) ? _adInfo.id : _mainVideoInfo.id;
        double playhead = _playhead();

        Logger.debug(this, "#trackComplete() > Tracking a COMPLETE event (asset="+assetId+", playhead="+playhead+").");

        if (_isHeartbeatEnabled) {
            _heartbeat.complete(assetId, playhead);
        } else {
            Media.complete(assetId, playhead);
        }
    }

    /**
     * Lets VideoHeartbeat, and subsequently ADBMobile, know that the user has entered a buffering state on the current video.
     *
     * This should only be called after a trackPlay event is been sent.
     */
    public void trackBufferStart() {
        if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackBufferStart() > Unable to track: no active tracking session.");
            return;
        } else if (_playerDelegate == null) {
            Logger.warn(this, "#trackBufferStart() > Unable to track: player delegate is NULL.");
            return;
        }

        Logger.debug(this, "#trackBufferStart() > Tracking a BUFFER_START event.");
        // Buffering stops playback but leaves _isPaused unset, so trackBufferComplete resumes it.
        // Only Heartbeat receives the buffer event itself.
        _stopPlayback();

        if (_isHeartbeatEnabled)
            _heartbeat.bufferStart();
    }

    /**
     * Lets VideoHeartbeat, and subsequently ADBMobile, know that the user has left a buffering state on the current video.
     *
     * This should only be called after a trackBufferStart event has been sent.
     */
    public void trackBufferComplete() {
        if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackBufferComplete() > Unable to track: no active tracking session.");
            return;
        } else if (_playerDelegate == null) {
            Logger.warn(this, "#trackBufferComplete() > Unable to track: player delegate is NULL.");
            return;
        }

        Logger.debug(this, "#trackBufferComplete() > Tracking a BUFFER_COMPLETE event.");
        _startPlayback();
    }

    /**
     * Lets VideoHeartbeat, and subsequently ADBMobile, know that the user has started to seek the video.
     *
     * This should only be called after a trackPlay event has been sent and after the user has started to seek the video.
     */
    public void trackSeekStart() {
        if (_playerDelegate == null) {
            Logger.warn(this, "#trackSeekStart() > Unable to track: player delegate is NULL.");
            return;
        } else if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackSeekStart() > Unable to track: no active tracking session.");
            return;
        }

        Logger.debug(this, "#trackSeekStart() > Tracking a SEEK_START event.");
        // Stops whichever of ad or main video is playing, recording the playhead before the seek
        // moves it.
        _stopPlayback();
        _isSeeking = true;
    }

    /**
     * Lets VideoHeartbeat, and subsequently ADBMobile, know that the user has stopped seeking the video.
     *
     * This should only be called after a trackSeekStart event has been sent and after the user has stopped seeking the video.
     */
    public void trackSeekComplete() {
        if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackSeekComplete() > Unable to track: no active tracking session.");
            return;
        } else if (_playerDelegate == null) {
            Logger.warn(this, "#trackSeekComplete() > Unable to track: player delegate is NULL.");
            return;
        }

        _isSeeking = false;

        // Determine if we have scrubbed to a main video or ad data
        _inAd = _playerDelegate.getCurrentAdPlayhead() != -1;

        // _inAd was just recomputed from the delegate, where an ad playhead of -1 means main
        // content. A seek can therefore move tracking into or out of an ad, and the start below
        // follows the new value.
        Logger.debug(this, "#trackSeekComplete() > Tracking a SEEK_COMPLETE event (inAd="+_inAd+").");

        if (_isViewingSessionActive && !_isPaused)
            _startPlayback();
    }

    /**
     * Notifies VideoHeartbeat when the overall effective bitrate to connect to profile-able variant has changed.
     *
     * This should be called any time the player's bitrate changes, typically during a HTTP stream to get the nominal profile for a variant.
     *
     * @param bitrate
     *            - The bitrate of the video rendered by the player, in bits.
     */
    public void trackBitrateChange(Long bitrate) {
        if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackBitrateChange() > Unable to track: no active tracking session.");
            return;
        } else if (_playerDelegate == null) {
            Logger.warn(this, "#trackBitrateChange() > Unable to track: player delegate is NULL.");
            return;
        }

        if (bitrate == null) {
            Logger.warn(this, "#trackBitrateChange() > Bitrate is NaN: defaulting to 0.");
            // A null bitrate is sent as 0.
            bitrate = (long)0;
        }

        Logger.debug(this, "#trackBitrateChange() > Tracking a BITRATE_CHANGE event (bitrate="+bitrate+").");

        if (_isHeartbeatEnabled)
            _heartbeat.bitrateChange(bitrate);
    }

    /**
     * Notifies VideoHeartbeat when an active stream has had changes to its QoS information.
     *
     * This method is typically called on fixed intervals by player app if QoS data is available.
     *
     * @param qosData
     *          - A concrete instance of {@link QoSData}. It allows QoS data (bitrate, fps, droppedFrames) to be shared.
     */
    public void trackQoSUpdate(QoSData qosData) {
        if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackQoSUpdate() > Unable to track: no active tracking session.");
            return;
        } else if (_playerDelegate == null) {
            Logger.warn(this, "#trackQoSUpdate() > Unable to track: player delegate is NULL.");
            return;
        }

        Logger.debug(this, "#trackQoSUpdate() > Tracking a QOS_UPDATE event ({bitrate=" +qosData.getBitrate()+
                ", fps="+qosData.getFps()+
                ", droppedFrames="+qosData.getDroppedFrames()+", }).");

        if (_isHeartbeatEnabled)
            _heartbeat.updateQoSInfo(qosData.getBitrate(), qosData.getFps(), qosData.getDroppedFrames());
    }

    /**
     * Lets VideoHeartbeat know that the user has started an ad break, and that all video content should not be tracked until
     * {@link VideoHeartbeat#trackAdBreakComplete()} is called.
     *
     * Calling trackAdStart before trackAdBreakStart() is called may result in incorrect data being returned to Heartbeats/ADBMobile.
     *
     * @param adBreakId
     *            - String representing the unique ID of this ad break or pod, for example "preroll", "midroll", or "postroll".
     *            This value is required.
     */
    public void trackAdBreakStart(String adBreakId) {
        if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackAdBreakStart() > Unable to track: no active tracking session.");
            return;
        } else if (_playerDelegate == null) {
            Logger.warn(this, "#trackAdBreakStart() > Unable to track: player delegate is NULL.");
            return;
        }

        // Internally we store this a little differently so that we don't have ids that overlap between sessions
        if (adBreakId != null)
            adBreakId = MD5.hash(_mainVideoInfo.id) + "_" + _podIndex;

        // The passed id is used only as a null check. A non-null id is replaced by the hash of the
        // main video id plus the pod index, e.g. "<hash>_0" for the first break and "<hash>_1" for
        // the second. A null id stays null and becomes the pod key below. The main playhead is
        // saved as the pod offset, main playback stops, and the index grows by 1.
        Logger.debug(this, "#trackAdBreakStart() > Tracking an AD_BREAK_START event (podId="+adBreakId+").");

        // Store the ad pod id
        this._adInfo.podId = adBreakId;

        // Store main content playhead at pod start
        this._podOffset = _playerDelegate.getMainAssetPlayhead();

        // Stop main content playback
        this._stopMainVideoPlayback();

        // Increment pod index by 1
        _podIndex++;
    }

    /**
     * Lets VideoHeartbeat know that the user has completed a pod and has returned to main video content.
     */
    public void trackAdBreakComplete() {
        if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackAdBreakComplete() > Unable to track: no active tracking session.");
            return;
        } else if (_playerDelegate == null) {
            Logger.warn(this, "#trackAdBreakComplete() > Unable to track: player delegate is NULL.");
            return;
        }

        Logger.debug(this, "#trackAdBreakComplete() > Tracking an AD_BREAK_COMPLETE event.");

        // Main playback resumes only if the user had not paused. _inAd is not touched here; it is
        // cleared by trackAdComplete.
        if (!_isPaused)
            _startMainVideoPlayback();
    }

    /**
     * Lets VideoHeartbeat know that the user has started an ad, and that ad should be tracked until {@link VideoHeartbeat#trackAdComplete()} is called.
     *
     * @param adId
     *            - String representing the unique ID of this ad.  This value is required.
     * @param adLength
     *            - Double representing the duration of the advertisement in seconds. This value is required.
     * @param parentPodPosition
     *            - Long representing the position of the ad in a given pod.  If multiple ads are played in a single pod,
     *            each sequential ad should increase the parentPodPosition by 1.
     *            For a value of 0 or less the position is counted internally.
     * @param cpm
     *            - String representing the CPM of this ad.
     *
     */
    public void trackAdStart(String adId, Double adLength, Long parentPodPosition, String cpm) {
        if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackAdStart() > Unable to track: no active tracking session.");
            return;
        } else if (_playerDelegate == null) {
            Logger.warn(this, "#trackAdStart() > Unable to track: player delegate is NULL.");
            return;
        }

        // parentPodPosition is unboxed below, so it must not be null.
        Logger.debug(this, "#trackAdStart() > Tracking an AD_START event (adId="+adId + ", length="+adLength + ", parentPodPosition="+parentPodPosition + ", cpm="+cpm + ").");

        // Set up the ad info
        _adInfo.id = adId;
        _adInfo.length = adLength;
        _adInfo.cpm = cpm;

        // store the ad index within a pod
        if (_adIndexInPod.get(_adInfo.podId) == null)
            _adIndexInPod.put(_adInfo.podId, 1L);
        else {
            // Ads are counted per pod id, starting at 1: three ads in one pod get 1, 2 and 3. Pod
            // ids carry the pod index, so each break counts from 1 again. The map is cleared only
            // when a new main video is loaded.
            Long index = _adIndexInPod.get(_adInfo.podId);
            _adIndexInPod.put(_adInfo.podId, ++index);
        }

        // We honor the passed-in pod position value, but if it is 0 or less we keep track of it
        // ourselves in the hopes of providing an accurate value
        Long position = (parentPodPosition > 0) ? parentPodPosition : _adIndexInPod.get(_adInfo.podId);

        // set the current parent pod position
        _adInfo.parentPodPosition = position;

        // Open ad video content and play
        _openAdVideo();
        // This has to follow _openAdVideo, which sets _inAd, so that trackPlay starts the ad
        // rather than the main video. trackPlay also clears _isPaused.
        this.trackPlay();

        // Marked playing even when a seek kept _startAdPlayback from running.
        _isAdPlaying = true;
    }

    /**
     * Lets VideoHeartbeat know that the user has completed an ad.
     *
     * This should be called once the ad is done.
     */
    public void trackAdComplete() {
        if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackAdComplete() > Unable to track: no active tracking session.");
            return;
        } else if (_playerDelegate == null) {
            Logger.warn(this, "#trackAdComplete() > Unable to track: player delegate is NULL.");
            return;
        }

        Logger.debug(this, "#trackAdComplete() > Tracking an AD_COMPLETE event.");

        // The stop must come before the close: _closeAdVideo clears _inAd, and after that the stop
        // would read the main playhead.
        _stopAdPlayback();
        _closeAdVideo();
    }

    /**
     * Notifies VideoHeartbeat when a player error occurs while attempting to playback any video (main or ad) stream.
     *
     * @param errorId
     *            - A string that represents the reason for the error, for example "vast-error-900", or "http-error-403".
     *            This value is required.
     */
    public void trackVideoPlayerError(String errorId) {
        if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackVideoPlayerError() > Unable to track: no active tracking session.");
            return;
        } else if (_playerDelegate == null) {
            Logger.warn(this, "#trackVideoPlayerError() > Unable to track: player delegate is NULL.");
            return;
        }

        double playhead = _playhead();

        Logger.debug(this, "#trackVideoPlayerError() > Tracking an PLAYER_ERROR event (errorId="+errorId+", playhead="+playhead+").");

        if (_isHeartbeatEnabled) {
            // Errors reach only Heartbeat; with Heartbeat disabled nothing is sent.
            _heartbeat.trackError(ERROR_SOURCE_PLAYER, errorId, playhead);
        }
    }

    /**
     * Notifies VideoHeartbeat when an application error occurs while attempting to playback any video (main or ad) stream.
     *
     * @param errorId
     *            - A string that represents the reason for the error, for example "vast-error-900", or "http-error-403".
     *            This value is required.
     */
    public void trackApplicationError(String errorId) {
        if (!_isViewingSessionActive) {
            Logger.warn(this, "#trackApplicationError() > Unable to track: no active tracking session.");
            return;
        } else if (_playerDelegate == null) {
            Logger.warn(this, "#trackApplicationError() > Unable to track: player delegate is NULL.");
            return;
        }

        double playhead = _playhead();

        Logger.debug(this, "#trackApplicationError() > Tracking an APPLICATION_ERROR event (errorId="+errorId+", playhead="+playhead+").");

        if (_isHeartbeatEnabled) {
            _heartbeat.trackError(ERROR_SOURCE_APPLICATION, errorId, playhead);
        }
    }

    /**
     * -- PRIVATE METHODS --
     *
     * Please do not use any of the following methods directly.  They are used internally, and accessing them directly may result in
     * inaccurate data being returned to Heartbeats/ADBMobile.
     */

    private void _startViewingSession(String mediaType) {
        // trackMainVideoLoad clears the active flag in _resetInternalState first, so this guard
        // only fires when a session is started some other way.
        if (_isViewingSessionActive) {
            // Log warn message
            Logger.warn(this, "#_startViewingSession() > Tracking session already in progress.");
            return;
        }
        Logger.debug(this, "#_startViewingSession() > Setting the stream type: " + mediaType);

        // Open main video stream
        _openMainVideo(mediaType);

        // Mark viewing session as active
        _isViewingSessionActive = true;
    }

    /*
     * Open new main video content with the given information.
     *
     * @param streamType
     * String representing the stream type.
     */
    private void _openMainVideo(String streamType) {
        Logger.debug(this, "#_openMainVideo(id="+ _mainVideoInfo.id + ", length="+ _mainVideoInfo.length + ", type="+streamType+", playerName="+ _playerName+")");

        // The player id is the player name plus "-id", e.g. "myPlayer" gives "myPlayer-id". A null
        // name gives "null-id" through string concatenation.
        MediaSettings settings = Media.settingsWith(_mainVideoInfo.id, _mainVideoInfo.length, _playerName, _playerName+"-id");
        settings.channel = _channel;

        // Open the main video and start playback
        Media.open(settings, null);
        Media.play(_mainVideoInfo.id, 0);

        // trackStop analytics since heartbeats implicitly starts playing
        Media.stop(_mainVideoInfo.id, 0);

        // tell Heartbeat lib on which video we are getting ready to talk about
        if (_isHeartbeatEnabled)
            _heartbeat.open(settings, streamType, null);
    }

    /**
     * Setting _isMainVideoClosed makes _startMainVideoPlayback a no-op until the state is reset by
     * the next trackMainVideoLoad.
     */
    private void _closeMainVideo() {
        Logger.debug(this, "#_closeMainVideo(id="+ _mainVideoInfo.id + ")");

        if (_isHeartbeatEnabled) {
            _heartbeat.close(_mainVideoInfo.id);
        } else {
            Media.close(_mainVideoInfo.id);
        }

        _isMainVideoClosed = true;
    }

    /**
     * Uses the pod id and offset stored by the last trackAdBreakStart and the position computed in
     * trackAdStart.
     */
    private void _openAdVideo() {
        Logger.debug(this, "#_openAdVideo(id="+ _adInfo.id + ", length="+ _adInfo.length + ", playerName="+ _playerName+", parentId="+_mainVideoInfo.id + ", podId="+_adInfo.podId + ", parentPodPosition="+_adInfo.parentPodPosition + ", cpm="+_adInfo.cpm+")");

        // Start tracking ads
        MediaSettings settings = Media.adSettingsWith(_adInfo.id, _adInfo.length, _playerName, _mainVideoInfo.id,
                _adInfo.podId, _adInfo.parentPodPosition, _adInfo.cpm);
        settings.channel = _channel;

        // Open the ad and start playback
        Media.open(settings, null);
        Media.play(_adInfo.id, 0);

        // trackStop analytics since heartbeats implicitly starts playing
        Media.stop(_adInfo.id, 0);

        if (_isHeartbeatEnabled) {
            // Start tracking ad in Heartbeat as well
            _heartbeat.open(settings, null, _podOffset.longValue());
        }

        // Set last, after the open has been sent, so that later start, stop and playhead calls
        // route to the ad.
        _inAd = true;
    }

    /**
     * Sends no stop; callers stop the ad first, while _inAd still selects the ad playhead.
     */
    private void _closeAdVideo() {
        Logger.debug(this, "#_closeAdVideo(id="+ _adInfo.id + ")");

        if (_isHeartbeatEnabled) {
            _heartbeat.close(_adInfo.id);
        } else {
            Media.close(_adInfo.id);
        }

        _inAd = false;
    }

    /**
     * Routing depends only on _inAd, so it must be correct before any start or stop.
     */
    private void _startPlayback() {
        if (_inAd)
            _startAdPlayback();
        else
            _startMainVideoPlayback();
    }

    private void _stopPlayback() {
        if (_inAd)
            _stopAdPlayback();
        else
            _stopMainVideoPlayback();
    }

    private void _startAdPlayback() {
        // Only start when in an ad that isn't already playing
        if (!_inAd || _isAdPlaying)
            return;
        // While _isSeeking is true no play event is sent; trackSeekComplete clears it.
        if (_isSeeking)
            return;

        double playhead = _playhead();

        Logger.debug(this, "#_startAdPlayback(id="+ _adInfo.id + ", playhead="+playhead+")");

        if (_isHeartbeatEnabled)
            _heartbeat.play(_adInfo.id, playhead);
        else
            Media.play(_adInfo.id, playhead);

        _isAdPlaying = true;
    }

    private void _stopAdPlayback() {
        // Only one stop goes out per play: a second stop finds _isAdPlaying false and returns.
        if (!_inAd || !_isAdPlaying)
            return;

        double playhead = _playhead();

        Logger.debug(this, "#_stopAdPlayback(id="+ _adInfo.id + ", playhead="+playhead+")");

        if (_isHeartbeatEnabled)
            _heartbeat.stop(_adInfo.id, playhead);
        else
            Media.stop(_adInfo.id, playhead);

        _isAdPlaying = false;
        // The last stopped position is kept on the ad info.
        _adInfo.playhead = playhead;
    }

    private void _startMainVideoPlayback() {
        // A closed main video is never restarted, and a duplicate play sends nothing.
        if (_isMainVideoClosed || _isMainVideoPlaying)
            return;
        if (_isSeeking)
            return;

        double playhead = _playhead();

        Logger.debug(this, "#_startMainVideoPlayback(id="+ _mainVideoInfo.id + ", playhead="+playhead+")");

        if (_isHeartbeatEnabled)
            _heartbeat.play(_mainVideoInfo.id, playhead);
        else
            Media.play(_mainVideoInfo.id, playhead);

        _isMainVideoPlaying = true;
    }

    private void _stopMainVideoPlayback() {
        // A repeated stop is a no-op, so two trackStop calls send one stop event.
        if (!_isMainVideoPlaying)
            return;

        double playhead = _playhead();

        Logger.debug(this, "#_stopMainVideoPlayback(id="+ _mainVideoInfo.id + ", playhead="+playhead+")");

        if (_isHeartbeatEnabled)
            _heartbeat.stop(_mainVideoInfo.id, playhead);
        else
            Media.stop(_mainVideoInfo.id, playhead);

        _isMainVideoPlaying = false;
        _mainVideoInfo.playhead = playhead;
    }

    /**
     * This runs while _isViewingSessionActive is still true; the public ad methods it calls return
     * early otherwise, so _completeViewingSession clears that flag only afterwards.
     */
    private void _closeAllContent() {
        Logger.debug(this, "#_closeAllContent()");

        if (_inAd) {
            // Send stop command and close ad content
            trackAdComplete();

            // The session is ending, so main playback must not resume when the break completes
            _isPaused = true;

            // Tell ADBMobile that the ad break has ended
            trackAdBreakComplete();
        }
        // Close main video content
        _closeMainVideo();
    }

    /**
     * Order matters: stop playback with the current playheads, close ad and main content, tell
     * Heartbeat the session is over, then drop the active flag.
     */
    private void _completeViewingSession() {
        Logger.debug(this, "#_completeViewingSession() : Closing a previously open tracking session.");

        // Stop any active playback
        _stopPlayback();

        // Close any open content
        _closeAllContent();

        if (_isHeartbeatEnabled)
            _heartbeat.sessionComplete();

        // Stop the active viewing session
        _isViewingSessionActive = false;
    }

    /**
     * No close events are sent here; trackMainVideoLoad completes an active session before calling
     * this. Pod indexes and per-pod ad counts restart from zero for the new video.
     */
    private void _resetInternalState() {
        Logger.debug(this, "#_resetInternalState() : Resetting internal state variables.");

        // Clear video and ad objects
        _mainVideoInfo = new MainVideoInfo();
        _adInfo = new AdInfo();

        // Initialize internal state
        _isViewingSessionActive = false;
        _isMainVideoPlaying = false;
        _isMainVideoClosed = false;
        _isSeeking = false;
        _isPaused = false;
        _isAdPlaying = false;
        _podIndex = (long)0;
        _podOffset = (double)0;

        _adIndexInPod.clear(); // Reset index
        _inAd = false;
    }

    /**
     * The delegate must be non-null here. Returns the ad playhead while _inAd is true and the main
     * asset playhead otherwise.
     */
    private Double _playhead() {
        double playhead;

        if (_inAd) {
            // Are we currently in an ad?
            playhead = _playerDelegate.getCurrentAdPlayhead();
            Logger.debug(this, "#_playhead() > Requesting playhead in ad content: " + playhead);
        } else {
            playhead = _playerDelegate.getMainAssetPlayhead();
            Logger.debug(this, "#_playhead() > Requesting playhead in main content: " + playhead);
        }

        return playhead;
    }
}
