/*
 * Plays one episode's HLS video through DemoPlayer, with server-side ad breaks supplied by a
 * Stream from the application's mDialog session, and drives the controls, captions, saved progress
 * and analytics around that playback. Startup is a chain: onCreate asks AuthManager to authorize,
 * onAuthorize calls loadMdialogStream, and the stream answers with streamLoaded, or with
 * streamFailed, which falls back to the episode's own HLS URL. Either answer signs the URL,
 * getRealLink resolves its redirects, and preparePlayer builds the player. Player, timer, touch
 * and seek callbacks only post COMMAND_* messages, and mCommandsHandler applies them on the main
 * thread. They share mSeekToPosition, mAdPlaying, mAds and cuePoints, and ad break callbacks use
 * these to stop scrubs at unwatched breaks and move the playhead past finished ones.
 */
package com.prinoza.watch.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;
import android.view.animation.AnimationUtils;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.adobe.mobile.Analytics;
import com.prinoza.libs.core.AEAdManager;
import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.sso.SsoPrefUtils;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.app.PlaylistManager;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.core.AbTestManager;
import com.prinoza.watch.core.VideoProgressManager;
import com.prinoza.watch.core.WatchListManager;
import com.prinoza.watch.exoplayer.DemoPlayer;
import com.prinoza.watch.exoplayer.EventLogger;
import com.prinoza.watch.exoplayer.HlsRendererBuilder;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.MpxSignSignatureService;
import com.prinoza.watch.utils.ShareUtils;
import com.prinoza.watch.utils.Utils;
import com.prinoza.watch.video.ui.AEAKPlayerCC;
import com.prinoza.watch.video.ui.AEAKPlayerMediaInfoControls;
import com.prinoza.watch.video.ui.DaiPlayerPlayControls;
import com.prinoza.watch.video.ui.DaiPlayerSeekbarControls;
import com.comscore.streaming.StreamSenseEventType;
import com.crittercism.app.Crittercism;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.metadata.GeobMetadata;
import com.google.android.exoplayer.metadata.PrivMetadata;
import com.google.android.exoplayer.metadata.TxxxMetadata;
import com.google.android.exoplayer.text.CaptionStyleCompat;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.SubtitleLayout;
import com.google.android.exoplayer.util.Util;
import com.google.common.collect.Lists;
import com.rentario.android.OnStreamLoadedListener;
import com.rentario.android.Stream;
import com.rentario.android.StreamContext;
import com.rentario.android.stream.AdBreak;
import com.rentario.android.stream.AdBreakListener;
import com.rentario.android.stream.AdEvent;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * A simple player that plays HLS content from a provided URI.
 */
