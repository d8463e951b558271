/*
 * Connects the app to cast receivers through two paths: the Cast Companion Library's
 * VideoCastManager, which plays media and reports playback events, and a separately built
 * GoogleApiClient, which launches the receiver application and carries custom JSON messages on a
 * configured namespace. Setup runs once, from a config object or from values persisted in shared
 * preferences; after that, activities forward their menu and lifecycle calls here. castThisVideo
 * authorizes an episode, packs it into a MediaInfo with custom receiver data and starts
 * VideoCastControllerActivity, which calls back onVideoCastControllerCreated so that a
 * CastMediaService loads the media. Remote metadata is read through a lazily created
 * CastMetaDataExtractor, and teardownCastSession resets the connection state, including the static
 * client and channel fields.
 */
package com.prinoza.watch.chromecast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.annotation.VisibleForTesting;
import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.prinoza.libs.core.AEAdManager;
import com.prinoza.libs.core.AEAnalyticsManager;
import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.libs.core.AEConfigObject;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.chromecast.model.AdBreaksLoaded;
import com.prinoza.watch.chromecast.model.CastTrackingMetadata;
import com.prinoza.watch.chromecast.model.ChromecastCustomData;
import com.prinoza.watch.core.VideoProgressManager;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.ui.CustomDialogRouterFactory;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.SharedPrefUtils;
import com.prinoza.watch.video.VideoCastControllerActivity;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.cast.companionlibrary.cast.CastConfiguration;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.google.android.libraries.cast.companionlibrary.utils.Utils;
import com.google.android.libraries.cast.companionlibrary.widgets.IntroductoryOverlay;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its own onAuthorize override has an empty body; authorization results for casting arrive through
 * the anonymous listener created in castThisVideo.
 */
