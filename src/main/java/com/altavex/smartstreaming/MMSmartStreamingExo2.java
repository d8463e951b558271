/*
 * Connects an ExoPlayer to the MMSmartStreaming analytics engine through one process-wide
 * instance. Static methods forward registration, device, subscriber and player details straight to
 * MMSmartStreaming, while instance methods forward per-session events to
 * MMSmartStreaming.getInstance(). initializeSession clears the previous session and keeps the
 * player and the app's observer only through weak references. It also attaches a shared
 * MMAnalyticsBridge as an analytics listener and registers this object as the engine's observer,
 * so sessionInitializationCompleted is called back here and relayed onward. Player states reported
 * through reportPlayerState pair buffering start and end events and start or stop a 500 ms timer
 * that samples the playback position on the main thread. setContext must run first: it supplies
 * the main-thread Handler that polling needs and the context that location updates use after a
 * successful initialization.
 */
package com.altavex.smartstreaming;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/***
 * Initialization class for Exoplayer2 users
 */
public class MMSmartStreamingExo2 implements MMSmartStreamingObserver {

    /**
     * Tag for the verbose Log.v output, which is written only while logStackTrace is true.
     */
    private static String StackTraceLogTag = "MMSmartStreamingIntgr";
    /**
     * Static, so one switch covers the whole process; enableLogTrace sets it, and reportFrameLoss,
     * reportPlayerState and setContext read it.
     */
    private static boolean logStackTrace = false;

    /**
     * Private instance of the object
     */
    private static MMSmartStreamingExo2 myObj;
    /**
     * Set to true by reportUserInitiatedPlayback and cleared by reset, so it tracks whether the
     * current session has reported a user-initiated start.
     */
    private static boolean isOnloadSent = false;
    /**
     * Weak reference to the context given to setContext; sessionInitializationCompleted
     * dereferences it, so setContext has to be called before a session succeeds.
     */
    private WeakReference<Context> ctx;
    /**
     * Bound to the main looper in setContext; until then, startPlaybackPolling returns without
     * doing anything.
     */
    private Handler mainHandler;

    /**
     * Created lazily by startPlaybackPolling and cancelled and set to null by stopPlaybackPolling
     * and reset. A cancelled Timer cannot accept new tasks, so setting it to null forces a fresh
     * Timer on the next start.
     */
    private Timer timer;

    private boolean isSSAIAdPlaying = false;
    private MMPlayerState mmPreviousPlayerState = null;
    private MMAdState mmPreviousAdState = null;
    /**
     * Created once and kept across sessions, because reset does not clear it; the same bridge is
     * attached to each player passed to initializeSession or setPlayer.
     */
    private MMAnalyticsBridge analyticsBridge = null;

    private ExoPlayer playerExo = null;
    /**
     * Held weakly so that this long-lived singleton does not keep the player alive. reset stores
     * null here rather than an empty reference, so readers check for both cases.
     */
    private WeakReference<ExoPlayer> playerSimple = new WeakReference<ExoPlayer>(null);

    public Context applicationContext;

    /**
     * Guards startPlaybackPolling so that repeated READY states schedule only one polling task.
     */
    public boolean playbackPollingStarted = false;

    /**
     * Null when no observer was supplied; otherwise a weak reference that may be cleared once the
     * app drops its observer.
     */
    public WeakReference<MMSmartStreamingObserver> obs = null;
    /**
     * Armed by a BUFFERING state and consumed by the next READY state, so each buffering start
     * produces exactly one buffering-completed report.
     */
    private boolean sendBufferingCompletionOnReady = false;

    //Cumulative dropped frame counter
    private int cumulativeFramesDropped = 0;


    /**
     * Private constructor so that other classes cannot instantiate this class
     */
    private MMSmartStreamingExo2() {
    }