public class DaiVideoActivity extends VideoActivity implements SurfaceHolder.Callback, DemoPlayer.Listener, DemoPlayer.CaptionListener, DemoPlayer.Id3MetadataListener, AudioCapabilitiesReceiver.Listener,
        AuthManager.AuthorizationListener, OnStreamLoadedListener, AdBreakListener, DaiPlayerPlayControls.PlayControlListener, DaiPlayerSeekbarControls.SeekBarControlListener, TealiumDelegate {

    private static final String TAG = "DaiVideoActivity";

    /**
     * Copy of the episode's cue point string, taken in onCreate.
     */
    private String sCuePoints;

    /**
     * Process-wide cookie store that onCreate installs as the default CookieHandler, so
     * HttpURLConnection requests in the process, including the redirect lookups in getRealLink,
     * keep and resend cookies between hops.
     */
    private static final CookieManager defaultCookieManager;

    static {
        defaultCookieManager = new CookieManager();
        // ACCEPT_ORIGINAL_SERVER accepts a cookie only when its domain matches the host that sent
        // it.
        defaultCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private MediaController mediaController;

    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;

    private MenuItem ccToggle;

    private EventLogger eventLogger;
    private View shutterView;
    private AspectRatioFrameLayout videoFrame;
    private SurfaceView surfaceView;
    /**
     * Created lazily in preparePlayer and set to null in releasePlayer, so callbacks and the timer
     * task that can outlive it check for null first.
     */
    private DemoPlayer player;
    /**
     * Set when a new player is built, and cleared after preparePlayer calls prepare(), so one
     * player instance is prepared only once.
     */
    private boolean playerNeedsPrepare;
    /**
     * Holds the caption task started in getSignedVideoUrlAndSetCaptionUrl; it stays null when the
     * manifest URL has no metafile=false parameter or the caption signature fails.
     */
    private VideoCaptions mMyCaptions;

    private AudioCapabilities audioCapabilities;
    private SubtitleLayout subtitleLayout;
    private DaiPlayerPlayControls mPlayerControls;
    private AEAKPlayerMediaInfoControls mMediaInfoControls;
    private DaiPlayerSeekbarControls mPlayerSeekbarCtr;
    private AEAKPlayerCC mCCArea;

    private ProgressBar mSpinner;

    protected static final Handler mAdBreakHandler = new Handler();
    protected static final Handler mHandler = new Handler();

    /**
     * Ad breaks reported by the stream in streamLoaded. Their start times and durations are in
     * seconds, which is why every comparison with a player position divides the position, or
     * multiplies the break time, by 1000.
     */
    private ArrayList<AdBreak> mAds;
    private Stream mStream;
    private StreamContext streamcontext;

    /**
     * Keys of the ad decision map that loadMdialogStream hands to the StreamContext.
     */
    private final String AD_DECISION_DATA_DEVICE_PLATFORM = "device_platform";
    private final String AD_DECISION_DATA_VIDEO_CATEGORY = "videocategory";
    private final String AD_DECISION_DATA_VIDEO_CLIP_TITLE = "videocliptitle";
    private final String AD_DECISION_DATA_VIDEO_LF = "videolf";
    private final String AD_DECISION_DATA_VIDEO_FAST_FOLLOW = "videofastfollow";
    private final String AD_DECISION_DATA_VIDEO_TV = "videotv";
    private final String AD_DECISION_DATA_VIDEO_CHAPTER = "videochapter";
    private final String AD_DECISION_DATA_VIDEO_SEASON = "videoseason";
    private final String AD_DECISION_DATA_STREAM_ACTIVITY_KEY = "stream_activity_key";
    private final String AD_DECISION_DATA_CSID = "csid";
    private final String AD_DECISION_DATA_AD_CONFIG = "adconfig";
    private final String AD_DECISION_DATA_AD_PROFILE = "prof";
    private final String AD_DECISION_DATA_AD_ID = "LR_IDFA";
    private final String TRACKING_DATA_VISITOR_ID = "VISITOR_ID";

    /**
     * Message codes for mCommandsHandler; each value must stay distinct because handleMessage
     * switches on msg.what.
     */
    private final int COMMAND_FINISH = 0;
    private final int COMMAND_INITIAL_PLAY = 1;
    private final int COMMAND_ERROR = 2;
    private final int COMMAND_START_BUFFERING = 3;
    private final int COMMAND_END_BUFFERING = 4;
    private final int COMMAND_UPDATE_POSITION = 5;
    private final int COMMAND_HIDE_CONTROLBAR = 6;
    private final int COMMAND_START_SEEK = 7;
    private final int COMMAND_END_SEEK = 8;
    private final int COMMAND_ADBREAK_STARTED = 9;
    private final int COMMAND_ADBREAK_ENDED = 10;
    private final int COMMAND_TOGGLE_CONTROLBAR = 11;
    private final int COMMAND_PAUSE = 12;
    private final int COMMAND_RESUME = 13;
    /**
     * Carries the delayed auto-hide of the controls that startHideControlsTimer posts and
     * stopHideControlsTimer cancels.
     */
    private final Handler mHideControlsHandler = new Handler();
    /**
     * Delay in milliseconds before the buffering spinner appears; when buffering ends sooner the
     * posted runnable is removed, so a short stall shows no spinner.
     */
    private final int SPINNER_BUFFER_TIMEOUT = 1500;
    /**
     * Set by streamFailed; it lets mInitAnalyticsRunnable send chapter start analytics again even
     * after they were sent once.
     */
    private boolean mUsingBackupStream = false;

    /**
     * Final playable URL after redirects, written by getRealLink.onPostExecute and read by
     * preparePlayer.
     */
    private String mUrl = "";
    /**
     * Gate for preparePlayer: audio capability callbacks can ask for a player before the URL is
     * resolved, and those calls do nothing until this is true.
     */
    private boolean mRealLinkCompleted = false;
    private boolean mbCaptionVisible = false;
    private Uri mCaptionUri;
    private ActionBar mActionBar;

    private Timer mPlaybackTimer = null;
    private TimerTask mPlaybackTimerTask = null;

    private String mMDialogUrl;

    /**
     * Boxed Boolean compared with != in showControlsBar; that works because autoboxing always
     * yields the shared TRUE and FALSE instances.
     */
    private Boolean mShowingControlBar = false;

    /**
     * Episode length in whole seconds, derived in onCreate; 0 when the duration text cannot be
     * parsed, which disables cue point creation in initCuePointsAndChapters.
     */
    private int mEpDuration;
    /**
     * Starts true, is cleared in preparePlayer and flipped by COMMAND_PAUSE and COMMAND_RESUME;
     * showControlsBar uses it to draw the play or pause button.
     */
    private boolean isPlaybackPaused = true;

    private ViewGroup mAdClickthroughView;

    /**
     * Posted five seconds after the controls appear; it hides them unless the timer is restarted
     * or stopped first.
     */
    private final Runnable mHideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            showControlsBar(false);
        }
    };

    /**
     * Pending seek target in milliseconds. onEndSeek and adBreakProgressed write it;
     * COMMAND_END_SEEK (when no unwatched break is in the way) and COMMAND_ADBREAK_ENDED seek to
     * it and reset it to 0.
     */
    private int mSeekToPosition = 0;
    /**
     * True between COMMAND_START_SEEK and COMMAND_END_SEEK, so position ticks do not drag the
     * seekbar thumb away from the user's finger.
     */
    private boolean mUserIsSeeking = false;
    /**
     * Makes startPlayerTimer set the seekbar maximum only on its first run.
     */
    private boolean mPlayerTimerInited = false;

    /**
     * mErrorMsg is the technical text for logs and crash breadcrumbs; mErrorMsgFriendly is the
     * toast text, replaced by a generic string in COMMAND_ERROR when empty.
     */
    private String mErrorMsg = "";
    private String mErrorMsgFriendly = "";

    private ViewGroup mRoot;
    private TextView mAdTimeRemaining;
    private boolean mStreamSenseMidrollAdCompleted = false;
    private boolean mEndOfVideoEventSent = false;
    /**
     * Fractions of mEpDuration past which isPastCompletionThreshold reports the episode as
     * finished: for a 3000 second long-form episode that is anything past 2925 seconds, for short
     * form past 2700.
     */
    private static final double LF_COMPLETION_THRESHOLD = 0.975;
    private static final double SF_COMPLETION_THRESHOLD = 0.900;
    private static final int WATCHED_THRESHOLD = 5;
    /**
     * Number of ad breaks, set by initCuePointsAndChapters.
     */
    private int mChapters = 0;
    private int mAdDurationRemaining = 0;
    /**
     * Milliseconds of ad time that lie before the playhead; COMMAND_UPDATE_POSITION subtracts it
     * from the player position before looking up a caption.
     */
    private int mSubtitleOffset = 0;
    /**
     * Set by onPause and cleared by onResume; preparePlayer passes its inverse as playWhenReady so
     * a player built while paused does not start.
     */
    private boolean mIsPaused = false;
    private boolean mHasFireAdStartAnalytics = false;
    /**
     * One slot per ad break, holding the break start in milliseconds; slots stay null for breaks
     * that start at 0 and all stay null when mEpDuration is 0.
     */
    private CuePoint cuePoints[];
    private boolean mHasFiredInitialAnalytics = false;
    /**
     * Shows the spinner after SPINNER_BUFFER_TIMEOUT; COMMAND_END_BUFFERING, COMMAND_INITIAL_PLAY
     * and COMMAND_ERROR remove the pending runnable.
     */
    private Handler mSpinnerHandler = new Handler();
    private Runnable mSpinnerDisplay = new Runnable() {
        @Override
        public void run() {
            if (mSpinner != null)
                mSpinner.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Once a next episode is launched this stays true, and later finish or play-next requests in
     * this activity are ignored, so the next episode is not launched twice.
     */
    private boolean isTryingToContinuousPlay = false;
    private boolean mDontPlayPreroll = false;
    private boolean mHasFiredResumeAnalytics = false;

    /**
     * Resolves a signed URL to its final location on a background thread, then builds the player
     * with it on the main thread.
     */
    private class getRealLink extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            URL uri;
            // Starting at 302 makes the loop issue at least one request.
            int respCode = 302;
            String realUrl = url[0];

            try {
                // Only 302 is followed; any other response code ends the loop with the URL that
                // produced it, and an exception ends it with the last URL reached.
                while (respCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    uri = new URL(realUrl);
                    HttpURLConnection con = (HttpURLConnection) uri
                            .openConnection();
                    try {
                        // Automatic redirect following is off so each hop's Location header can be
                        // read and requested in turn.
                        con.setInstanceFollowRedirects(false);
                        con.connect();
                        respCode = con.getResponseCode();
                        if (respCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                            realUrl = con.getHeaderField("Location");
                        } else {
                            LogUtils.writeDebugLog(TAG, "ASyncTask respCode:" + respCode);
                        }
                    } finally {
                        // Each hop's connection is closed before the next one opens, even when
                        // connect or the response code throws.
                        con.disconnect();
                    }
                }
            } catch (Exception e) {
                LogUtils.writeDebugLog(TAG, "ASyncTask error:" + e.toString());
            }

            // On failure this is the last URL reached, possibly the input itself, so the player
            // still gets something to try.
            return realUrl;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread; the flag must be set before preparePlayer, which does
            // nothing while it is false.
            mUrl = result;
            LogUtils.writeDebugLog(TAG, "Final Redirected Signed URL = [" + urlWithoutQuery(mUrl) + "]");
            mRealLinkCompleted = true;
            preparePlayer();
        }
    }

    private static final String EXTRA_DONT_PLAY_PREROLL = "extra_dont_play_preroll";
    private static final String EXTRA_EPISODE = "extra_episode_data";

    /**
     * Builds the launch intent; onCreate reads the episode back from EXTRA_EPISODE and the preroll
     * flag from EXTRA_DONT_PLAY_PREROLL.
     */
    public static Intent createIntent(Context context, Episodes.Episode episodeData, Boolean dontplayPreroll) {
        Intent i = new Intent(context, DaiVideoActivity.class);
        Bundle b = new Bundle();
        b.putSerializable(EXTRA_EPISODE, episodeData);
        i.putExtras(b);
        i.putExtra(EXTRA_DONT_PLAY_PREROLL, dontplayPreroll);
        return i;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.writeDebugLog(TAG, "onCreate()");

        final Bundle oBundle = getIntent().getExtras();
        // The episode must be present; every later step reads mEpisodeData without a null check.
        mEpisodeData = (Episodes.Episode) oBundle.getSerializable(EXTRA_EPISODE);

        mDontPlayPreroll = oBundle.getBoolean(EXTRA_DONT_PLAY_PREROLL);

        setContentView(R.layout.activity_dai_player);

        // The play-next button is shown only in debug builds with continuous play enabled.
        findViewById(R.id.playNext).setVisibility((mEnableContinuousPlay && Utils.isDebugBuild()) ? View.VISIBLE : View.GONE);

        // Keeps the screen on and lays the window out fullscreen for the length of playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        mRoot = (ViewGroup) findViewById(R.id.root);

        mAdTimeRemaining = (TextView) findViewById(R.id.ad_time_remaining);
        mAdClickthroughView = (ViewGroup) findViewById(R.id.ad_clickthrough_view);
        mToolbar = (Toolbar) findViewById(R.id.video_toolbar);
        setSupportActionBar(mToolbar);

        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Hides the action bar and marks the controls as hidden, matching the hidden state the
        // controls start in.
        hideToolbar();

        mActionBar.setTitle(mEpisodeData.title);

        // totalVideoDuration is milliseconds as text: "1800000" parses as an int to 1800 seconds;
        // "1800000.0" fails that parse, goes through the float path and also gives 1800; anything
        // else gives 0.
        try {
            mEpDuration = Integer.parseInt(mEpisodeData.totalVideoDuration);
            mEpDuration /= 1000;
        } catch (NumberFormatException e) {
            try {
                mEpDuration = (int) Float.parseFloat(mEpisodeData.totalVideoDuration);
                mEpDuration /= 1000;
            } catch (NumberFormatException e2) {
                mEpDuration = 0;
            }
        }

        mPlayerControls = (DaiPlayerPlayControls) findViewById(R.id.playerControls);
        mMediaInfoControls = (AEAKPlayerMediaInfoControls) findViewById(R.id.mediaInfoControls);
        mCCArea = (AEAKPlayerCC) findViewById(R.id.ccArea);
        mPlayerSeekbarCtr = (DaiPlayerSeekbarControls) findViewById(R.id.playerSeekBar);
        mSpinner = (ProgressBar) findViewById(R.id.spinner);

        // On Jelly Bean and later the navigation and status bars are hidden for immersive
        // playback.
        if (UIUtils.hasJellyBean()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);

            View decorView = getWindow().getDecorView();
            // The controls follow the system bars: when the bars come back (FULLSCREEN flag
            // cleared) the controls show, otherwise they hide; during an ad both cases are
            // ignored.
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    LogUtils.writeDebugLog(TAG, "::onSystemUiVisibilityChange:visibility: " + visibility);
                    // the system bars are visible so show the controlbar
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        if (!mAdPlaying) {
                            showControlsBar(true);
                        }
                    } else {
                        //should NOT be visible
                        LogUtils.writeDebugLog(TAG, "::onSystemUiVisibilityChange:visibility - should NOT be visible - hide the controls");
                        if (!mAdPlaying) {
                            showControlsBar(false);
                        }
                    }
                }
            });
        }

        // Registered in onResume and unregistered in onPause; its callback
        // onAudioCapabilitiesChanged can build the player once the URL is known.
        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(getApplicationContext(),
                this);

        shutterView = findViewById(R.id.shutter);
        videoFrame = (AspectRatioFrameLayout) findViewById(R.id.video_frame);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        // This activity's surface callbacks attach the surface to the player and clear it when the
        // surface goes away.
        surfaceView.getHolder().addCallback(this);

        subtitleLayout = (SubtitleLayout) findViewById(R.id.subtitles);
        mediaController = new MediaController(this);
        mediaController.setAnchorView(mRoot);

        // Installs the shared cookie manager only when a different handler is the default.
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != defaultCookieManager) {
            CookieHandler.setDefault(defaultCookieManager);
        }

        // The episode's cue point string is kept as given.
        sCuePoints = mEpisodeData.cuePoints;
        showControlsBar(false);

        setListeners();

        // Analytics must exist before authorization, because loadMdialogStream reads clip name,
        // season and category from it.
        mPlayerAnalytics = new VideoPlayerAnalytics(this);
        mPlayerAnalytics.initStreamSense(this, mEpisodeData, mChapters);
        mPlayerAnalytics.setEpisodeData(mEpisodeData);

        AuthManager authManager = WatchApplication.getApplication(getApplicationContext()).getAuthManager();
        // The result arrives in onAuthorize, which starts the stream request or the error path.
        authManager.authorize(this, mEpisodeData);


        AbTestManager.recordDaiUsedEvent(true);

        // Start of the startup measurement; onStateChanged records its end at the first READY
        // state.
        mVideoStartUpTimeStart = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.writeDebugLog(TAG, "onResume()");
        // Applied on every resume so caption settings the user changed while away take effect.
        configureSubtitleView();

        shutterView.setVisibility(View.GONE);

        audioCapabilitiesReceiver.register();

        // Playback restarts only if onPause paused it, so a user-paused video stays paused across
        // other resumes.
        if (player != null && mIsPaused) {
            player.getPlayerControl().start();
            mIsPaused = false;
        }

        if (mStream != null) {
            // Tells the stream the app is in the foreground again; onPause reports the opposite.
            mStream.setAppInBackground(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.writeDebugLog(TAG, "onPause()");
        // Progress is saved before pausing, while the player position is still current.
        updateCurrentSavedProgress();
        audioCapabilitiesReceiver.unregister();

        // The shutter covers the video surface while the activity is in the background; onResume
        // and onVideoSizeChanged hide it.
        shutterView.setVisibility(View.VISIBLE);
        mIsPaused = true;
        if (player != null) {
            player.getPlayerControl().pause();
        }

        if (mStream != null) {
            mStream.setAppInBackground(true);
        }
    }

    @Override
    public void onStop() {
        LogUtils.writeDebugLog(TAG, "onStop()");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogUtils.writeDebugLog(TAG, "onDestroy()");
        super.onDestroy();

        // The timer is stopped before the player is released so no further position ticks are
        // posted for this activity.
        stopPlayerTimer();
        releasePlayer();
        if (mStream != null) {
            mStream.destroy();
        }

        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_player, menu);
        // Kept so toggleCC can switch its icon and showControlsBar can hide it when there are no
        // captions.
        ccToggle = menu.findItem(R.id.menu_cc);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultStatus = true;

        final int itemId = item.getItemId();
        if (R.id.menu_share == itemId) {
            shareThisVideo();
        } else if (R.id.menu_cc == itemId) {
            toggleCC();
        } else if (android.R.id.home == itemId) {
            // user has explicitly pressed the "back" button
            SsoPrefUtils.setSsoAtLeastOneVideoCompleted();

            // Explicit back from the toolbar counts as having completed a video, sends back-button
            // analytics, then finishVideo destroys the stream and finishes.
            fireBackButtonAnalytics();

            finishVideo();
            finish();
        } else {
            resultStatus = super.onOptionsItemSelected(item);
        }
        return resultStatus;
    }

    /**
     * Scans ad breaks from the last to the first and lets the latest break that starts before the
     * target decide: it is returned if unwatched, otherwise null, so earlier unwatched breaks are
     * not considered. Example: breaks at 600 and 1200 seconds and a target of 1500000 ms; 1500 >
     * 1200 picks the 1200 break. The target is truncated to seconds and must be strictly past the
     * start, so landing exactly on a break start does not count.
     */
    private AdBreak hasScrubbedPassedUnviewedAdBreak(int seekToPosition) {
        // this looks backwards but we want to quickly determine
        // if the user has scrubbed passed an ad break
        if (mAds != null) {
            for (int i = (mAds.size() - 1); i > -1; i--) {
                AdBreak c = mAds.get(i);
                LogUtils.writeDebugLog(TAG, "hasScrubbedPassedUnviewedAdBreak:seekToPosition:" + (seekToPosition / 1000));
                LogUtils.writeDebugLog(TAG, "hasScrubbedPassedUnviewedAdBreak:c.getStartTimeMillis():" + c.getStartTime());
                if ((seekToPosition / 1000) > c.getStartTime()) {
                    if (c.isUnwatched()) {
                        return c;
                    } else {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    // AuthManager.AuthorizationListener
    @Override
    public void onAuthorize(boolean success, String message, String errorCode) {
        // Success starts the stream request; failure puts the error code in the toast text and
        // goes to COMMAND_ERROR, which finishes the activity.
        if (success) {
            LogUtils.writeDebugLog(TAG, "onAuthorize() :");
            loadMdialogStream();
        } else {
            mErrorMsgFriendly = errorCode;
            mErrorMsg = "onAuthorize:" + errorCode;
            mCommandsHandler.sendEmptyMessage(COMMAND_ERROR);
        }
    }

    @Override
    protected void finishVideo() {
        if (mStream != null) {
            mStream.destroy();
        }
        finish();
    }

    @Override
    boolean getIsCloseCaptionsOn() {
        return mbCaptionVisible;
    }

    /**
     * Sums, in milliseconds, the durations of every ad break that starts before the position.
     * Example: a 30 second break at 0 and a 60 second break at 600, position 700000 ms; 700 > 0
     * and 700 > 600, so the offset is 90000. A break at 0 counts once the position reaches one
     * second.
     */
    private void setSubtitleOffset(int position) {
        int offset = 0;
        if (mAds != null && mAds.size() > 0) {
            for (int i = 0; i < mAds.size(); i++) {
                AdBreak ab = mAds.get(i);
                LogUtils.writeDebugLog(TAG, "setSubtitleOffset:position:" + (position / 1000));
                LogUtils.writeDebugLog(TAG, "setSubtitleOffset:ab.getStartTimeMillis():" + ab.getStartTime());
                if ((position / 1000) > ab.getStartTime()) {
                    offset += ab.getDuration() * 1000;
                }
            }
        }
        mSubtitleOffset = offset;
        LogUtils.writeDebugLog(TAG, "setSubtitleOffset:mSubtitleOffset:" + mSubtitleOffset);
    }

    private void shareThisVideo() {
        Episodes.Episode mEpisode = null;
        if (mEpisodeData != null) {
            mEpisode = mEpisodeData;
        }
        // Playback pauses before the share sheet opens over the video.
        if (player != null) {
            player.getPlayerControl().pause();
        }
        ShareUtils.shareEpisode(this, mEpisode);
    }

    // AudioCapabilitiesReceiver.Listener methods
    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        LogUtils.writeDebugLog(TAG, "onAudioCapabilitiesChanged");
        // AudioCapabilities are handed to the renderer builder when the player is built, so a
        // change needs a released and rebuilt player; with no player yet the same path builds the
        // first one.
        boolean audioCapabilitiesChanged = !audioCapabilities.equals(this.audioCapabilities);
        if (player == null || audioCapabilitiesChanged) {
            this.audioCapabilities = audioCapabilities;
            releasePlayer();
            preparePlayer();
        } else if (player != null) {
            player.setBackgrounded(false);
        }
    }

    // Internal methods
    private void preparePlayer() {
        // Does nothing until getRealLink has resolved mUrl; both that task and audio capability
        // callbacks call this, and the first call after resolution builds the player.
        if (!mRealLinkCompleted) {
            LogUtils.writeDebugLog(TAG, "preparePlayer(): mRealLinkCompleted:false so don't do anything yet");
        } else {
            LogUtils.writeDebugLog(TAG, "preparePlayer");
            if (player == null) {
                String userAgent = Util.getUserAgent(this, "ExoPlayerDemo");
                player = new DemoPlayer(new HlsRendererBuilder(this, userAgent,
                        mUrl, audioCapabilities));
                player.addListener(this);
                player.setCaptionListener(this);
                player.setMetadataListener(this);
                // Seeks to the saved resume position before prepare so playback starts there, and
                // sets the caption offset for the ad time before that point.
                int startTime = mEpisodeData.getStartTimeMillis();
                player.seekTo(startTime);
                setSubtitleOffset(startTime);
                playerNeedsPrepare = true;
                if (mediaController != null) {
                    mediaController.setMediaPlayer(player.getPlayerControl());
                    mediaController.setEnabled(true);
                }
                eventLogger = new EventLogger();
                eventLogger.startSession();
                player.addListener(eventLogger);
                player.setInfoListener(eventLogger);
                player.setInternalErrorListener(eventLogger);
                // A surface that already exists is attached now; otherwise surfaceCreated attaches
                // it later.
                player.setSurface(surfaceView.getHolder().getSurface());
            }
            if (playerNeedsPrepare) {
                player.prepare();
                playerNeedsPrepare = false;
            }
            // playWhenReady is false while the activity is paused, so onResume's start() begins
            // playback instead.
            player.setPlayWhenReady(!mIsPaused);
            isPlaybackPaused = false;
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // The player is paused and released before the reference is cleared and the logger
            // session is closed.
            player.getPlayerControl().pause();
            player.release();
            player = null;
            eventLogger.endSession();
            eventLogger = null;
        }
    }

    // DemoPlayer.Listener implementation
    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // Each state is only turned into a handler message here, so UI work happens in
        // mCommandsHandler.
        switch (playbackState) {
            case ExoPlayer.STATE_ENDED:
                mCommandsHandler.sendEmptyMessage(COMMAND_FINISH);
                LogUtils.writeDebugLog(TAG, "onStateChanged: COMMAND_FINISH");
                break;
            case ExoPlayer.STATE_BUFFERING:
                mCommandsHandler.sendEmptyMessage(COMMAND_START_BUFFERING);
                LogUtils.writeDebugLog(TAG, "onStateChanged: COMMAND_START_BUFFERING");
                break;
            case ExoPlayer.STATE_IDLE:
                LogUtils.writeDebugLog(TAG, "onStateChanged: STATE_IDLE");
                break;
            case ExoPlayer.STATE_PREPARING:
                LogUtils.writeDebugLog(TAG, "onStateChanged: STATE_PREPARING");
                break;
            case ExoPlayer.STATE_READY:
                LogUtils.writeDebugLog(TAG, "onStateChanged():ExoPlayer.STATE_READY:playWhenReady:" + playWhenReady);
                // Only the first READY state sets the startup end time.
                if (mVideoStartUpTimeEnd == 0) {
                    mVideoStartUpTimeEnd = System.currentTimeMillis();
                }

                // Every READY report with playWhenReady true posts COMMAND_INITIAL_PLAY, not only
                // the first; startPlayerTimer replaces its old task and the analytics runnable is
                // rescheduled each time.
                if (playWhenReady) {
                    mCommandsHandler.sendEmptyMessage(COMMAND_INITIAL_PLAY);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Exception e) {
        // The message records the DRM failure reason for logs; the toast text is not changed here,
        // so COMMAND_ERROR falls back to the generic string unless an earlier error set one.
        if (e instanceof UnsupportedDrmException) {
            // Special case DRM failures.
            UnsupportedDrmException unsupportedDrmException = (UnsupportedDrmException) e;
            if (Util.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mErrorMsg = "ExoPlayerError:UnsupportedDrmException:error type not supported in this version";
            } else if (unsupportedDrmException.reason == UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME) {
                mErrorMsg = "ExoPlayerError:UnsupportedDrmException:unsupported scheme";
            } else {
                mErrorMsg = "ExoPlayerError:UnsupportedDrmException:unknown";
            }
        } else
            mErrorMsg = "ExoPlayerError:unknown error";

        mCommandsHandler.sendEmptyMessage(COMMAND_ERROR);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthAspectRatio) {
        shutterView.setVisibility(View.GONE);
        // Display aspect is width times pixel aspect divided by height: 1920x1080 with square
        // pixels gives about 1.78; a height of 0 falls back to 1.
        videoFrame.setAspectRatio(
                height == 0 ? 1 : (width * pixelWidthAspectRatio) / height);
    }

    // DemoPlayer.CaptionListener implementation
    @Override
    public void onCues(List<Cue> cues) {
        subtitleLayout.setCues(cues);
    }

    // DemoPlayer.Id3MetadataListener implementation
    @Override
    public void onId3Metadata(Map<String, Object> metadata) {
        // ID3 metadata is logged only; nothing here changes playback.
        for (Map.Entry<String, Object> entry : metadata.entrySet()) {
            if (TxxxMetadata.TYPE.equals(entry.getKey())) {
                TxxxMetadata txxxMetadata = (TxxxMetadata) entry.getValue();
                Log.i(TAG, String.format("ID3 TimedMetadata %s: description=%s, value=%s",
                        TxxxMetadata.TYPE, txxxMetadata.description, txxxMetadata.value));
            } else if (PrivMetadata.TYPE.equals(entry.getKey())) {
                PrivMetadata privMetadata = (PrivMetadata) entry.getValue();
                Log.i(TAG, String.format("ID3 TimedMetadata %s: owner=%s",
                        PrivMetadata.TYPE, privMetadata.owner));
            } else if (GeobMetadata.TYPE.equals(entry.getKey())) {
                GeobMetadata geobMetadata = (GeobMetadata) entry.getValue();
                Log.i(TAG, String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
                        GeobMetadata.TYPE, geobMetadata.mimeType, geobMetadata.filename,
                        geobMetadata.description));
            } else {
                Log.i(TAG, String.format("ID3 TimedMetadata %s", entry.getKey()));
            }
        }
    }

    // SurfaceHolder.Callback implementation
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Do nothing.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // Waits until the player has stopped drawing to the surface before the surface is
            // destroyed.
            player.blockingClearSurface();
        }
    }

    private void setListeners() {
        mPlayerControls.setPlayControlListener(this);
        mPlayerSeekbarCtr.setSeekBarControlListener(this);

        // Any touch-down on the root toggles the controls through the handler, except during an
        // ad; returning true consumes every touch event.
        mRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtils.writeDebugLog(TAG, "onTouch:showControlsBar:action_down" + !mShowingControlBar);
                    if (!mAdPlaying) {
                        mCommandsHandler.sendEmptyMessage(COMMAND_TOGGLE_CONTROLBAR);
                    }
                } else {
                    LogUtils.writeDebugLog(TAG, "onTouch:showControlsBar:not action_down");
                }
                return true;
            }
        });
    }

    /**
     * The toolbar is hidden after showControlsBar(false), because hideToolbar also clears
     * mShowingControlBar and would otherwise make that call a no-op.
     */
    private void toggleControlsVisibility() {
        if (mShowingControlBar) {
            showControlsBar(false);
            hideToolbar();
        } else {
            showControlsBar(true);
            showToolbar();
        }
    }

    /**
     * Turning captions on makes mCCArea visible; the caption text itself is filled in by
     * COMMAND_UPDATE_POSITION through setCC1.
     */
    private void toggleCC() {
        if (mbCaptionVisible) {
            mbCaptionVisible = false;
            ccToggle.setIcon(R.drawable.ic_action_video_cc_off);
            mCCArea.hide();
        } else {
            // cater for check closed captions
            mCCArea.showCustomPlugin();
            mbCaptionVisible = true;
            ccToggle.setIcon(R.drawable.ic_action_video_cc_on);
            mCCArea.show();
        }
    }

    private void startHideControlsTimer() {
        // Any pending hide is removed first, so only one is pending and each call restarts the
        // full five seconds.
        stopHideControlsTimer();
        mHideControlsHandler.postDelayed(mHideControlsRunnable, 5 * 1000);
    }

    private void stopHideControlsTimer() {
        mHideControlsHandler.removeCallbacks(mHideControlsRunnable);
    }

    private void showControlsBar(Boolean show) {
        // Acts only on a change of state, so repeated calls with the same value do nothing.
        if (mShowingControlBar != show) {
            mShowingControlBar = show;
            if (mShowingControlBar) {
                LogUtils.writeDebugLog(TAG, "mShowingControlBar:true - so show it");
                try {
                    // The playback button shows play or pause from isPlaybackPaused.
                    mPlayerControls.setPlaybackButton((isPlaybackPaused) ? false : true);
                    mPlayerControls.startAnimation(AnimationUtils.loadAnimation(this, R.anim.playercontrolsfadeout));
                    mPlayerControls.show();
                    mPlayerSeekbarCtr.startAnimation(AnimationUtils.loadAnimation(this, R.anim.playercontrolsfadeout));
                    mPlayerSeekbarCtr.show();
                    mMediaInfoControls.show();
                    if (mActionBar != null)
                        mActionBar.show();
                    // if we don't have a caption, hide the button
                    if (ccToggle != null && (mMyCaptions == null || !mMyCaptions.hasCaption())) {
                        ccToggle.setVisible(false);
                    }
                    // Shown controls hide again after five seconds unless restarted.
                    startHideControlsTimer();
                } catch (NullPointerException e) {
                    finish();
                }
            } else {
                LogUtils.writeDebugLog(TAG, "mShowingControlBar:false - so hide it");
                stopHideControlsTimer();
                mPlayerControls.hide();
                mPlayerSeekbarCtr.hide();
                mMediaInfoControls.hide();
                if (mActionBar != null)
                    mActionBar.hide();

                // Hiding the controls reapplies the immersive flags, because showing the system
                // bars clears them.
                if (UIUtils.hasJellyBean()) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }
        }
    }

    /**
     * Clears mShowingControlBar without hiding the control views; call it after
     * showControlsBar(false), not instead of it.
     */
    private void hideToolbar() {
        mActionBar.hide();
        mShowingControlBar = false;
    }

    private void showToolbar() {
        mActionBar.show();
    }

    private void configureSubtitleView() {
        CaptionStyleCompat captionStyle;
        float captionFontScale;
        // From KitKat on, the user's system caption style and font scale are used; older versions
        // get the default style at scale 1.
        if (Util.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            captionStyle = getUserCaptionStyleV19();
            captionFontScale = getUserCaptionFontScaleV19();
        } else {
            captionStyle = CaptionStyleCompat.DEFAULT;
            captionFontScale = 1.0f;
        }
        subtitleLayout.setStyle(captionStyle);
        subtitleLayout.setFontScale(captionFontScale);
    }

    /**
     * Reads the system font scale for captions; called only on KitKat and later.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private float getUserCaptionFontScaleV19() {
        CaptioningManager captioningManager =
                (CaptioningManager) getSystemService(Context.CAPTIONING_SERVICE);
        return captioningManager.getFontScale();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private CaptionStyleCompat getUserCaptionStyleV19() {
        CaptioningManager captioningManager =
                (CaptioningManager) getSystemService(Context.CAPTIONING_SERVICE);
        return CaptionStyleCompat.createFromCaptionStyle(captioningManager.getUserStyle());
    }

    // drop the query so signatures and auth tokens stay out of the logs
    private static String urlWithoutQuery(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).buildUpon().clearQuery().build().toString();
    }

    /**
     * Signs mMDialogUrl, and when it carries metafile=false, also builds a separately signed
     * caption URL with metafile=true and starts downloading captions from it. Example:
     * ".../x?fmt=m3u&metafile=false" becomes ".../x?fmt=m3u&metafile=true&sig=S&auth=T" for
     * captions, and the video URL becomes mMDialogUrl plus "&sig=" and its own signature, plus
     * "&auth=" with the token when one exists. mMDialogUrl must be set first; streamLoaded and
     * streamFailed both do that.
     */
    private String getSignedVideoUrlAndSetCaptionUrl() {
        String theUrl = mEpisodeData.playURL_HLS;

        MpxSignSignatureService mss = new MpxSignSignatureService();
        String signature = mss.generateSignSignature(mMDialogUrl, true);
        // The auth token is looked up by the episode's programID and appended only when present.
        String authToken = WatchApplication.getApplication(getApplicationContext()).getAuthManager().getAuthzToken(mEpisodeData.programID);

        String tempUrl = mMDialogUrl;
        String metafileString = "metafile=false";
        int indexofmetafile = tempUrl.indexOf(metafileString);
        // Without the metafile parameter there is no caption URL and mMyCaptions is left
        // unchanged.
        if (indexofmetafile < 0) {
            mCaptionUri = null;
        } else {
            String tempUrlSt = tempUrl.substring(0, indexofmetafile);
            tempUrlSt += "metafile=true";
            tempUrlSt += tempUrl.substring(indexofmetafile + metafileString.length());
            tempUrl = tempUrlSt;

            //Generate temp signature for caption file
            String capSignature = mss.generateSignSignature(tempUrl, true);

            //build captionURL
            if (capSignature != null) {
                // The separator is ? or & depending on whether the URL already has a query.
                String capSignedURL = tempUrl;
                capSignedURL += (capSignedURL.contains("?")) ? "&" : "?";
                capSignedURL += "sig=" + capSignature;
                capSignedURL += (authToken != null) ? "&auth=" + authToken : "";
                mCaptionUri = Uri.parse(capSignedURL);
            } else {
                mCaptionUri = null;
            }
        }

        if (mCaptionUri != null) {
            // The caption download runs asynchronously; its result is only read later, when
            // captions are shown or looked up.
            mMyCaptions = (VideoCaptions) new VideoCaptions().execute(mCaptionUri.toString());
            LogUtils.writeDebugLog(TAG, "caption URI = [" + urlWithoutQuery(mCaptionUri.toString()) + "]");
        }

        StringBuilder url_data = new StringBuilder(mMDialogUrl);
        // The video URL gets its signature with the same separator rule as the caption URL.
        String queryChar = ((mMDialogUrl.contains("?")) ? "&" : "?");
        url_data.append(queryChar).append("sig=").append(signature);
        url_data.append((authToken != null) ? "&auth=" + authToken : "");

        theUrl = Uri.parse(url_data.toString()).toString();

        return theUrl;
    }

    /**
     * Replaces any earlier stream and asks the mDialog session for a new one for this episode; the
     * answer comes back in streamLoaded or streamFailed.
     */
    protected void loadMdialogStream() {
        LogUtils.writeDebugLog(TAG, "loadMdialogStream()");
        if (mStream != null) {
            LogUtils.writeDebugLog(TAG, "loadMdialogStream: stream != null so destroy it");
            mStream.destroy();
        }

        streamcontext = new StreamContext();
        HashMap<String, String> adDecisionServerData = new HashMap<String, String>();
        // Ad decision data: the stream activity key, site ID and advertiser ID from config and the
        // ad manager, and clip title, form, season, category and fast-follow values from analytics
        // and the episode.
        adDecisionServerData.put(AD_DECISION_DATA_STREAM_ACTIVITY_KEY, AEConfigManager.getConfigObject().mDialog.streamActivityKey);
        // The ad config value is sent only when it is not empty.
        if (!AEConfigManager.getConfigObject().mDialog.adConfig.isEmpty()) {
            adDecisionServerData.put(AD_DECISION_DATA_AD_CONFIG, AEConfigManager.getConfigObject().mDialog.adConfig);
        }
        adDecisionServerData.put(AD_DECISION_DATA_CSID, AEConfigManager.getConfigObject().fwAdProviderSSID);
        adDecisionServerData.put(AD_DECISION_DATA_AD_ID, AEAdManager.getAdvertiserID());
        String clipTitle = mPlayerAnalytics.getClipNameForAnalytics(this, mEpisodeData);
        adDecisionServerData.put(AD_DECISION_DATA_VIDEO_CLIP_TITLE, clipTitle);
        adDecisionServerData.put(AD_DECISION_DATA_VIDEO_LF, (mEpisodeData.longForm) ? "Longform" : "Shortform");
        adDecisionServerData.put(AD_DECISION_DATA_VIDEO_TV, mEpisodeData.tvNtvMix);
        // Chapter is always sent as "0".
        adDecisionServerData.put(AD_DECISION_DATA_VIDEO_CHAPTER, "0");
        adDecisionServerData.put(AD_DECISION_DATA_VIDEO_SEASON, mPlayerAnalytics.getSeasonNumber(mEpisodeData));
        adDecisionServerData.put(AD_DECISION_DATA_DEVICE_PLATFORM, "Android");

        adDecisionServerData.put(AD_DECISION_DATA_VIDEO_CATEGORY, mPlayerAnalytics.getCategoryForAnalytics(this, mEpisodeData));

        String fastFollow = mPlayerAnalytics.isFastFollow(mEpisodeData);
        adDecisionServerData.put(AD_DECISION_DATA_VIDEO_FAST_FOLLOW, fastFollow);

        streamcontext.setAdDecisionServerData(adDecisionServerData);

        HashMap<String, String> trackingData = new HashMap<String, String>();
        trackingData.put(TRACKING_DATA_VISITOR_ID, Analytics.getTrackingIdentifier());
        streamcontext.setTrackingData(trackingData);
        // The asset key that selects the stream is the episode's platform ID.
        streamcontext.setAssetKey(mEpisodeData.getThePlatformId());

        LogUtils.writeDebugLog(TAG, "loadMdialogStream(): mEpisodeData.thePlatformId:" + mEpisodeData.getThePlatformId());

        // The mDialog session is initialized on first use.
        if (WatchApplication.getApplication(this).mDialogSession == null)
            ((WatchApplication) mContext.getApplicationContext()).initializeMDialogSession();

        mStream = WatchApplication.getApplication(this).mDialogSession.getStream(streamcontext);
        // Ad overlays such as click-through elements are drawn into mAdClickthroughView.
        mStream.setOverlayContainerView(mAdClickthroughView);

        addStreamListeners();
    }

    private void addStreamListeners() {
        mStream.addAdBreakListener(this);
        if (mStream != null) {
            mStream.addOnStreamLoadedListener(this);
        }
    }

    @Override
    public void streamExpired(String error) {
        LogUtils.writeDebugLog(TAG, "streamExpired()");
    }

    @Override
    public void streamFailed(String error) {
        LogUtils.writeErrorLog(TAG, "streamFailed() - try again");
        LogUtils.writeErrorLog(TAG, error + " " + mEpisodeData.getThePlatformId());

        //if we fail with dia, try again using backup stream
        mUsingBackupStream = true;
        // The fallback URL takes the same signing and redirect path as a loaded stream.
        String playURL = mEpisodeData.playURL_HLS;
        mMDialogUrl = playURL;
        String signed_video_url = getSignedVideoUrlAndSetCaptionUrl();
        new getRealLink().execute(signed_video_url);
    }

    @Override
    public void streamLoaded() {
        LogUtils.writeDebugLog(TAG, "streamLoaded()");
        // The manifest URL supplied by the stream replaces mMDialogUrl before signing.
        mMDialogUrl = mStream.getHdManifestURL().toExternalForm();
        mAds = mStream.getAdBreaks();

        LogUtils.writeDebugLog(TAG, "streamLoaded():" + mMDialogUrl);
        LogUtils.writeDebugLog(TAG, "streamLoaded():ads:" + mAds.size());
        if (mAds != null && mAds.size() > 0) {
            for (AdBreak ad : mAds) {
                LogUtils.writeDebugLog(TAG, "streamLoaded():ad.getStartTimeMillis():" + ad.getStartTime());
            }
        }

        // Signing also starts the caption download, then the redirect task builds the player.
        String signed_video_url = getSignedVideoUrlAndSetCaptionUrl();

        new getRealLink().execute(signed_video_url);
    }

    @Override
    public void onPlayControlTogglePlayPause() {
        // The toggle is routed through the handler, which also updates the button and caption
        // area.
        if (isPlaybackPaused) {
            mCommandsHandler.sendEmptyMessage(COMMAND_RESUME);
        } else {
            mCommandsHandler.sendEmptyMessage(COMMAND_PAUSE);
        }
    }

    /**
     * Builds the seekbar markers and cuePoints from the ad breaks and needs a player, because
     * marker positions are percentages of player.getDuration(). Example: a break at 600 seconds in
     * a 2400000 ms stream gives 600000 / 2400000 * 100 = 25. Breaks at 0 get no marker or cue
     * point, and when mEpDuration is 0 the loop does not run, leaving every slot null.
     */
    private void initCuePointsAndChapters() {
        LogUtils.writeDebugLog(TAG, "initCuePointsAndChapters:");
        if (mAds != null && mAds.size() > 0) {

            LogUtils.writeDebugLog(TAG, "initCuePointsAndChapters:player.getDuration():" + player.getDuration());
            LogUtils.writeDebugLog(TAG, "initCuePointsAndChapters:mEpDuration:" + mEpDuration);
            cuePoints = new CuePoint[mAds.size()];
            for (int i = 0; mEpDuration > 0 && i < mAds.size(); i++) {
                AdBreak a = mAds.get(i);
                if (a.getStartTime() > 0) {
                    cuePoints[i] = new CuePoint(a.getStartTime() * 1000);
                    mPlayerSeekbarCtr.addCuePoint((int) (((float) (a.getStartTime() * 1000) / player.getDuration()) * 100));
                    LogUtils.writeDebugLog(TAG, "initCuePointsAndChapters: addCuePoint:mCuePoints[i].mCueTime:" + cuePoints[i].mCueTime);
                }
                LogUtils.writeDebugLog(TAG, "initCuePointsAndChapters: a.getStartTime():" + a.getStartTime());
            }
            // Every ad break counts as a chapter here, including one at 0.
            mChapters = mAds.size();
        }
    }

    private void startPlayerTimer() {
        if (!mPlayerTimerInited) {
            long duration = player.getDuration();
            // The seekbar range is the player duration in milliseconds, matching the millisecond
            // progress values set by COMMAND_UPDATE_POSITION.
            mPlayerSeekbarCtr.setMax((int) duration);
        }
        // Any earlier task is cancelled so only one task ticks at a time.
        if (mPlaybackTimerTask != null) {
            mPlaybackTimerTask.cancel();
            mPlaybackTimerTask = null;
        }

        mPlaybackTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer thread, so it copies the player reference once and
                // only posts a message; position work happens on the main thread.
                DemoPlayer currentPlayer = player;
                if (currentPlayer == null) return;

                if (currentPlayer.getPlayerControl().isPlaying()) {
                    mCommandsHandler.sendEmptyMessage(COMMAND_UPDATE_POSITION);
                }
            }
        };

        // A cancelled Timer cannot schedule again, which is why stopPlayerTimer clears it and this
        // creates a new one when it is null.
        if (mPlaybackTimer == null) {
            mPlaybackTimer = new Timer();
        }

        // Ticks every 500 ms starting at once, posting a position update only while the player is
        // playing.
        mPlaybackTimer.schedule(mPlaybackTimerTask, 0, 500);
        mPlayerTimerInited = true;
    }

    public void stopPlayerTimer() {
        if (mPlaybackTimer != null) {
            // Cancelling the Timer drops all its tasks; purge removes them from its queue.
            mPlaybackTimer.cancel();
            mPlaybackTimer.purge();
            mPlaybackTimer = null;
            mPlaybackTimerTask = null;
        }
    }

    private void setCC1(String cc) {
        if (mbCaptionVisible) {
            mCCArea.setCC(cc);
        }
    }

    @Override
    protected void updateCurrentSavedProgress() {
        // Called from onPause; positions are saved in whole seconds.
        if (player == null) return;
        if (mEpisodeData.title == null) return;

        // save it in seconds
        int playerPosition = (int) player.getCurrentPosition() / 1000;
        LogUtils.writeDebugLog(TAG, "updateCurrentSavedProgress:playerPosition:" + playerPosition + "|mEpisodeData.startTime:" + mEpisodeData.startTime);

        String videoID = mEpisodeData.getThePlatformId();

        // The episode is cleared from the progress and watch lists near its start or past its
        // completion threshold; the progress write below runs in every case.
        if ((player.getCurrentPosition() < 5)
                || isPastCompletionThreshold(playerPosition)) {
            LogUtils.writeDebugLog(TAG, "updateCurrentSavedProgress:mCurrentPosMillis:REMOVING EPISODE BECAUSE WE ARE less than 5 or PAST THE 98% threshold:"
                    + playerPosition);
            clearFromWatchList();
        }

        LogUtils.writeDebugLog(TAG, "updateCurrentProgress:SAVE EPISODE FOR WATCH LATER:mCurrentPos:" + playerPosition);
        // Progress is stored against the platform ID together with the episode length in seconds.
        VideoProgressManager.getInstance().updateProgressItem(videoID, playerPosition, mEpisodeData.getDurationInSeconds());

    }

    /**
     * A chapter boundary in milliseconds from the start of the stream, with a flag so its
     * completion event is sent once.
     */
    private static class CuePoint {
        int mCueTime;
        boolean mEVENT_VIDEO_COMPLETION_sent = false;

        public CuePoint(int cueTime) {
            mCueTime = cueTime;
            LogUtils.writeDebugLog(TAG, "CuePoint:int:mCueTime:" + mCueTime);
        }

        /**
         * Parses "HH:mm:ss" and subtracts the parse of midnight, so "00:10:00" gives 600000; both
         * parses use the same zone, which cancels out. A parse error leaves the time at 0.
         */
        public CuePoint(String time) {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            Date d0, d1;
            try {
                d0 = df.parse("00:00:00");
                d1 = df.parse(time);
                mCueTime = (int) (d1.getTime() - d0.getTime());
                LogUtils.writeDebugLog(TAG, "CuePoint:parsed:mCueTime:" + mCueTime);
            } catch (ParseException e) {
                // parsing blew up
            }
        }

    }

    /**
     * cur_pos is in seconds. With mEpDuration 0 every positive position counts as past the
     * threshold.
     */
    private boolean isPastCompletionThreshold(int cur_pos) {
        double completionThreshold;
        if (mEpisodeData.longForm) {
            completionThreshold = LF_COMPLETION_THRESHOLD;
        } else {
            completionThreshold = SF_COMPLETION_THRESHOLD;
        }

        return (cur_pos > (mEpDuration * completionThreshold)) ? true : false;
    }

    /**
     * Sends a chapter video_complete once per cue point when the position is within 2.5 percent
     * either side of it: for a cue at 600000 ms that is strictly between 585000 and 615000. Runs
     * on every position tick that is not past the end-of-video check.
     */
    private void checkAndSendChapterCompleteEvent(int currentPos) {
        if (player == null) return;

        for (int i = 0; cuePoints != null && i < cuePoints.length; i++) {
            if (cuePoints[i] == null) {
                continue;
            }
            if (cuePoints[i].mEVENT_VIDEO_COMPLETION_sent) {
                // dont post more than once
            } else {
                double pct = (double) currentPos / (double) cuePoints[i].mCueTime;
                if (pct > 0.975 && pct < 1.025) {
                    LogUtils.writeDebugLog(TAG, "checkAndSendChapterCompleteEvent():Posting VIDEO_COMPLETE [chapter] analytics ....");
                    cuePoints[i].mEVENT_VIDEO_COMPLETION_sent = true;
                    mPlayerAnalytics.postAnalyticsEvent(getApplicationContext(), mEpisodeData,
                            Arrays.asList("video_complete"), getCurrentChapterNumber(), -1, "", "", "", "", "");
                }
            }

        }

    }

    /**
     * Removes the episode from the progress list and, when present, from the watch list.
     */
    private void clearFromWatchList() {
        String id = mEpisodeData.getThePlatformId();

        LogUtils.writeVerboseLog(TAG, "clearFromWatchList()");

        LogUtils.writeVerboseLog(TAG, "clearFromWatchList():in the list so remove it");
        VideoProgressManager.getInstance().removeFromProgressList(id);

        if (WatchListManager.getInstance().isAddedToWatchList(id)) {
            WatchListManager.getInstance().removeFromWatchList(id);
        }
    }

    // DaiPlayerSeekbarControls.SeekBarControlListener
    @Override
    public void onStartSeek() {
        mCommandsHandler.sendEmptyMessage(COMMAND_START_SEEK);
    }

    @Override
    public void onEndSeek(int position) {
        // The seekbar reports seconds; the target is kept in milliseconds.
        mSeekToPosition = position * 1000;
        mCommandsHandler.sendEmptyMessage(COMMAND_END_SEEK);
    }

    @Override
    public void adBreakProgressed(final AdBreak adBreak, Integer durationremaining) {

        // The stream can report progress without a prior streamShouldProcessAdBreak, so the ad
        // state and hidden controls are set here as well.
        if (!mAdPlaying) {
            // if for some reason we didn't see ad start, start it now
            mAdPlaying = true;
            showControlsBar(false);
        }

        // show how much time is left in the ad break
        mAdTimeRemaining.setVisibility(View.VISIBLE);
        // The remaining time uses the preroll text for a break at 0 and the general ad text
        // otherwise.
        mAdTimeRemaining.bringToFront();
        mAdDurationRemaining = durationremaining;
        if (adBreak.getStartTime() == 0) {
            mAdTimeRemaining.setText(String.format(WatchApplication.mApplicationContext.getResources().getString(R.string.ad_time_remaining_preroll),
                    mAdDurationRemaining));
        } else {
            mAdTimeRemaining.setText(String.format(WatchApplication.mApplicationContext.getResources().getString(R.string.ad_time_remaining),
                    mAdDurationRemaining));
        }

        // The break has finished: it is marked watched so it is skipped later, and a seek target
        // past its end is chosen.
        if (durationremaining < 1) {
            adBreak.setUnwatched(false);
            mAdPlaying = false;

            //make sure we are not going backwards too far
            int adBreakEnd = adBreak.getStartTime() + adBreak.getDuration();
            // A seek target that falls inside the finished break moves to two seconds past its
            // end, a target elsewhere is kept, and with no target the playhead goes two seconds
            // past the end. Example: a break at 600 seconds lasting 90 ends at 690; a target of
            // 1500000 ms stays, no target gives 692000 ms.
            if (mSeekToPosition > 0) {
                int seekTo = mSeekToPosition / 1000;
                if (seekTo > adBreak.getStartTime() && seekTo <= adBreakEnd) {
                    // add an additional couple of seconds on so we don't put the pointer right on it
                    // and in turn trigger it to play again
                    mSeekToPosition = (adBreakEnd + 2) * 1000;
                }
            } else {
                // add an additional couple of seconds on so we don't put the pointer right on it
                // and in turn trigger it to play again
                mSeekToPosition = (adBreakEnd + 2) * 1000;
            }

            // end the ad break a second later
            new Handler().postDelayed(new Runnable() {
                // One second later COMMAND_ADBREAK_ENDED seeks to the chosen target and restores
                // content state.
                @Override
                public void run() {
                    mCommandsHandler.sendEmptyMessage(COMMAND_ADBREAK_ENDED);
                }
            }, 1000);
        } else {
            // Captions are hidden while an ad is playing.
            mCCArea.hide();
        }
    }

    @Override
    public void adEventStarted(AdEvent event) {
        LogUtils.writeDebugLog(TAG, "adEventStarted");
    }

    @Override
    public boolean streamShouldProcessAdBreak(AdBreak adBreak) {
        LogUtils.writeDebugLog(TAG, "streamShouldProcessAdBreak: " + adBreak.isUnwatched());

        // Any break the stream asks about marks an ad as playing and hides the controls.
        mAdPlaying = true;
        if (mShowingControlBar) {
            showControlsBar(false);
        }

        // A watched break is skipped by seeking one second past its end: a break at 600 seconds
        // lasting 90 sends the player to 691000 ms, and the end-of-break analytics clear
        // mAdPlaying again.
        if (!adBreak.isUnwatched()) {
            // skip past an ad break that was already watched
            player.seekTo((adBreak.getStartTime() + adBreak.getDuration() + 1) * 1000);
            trackEndOfAdBreakAnalytics();
            if (mbCaptionVisible) {
                mCCArea.show();
            }
        }

        // Cleared again in trackEndOfAdBreakAnalytics, so it marks one ad break at a time.
        if (!mHasFireAdStartAnalytics) {
            mHasFireAdStartAnalytics = true;
        }


        // returning true means roll the ad
        // returning false means skip the ad
        return adBreak.isUnwatched();
    }

    /**
     * Marks content as playing again and sends chapter start analytics; with no player nothing
     * changes.
     */
    private void trackEndOfAdBreakAnalytics() {
        LogUtils.writeDebugLog(TAG, "trackEndOfAdBreakAnalytics: ");
        if (player != null) {
            mHasFireAdStartAnalytics = false; //reset to false so can fire on every ad break

            trackChapterStartAnalytics();
            mAdPlaying = false;
        }
    }

    /**
     * Chapter 1 adds video_start, plus episode_start for long form; every chapter sends
     * video_view, then switches the content clip and reports PLAY at the current position. Needs a
     * player.
     */
    private void trackChapterStartAnalytics() {
        LogUtils.writeDebugLog(TAG, "trackChapterStartAnalytics: ");
        List<String> video_events = Lists.newArrayList();
        if (getCurrentChapterNumber() == 1) {
            video_events.add("video_start");
            if (mEpisodeData.longForm) {
                video_events.add("episode_start");
            }
        }
        video_events.add("video_view");
        mPlayerAnalytics.postAnalyticsEvent(getApplicationContext(), mEpisodeData,
                video_events, getCurrentChapterNumber(), -1, "", "", "", "", "");
        mPlayerAnalytics.setStreamSenseContentClip();
        mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PLAY, (int) player.getCurrentPosition());
    }

    /**
     * Sent once per activity, only when playback began from a saved position; the chapter is
     * derived from that position.
     */
    private void trackResumeFromPreviousSessionAnalytics() {
        int currentPosMillis = mEpisodeData.getStartTimeMillis();
        if (currentPosMillis > 0 &&
                !mHasFiredResumeAnalytics) {
            List<String> video_events = Lists.newArrayList();
            video_events.add("video_resume");
            video_events.add("video_view");
            mPlayerAnalytics.postAnalyticsEvent(getApplicationContext(), mEpisodeData,
                    video_events, getCurrentChapterNumberFromTime(currentPosMillis, TimeUnit.MILLISECONDS), -1, "", "", "", "", "");

            mPlayerAnalytics.videoTealiumCall(mContext, VideoPlayerAnalytics.TealiumEvent.VIDEO_RESUME);

            mHasFiredResumeAnalytics = true;
        }
    }

    /**
     * Playhead in whole seconds; needs a player.
     */
    @Override
    protected int getPlayhead() {
        return (int) player.getCurrentPosition() / 1000;
    }

    @Override
    protected int getCurrentChapterLength() {
        return 100;
    }

    /**
     * Counts cue points whose time is before the given time and returns the last such index plus
     * 2; with none it returns 1. Example: cuePoints holding only 600000 and a time of 900000 ms
     * gives 2. Times in other units are converted to milliseconds first.
     */
    protected int getCurrentChapterNumberFromTime(int startTime, TimeUnit timeUnit) {
        LogUtils.writeDebugLog(TAG, "getCurrentChapterNumberFromTime:startTime:" + startTime);

        int currentChapter = 1;

        if (timeUnit != TimeUnit.MILLISECONDS) { // let's keep everything in milliseconds
            startTime = (int) timeUnit.toMillis(startTime);
        }

        if (cuePoints != null) {
            for (int i = 0; i < cuePoints.length; i++) {
                if (cuePoints[i] != null && startTime > cuePoints[i].mCueTime) {
                    currentChapter = i + 2;
                }
            }
        }
        LogUtils.writeDebugLog(TAG, "getCurrentChapterNumberFromTime:currentChapter:" + currentChapter);
        return currentChapter;
    }

    /**
     * Walks cue points from the last and returns the index plus 1 of the first one the player has
     * passed. Example: cuePoints [null, 600000] at 900000 ms gives 2. Returns 1 when there are no
     * cue points, no player, or no cue point has been passed.
     */
    @Override
    protected int getCurrentChapterNumber() {
        int currentChapter = 1;
        LogUtils.writeDebugLog(TAG, "getCurrentChapterNumber():cue:currentChapter:" + currentChapter);

        if (cuePoints == null || player == null) {
            return currentChapter;
        }

        for (int i = cuePoints.length - 1; i > -1; i--) {
            if (cuePoints[i] == null) {
                continue;
            }
            if (player.getCurrentPosition() > cuePoints[i].mCueTime) {
                currentChapter = i + 1;
                LogUtils.writeDebugLog(TAG, "getCurrentChapterNumber():cue::"+i+"| chapter: " + currentChapter);
                return currentChapter; // found the cuepoint so return it
            }
        }

        return currentChapter;
    }

    @Override
    protected int getCurrentChapterStartTime() {
        return 0;
    }

    private void playNextVideo(Episodes.Episode e) {
        // Set before launching so repeated finish or play-next events do not start the next
        // episode again.
        isTryingToContinuousPlay = true; //stop spamming play next
        LogUtils.writeDebugLog(TAG, "handleMessage: COMMAND_FINISH: there is a next episode: PLAY IT" + mEpisodeData.title);
        mEpisodeData = e;
        Intent i = WatchApplication.getVideoPlayerIntent(mContext, mEpisodeData, true);
        // CLEAR_TOP with the next episode's intent.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Takes a View, the signature Android uses for layout click handlers; it plays the next
     * playlist episode, or finishes when there is none.
     */
    public void playNext(View v) {
        Episodes.Episode e = PlaylistManager.getNextAvailableEpisode(mContext);
        if (e != null) {
            LogUtils.writeDebugLog(TAG, "playNext: e.season|ep:" + e.season + "|" + e.episode);
            if (!isTryingToContinuousPlay) {
                playNextVideo(e);
            }
        } else {
            LogUtils.writeDebugLog(TAG, "playNext: No next video");
            if (!isTryingToContinuousPlay) {
                LogUtils.writeDebugLog(TAG, "handleMessage: COMMAND_FINISH: there is NO next episode:CLOSE IT");
                finishVideo();
            }
        }
    }

    /**
     * Created on the thread that builds the activity, the main thread, so every command runs
     * there; the timer and player callbacks only post to it.
     */
    private final Handler mCommandsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COMMAND_END_BUFFERING:
                    LogUtils.writeDebugLog(TAG, "EVENTS: Message: COMMAND_END_BUFFERING");

                    // Resumes PLAY tracking at the current position and cancels or hides the
                    // buffering spinner.
                    if (mPlayerAnalytics != null && player != null) {
                        mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PLAY, (int) player.getCurrentPosition());
                    }

                    mSpinnerHandler.removeCallbacks(mSpinnerDisplay);
                    if (mSpinner != null) {
                        mSpinner.setVisibility(View.GONE);
                    }
                    break;
                case COMMAND_PAUSE:
                    LogUtils.writeDebugLog(TAG, "EVENTS: Message: COMMAND_PAUSE");
                    // Assumes a player exists; the caption area is hidden with the video and the
                    // button switches to its paused look.
                    player.getPlayerControl().pause();
                    isPlaybackPaused = true;
                    // cater for check closed captions
                    if (mbCaptionVisible) {
                        mCCArea.hide();
                    }
                    mPlayerControls.setPlaybackButton(false);
                    break;
                case COMMAND_RESUME:
                    LogUtils.writeDebugLog(TAG, "EVENTS: Message: COMMAND_RESUME");
                    // Restarts playback and shows the caption area again when captions are on.
                    player.getPlayerControl().start();
                    isPlaybackPaused = false;
                    // cater for check closed captions
                    if (mbCaptionVisible) {
                        mCCArea.show();
                    }
                    mPlayerControls.setPlaybackButton(true);
                    break;
                // With continuous play enabled, playback moves to the next available episode or
                // finishes when there is none; otherwise it finishes. Once a next episode is being
                // launched, later finish messages do nothing.
                case COMMAND_FINISH:
                    LogUtils.writeDebugLog(TAG, "EVENTS: Message: COMMAND_FINISH");
                    // if we are enabled check for a next episode
                    if (mEnableContinuousPlay) {
                        Episodes.Episode e = PlaylistManager.getNextAvailableEpisode(mContext);
                        if (e != null) { //there is a next episode: PLAY IT
                            if (!isTryingToContinuousPlay) {
                                playNextVideo(e);
                            }
                        } else {
                            if (!isTryingToContinuousPlay) {
                                LogUtils.writeDebugLog(TAG, "handleMessage: COMMAND_FINISH: there is NO next episode:CLOSE IT");
                                finishVideo();
                            }
                        }
                    } else {
                        finishVideo();
                    }
                    break;
                case COMMAND_TOGGLE_CONTROLBAR:
                    LogUtils.writeDebugLog(TAG, "EVENTS: Message: COMMAND_TOGGLE_CONTROLBAR");
                    showControlsBar(!mShowingControlBar);
                    break;
                case COMMAND_INITIAL_PLAY:
                    LogUtils.writeDebugLog(TAG, "EVENTS: Message: COMMAND_INITIAL_PLAY:");
                    // First READY with playWhenReady: spinner off, cue points built, position
                    // timer started and resume analytics sent.
                    mSpinnerHandler.removeCallbacks(mSpinnerDisplay); //lets not show the spinner
                    if (mSpinner != null) {
                        mSpinner.setVisibility(View.GONE);
                    }
                    LogUtils.writeDebugLog(TAG, "playbackStarted()");
                    initCuePointsAndChapters();
                    startPlayerTimer();
                    trackResumeFromPreviousSessionAnalytics();

                    // Chapter start analytics are deferred one second, with any pending run
                    // removed first, so a preroll that starts in that second can suppress them.
                    mInitAnalyticsHandler.removeCallbacks(mInitAnalyticsRunnable);
                    mInitAnalyticsHandler.postDelayed(mInitAnalyticsRunnable, 1000);
                    break;
                case COMMAND_START_BUFFERING:
                    LogUtils.writeDebugLog(TAG, "EVENTS: Message: COMMAND_START_BUFFERING");
                    // The spinner appears only if buffering lasts longer than
                    // SPINNER_BUFFER_TIMEOUT.
                    mSpinnerHandler.postDelayed(mSpinnerDisplay, SPINNER_BUFFER_TIMEOUT);

                    LogUtils.writeDebugLog(TAG, "STREAMSENSE: set BUFFERING");
                    if (mPlayerAnalytics != null && player != null) {
                        mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.BUFFER, (int) player.getCurrentPosition());
                    }

                    break;
                case COMMAND_UPDATE_POSITION:
                    if (player != null) {
                        // Position ticks report the time to the stream so it can raise ad break
                        // callbacks; a NullPointerException from that call is ignored.
                        mCurrentPosMillis = (int) player.getCurrentPosition();
                        if (mCurrentPosMillis >= 0) {
                            mPlayerAnalytics.setAdType(VideoPlayerAnalytics.AdType.CONTENT);
                            if (mStream != null) {
                                try {
                                    mStream.playerTimeUpdated(mCurrentPosMillis);
                                } catch (NullPointerException e) {
                                    // no big deal
                                }
                            }

                            if (player != null) {
                                if (!mUserIsSeeking) { // don't update position while user is seeking
                                    // The seekbar and captions update only for positive positions
                                    // while the user is not dragging; the caption is looked up at
                                    // content time, e.g. position 700000 with a 90000 offset looks
                                    // up 610000.
                                    if (mCurrentPosMillis > 0) {
                                        // set our position
                                        mPlayerSeekbarCtr.setProgress(mCurrentPosMillis);
                                        // set the caption if available
                                        if (mbCaptionVisible) {
                                            // An empty caption clears the caption area rather than
                                            // leaving the last line shown.
                                            String caption;
                                            caption = mMyCaptions.findCurrentCaption(mCurrentPosMillis - mSubtitleOffset);
                                            if (caption != null && caption.length() > 0) {
                                                setCC1(caption);
                                            } else {
                                                setCC1("");
                                            }
                                        }

                                        // resume stream sense content tracking after a midroll ad
                                        if (mStreamSenseMidrollAdCompleted) {
                                            // When the midroll flag is set, content tracking
                                            // resumes on the next tick with the current chapter.
                                            LogUtils.writeDebugLog(TAG, "COMMAND_UPDATE_POSITION:mStreamSenseAdCompleted:STREAMSENSE");
                                            mPlayerAnalytics.setCurrentChapter("" + getCurrentChapterNumber());
                                            mPlayerAnalytics.setStreamSenseContentClip();
                                            mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PLAY, mCurrentPosMillis);
                                            mStreamSenseMidrollAdCompleted = false;
                                        }
                                    }
                                }

                                // Past 97.5 percent of the player duration, end-of-video events
                                // are sent once: video_complete, plus episode_complete for long
                                // form, an END report and removal from the watch list. Below that,
                                // chapter completions are checked instead.
                                if ((player.getDuration() > 0) && (((double) mCurrentPosMillis / (double) player.getDuration()) > 0.975) && !mEndOfVideoEventSent) {
                                    LogUtils.writeDebugLog(TAG, " COMMAND_UPDATE_POSITION:98%% video done ...." + mCurrentPosMillis + "/" + player.getDuration());
                                    mEndOfVideoEventSent = true;
                                    SsoPrefUtils.setSsoAtLeastOneVideoCompleted();

                                    List<String> video_events = Lists.newArrayList();
                                    if (mEpisodeData.longForm) {
                                        video_events.add("video_complete");
                                        video_events.add("episode_complete");
                                    } else {
                                        video_events.add("video_complete");
                                    }

                                    mPlayerAnalytics.postAnalyticsEvent(getApplicationContext(), mEpisodeData,
                                            video_events, getCurrentChapterNumber(), -1, "", "", "", "", "");
                                    // track it for StreamSense
                                    LogUtils.writeDebugLog(TAG, "STREAMSENSE: call END for content clip: " + "mCurrentPosMillis:" + mCurrentPosMillis);
                                    mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.END, mCurrentPosMillis);

                                    // since they complete the video we should remove it from the watchlist
                                    clearFromWatchList();
                                } else {
                                    checkAndSendChapterCompleteEvent((int) player.getCurrentPosition());
                                }
                            }
                        }
                    }
                    break;
                case COMMAND_START_SEEK:
                    LogUtils.writeDebugLog(TAG, "EVENTS: Message: COMMAND_START_SEEK");
                    mUserIsSeeking = true;
                    break;
                case COMMAND_END_SEEK:
                    LogUtils.writeDebugLog(TAG, "EVENTS: Message: COMMAND_END_SEEK");
                    // Any ad display is cancelled and the caption offset follows the player's
                    // current position before the new target is checked.
                    mAdPlaying = false;
                    mAdTimeRemaining.setVisibility(View.INVISIBLE);
                    setSubtitleOffset((int) player.getCurrentPosition());
                    mUserIsSeeking = false;
                    // see if the user has scrubbed past an unseen ad break
                    // we need to stop them at that ad break
                    AdBreak c = hasScrubbedPassedUnviewedAdBreak(mSeekToPosition);

                    // Scrubbing past an unwatched break stops at its start and keeps
                    // mSeekToPosition, so after the break adBreakProgressed and
                    // COMMAND_ADBREAK_ENDED continue to the user's target. Example: a target of
                    // 1500 seconds past an unwatched break at 600 lasting 90 stops at 600000 ms,
                    // then resumes at 1500000 ms.
                    if (c != null) {
                        // stop them right at the ad they passed
                        player.getPlayerControl().seekTo(c.getStartTime() * 1000);
                        setSubtitleOffset(c.getStartTime() * 1000);
                    } else {
                        // just set their new seek position
                        player.getPlayerControl().seekTo(mSeekToPosition);
                        setSubtitleOffset(mSeekToPosition);
                        mSeekToPosition = 0;
                    }
                    break;
                case COMMAND_ADBREAK_ENDED: //called by adBreakProgressed
                    // hide the ad time remaining
                    LogUtils.writeDebugLog(TAG, "EVENTS: Message: COMMAND_ADBREAK_ENDED");
                    // Seeks to the target chosen in adBreakProgressed, resets it, restores
                    // captions and sends end-of-break analytics; all of it is skipped with no
                    // player.
                    mAdPlaying = false;
                    if (player != null) {
                        mAdTimeRemaining.setVisibility(View.INVISIBLE);
                        player.getPlayerControl().seekTo(mSeekToPosition);
                        setSubtitleOffset(mSeekToPosition);
                        mSeekToPosition = 0;
                        // cater for check closed captions
                        if (mbCaptionVisible) {
                            mCCArea.show();
                        }
                        trackEndOfAdBreakAnalytics();
                    }
                    break;
                case COMMAND_ERROR:
                    LogUtils.writeDebugLog(TAG, "EVENTS: Message: ERROR");
                    // Any error hides the spinner, shows the friendly text or a generic one, asks
                    // the application to check the device date, leaves a crash report breadcrumb
                    // and handled exception, then finishes.
                    mSpinnerHandler.removeCallbacks(mSpinnerDisplay);
                    if (mSpinner != null) {
                        mSpinner.setVisibility(View.GONE);
                    }

                    if (mErrorMsgFriendly.isEmpty()) {
                        mErrorMsgFriendly = getResources().getString(R.string.error_video_unkown);
                    }
                    Toast.makeText(getApplicationContext(), mErrorMsgFriendly, Toast.LENGTH_LONG).show();
                    LogUtils.writeDebugLog(TAG, "COMMAND_ERROR:" + mErrorMsg);
                    ((WatchApplication) getApplication()).checkIfDeviceDateIsWrong();

                    // track error messages:
                    Crittercism.leaveBreadcrumb(TAG + ":Error:" + mErrorMsg);
                    Crittercism.logHandledException(new Throwable("DAIError:Exception:" + mErrorMsg));

                    finish();
                    break;

            }
        }
    };

    private final Handler mInitAnalyticsHandler = new Handler();
    /**
     * Sends chapter start analytics one second after initial play when no ad is playing, once per
     * activity unless the backup stream is in use; when an ad is playing,
     * trackEndOfAdBreakAnalytics sends them after the break instead.
     */
    private final Runnable mInitAnalyticsRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.writeDebugLog(TAG, "run: ");
            if (!mAdPlaying) {
                LogUtils.writeDebugLog(TAG, "run: mAdPlaying: no");
                if (mUsingBackupStream || !mHasFiredInitialAnalytics) {
                    LogUtils.writeDebugLog(TAG, "run: mAdPlaying: fire Analytics");
                    trackChapterStartAnalytics();
                    mHasFiredInitialAnalytics = true;
                }
            }
        }
    };

}