public class AECastManager implements AuthManager.AuthorizationListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Delay in milliseconds before the introductory overlay is shown; each new scheduling call
     * starts this delay again.
     */
    private final int CHROMECAST_OVERLAY_DELAY = 2000;

    /**
     * Intent extra keys written by startVideoCastControllerActivity and read back by
     * onVideoCastControllerCreated, so the two methods must use the same keys.
     */
    public static final String EXTRA_MEDIA = "media";
    public static final String EXTRA_START_POINT = "startPoint";
    public static final String EXTRA_SHOULD_TURN_ON_CC = "shouldTurnOnCC";
    public static final String META_AETN_IMAGE_URL = "aetnImage";

    /**
     * Keys of the custom JSON object sent to the receiver with each MediaInfo; the auth key is
     * only added when a token exists.
     */
    public static final String META_PLATFORM_ID = "platformID";
    public static final String META_HIDE_CONSOLE = "hideConsole";
    public static final String META_TRACKING_DATA = "trackingData";
    private static final String META_AUTH = "auth";
    private static final String META_FW_NETWORK_ID = "fwNetworkId";
    private static final String META_FW_SITE_SECTION_ID = "fwSiteSectionId";
    /**
     * Holds one listener at a time, so each addCastListener call replaces the previous one.
     */
    private CastConnectionListener mCastConnectionListener;
    private Context mContext;
    private AEVideoCastConsumer mVideoCastConsumer;
    private VideoCastManager mCastManager;
    private Episodes.Episode mCurrentEpisode;
    private AEConfigObject mConfigObject;

    /**
     * Set at the end of initChromecastInternal, so the library is initialized and the route
     * callback is registered at most once per instance.
     */
    private boolean mIsCastManagerInited;

    //members related to cast service
    private MediaRouteSelector mMediaRouteSelector;
    private MediaRouter mMediaRouter;
    private MediaRouterCallback mMediaRouterCallback;
    private CastDevice mSelectedCastDevice;

    /**
     * Set by ConnectionCallbacks.onConnectionSuspended, so the next onConnected only clears it and
     * does not launch the receiver application again.
     */
    private boolean mWaitingForReconnect;

    private ConnectionFailedListener mConnectionFailedListener;
    private ConnectionCallbacks mConnectionCallbacks;
    private ResultCallback<Status> mResultCallback;
    protected MenuItem mediaRouteMenuItem;
    /**
     * Updated by onCastAvailabilityChanged; the overlay is never shown while it is false.
     */
    private boolean mIsCastPresent;
    /**
     * Assigned only in initChromecastFromConfig, so an instance started through
     * initChromecastFromPersistence keeps a null namespace for message sending and channel
     * callbacks.
     */
    private String mCustomChannelNameSpace;
    /**
     * Static, so the registered channel object is shared across instances until
     * teardownCastSession sets it to null.
     */
    private static CustomCastChannel mCustomCastChannel;

    private Cast.Listener mCastClientListener;
    /**
     * Becomes true when launchApplication succeeds and false in teardownCastSession, but only when
     * a client existed at teardown.
     */
    protected boolean mCastApplicationStarted = false;

    /**
     * Starts empty, is replaced by the receiver session ID on connect or launch, and teardown sets
     * it to null; the analytics maps leave out both empty and null values.
     */
    private String mSessionId = "";
    private CastTrackingMetadata mCastTrackingMetaData;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * this object.
     */
    private Handler castOverlayHandler = new Handler();
    private Runnable castOverlayRunnable = new Runnable() {
        @Override
        public void run() {
            showChromecastIntroOverlay();
        }
    };

    private CastMediaService mCastMediaService;
    /**
     * Static and public; connectApiClient replaces it with a new client and teardownCastSession
     * sets it to null.
     */
    public static GoogleApiClient mApiClient;
    private CastMetaDataExtractor mCastMedataDataExtractor;

    public AECastManager() {
    }

    /**
     * Stores the config and context, then resolves the app ID and namespace. Only when casting can
     * be enabled are the enabled flag and app ID written to prefs and the library initialized;
     * otherwise earlier persisted values stay as they were.
     */
    public void initChromecastFromConfig(Context applicationContext, AEConfigObject configObject) {
        LogUtils.writeDebugLog(TAG, "initChromecastFromConfig" + configObject);
        mConfigObject = configObject;
        mContext = applicationContext;
        String appID = getAppIDFromConfigOrPrefs(mConfigObject);
        mCustomChannelNameSpace = getCustomChannelNameSpaceFromConfig(mConfigObject);
        if (canEnableChromecast(appID, getEnabledFromConfigOrPrefs(mConfigObject))) {
            SharedPrefUtils.setIsCastEnabled(true);
            SharedPrefUtils.setCastAppId(appID);
            initChromecastInternal(applicationContext, appID);
        }
    }

    public void setConfigObject(AEConfigObject configObject) {
        mConfigObject = configObject;
    }

    /**
     * Restarts casting from persisted values alone; it sets neither mConfigObject nor the
     * namespace, so isEnabled falls back to prefs afterwards.
     */
    public void initChromecastFromPersistence(Context appContext) {
        if (SharedPrefUtils.getIsCastEnabled()) {
            String appid = SharedPrefUtils.getCastAppId();
            initChromecastInternal(appContext, appid);
        }
    }

    /**
     * Does nothing for a null or empty app ID, a null context or a second call after a successful
     * setup.
     */
    private void initChromecastInternal(Context applicationContext, String appID) {
        if (appID != null) {
            if (!appID.isEmpty()) {

                if (applicationContext != null && !mIsCastManagerInited) {
                    // The numeric builder arguments are passed to the library unchanged;
                    // VideoCastControllerActivity is the activity the library opens for cast
                    // control.
                    CastConfiguration options = new CastConfiguration.Builder(appID)
                            .setTargetActivity(VideoCastControllerActivity.class)
                            .setMediaRouteDialogFactory(new CustomDialogRouterFactory())
                            .enableDebug()
                            .enableLockScreen()
                            .enableNotification()
                            .enableWifiReconnection()
                            .enableAutoReconnect()
                            .setCastControllerImmersive(true)
                            .setLaunchOptions(false, Locale.getDefault())
                            .setNextPrevVisibilityPolicy(2)
                            .addNotificationAction(
                                    5, false)
                            .addNotificationAction(
                                    1, true)
                            .addNotificationAction(
                                    4, true)
                            .setForwardStep(10)
                            .build();
                    // getCastManager below takes the singleton from VideoCastManager.getInstance,
                    // so initialize has to run before it.
                    VideoCastManager.initialize(applicationContext, options);

                    mVideoCastConsumer = new AEVideoCastConsumer();
                    mCastManager = getCastManager();
                    mCastManager.addVideoCastConsumer(mVideoCastConsumer);

                    mConnectionFailedListener = new ConnectionFailedListener();

                    // The control category for this app ID limits discovered routes to devices
                    // that can run this receiver application.
                    mMediaRouteSelector = new MediaRouteSelector.Builder()
                            .addControlCategory(
                                    CastMediaControlIntent.categoryForCast(appID))
                            .build();

                    mMediaRouter = MediaRouter.getInstance(applicationContext);
                    mMediaRouterCallback = new MediaRouterCallback();
                    mConnectionCallbacks = new ConnectionCallbacks();
                    if (mMediaRouter != null && mMediaRouteSelector != null && mMediaRouterCallback != null) {
                        LogUtils.writeDebugLog(TAG, "onStart:" + isEnabled());
                        // The discovery flag makes the router actively scan, so
                        // MediaRouterCallback receives route selection and unselection for
                        // matching devices.
                        mMediaRouter.addCallback(mMediaRouteSelector, mMediaRouterCallback,
                                MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
                    }

                    // Seeded with the advertiser ID; constructAndLaunchMediaItem refreshes its
                    // fields before each cast.
                    mCastTrackingMetaData = new CastTrackingMetadata(AEAdManager.getAdvertiserID());
                    mIsCastManagerInited = true;
                }
            }
        }
    }

    /**
     * Needs a menu that already contains media_route_menu_item and a cast manager that has been
     * set up; otherwise the button is not bound and no overlay is scheduled.
     */
    public void onCreateOptionsMenu(Menu menu) {
        if (isEnabled()) {
            MenuItem castItem = menu.findItem(com.prinoza.watch.R.id.media_route_menu_item);
            if (castItem != null) {
                if (mCastManager != null) {
                    mediaRouteMenuItem = mCastManager.addMediaRouterButton(menu, com.prinoza.watch.R.id.media_route_menu_item);
                    // Assumes the bound item's action provider is a MediaRouteActionProvider; the
                    // selector is set on it so the button lists only matching devices.
                    MediaRouteActionProvider mediaRouteActionProvider = (MediaRouteActionProvider) MenuItemCompat.getActionProvider(mediaRouteMenuItem);
                    mediaRouteActionProvider.setRouteSelector(mMediaRouteSelector);

                    if (canDisplayChromecastOverlay()) {
                        displayCastIntroOverlayWithDelay(CHROMECAST_OVERLAY_DELAY);
                    }
                }
            }
        }
    }

    /**
     * The library's UI counter goes up here and down in onPause, so every resume needs a matching
     * pause.
     */
    public void onResume() {
        LogUtils.writeDebugLog(TAG, "onResume()");
        if (isEnabled()) {
            if (mCastManager != null)
                mCastManager.incrementUiCounter();
        }

        // Checked even when casting is disabled, but the check needs a visible route menu item,
        // which only onCreateOptionsMenu sets.
        if (canDisplayChromecastOverlay()) {
            displayCastIntroOverlayWithDelay(CHROMECAST_OVERLAY_DELAY);
        }
    }

    public void onPause() {
        if (mCastManager != null) {
            mCastManager.decrementUiCounter();
        }

        // Drops any pending overlay so it cannot appear after the activity has paused.
        if (castOverlayHandler != null) {
            castOverlayHandler.removeCallbacks(castOverlayRunnable);
        }
    }

    public void addCastListener(CastConnectionListener listener) {
        mCastConnectionListener = listener;
    }

    /**
     * Clears the listener only if it is the same instance, so an activity that leaves does not
     * remove one that a newer activity has registered.
     */
    public void removeChromecastListener(CastConnectionListener listener) {
        if (mCastConnectionListener == listener) {
            mCastConnectionListener = null;
        }
    }

    public void castThisVideo(Context context, final Episodes.Episode episode) {
        castThisVideo(context, episode, false);
    }

    /**
     * Records the context and episode. An unauthorized episode is authorized asynchronously, and
     * on success the launch uses the mCurrentEpisode field, so it casts the most recently
     * requested episode. On failure the error text is shown as a long toast and nothing is
     * launched.
     */
    public void castThisVideo(final Context context, final Episodes.Episode episode, final boolean shouldTurnOnCC) {
        LogUtils.writeDebugLog(TAG, "episode authorized?" + episode.isAuthorized());
        mContext = context;
        mCurrentEpisode = episode;

        if (!episode.isAuthorized()) {
            episode.authorize(context, new AuthManager.AuthorizationListener() {

                @Override
                public void onAuthorize(boolean success, String requestID, String error) {
                    if (success) {
                        constructAndLaunchMediaItem(context, mCurrentEpisode, shouldTurnOnCC);
                    } else {
                        Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            constructAndLaunchMediaItem(context, episode, shouldTurnOnCC);
        }
    }

    /**
     * Builds metadata typed as movie or TV show with title and season/episode subtitle, then
     * refreshes the tracking metadata with the current advertiser ID, session ID, selected MVPD
     * name and analytics identifier before serializing it into the custom data.
     */
    private void constructAndLaunchMediaItem(Context context, Episodes.Episode episode, boolean shouldTurnOnCC) {
        MediaMetadata mediaMetadata = new MediaMetadata((episode.isMovie()) ? MediaMetadata.MEDIA_TYPE_MOVIE : MediaMetadata.MEDIA_TYPE_TV_SHOW);
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, episode.getEpisodeTitleForCast());
        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, episode.getSeasonEpisodeString());

        JSONObject customData = new JSONObject();
        mCastTrackingMetaData.setId(AEAdManager.getAdvertiserID());
        mCastTrackingMetaData.setSessionId(getSessionID());
        mCastTrackingMetaData.setMVPD(WatchApplication.getApplication(mContext).getAuthManager().getSelectedMvpdName());
        mCastTrackingMetaData.setAdobeAId(AEAnalyticsManager.getAdobeTrackingIdentifier());

        // A JSONException skips the remaining puts but is only printed, so the media still
        // launches with whatever custom data was added before it.
        try {
            customData.put(META_PLATFORM_ID, episode.getThePlatformId());
            customData.put(META_HIDE_CONSOLE, false);
            customData.put(META_TRACKING_DATA, mCastTrackingMetaData.toJsonString());
            customData.put(META_FW_NETWORK_ID, mConfigObject.fwAdProviderNetworkID);
            customData.put(META_FW_SITE_SECTION_ID, mConfigObject.fwAdProviderSSID);
            String token = episode.getAuthToken(context);
            LogUtils.writeDebugLog(TAG, "episode authToken present::" + (token != null && !token.isEmpty()));
            if (token != null && !token.isEmpty()) {
                customData.put(META_AUTH, token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The content ID is the episode's playURL_HLS; getCastMediaLauncher compares this value
        // later to decide whether to reuse the current CastMediaService.
        MediaInfo mediaInfo = new MediaInfo.Builder(
                mCurrentEpisode.playURL_HLS)
                .setContentType("video/mp4")
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED) // live = STREAM_TYPE_LIVE, not live = STREAM_TYPE_BUFFERED
                .setMetadata(mediaMetadata)
                .setCustomData(customData)
                .build();
        // The MediaInfo is turned into a Bundle so it can travel as an intent extra, together with
        // the episode's start time in milliseconds.
        startVideoCastControllerActivity(context, Utils.mediaInfoToBundle(mediaInfo), episode.getStartTimeMillis(), shouldTurnOnCC);
    }

    /**
     * The prefs flag is written before startActivity, so it is already set when the controller
     * activity starts.
     */
    public void startVideoCastControllerActivity(Context context, Bundle mediaWrapper, int position, boolean shouldTurnOnCC) {
        Intent intent = new Intent(context, VideoCastControllerActivity.class);
        LogUtils.writeDebugLog(TAG, "startVideoCastControllerActivity()");
        intent.putExtra(EXTRA_MEDIA, mediaWrapper);
        intent.putExtra(EXTRA_START_POINT, position);
        intent.putExtra(EXTRA_SHOULD_TURN_ON_CC, shouldTurnOnCC);
        //mark in the preferences that the cast controller activity is being started
        setFlagForStartCastControllerActivity(context);
        context.startActivity(intent);
    }

    /**
     * Writes true under the ccl-start-cast-activity key of the default shared preferences with
     * apply, which saves asynchronously; this method never writes false.
     */
    private void setFlagForStartCastControllerActivity(Context context) {
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        mSharedPreference.edit().putBoolean("ccl-start-cast-activity", true).apply();
    }

    /**
     * Sends only when the static client is connected, and re-registers the channel callbacks
     * before each send. With no client it starts a connection, but the message is not kept or
     * resent; with a client that is still connecting it only logs a warning. Send exceptions are
     * logged and the message is dropped.
     */
    public void sendCastMessage(String msg) {

        if (mApiClient != null && mApiClient.isConnected()) {
            try {
                LogUtils.writeDebugLog(TAG, "sendCastMessage mCastApplicationStarted::" + mCastApplicationStarted);
                setCustomCastChannelCallbacks();
                Cast.CastApi.sendMessage(mApiClient, getCustomChannelNameSpace(), msg);
            } catch (Exception e) {
                Log.e(TAG, "sendCastMessage:Exception while sending message", e);
            }
        } else {
            LogUtils.writeWarningLog(TAG, "cannot sendCastMessage: mApiClient: " + mApiClient);
            if (mApiClient == null) {
                connectApiClient(getCastClientListener());
            }
        }
    }

    public CustomCastChannel getCustomCastChannel() {
        return mCustomCastChannel;
    }

    public void setCustomCastChannel(CustomCastChannel channel) {
        mCustomCastChannel = channel;
    }

    /**
     * Creates the Cast.Listener once and returns the same instance to every connectApiClient call;
     * an application disconnect reported through it tears down the whole session.
     */
    public Cast.Listener getCastClientListener() {
        if (mCastClientListener == null) {
            mCastClientListener = new Cast.Listener() {

                @Override
                public void onApplicationStatusChanged() {

                    if (mApiClient != null) {
                        LogUtils.writeDebugLog(TAG, "Cast.Listener.onApplicationStatusChanged: ");
                    }
                }

                @Override
                public void onApplicationDisconnected(int errorCode) {
                    teardownCastSession();
                    LogUtils.writeDebugLog(TAG, "Cast.Listener.onApplicationDisconnected: ");
                }

                /**
                 * Called when the application's metadata has changed.
                 *
                 * @param applicationMetadata The application's [ApplicationMetadata].
                 */
                @Override
                public void onApplicationMetadataChanged(ApplicationMetadata applicationMetadata) {
                    super.onApplicationMetadataChanged(applicationMetadata);
                    LogUtils.writeDebugLog(TAG, "Cast.Listener.onApplicationMetadataChanged");

                }

                @Override
                public void onVolumeChanged() {
                    super.onVolumeChanged();
                    LogUtils.writeDebugLog(TAG, "Cast.Listener.onApplicationMetadataChanged");
                }

            };
        }
        return mCastClientListener;

    }

    public String getSessionID() {
        return mSessionId;
    }

    public void setSessionID(String id) {
        this.mSessionId = id;
    }

    /**
     * Fetches the library singleton on first use and caches it in mCastManager.
     */
    public VideoCastManager getCastManager() {
        if (mCastManager == null) {
            mCastManager = VideoCastManager.getInstance();
        }
        return mCastManager;
    }

    /**
     * Any config that has a chromecast block decides the result, even when its flag is false;
     * prefs are read only when the config or its block is missing. Example: a config with
     * chromecast.enabled false returns false whatever prefs hold.
     */
    public boolean getEnabledFromConfigOrPrefs(AEConfigObject configObject) {
        boolean enabled;
        if (configObject != null && configObject.chromecast != null) {
            enabled = configObject.chromecast.enabled;
        } else {
            enabled = getEnabledFromPrefs();
        }
        return enabled;
    }

    private boolean getEnabledFromPrefs() {
        return SharedPrefUtils.getIsCastEnabled();
    }

    /**
     * Saves ad-free progress only when progress and duration are both above zero, converting
     * milliseconds to whole seconds by truncation (90,500 ms becomes 90 s). The entry is keyed by
     * the platform ID from the extractor.
     */
    public void saveCurrentProgressState() {
        if (mCastMediaService != null && mCastMediaService.getProgressTracker() != null) {
            ProgressTracker tracker = mCastMediaService.getProgressTracker();
            int progress = tracker.getProgressWithNoAdsMillis();
            int duration = tracker.getDurationWithNoAdsMillis();
            if (progress > 0 && duration > 0) {
                VideoProgressManager.getInstance().updateProgressItem(getPlatformID(), TimeUnit.MILLISECONDS.toSeconds(progress), (TimeUnit.MILLISECONDS.toSeconds(duration)));
            }
        }
    }

    /**
     * Unlike the enabled flag, the config's app ID is used only when it is non-null and non-empty;
     * otherwise the persisted ID is returned, and that may be null.
     */
    @VisibleForTesting
    public String getAppIDFromConfigOrPrefs(AEConfigObject configObject) {
        String appID;
        if (configObject != null && configObject.chromecast != null && configObject.chromecast.appID != null && !configObject.chromecast.appID.isEmpty()) {
            appID = configObject.chromecast.appID;
        } else {
            appID = getAppIDFromPrefs();
        }
        return appID;
    }

    private String getAppIDFromPrefs() {
        return SharedPrefUtils.getCastAppId();
    }

    @VisibleForTesting
    public boolean canEnableChromecast(String appID, boolean enabled) {
        return (appID != null && !appID.isEmpty()) && enabled && !com.prinoza.watch.utils.Utils.isKindleDevice();
    }

    /**
     * Evaluated again on every call from the current config object, so a null config falls back to
     * prefs for both the app ID and the flag.
     */
    public boolean isEnabled() {
        return canEnableChromecast(getAppIDFromConfigOrPrefs(mConfigObject), getEnabledFromConfigOrPrefs(mConfigObject));
    }

    /**
     * The logging branch only reports state. The result needs cast present, a visible bound menu
     * item, a registered listener with an activity, and the overlay not disabled by that listener.
     */
    public boolean canDisplayChromecastOverlay() {
        if (mMediaRouter != null && mCastConnectionListener != null) {
            LogUtils.writeDebugLog(TAG, "canDisplayChromecastOverlay::" + mIsCastPresent + " mediaRouteMenuItem:" +
                    mediaRouteMenuItem + " mCastConnectionListener:" + mCastConnectionListener + " mCastConnectionListener.getActivityContext(): " + mCastConnectionListener.getActivityContext() + "mCastConnectionListener.isChromecastOverlayDisable(): " + mCastConnectionListener.isCastOverlayDisabled());
        } else {
            LogUtils.writeDebugLog(TAG, "cannot display overlay, mediaRoute or connection listeners are null");
        }
        return mIsCastPresent && mediaRouteMenuItem != null && mediaRouteMenuItem.isVisible() && mCastConnectionListener != null && mCastConnectionListener.getActivityContext() != null
                && !mCastConnectionListener.isCastOverlayDisabled();
    }

    /**
     * Removes any pending post first, so repeated calls restart the countdown rather than
     * stacking. Example: onCreateOptionsMenu and then onResume within 2000 ms give one overlay,
     * 2000 ms after the later call.
     */
    private void displayCastIntroOverlayWithDelay(int milliseconds) {
        if ((castOverlayHandler != null) && (castOverlayRunnable != null))
            castOverlayHandler.removeCallbacks(castOverlayRunnable);

        castOverlayHandler.postDelayed(castOverlayRunnable, milliseconds);
    }

    /**
     * Checks again when the delay ends because the menu item, listener or cast availability may
     * have changed; setSingleTime asks the library to show this overlay only once.
     */
    private void showChromecastIntroOverlay() {
        LogUtils.writeDebugLog(TAG, "showChromecastIntroOverlay():: canDisplayChromecastOverlay" + canDisplayChromecastOverlay());
        if (canDisplayChromecastOverlay()) {
            new IntroductoryOverlay.Builder(mCastConnectionListener.getActivityContext())
                    .setMenuItem(mediaRouteMenuItem)
                    .setTitleText(com.prinoza.watch.R.string.chromecast_intro_overlay_text)
                    .setButtonText(com.prinoza.watch.R.string.chromecast_intro_overlay_button_text)
                    .setSingleTime().build().show();
        }
    }

    /**
     * Leaves the receiver application and unregisters the channel only for a connected or
     * connecting client. An IOException or IllegalStateException is logged, and it skips the rest
     * of the try block, including disconnect. All fields after the block are reset whatever
     * happened, and a new empty extractor will be created on the next read.
     */
    public void teardownCastSession() {
        LogUtils.writeDebugLog(TAG, "teardownCastSession: mCastApplicationStarted:" + mCastApplicationStarted);

        if (mApiClient != null) {
            if (mApiClient.isConnected() || mApiClient.isConnecting()) {
                try {
                    Cast.CastApi.leaveApplication(mApiClient);
                    if (getCustomCastChannel() != null) {
                        Cast.CastApi.removeMessageReceivedCallbacks(
                                mApiClient,
                                getCustomChannelNameSpace());
                        setCustomCastChannel(null);
                    }
                    mApiClient.disconnect();


                } catch (IOException e) {
                    Log.e(TAG, "Exception while removing channel", e);
                } catch (IllegalStateException e) {
                    Log.e(TAG, "tried to disconnect a disconnected client");
                }
            }
            // Reset whenever a client existed, even one that was neither connected nor connecting.
            mCastApplicationStarted = false;
        }
        mApiClient = null;

        mSelectedCastDevice = null;
        mWaitingForReconnect = false;
        setSessionID(null);

        mCastMedataDataExtractor = null;

        if (mCastMediaService != null) {
            // Stops progress tracking on the existing service but keeps the service, so a later
            // launch with the same content ID reuses it.
            mCastMediaService.getProgressTracker().stopProgressTracking();
        }
    }

    /**
     * Refreshes the extractor from the library's current remote MediaInfo; if there is no
     * connection or a transient disconnection, the exception is printed and the extractor keeps
     * its earlier data.
     */
    public void updateMetaData() {
        try {
            getExtractor().extractMetaData(getCastManager().getRemoteMediaInformation());
        } catch (TransientNetworkDisconnectionException e) {
            e.printStackTrace();
        } catch (NoConnectionException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily and set to null by teardownCastSession, so reads after a teardown come from a
     * fresh extractor.
     */
    public CastMetaDataExtractor getExtractor() {
        if (mCastMedataDataExtractor == null) {
            mCastMedataDataExtractor = new CastMetaDataExtractor();
        }
        return mCastMedataDataExtractor;
    }

    public boolean isCastConnected() {
        return mCastManager != null && mCastManager.isConnected();
    }

    public boolean isCurrentlyCasting() {
        // Stays false when not connected (also before a config with a cast block has set the cast
        // manager up) or when the load check throws.
        boolean tf = false;
        if (isCastConnected()) {
            try {
                tf = mCastManager.isRemoteMediaLoaded();
            } catch (TransientNetworkDisconnectionException e) {
                e.printStackTrace();
            } catch (NoConnectionException e) {
                e.printStackTrace();
            }
        }
        return tf;
    }

    /**
     * This getter and the ones below return whatever the extractor holds from the last
     * updateMetaData or clearMetaData call; none of them queries the receiver.
     */
    public String getRemoteMediaSeriesTitle() {
        return getExtractor().getSeriesTitle();
    }

    public List<AdBreaksLoaded> getRemoteMediaAdBreaks() {
        return getExtractor().getAdBreaks();
    }

    public String getRemoteMediaImageURL() {
        return getExtractor().getImageURL();
    }

    public String getRemoteMediaAssetTitle() {
        return getExtractor().getAssetTitle();
    }

    public String getRemoteMediaSubtitle() {
        return getExtractor().getAssetSubtitle();
    }

    public String getPlatformID() {
        return getExtractor().getPlatformID();
    }

    public boolean getRemoteMediaAreCaptionsAvailable() {
        return getExtractor().getAreCaptionsAvailable();
    }

    public boolean getRemoteMediaAreCaptionsCurrentlyOn() {
        return getExtractor().getAreCaptionsCurrentlyOn();
    }

    public boolean getRemoteMediaIsAdPlaying() {
        return getExtractor().getIsAdPlaying();
    }

    public boolean getIsMovie() {
        return getExtractor().getIsMovie();
    }

    public boolean getisLongform() {
        return getExtractor().getIsLongform();
    }

    public ChromecastCustomData getCustomMetaData() {
        return getExtractor().getCustomMetaData();
    }

    /**
     * Sends {"command":"enableCaptions","data":"true"} or "false"; the data value is a string, not
     * a JSON boolean. It goes through sendCastMessage, so it is dropped when no connected client
     * exists.
     */
    public void toggleRemoteClosedCaptions(boolean enableCaptions) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("command", "enableCaptions");
            jo.put("data", String.valueOf(enableCaptions));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCastMessage(jo.toString());
    }

    /**
     * Reads the extras written by startVideoCastControllerActivity, using a start point of 0 and
     * captions off when they are missing, then attaches the controller before launching the media.
     */
    public void onVideoCastControllerCreated(AEVideoCastController videoCastController, Bundle extras) {
        Bundle mediaWrapper = extras.getBundle(EXTRA_MEDIA);
        MediaInfo info = Utils.bundleToMediaInfo(mediaWrapper);
        int startPoint = extras.getInt(EXTRA_START_POINT, 0);
        boolean shouldTurnOnCC = extras.getBoolean(EXTRA_SHOULD_TURN_ON_CC, false);
        CastMediaService launcher = getCastMediaLauncher(info.getContentId());

        launcher.setCastController(videoCastController);
        launcher.launchMedia(info, shouldTurnOnCC, startPoint);
    }

    /**
     * Keeps the current service while the content ID is unchanged, so its progress tracker
     * survives; a different ID replaces it with a new service bound to this manager and the cast
     * manager.
     */
    public CastMediaService getCastMediaLauncher(String contentID) {

        if (mCastMediaService == null) {
            mCastMediaService = new CastMediaService(this, getCastManager(), contentID);
        } else if (!mCastMediaService.getContentId().equals(contentID)) {
            mCastMediaService = new CastMediaService(this, getCastManager(), contentID);
        }
        return mCastMediaService;
    }

    /**
     * Forwarded only when a service exists; before the first launch this does nothing, as does
     * onVideoCastControllerPause.
     */
    public void onVideoCastControllerResume() {
        if (mCastMediaService != null) {
            mCastMediaService.onVideoCastControllerResume();
        }
    }

    public void onVideoCastControllerPause() {
        if (mCastMediaService != null) {
            mCastMediaService.onVideoCastControllerPause();
        }
    }

    @Override
    public void onAuthorize(boolean success, String requestID, String error) {
    }

    /**
     * Returns the current CastMediaService, which is null before any media has been launched.
     */
    public AEVideoCastControllerListener getCastControllerChangedListener() {
        return mCastMediaService;
    }

    public void clearMetaData() {

        getExtractor().clear();
    }

    public MediaInfo getCurrentMediaInfo() {
        return getExtractor().getMediaInfo();
    }

    /**
     * Implemented by the activity on screen: its activity and overlay switch control the
     * introductory overlay, and onCastConnectionSuccess runs when the receiver application
     * connects.
     */
    public interface CastConnectionListener {

        boolean isCastOverlayDisabled();

        Activity getActivityContext();

        void onCastConnectionSuccess();
    }

    /**
     * Registered with the library during setup. Most callbacks are forwarded to the current
     * CastMediaService when one exists; device detection, availability, disconnection and
     * application connection also update this manager's state or fire analytics.
     */
    private class AEVideoCastConsumer extends VideoCastConsumerImpl {

        @Override
        public void onConnected() {
            LogUtils.writeDebugLog(TAG, "AEVideoCastConsumer:onConnected: ");
        }

        @Override
        public void onDisconnectionReason(int reason) {
            super.onDisconnectionReason(reason);
            LogUtils.writeErrorLog(TAG, "AEVideoCastConsumer:onDisconnectionReason::" + reason);
        }

        @Override
        public void onCastDeviceDetected(MediaRouter.RouteInfo info) {
            LogUtils.writeDebugLog(TAG, "AEVideoCastConsumer:onCastDeviceDetected: info");
            // The detected route's extras give the device that connectApiClient will use;
            // detection can also schedule the overlay.
            mSelectedCastDevice = CastDevice.getFromBundle(info.getExtras());

            if (AECastManager.this.canDisplayChromecastOverlay()) {
                displayCastIntroOverlayWithDelay(CHROMECAST_OVERLAY_DELAY);
            }
        }

        @Override
        public void onCastAvailabilityChanged(boolean castPresent) {
            mIsCastPresent = castPresent;
            LogUtils.writeDebugLog(TAG, "AEVideoCastConsumer:onCastAvailabilityChanged():castPresent: " + castPresent);
        }

        @Override
        public void onDisconnected() {
            LogUtils.writeDebugLog(TAG, "AEVideoCastConsumer:onDisconnected: ");
            // Analytics are fired before the service is told, while the session ID still holds the
            // value of the session that ended.
            fireDisconnectedAnalytics();
            if (mCastMediaService != null) {
                mCastMediaService.onDisconnected();
            }
        }

        @Override
        public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
            LogUtils.writeDebugLog(TAG, "AEVideoCastConsumer:onApplicationConnected: wasLaunched:" + wasLaunched);
            // The session ID is stored before the analytics event, so its map carries the ID of
            // the new session.
            setSessionID(sessionId);
            fireConnectedAnalytics();
            if (mCastConnectionListener != null) {
                mCastConnectionListener.onCastConnectionSuccess();
            }
            if (mCastMediaService != null) {
                mCastMediaService.onApplicationConnected(appMetadata, sessionId, wasLaunched);
            }
        }

        @Override
        public void onApplicationDisconnected(int errorCode) {
            if (mCastMediaService != null) {
                mCastMediaService.onApplicationDisconnected(errorCode);
            }
        }

        @Override
        public void onMediaLoadResult(int statusCode) {
            if (mCastMediaService != null) {
                mCastMediaService.onMediaLoadResult(statusCode);
            }
        }

        @Override
        public void onFailed(int resourceId, int statusCode) {
            if (mCastMediaService != null) {
                mCastMediaService.onFailed(resourceId, statusCode);
            }
        }

        @Override
        public void onRemoteMediaPlayerStatusUpdated() {
            if (mCastMediaService != null) {
                mCastMediaService.onRemoteMediaPlayerStatusUpdated();
            }
        }

        @Override
        public void onRemoteMediaPlayerMetadataUpdated() {
            if (mCastMediaService != null) {
                mCastMediaService.onRemoteMediaPlayerMetadataUpdated();
            }
        }

        @Override
        public void onConnectionSuspended(int cause) {
            LogUtils.writeErrorLog(TAG, "AEVideoCastConsumer:onConnectionSuspended::" + cause);
            if (mCastMediaService != null) {
                mCastMediaService.onConnectionSuspended(cause);
            }
        }

        @Override
        public void onConnectivityRecovered() {
            if (mCastMediaService != null) {
                mCastMediaService.onConnectivityRecovered();
            }
        }

        @Override
        public void onVolumeChanged(double value, boolean isMute) {
            if (mCastMediaService != null) {
                mCastMediaService.onVolumeChanged(value, isMute);
            }
        }

    }

    /**
     * Any failure of the separate cast client connection tears the whole session down.
     */
    private class ConnectionFailedListener
            implements GoogleApiClient.OnConnectionFailedListener {

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            LogUtils.writeErrorLog(TAG, "onConnectionFailed::" + result.getErrorMessage() + "error code:" + result.getErrorCode());
            teardownCastSession();
        }
    }

    /**
     * After a suspension, onConnected only clears the reconnect flag. A first connection launches
     * the receiver app using the app ID from AEConfigManager's current config, not the persisted
     * one, without relaunching an instance already running. Success stores the session ID, marks
     * the app started and registers the channel; failure tears down. Any exception thrown while
     * reading the config or launching is logged and nothing is launched.
     */
    private class ConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
        @Override
        public void onConnected(Bundle connectionHint) {
            if (mWaitingForReconnect) {
                mWaitingForReconnect = false;
            } else {

                try {
                    AEConfigObject configObject = AEConfigManager.getConfigObject();
                    String appID = configObject.chromecast.appID;
                    if (mApiClient != null) {
                        Cast.CastApi.launchApplication(mApiClient,
                                appID, new LaunchOptions.Builder()
                                        .setRelaunchIfRunning(false).setLocale(Locale.getDefault()).build())
                                .setResultCallback(
                                        new ResultCallback<Cast.ApplicationConnectionResult>() {
                                            @Override
                                            public void onResult(Cast.ApplicationConnectionResult result) {
                                                Status status = result.getStatus();
                                                if (status.isSuccess()) {
                                                    setSessionID(result.getSessionId());
                                                    String applicationStatus = result.getApplicationStatus();
                                                    LogUtils.writeDebugLog(TAG, "applicationStatus:" + applicationStatus);
                                                    mCastApplicationStarted = true;
                                                    setCustomCastChannelCallbacks();
                                                } else {
                                                    LogUtils.writeDebugLog(TAG, "onResult: NOT successfully connected");
                                                    teardownCastSession();
                                                }
                                            }
                                        });
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Failed to launch application", e);
                }
            }
        }


        @Override
        public void onConnectionSuspended(int cause) {
            // Marks that the next onConnected belongs to a reconnect, so the receiver application
            // is not launched again.
            mWaitingForReconnect = true;
        }
    }

    /**
     * This callback is invoked when a media route is selected by the user.
     */
    public class MediaRouterCallback extends MediaRouter.Callback {

        /**
         * A route whose extras carry no CastDevice leaves the connection alone; otherwise a new
         * client is built and connected for the selected device.
         */
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo info) {
            LogUtils.writeDebugLog(TAG, "onRouteSelected: ");

            mSelectedCastDevice = CastDevice.getFromBundle(info.getExtras());
            if (mSelectedCastDevice != null) {
                LogUtils.writeDebugLog(TAG, "onRouteSelected:mSelectedCastDevice: mSelectedCastDevice.getDeviceId():" + mSelectedCastDevice.getDeviceId());
                connectApiClient(getCastClientListener());
            }
        }

        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
            super.onRouteAdded(router, route);
            LogUtils.writeDebugLog(TAG, "onRouteAdded: ");
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo info) {
            LogUtils.writeDebugLog(TAG, "onRouteUnselected: ");
            // Teardown disconnects the separate client and clears session and device state
            // whenever the user deselects the route.
            teardownCastSession();
            mSelectedCastDevice = null;
        }
    }


    /**
     * Builds and connects a client only when a device and a context exist; otherwise it returns
     * the current static client, possibly null, without connecting. connect is asynchronous and
     * reports through ConnectionCallbacks or ConnectionFailedListener.
     */
    private GoogleApiClient connectApiClient(Cast.Listener mCastClientListener) {
        LogUtils.writeDebugLog(TAG, "connectApiClient: " + mSelectedCastDevice + " context::" + mContext);
        if (mSelectedCastDevice != null && mContext != null) {
            Cast.CastOptions.Builder apiOptionsBuilder = Cast.CastOptions
                    .builder(mSelectedCastDevice, mCastClientListener);
            mApiClient = new GoogleApiClient.Builder(mContext)
                    .addApi(Cast.API, apiOptionsBuilder.build())
                    .addConnectionCallbacks(mConnectionCallbacks)
                    .addOnConnectionFailedListener(mConnectionFailedListener)
                    .build();

            mApiClient.connect();
        }
        return mApiClient;
    }


    /**
     * Creates the shared channel object if needed, then removes and re-adds the callback so
     * exactly one receiver is registered on the namespace. Exceptions, for example from a null
     * client or namespace, are only logged.
     */
    private void setCustomCastChannelCallbacks() {
        if (getCustomCastChannel() == null) {
            setCustomCastChannel(new CustomCastChannel());
        }

        try {
            LogUtils.writeDebugLog(TAG, "application started??" + mCastApplicationStarted);

            Cast.CastApi.removeMessageReceivedCallbacks(mApiClient, getCustomChannelNameSpace());
            Cast.CastApi.setMessageReceivedCallbacks(mApiClient, getCustomChannelNameSpace(), getCustomCastChannel());

        } catch (Exception e) {
            Log.e(TAG, "exception when setting the cast channel ", e);
        }
    }

    private String getCustomChannelNameSpace() {
        return mCustomChannelNameSpace;
    }

    /**
     * Returns null when there is no config or no chromecast block.
     */
    private String getCustomChannelNameSpaceFromConfig(AEConfigObject mConfigObject) {
        String namespace = null;
        if (mConfigObject != null && mConfigObject.chromecast != null) {
            namespace = mConfigObject.chromecast.namespace;
        }
        return namespace;
    }

    /**
     * True as soon as one route is enabled and is not the default route, which plays on the phone
     * itself; false if the router was never set up or no such route exists.
     */
    public boolean isCastConnectable() {
        if (mMediaRouter != null) {
            List<MediaRouter.RouteInfo> routes = mMediaRouter.getRoutes();
            Iterator<MediaRouter.RouteInfo> iterator = routes.iterator();
            while (iterator.hasNext()) {
                MediaRouter.RouteInfo r = iterator.next();
                if (r.isEnabled() && !r.isDefault()) {
                    LogUtils.writeDebugLog(TAG, "isCastConnectable: r: " + r.getName());
                    LogUtils.writeDebugLog(TAG, "isCastConnectable: r.isDefault: " + r.isDefault());
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Exceptions from both tracking calls are caught and printed, so analytics cannot break the
     * connect and disconnect callbacks that call these methods.
     */
    private void fireConnectedAnalytics() {
        try {
            WatchApplication.getApplication(mContext).trackEvents("chromecast_connect", getAnalyticsMap(), TAG);
            WatchApplication.getApplication(mContext).trackTealiumEvent(null, getTealiumAnalyticsMap(), "chromecast_connect");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fireDisconnectedAnalytics() {
        try {
            WatchApplication.getApplication(mContext).trackEvents("chromecast_disconnect", getAnalyticsMap(), TAG);
            WatchApplication.getApplication(mContext).trackTealiumEvent(null, getTealiumAnalyticsMap(), "chromecast_disconnect");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the connect and disconnect events, these calls are not wrapped in a try block. The
     * screen name is built as ChromecastDetail:<series>:<asset>; example: an empty series title
     * and asset "Pilot" give ChromecastDetail: plus the safe form of "no series name", a colon,
     * and the safe form of "Pilot".
     */
    public void fireCastStartAndTrackPageAnalytics(String _TAG) {
        WatchApplication.getApplication(mContext).trackEvents("chromecast_start", getAnalyticsMap(), TAG);
        WatchApplication.getApplication(mContext).trackTealiumEvent(null, getTealiumAnalyticsMap(), "chromecast_start");

        String seriesTitle = getRemoteMediaSeriesTitle();
        WatchApplication.getApplication(mContext).trackScreen("ChromecastDetail:" + com.prinoza.watch.utils.Utils.createAnalyticsSafeString(TextUtils.isEmpty(seriesTitle) ? "no series name" : seriesTitle) + ":" + com.prinoza.watch.utils.Utils.createAnalyticsSafeString(getRemoteMediaAssetTitle()), _TAG);
    }

    /**
     * Both analytics maps hold only chromecast_session_id, and only when the session ID is neither
     * null nor empty; otherwise they are empty.
     */
    public Map<String, String> getAnalyticsMap() {
        Map<String, String> vMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(getSessionID())) {
            vMap.put("chromecast_session_id", getSessionID());
        }
        return vMap;
    }

    public Map<String, String> getTealiumAnalyticsMap() {
        Map<String, String> vMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(getSessionID())) {
            vMap.put("chromecast_session_id", getSessionID());
        }
        return vMap;
    }
}