    /***
     * Call this function to disable fetching streaming manifests
     * @param disabled
     */
    public static void disableManifestsFetch(boolean disabled) {

        // Any exception from the engine is printed and then swallowed, so callers never see a
        // failure here.
        try {
            MMSmartStreaming.disableManifestsFetch(disabled);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /***
     * Enable logs for testing and debugging
     * @param logStackTrace
     */
    public static void enableLogTrace(boolean logStackTrace) {

        // The flag is kept in both places because this class logs on its own as well as through
        // the engine.
        MMSmartStreamingExo2.logStackTrace = logStackTrace;
        MMSmartStreaming.enableLogTrace(logStackTrace);
    }

    /**
     * Provide a single instance of the object
     *
     * @return The instance
     */
    public static MMSmartStreamingExo2 getInstance() {
        // Created on the first call; later calls return the same object, so every field below is
        // shared by all callers in the process.
        if (myObj == null) {
            myObj = new MMSmartStreamingExo2();
        }

        return myObj;
    }

    public static boolean getRegistrationStatus() {
        return MMSmartStreaming.getRegistrationStatus();
    }

    public static String getVersion() {
        return MMSmartStreaming.getVersion();
    }

    /**
     * Function to register a customer
     *
     * @param customerId
     * @param quickPlayKey
     * @param applicationName Application name
     * @param applicationId   Application ID (package name)
     */
    public static void registerMMSmartStreaming(String customerId, String quickPlayKey, String applicationName, String applicationId) {

        // Always sends the platform string "ANDROIDSDK". This overload receives applicationName
        // before applicationId and passes them to the engine in that same order.
        MMSmartStreaming.registerMMSmartStreaming(customerId, quickPlayKey, "ANDROIDSDK", applicationName, applicationId);
    }

    /**
     * Function to register a customer
     *
     * @param customerId
     * @param quickPlayKey
     * @param applicationId
     * @param applicationVersion
     * @param applicationName
     */
    public static void registerMMSmartStreaming(String customerId, String quickPlayKey, String applicationId, String applicationVersion, String applicationName) {
        // The parameter order here is id, version, name, which is the reverse of the four-argument
        // overload above.
        MMSmartStreaming.registerMMSmartStreaming(customerId, quickPlayKey, "ANDROIDSDK",
                applicationId, applicationVersion, applicationName);
    }


    /**
     * Function to register a customer
     *
     * @param customerId
     * @param quickPlayKey
     * @param applicationId      Application ID (package name)
     * @param applicationVersion Application version
     * @param applicationName    Application name
     * @param contactInfo
     */
    public static void registerMMSmartStreaming(String customerId, String quickPlayKey,
                                                String applicationId, String applicationVersion,
                                                String applicationName, String contactInfo) {

        MMSmartStreaming.registerMMSmartStreaming(customerId, quickPlayKey, "ANDROIDSDK",
                applicationId, applicationVersion, applicationName, contactInfo);
    }

    /**
     * Report Info about the customer player
     *
     * @param name
     * @param type,
     * @param version
     */
    public static void reportPlayerInfo(String name, String type, String version) {

        MMSmartStreaming.reportPlayerInfo(name, type, version);
    }

    /**
     * Provides track details to the SDK
     *
     * @param language
     * @param label
     * @param isDefault
     * @param isSelected
     * @param kind
     * @param name
     * @param type
     */
    public static void reportTrackInfo(String language, String label, boolean isDefault,
                                       boolean isSelected, String kind, String name, String type) {

        MMSmartStreaming.reportTrackInfo(language, label, isDefault, isSelected, kind, name, type);
    }

    /**
     * Updates the subscriber ID and subscriber name information to the SDK
     *
     * @param subscriberID
     * @param subscriberName
     */
    public static void updateSubscriber(String subscriberID, String subscriberName) {

        MMSmartStreaming.updateSubscriber(subscriberID, subscriberName);
    }

    /**
     * Updates the subscriber ID information to the SDK
     *
     * @param subsId
     */
    public static void updateSubscriberID(String subsId) {

        MMSmartStreaming.updateSubscriberID(subsId);
    }

    /**
     * Function to blacklist or unblacklist representations
     *
     * @param bitrate Bandwidth or bitrate to blacklist
     * @param status  true to blacklist, false to unblacklist
     */
    public void blacklistRepresentation(Integer bitrate, boolean status) {
        // Like the other instance report methods, this fetches the engine singleton on each call
        // and forwards the arguments unchanged.
        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();
        tmpMMSS.blacklistRepresentation(bitrate, status);
    }

    /**
     * Return analytic bridge object
     *
     * @return
     */
    public MMAnalyticsBridge getAnalyticsBridge() {
        // Created lazily here, or on the first initializeSession or setPlayer call that has a live
        // player; whichever comes first creates the single bridge used afterwards.
        if (analyticsBridge == null) {
            analyticsBridge = new MMAnalyticsBridge();
        }

        return analyticsBridge;
    }

    /***
     * Function to check and return missing permissions that could affect analytics accuracy.
     * A list of missing permissions is returned if any permission are not in place.
     * @param ctx
     */
    public ArrayList<String> getMissingPermissions(Context ctx) {

        return PermissionHelper.checkMissingPermissions(ctx);
    }

    public Integer getQBRBandwidth(Integer reqSegmentNum, Integer originalRepID, Long bufferValue, Long remainingPlaybackTime) {
        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        return tmpMMSS.getQBRBandwidth(reqSegmentNum, originalRepID, bufferValue, remainingPlaybackTime);
    }

    public MMChunkInformation getQBRChunk(MMChunkInformation mmChunkInfo) {
        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        return tmpMMSS.getQBRChunk(mmChunkInfo);
    }

    public void initializeSession(SimpleExoPlayer simpleExoPlayer, MMQBRMode qbrMode, String url, String contentID, String contentTitle, String contentCategory, MMSmartStreamingObserver obs) {
        // reset runs first so that the previous session's observer, frame count, buffering flag
        // and polling timer are cleared before the new player is stored.
        reset();

        // With a null argument, obs stays null after reset, so initialization callbacks are not
        // relayed to anyone.
        if (obs != null)
            this.obs = new WeakReference<MMSmartStreamingObserver>(obs);

        this.playerSimple = new WeakReference<ExoPlayer>(simpleExoPlayer);
        if (playerSimple.get() != null) {
            if (analyticsBridge == null) {
                analyticsBridge = new MMAnalyticsBridge();
            }

            // The listener is attached only when the player is non-null; a null player still
            // starts an engine session, but without bridge events.
            playerSimple.get().addAnalyticsListener(this.analyticsBridge);
        }

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        // Passing this as the observer makes the engine call sessionInitializationCompleted below,
        // which relays the result to the app's observer.
        tmpMMSS.initializeSession(qbrMode, url, contentID, contentTitle, contentCategory, this);
    }

    /**
     * Accepts a plain ExoPlayer; the engine receives metaData and falseObject, while contentTitle,
     * contentCategory and contentSubCategory are not passed to it.
     */
    public void initializeSession(ExoPlayer simpleExoPlayer, MMQBRMode qbrMode, String url, String contentID, String contentTitle, String contentCategory, String contentSubCategory, MMSmartStreamingObserver obs, JSONObject metaData, boolean falseObject) {
        reset();

        if (obs != null)
            this.obs = new WeakReference<MMSmartStreamingObserver>(obs);

        this.playerSimple = new WeakReference<ExoPlayer>(simpleExoPlayer);
        if (playerSimple.get() != null) {
            if (analyticsBridge == null) {
                analyticsBridge = new MMAnalyticsBridge();
            }

            playerSimple.get().addAnalyticsListener(this.analyticsBridge);
        }

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.initializeSession(qbrMode, url, contentID, metaData, this, falseObject);
    }

    public void reportABRSwitch(Integer fromRepresentation, Integer toRepresentation) {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportABRSwitch(fromRepresentation, toRepresentation);
    }

    public void reportAdBufferingCompleted() {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportAdBufferingCompleted();
    }

    public void reportAdBufferingStarted() {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportAdBufferingStarted();
    }

    public void reportAdError(String adID, Long sequence) {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportAdError(adID, sequence);
    }

    public void reportAdInfo(MMAdInfo adInfo) {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportAdInfo(adInfo);
    }

    public void reportAdInfo(String adID, String adTitle, Long adLength, String adSystem, MMAdType adType,
                             String adCreative, String adUrl, String adServer, int adCreativeID, int adVariantID,
                             int tag, boolean isFiller, double sequence, String vastVersion, String adSource, String state,
                             int adServerRequestTime, Long adPosition) {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportAdInfo(adID, adTitle, adLength, adSystem, adType, adCreative, adUrl, adServer,
                adCreativeID, adVariantID, tag, isFiller, sequence, vastVersion, adSource, state, adServerRequestTime, adPosition);
    }

    public void reportAdPlaybackTime(Long playbackPosition) {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportAdPlaybackTime(playbackPosition);
    }

    public void reportAdState(MMAdState adState) {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportAdState(adState);
    }

    /**
     * Update the application and device IDs with new values
     *
     * @param appID
     * @param subID
     */
    public void reportAppAndDeviceID(String appID, String subID) {
        MMSmartStreaming.reportAppAndDeviceID(appID, subID);
    }

    public void reportBufferLength(Long bufferLength) {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportBufferLength(bufferLength);
    }

    public void reportChunkRequest(MMChunkInformation mmChunkInfo) {
        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportChunkRequest(mmChunkInfo);
    }

    public void reportCustomMetadata(String name, String value) {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportCustomMetadata(name, value);
    }

    public void reportDownloadRate(Long avgProfileBitrate) {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportDownloadRate(avgProfileBitrate);
    }

    public void reportError(String errMsg, Long errCode) {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportError(errMsg, errCode);
    }

    /**
     * Report when frame loss occurs
     *
     * @param totalDroppedFrames
     */
    public void reportFrameLoss(Integer totalDroppedFrames) {

        if (logStackTrace == true) {
            Log.v(StackTraceLogTag, "reportFrameLoss - " + totalDroppedFrames);
        }

        // The argument is added to a running total, and the total is what gets reported; for
        // example, calls with 3 and then 5 report 3 and then 8. reset sets the total back to 0.
        cumulativeFramesDropped += totalDroppedFrames;

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportFrameLoss(cumulativeFramesDropped);
    }


    public void reportMetricValue(MMOverridableMetric metricType, String metricValue) {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportMetricValue(metricType, metricValue);
    }

    public void reportPlaybackPosition(Long currenPlayPosition) {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportPlaybackPosition(currenPlayPosition);
    }

    public void reportPlayerSeekCompleted(Long newPlayPosition) {
        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportPlayerSeekCompleted(newPlayPosition);
    }

    public void reportPlayerState(boolean playWhenReady, Integer playbackState) {

        if (logStackTrace == true) {
            Log.v(StackTraceLogTag, "reportPlayerState - < " + Boolean.toString(playWhenReady) + ", " + playbackState + " >");
        }

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        // playbackState is unboxed for the switch, so a null value throws NullPointerException.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                tmpMMSS.reportBufferingStarted();
                // Remembers that buffering is open so that the next READY can close it.
                sendBufferingCompletionOnReady = true;
                break;

            case Player.STATE_READY:
                // Called on every READY; the playbackPollingStarted guard makes repeat calls
                // harmless.
                startPlaybackPolling();
                // Example: BUFFERING followed by READY with playWhenReady true reports buffering
                // started, then buffering completed, then PLAYING. A later READY with
                // playWhenReady false and no buffering in between reports only PAUSED.
                if (sendBufferingCompletionOnReady) {
                    tmpMMSS.reportBufferingCompleted();
                    sendBufferingCompletionOnReady = false;
                }

                if (playWhenReady == true) {
                    tmpMMSS.reportPlayerState(MMPlayerState.PLAYING);
                } else {
                    tmpMMSS.reportPlayerState(MMPlayerState.PAUSED);
                }
                break;

            // ENDED reports STOPPED and cancels polling; IDLE and any other state fall through to
            // default and report nothing.
            case Player.STATE_ENDED:
                tmpMMSS.reportPlayerState(MMPlayerState.STOPPED);
                stopPlaybackPolling();
                break;

            default:
                break;
        }
    }

    /**
     * Report User Initiated playback from the app.
     */
    public void reportUserInitiatedPlayback() {
        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportUserInitiatedPlayback();
        // Marks the session as started by the user; the next reset clears the mark.
        isOnloadSent = true;
    }

    /***
     * Function to report volume changes from the player application
     * @param volume
     */
    public void reportVolume(int volume) {
        MMSmartStreaming.reportVolume(volume);
    }

    public void reportWifiDataRate(Integer wifiDataRate) {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportWifiDataRate(wifiDataRate);
    }

    public void reportWifiSSID(String wifiSSID) {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportWifiSSID(wifiSSID);
    }

    public void reportWifiSignalStrengthPercentage(Double wifiSignalStrengthPercentage) {

        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.reportWifiSignalStrengthPercentage(wifiSignalStrengthPercentage);
    }

    /**
     * Clears per-session state only; analyticsBridge, the contexts and mainHandler survive, so a
     * later initializeSession can reuse them.
     */
    public void reset() {
        obs = null;
        cumulativeFramesDropped = 0;
        sendBufferingCompletionOnReady = false;
        playbackPollingStarted = false;
        playerSimple = null;
        if (timer != null) {
            // Cancelling discards the scheduled polling task so it cannot report positions from
            // the old player.
            timer.cancel();
            timer = null;
        }
        isSSAIAdPlaying = false;
        isOnloadSent = false;
    }

    @Override
    public void sessionInitializationCompleted(Integer sessionID, MMSmartStreamingInitializationStatus initializationStatus, String message) {
        // Either the reference or its target may be missing, so the relay is skipped in both
        // cases.
        MMSmartStreamingObserver observer = (obs != null) ? obs.get() : null;
        if (observer != null) {
            observer.sessionInitializationCompleted(sessionID, initializationStatus, message);
        }

        // Location updates start only on Success, at the interval the engine supplies.
        if (initializationStatus == MMSmartStreamingInitializationStatus.Success) {

            MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

            Integer locationUpdateInterval = tmpMMSS.getLocationUpdateInterval();
            // Uses the weakly held context from setContext; a context that has been collected
            // yields null here.
            PermissionHelper.getInstance().startLocationUpdates(ctx.get(), locationUpdateInterval);

        }
    }

    public void setContext(Context context) {

        if (logStackTrace == true) {
            Log.v(StackTraceLogTag, "setContext" + context);
        }

        if (context != null) {
            // The context is kept weakly in ctx, and its application context strongly in
            // applicationContext.
            ctx = new WeakReference<Context>(context);

            // The application context is kept strongly because it outlives the activity-level
            // context held in ctx.
            applicationContext = context.getApplicationContext();

            // Screen height and width are in physical pixels and are sent with the device info
            // below.
            DisplayMetrics displayMetrics = ctx.get().getResources().getDisplayMetrics();
            Integer screenHeight = displayMetrics.heightPixels;
            Integer screenWidth = displayMetrics.widthPixels;

            mainHandler = new Handler(ctx.get().getMainLooper());

            // The telephony service can be absent, for example on Wi-Fi-only devices; the operator
            // name then stays null and is reported as null.
            TelephonyManager mTelephonyMgr = (TelephonyManager) ctx.get().getSystemService(Context.TELEPHONY_SERVICE);

            String networkOperator = null;

            if (mTelephonyMgr != null) {
                networkOperator = mTelephonyMgr.getNetworkOperatorName();
            }

            MMSmartStreaming.reportDeviceInfo(Build.BRAND, Build.MODEL, "Android",
                    Build.VERSION.RELEASE, networkOperator, screenWidth, screenHeight);

            // Runs the permission check after device info has been reported, using the same
            // context.
            PermissionHelper.getInstance().checkPermissions(ctx.get());
        }
    }

    /**
     * Unlike initializeSession, this does not call reset, and a null argument leaves the current
     * player in place.
     */
    public void setPlayer(SimpleExoPlayer simpleExoPlayer) {
        if (simpleExoPlayer != null) {
            this.playerSimple = new WeakReference<ExoPlayer>(simpleExoPlayer);

            if (playerSimple.get() != null) {
                if (analyticsBridge == null) {
                    analyticsBridge = new MMAnalyticsBridge();
                }

                playerSimple.get().addAnalyticsListener(this.analyticsBridge);
            }
        }
    }

    public void setPresentationInformation(MMPresentationInfo mmPresentationInfo) {
        MMSmartStreaming tmpMMSS = MMSmartStreaming.getInstance();

        tmpMMSS.setPresentationInformation(mmPresentationInfo);
    }

    /**
     * Used to start polling playback position
     */
    public void startPlaybackPolling() {

        // Without setContext there is no main-thread handler, so polling silently never starts.
        if (mainHandler == null) {
            return;
        }

        // Only the first call schedules a task; later calls return until stopPlaybackPolling or
        // reset clears the flag.
        if (playbackPollingStarted == false) {
            playbackPollingStarted = true;
            if (timer == null) {
                timer = new Timer();
            }

            // The first run is after 500 ms and then one every 500 ms, on the Timer's own
            // background thread.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public synchronized void run() {

                    // Posting to the main looper moves the player read onto the main thread
                    // instead of the Timer thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            // reset may have set playerSimple to null, or the player may have been
                            // collected, between scheduling and running, so both cases are
                            // skipped.
                            if (playerSimple != null) {
                                if (playerSimple.get() != null) {
                                    // getCurrentPosition returns milliseconds as a long, which is
                                    // boxed here to match the Long parameters below.
                                    Long adVideoPlayTime = playerSimple.get().getCurrentPosition();

                                    // Goes through getInstance, which returns this same singleton,
                                    // so the position reaches the engine through
                                    // reportPlaybackPosition.
                                    MMSmartStreamingExo2.getInstance().reportPlaybackPosition(adVideoPlayTime);
                                    // The bridge receives the same sampled position so that its
                                    // own reporting stays aligned with the engine.
                                    if (analyticsBridge != null)
                                        analyticsBridge.reportPlaybackPosition(adVideoPlayTime);
                                }
                            }
                        }
                    });
                }
            }, 500, 500);
        }
    }

    /**
     * Used to stop polling playback position
     */
    public void stopPlaybackPolling() {

        // Clearing the flag lets the next READY state schedule polling again on a new Timer.
        playbackPollingStarted = false;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
