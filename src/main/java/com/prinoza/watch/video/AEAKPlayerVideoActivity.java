/*
 * Plays one episode full screen in the player view and runs ad slots from an IAdContext around it,
 * reporting progress to StreamSense and to the analytics helper. onCreate asks VideoUrlProvider
 * for a signed URL, and onComplete then starts the one-second clock task, loads captions and calls
 * initialAdRequest. When the ad request completes, content either starts at once or, through
 * handleAdManagerRequestComplete, starts after a preroll slot ends. Player callbacks become
 * messages for mCommandsHandler, whose position updates drive the seek bar, captions, completion
 * analytics and midroll cue points. current_Ad_Slot, guarded by mAdSlotChanged, is shared by the
 * UI thread, the ad listeners and the clock thread, and mVideoView stays null until
 * configureVideoPlayer runs.
 */
package com.prinoza.watch.video;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prinoza.libs.core.AEAdManager;
import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.libs.core.AEConfigObject;
import com.prinoza.sso.SsoPrefUtils;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.app.PlaylistManager;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.core.AbTestManager;
import com.prinoza.watch.core.VideoProgressManager;
import com.prinoza.watch.core.WatchListManager;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.ShareUtils;
import com.prinoza.watch.utils.Utils;
import com.prinoza.watch.video.ui.AEAKPlayerCC;
import com.prinoza.watch.video.ui.AEAKPlayerMediaInfoControls;
import com.prinoza.watch.video.ui.AEAKPlayerPlayControls;
import com.prinoza.watch.video.ui.AEAKPlayerSeekbarControls;
import com.akamai.media.IPlayerEventsListener;
import com.akamai.media.VideoPlayerContainer;
import com.akamai.media.VideoPlayerView;
import com.akamai.media.VideoPlayerViewSoftware;
import com.comscore.streaming.StreamSenseEventType;
import com.crittercism.app.Crittercism;
import com.google.common.collect.Lists;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;

/**
 * The activity is its own listener for player events, signed-URL results, touches on the video
 * view and dialog cancels, so every callback path lands in a method of this class.
 */
public class AEAKPlayerVideoActivity extends VideoActivity implements
        View.OnTouchListener, DialogInterface.OnCancelListener, IPlayerEventsListener, VideoUrlProvider.UrlLoadedListener,
TealiumDelegate
{
    /**
     * Holds this same activity; the handler and listener code passes it to the analytics and
     * playlist calls.
     */
    private Context mContext;
    /**
     * Message codes for mCommandsHandler. onPlayerEvent maps each player event number to one of
     * these so the work runs on the handler's thread rather than the player's.
     */
    private final int COMMAND_FINISH = 0;
    private final int COMMAND_PLAYING = 1;
    private final int COMMAND_ERROR = 2;
    private final int COMMAND_START_BUFFERING = 3;
    private final int COMMAND_END_BUFFERING = 4;
    private final int COMMAND_UPDATE_POSITION = 5;
    private final int COMMAND_HIDE_CONTROLBAR = 6;
    /**
     * Used only as a 10000 ms look-ahead: a midroll slot is preloaded once the content position
     * comes within this many milliseconds of its cue time.
     */
    private final int SHOWTIME_CONTROLBAR = 10000;
    private final String CAPTION_ASSET_URL = "http://projects.mediadev.edgesuite.net/customers/akamai/android/doc/sample.vtt";
    /**
     * Lock object for reads and writes of current_Ad_Slot, which the UI thread, the ad listeners
     * and the background clock task all touch.
     */
    private final Object mAdSlotChanged = new Object();
    public static final boolean DISABLE_PREROLL = false;
    public static final boolean DISABLE_MIDROLL = false;
    /**
     * getSimpleName gives the runtime class name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Posts mHideControlsRunnable; startHideControlsTimer removes any pending post before adding
     * one, so at most one hide is waiting.
     */
    private final Handler mHideControlsHandler = new Handler();
    /**
     * Whether the overlay is showing; onTouch flips it, and go_Play and go_Pause refresh the play
     * button state only while it is true.
     */
    private Boolean mShowingControlBar = false;
    /**
     * Set to true each time content playback is started through playUrl after an ad request or a
     * preroll.
     */
    private Boolean mbPlayingStarted = false;
    /**
     * Set by onPause only when no ad slot is active; onResume then replays the stream from
     * mCurrentPosMillis and clears it, so a pause during an ad does not restart content.
     */
    private Boolean mbOnPauseTriggered = false;
    private String mUrl = "";
    /**
     * Last audio-only state read from the player; a change seen on a position update calls
     * UpdatePlayerControls again.
     */
    private Boolean mIsAudioOnlyLastValue = false;
    /**
     * Cleared at each of the three places that start content: failed ad request, preroll end, and
     * no preroll slot.
     */
    private Boolean mainVideoNotStartedYet = true;
    private Boolean mAreCaptionsOn = false;
    /**
     * Set once when the position passes LF_COMPLETION_THRESHOLD of mEpDuration. It stops a second
     * completion report, the content PAUSE in onDestroy and the ad pause state and PAUSE analytics
     * in go_Pause.
     */
    private Boolean m_EVENT_end_of_video_COMPLETE_sent = false; // 98% completion
    private Boolean mVidPlayerSysClockShouldStop = false;  // this is for the thread stop
    /**
     * Ad slot now playing, or null while content shows. It is set in the two play-slot methods and
     * cleared when EVENT_SLOT_ENDED fires; many branches choose between content and ad behaviour
     * by this null check.
     */
    private ISlot current_Ad_Slot = null;
    private ViewGroup mAdHeader;
    private ImageButton mAdDismissButton;
    private FrameLayout mAdFrame;
    private VideoPlayerContainer mVideoContainer;
    private VideoPlayerView mVideoView;
    private SurfaceView mAdView;
    private ViewGroup mCompanionAdView;
    private AEAKPlayerSeekbarControls mPlayerSeekbarCtr;
    private AEAKPlayerPlayControls mPlayerControls;
    private AEAKPlayerMediaInfoControls mMediaInfoControls;
    private AEAKPlayerCC mCCArea;
    private ActionBar mActionBar;
    private MenuItem ccToggle;
    private VideoCaptions mMyCaptions;
    private ProgressBar mSpinner;
    /**
     * Ad details filled by handleAdAnalytics and passed with every postAnalyticsEvent call; they
     * start as AD_ANALYTICS_NONE and keep the last matched ad's values after the ad ends.
     */
    private double mAdDuration;
    private long mAdStartTime=0;
    private String mAdname= AD_ANALYTICS_NONE;
    private String mCreativeName=AD_ANALYTICS_NONE;
    private String mAdId= AD_ANALYTICS_NONE;
    private String mSiteSection= AD_ANALYTICS_NONE;
    private String mAdvertiserId= AD_ANALYTICS_NONE;
    /**
     * True once configureVideoPlayer has created mVideoView; the no-argument go_Pause checks it
     * because ad impressions fire before content exists.
     */
    private boolean mainVideoPlayer_ready=false;
    /**
     * Content position in whole seconds, refreshed from getTimePosition on each
     * COMMAND_UPDATE_POSITION; chapter lookups, saved progress and the midroll restart position
     * read it.
     */
    private int iPlayerPosition;
    private Uri mCaptionUri;
    private CuePoint[] mCuePoints;  // parsed from the sCuePoints setup to be added to video slider
    private String sCuePoints; // list of times comma delimited hh:mm:ss
    /**
     * Seconds the seek bar has stayed visible and idle while content plays, counted by the clock
     * task; past 3 the controls hide and the count returns to 0.
     */
    private int mSeekBarVisCnt=0;
    private int mVideoStartPos=0;  // to handle resume at time X
    private int mSeekToPosition =0;  // for tracking the seek to position if the video is paused
    private boolean mUserWasSeeking=false;  // this is a flag so if the user is seeking, the ad slot
    //will delay in starting a stream sense PLAY event
    private boolean wasBackPressed=false;  // for when user presses the back button
    /**
     * Set when a midroll slot ends so that the next position update with a positive time re-opens
     * the StreamSense content clip with the current chapter and sends PLAY.
     */
    private boolean mStreamSenseMidrollAdCompleted=false;
    /**
     * Passed to setStreamSenseAdClip; it is -1 until a midroll starts, after which it stays 1,
     * since the preroll path never sets it.
     */
    private int mCurrentAdSlotPosition=-1;
    /**
     * Length of the active slot in milliseconds, getTotalDuration seconds times 1000; the ad
     * impression listener passes it to setStreamSenseAdClip.
     */
    private double mCurrentAdSlotDuration=0;
    /**
     * Filled once the ad request succeeds. Prerolls are taken from the front of their list;
     * midrolls are read by cue index, so midroll slot i belongs to mCuePoints[i].
     */
    private List<ISlot> fwPrerollSlots;
    private List<ISlot> fwMidrollSlots;
    private List<ISlot> fwCompanionAdSlots;
    /**
     * Null until initialAdRequest runs; lifecycle methods, pause, play and completion checks all
     * test mAdContext before reporting state to it.
     */
    private IConstants mAdConstants;
    private IAdContext mAdContext;
    /**
     * Episode length in whole seconds, parsed in onCreate from totalVideoDuration in milliseconds;
     * 0 when unparsable, which turns off the cue marks on the seek bar and the whole-video
     * completion check.
     */
    private int mEpDuration; // total episode run time
    /**
     * Set by playNextVideo; after that, both the launch of another episode and the finish calls of
     * the no-next-episode branches are skipped.
     */
    private boolean isTryingToContinuousPlay=false;  // only one additional video is started by continuous play

    //----------------------------------------------------------------------------------------------
    private static final String EXTRA_EPISODE = "extra_episode_data";
    /**
     * Initial value of every ad analytics string and the fallback when an ad parameter is missing
     * or empty.
     */
    private static final String AD_ANALYTICS_NONE = "None";
    /**
     * Custom id given to the 320x50 non-temporal slot in initialAdRequest; handleAdAnalytics posts
     * nothing for events carrying this id.
     */
    private static final String AD_ANALYTICS_PRE_0 = "pre0";
    /**
     * handleAdAnalytics compares against this constant with ==, so callers pass the constant
     * itself to get ad_start; any other string, such as "END", yields ad_complete.
     */
    private static final String AD_ANALYTICS_START = "START";
    /**
     * Keys read from ad event data and from ad instance parameters to fill the ad analytics
     * fields.
     */
    private static final String AD_ANALYTICS_CUSTOM_ID = "customId";
    private static final  String AD_ANALYTICS_AD_ID = "adId";
    private static final String AD_ANALYTICS_FW_AD_NAME = "_fw_advertiser_name";
    private static final  String AD_ANALYTICS_FW_CREATIVE_NAME = "_fw_creative_name";
    private static final  String AD_ANALYTICS_FW_SITE_SECTION_TAG = "_fw_site_section_tag";
    private static final String AD_ANALYTICS_FW_TITLE_ID = "_fw_ad_title_id";
    private static final String AD_ANALYTICS_FW_AD_ID = "_fw_advertiser_id";
    /**
     * Fractions of run time: LF for long-form episodes and for the whole-video and per-chapter
     * completion checks, SF for short-form in isPastCompletionThreshold.
     */
    private static final double LF_COMPLETION_THRESHOLD = 0.975;
    private static final double SF_COMPLETION_THRESHOLD = 0.9;
    /**
     * Seconds; a saved position below this removes the episode from the watch list instead of
     * keeping it.
     */
    private static final int WATCHED_THRESHOLD = 5;

    //----------------------------------------------------------------------------------------------------------------------------------------------------------------
    private final Runnable mHideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            showControlsBar(false);
        }
    };
    private boolean mDontPlayPreroll=false;
    /**
     * Guards the one-time setup on the first PLAYING message; nothing here resets it, so a replay
     * after onPause does not resend start analytics or reopen the content clip.
     */
    private boolean mPlayInitialized=false;
    //----------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Instantiate the Handler
    private final Handler mCommandsHandler = new Handler() {
        //-------------------------------------------------------------------------------------
        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread that created the activity, because the no-argument Handler binds
            // to that thread's looper; all player callbacks are funnelled here so view and
            // analytics work happen on it.
            switch (msg.what) {

                // The finish message counts only within 3 seconds of a non-zero player duration:
                // with a duration of 1320, iPlayerPosition must be 1317 or more, otherwise the
                // message is logged and ignored.
                case COMMAND_FINISH:  // if ended of the video
                    LogUtils.writeDebugLog(TAG,"EVENTS: Message: COMMAND_FINISH");
                    // really the video has finished
                    if(iPlayerPosition>=(mVideoView.getDuration()-3) && mVideoView.getDuration()!= 0){
                        LogUtils.writeDebugLog(TAG,"handleMessage: COMMAND_FINISH: meets condition");
                        // CONTENT_COMPLETE is sent here only when the position-based completion
                        // check on updates did not already send it.
                        if(!m_EVENT_end_of_video_COMPLETE_sent){
                            mPlayerAnalytics.videoTealiumCall(mContext, VideoPlayerAnalytics.TealiumEvent.CONTENT_COMPLETE);
                        }

                        // determine if we should try to play the next video
                        if(mEnableContinuousPlay) {
                            // get the next available episode from the playlist
                            Episodes.Episode e = PlaylistManager.getNextAvailableEpisode(mContext);
                            // With continuous play on, the next playlist episode replaces this
                            // one, and with none the player closes. Once a next episode is
                            // launching, both branches do nothing, so a repeated finish message
                            // neither launches nor closes twice.
                            if(e!=null){
                                // only play one more video and then call finish
                                if(!isTryingToContinuousPlay) {
                                    playNextVideo(e);
                                }
                            }else{
                                LogUtils.writeDebugLog(TAG,"handleMessage: COMMAND_FINISH: else hmmmm");
                                if(!isTryingToContinuousPlay) {
                                    LogUtils.writeDebugLog(TAG,"handleMessage: COMMAND_FINISH: there is NO next episode:CLOSE IT");
                                    finish();
                                }
                            }
                        }else{  // continuous play is disabled
                            finish();
                        }
                    }else{
                        LogUtils.writeDebugLog(TAG,"handleMessage: COMMAND_FINISH: NOT meets condition");
                    }
                    break;
                case COMMAND_ERROR:
                    LogUtils.writeDebugLog(TAG,"EVENTS: Message: ERROR");
                    {
                        // Load failure hides the spinner, tells the user, marks the exit as a back
                        // press, checks the device date, reports the error, stops heartbeats and
                        // closes.
                        mSpinner.setVisibility(View.GONE);
                        Toast.makeText(AEAKPlayerVideoActivity.this, "Video failed to load. Please try again.",  Toast.LENGTH_LONG).show();
                        Crittercism.leaveBreadcrumb("video failed to load");
                        wasBackPressed=true;
                        ((WatchApplication)getApplication()).checkIfDeviceDateIsWrong();
                        mPlayerAnalytics.videoTealiumCall(mContext, VideoPlayerAnalytics.TealiumEvent.ERROR);
                        mShouldFireHeartbeat = false;
                        finish();
                    }
                    break;
                case COMMAND_START_BUFFERING:
                    LogUtils.writeDebugLog(TAG,"EVENTS: Message: START BUFFERING");
                    mSpinner.setVisibility(View.VISIBLE);
                    LogUtils.writeDebugLog(TAG,"STREAMSENSE: set BUFFERING");
                    // Buffering is reported at the last known content position in milliseconds.
                    mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.BUFFER, mCurrentPosMillis);
                    break;
                case COMMAND_END_BUFFERING:
                    LogUtils.writeDebugLog(TAG,"EVENTS: Message: END BUFFERING");

                    // PLAY after buffering is sent only while content runs and no seek is pending;
                    // after a seek, the position update path decides after a one-second wait
                    // whether content or an ad resumed.
                    if(!isContentVideoPaused() && !mUserWasSeeking) {
                        LogUtils.writeDebugLog(TAG,"STREAMSENSE: set END BUFFERING - PLAY");
                        mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PLAY,mCurrentPosMillis);
                    }
                    mSpinner.setVisibility(View.GONE);
                    break;

                // While the user touches the play or seek controls, the hide is put off another
                // 10000 ms; otherwise the overlay hides now.
                case COMMAND_HIDE_CONTROLBAR:
                    if(!mPlayerControls.isTouching() && !mPlayerSeekbarCtr.isTouching())
                        showControlsBar(false);
                    else
                        mCommandsHandler.sendEmptyMessageDelayed(COMMAND_HIDE_CONTROLBAR, 10000);
                    break;
                case COMMAND_PLAYING:
                    LogUtils.writeDebugLog(TAG,"EVENTS: Message: PLAYING VIDEO");

                    // Startup time is computed here only while it is still 0, so an earlier ad
                    // impression keeps its value.
                    if(mVideoStartUpTime==0) {
                        calculateVideoStartUpTime();
                    }
                    mShouldFireHeartbeat=true;
                    // First PLAYING message only: hide the spinner, size the seek bar, update
                    // controls, post start or resume analytics, then open the StreamSense content
                    // clip.
                    if(!mPlayInitialized){
                        mPlayInitialized=true;
                        mSpinner.setVisibility(View.GONE);

                        // The seek bar maximum uses the player's duration, the same units later
                        // given to setProgress from getTimePosition.
                        int duration =  mVideoView.getDuration();
                        mPlayerSeekbarCtr.setMax(duration);
                        // RTMP streams get a disabled seek bar.
                        if (mUrl.startsWith("rtmp://"))
                            mPlayerSeekbarCtr.DisableSeekBar();

                        mIsAudioOnlyLastValue = mVideoView.isAudioOnly();
                        UpdatePlayerControls();
                        // A resumed start reports video_resume and keeps controls hidden; a fresh
                        // start reports video_start, video_view and, for long-form episodes,
                        // episode_start.
                        if(mVideoStartPos>0){  // WE ARE STARTING THE VIDEO USING THE END POSITION
                            LogUtils.writeDebugLog(TAG,"COMMAND_PLAYING:EVENT_VIDEO_VIEW: mPlayInitialized==false and mVideoStartPos>0 " );
                            List<String> resumeCodes = Lists.newArrayList();
                            resumeCodes.add("video_resume");
                            mPlayerAnalytics.postAnalyticsEvent(getApplicationContext(), mEpisodeData,
                                    resumeCodes, getCurrentChapterNumber(),
                                    -1.0, mAdname,
                                    mCreativeName, mAdId, mSiteSection, mAdvertiserId);
                            mPlayerAnalytics.videoTealiumCall(mContext,
                                    VideoPlayerAnalytics.TealiumEvent.VIDEO_RESUME);
                            showControlsBar(false);
                        }else{  // THIS WAS THE FIRST START OF THE VIDEO
                            LogUtils.writeDebugLog(TAG,"COMMAND_PLAYING:EVENT_VIDEO_VIEW: mPlayInitialized==false and mVideoStartPos!!!!>0 " );
                            List<String> codes = Lists.newArrayList();
                            codes.add("video_start");
                            codes.add("video_view");
                            if(mEpisodeData.longForm) {
                                codes.add("episode_start");
                            }

                            mPlayerAnalytics.postAnalyticsEvent(getApplicationContext(), mEpisodeData,
                                    codes, getCurrentChapterNumber(),
                                    -1.0, mAdname,
                                    mCreativeName, mAdId, mSiteSection, mAdvertiserId);
                            mPlayerAnalytics.videoTealiumCall(mContext,
                                    VideoPlayerAnalytics.TealiumEvent.CHAPTER_START);
                        }
                        // start stream sense tracking of the content clip
                        LogUtils.writeDebugLog(TAG,"STREAMSENSE: set content clip");
                        // The content clip is set after the start analytics and before PLAY, so
                        // StreamSense attributes the PLAY at mCurrentPosMillis to content.
                        mPlayerAnalytics.setStreamSenseContentClip();
                        LogUtils.writeDebugLog(TAG,"STREAMSENSE: call PLAY with mCurrentPosMillis:" + mCurrentPosMillis);
                        mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PLAY,mCurrentPosMillis);
                    }
                    break;
                case COMMAND_UPDATE_POSITION:
                {

                    LogUtils.writeDebugLog(TAG,"handleMessage: COMMAND_UPDATE_POSITION: iPlayerPosition:" + iPlayerPosition);
                    LogUtils.writeDebugLog(TAG,"handleMessage: COMMAND_UPDATE_POSITION: iPlayerPosition:" + iPlayerPosition);

                    // Position in whole seconds; a negative value skips the whole update,
                    // including captions and midroll checks.
                    iPlayerPosition = mVideoView.getTimePosition();
                    if( iPlayerPosition >= 0 )
                    {
                        mPlayerSeekbarCtr.setProgress( iPlayerPosition );
                        mPlayerAnalytics.setAdType(VideoPlayerAnalytics.AdType.CONTENT);
                        // mCurrentPosMillis is the millisecond copy that StreamSense, chapter and
                        // cue comparisons use.
                        mCurrentPosMillis = Utils.convertSecondsToMillis(iPlayerPosition);
                        mCurrentFrameRate = mVideoView.getAvgFPS();
                        mCurrentBitrate = mVideoView.getCurrentBitrate();



                        // Chapter-end events are checked before the whole-video completion below
                        // on each update.
                        checkAndSendChapterCompleteEvent(mCurrentPosMillis);

                        // send play event if midroll ad completed
                        if(mStreamSenseMidrollAdCompleted && mCurrentPosMillis>0){
                            // The mCurrentPosMillis > 0 test makes the reopen wait until the
                            // restarted stream reports a real position.
                            LogUtils.writeDebugLog(TAG,"COMMAND_UPDATE_POSITION:mStreamSenseAdCompleted:STREAMSENSE");
                            mPlayerAnalytics.setCurrentChapter(Integer.toString(getCurrentChapterNumber()));
                            mPlayerAnalytics.setStreamSenseContentClip();
                            mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PLAY,mCurrentPosMillis);
                            mStreamSenseMidrollAdCompleted=false;
                        }

                        // Whole-video completion: mEpDuration 1320 gives a cutoff of 1287 s, so
                        // 1288 s fires it once. Codes, StreamSense END, completion and chapter-end
                        // events go out, the ad context is told content completed, and the episode
                        // leaves the watch list.
                        if(mEpDuration>0 && ((double)iPlayerPosition/(double)mEpDuration)>LF_COMPLETION_THRESHOLD && !m_EVENT_end_of_video_COMPLETE_sent)
                        {

                            LogUtils.writeDebugLog(TAG," 98%% video done ...." + iPlayerPosition + "/" + mEpDuration);
                            LogUtils.writeDebugLog(TAG," sending the video end completion event ......");
                            SsoPrefUtils.setSsoAtLeastOneVideoCompleted();
                            m_EVENT_end_of_video_COMPLETE_sent=true;
                            List<String> codes = Lists.newArrayList();
                            if(mEpisodeData.longForm) {
                                codes.add("video_complete");
                                codes.add("episode_complete");
                            }else{
                                codes.add("video_complete");
                            }
                            mPlayerAnalytics.postAnalyticsEvent(getApplicationContext(), mEpisodeData,
                                    codes, getCurrentChapterNumber(),
                                    -1.0, mAdname,
                                    mCreativeName, mAdId, mSiteSection, mAdvertiserId);
                            LogUtils.writeDebugLog(TAG,"STREAMSENSE: call END for content clip: mCurrentPosMillis:"+ mCurrentPosMillis);
                            mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.END,mCurrentPosMillis);
                            mPlayerAnalytics.videoTealiumCall(mContext, VideoPlayerAnalytics.TealiumEvent.CONTENT_COMPLETE);
                            mPlayerAnalytics.videoTealiumCall(mContext, VideoPlayerAnalytics.TealiumEvent.CHAPTER_END);
                            // The ad context may still be null when the ad request never ran.
                            if(mAdContext!=null){
                                mAdContext.setVideoState(mAdConstants.VIDEO_STATE_COMPLETED());
                            }
                            clearFromWatchList();
                        }

                        // check if we should update captions
                        if(mAreCaptionsOn){
                            // Captions are looked up by millisecond position; a null or empty
                            // result clears the caption line rather than leaving the old text.
                            String caption = mMyCaptions.findCurrentCaption(Utils.convertSecondsToMillis(iPlayerPosition));
                            if(caption!=null && caption.length()>0){
                                setCC1(caption);
                            }else{
                                setCC1("");
                            }
                        }

                        // Each update walks every cue point: preload its slot once the position is
                        // within the 10000 ms look-ahead, then play it once the position lands
                        // between this cue and the next.
                        if( mCuePoints != null ){
                            for( int i = 0; i < mCuePoints.length; i++ ){

                                // With cues at 600000 and 1200000 ms, cue 0 plays for a position
                                // in [600000, 1200000); a seek past 1200000 leaves cue 0 unplayed
                                // and plays cue 1 instead.
                                int next_cue = Utils.convertSecondsToMillis(mEpDuration); // if there is no next cue, next is the very end of the video
                                if( i < (mCuePoints.length - 1) ){
                                    next_cue = mCuePoints[i + 1].mCueTime;
                                }
                                // first check if we should preload the slot

                                if( !mCuePoints[i].mHasPlayed && mCuePoints[i].mCueTime < ( mCurrentPosMillis + SHOWTIME_CONTROLBAR ) && !mCuePoints[i].mHasPreloaded ){
                                    // preload cue point N slot now
                                    mCuePoints[i].mHasPreloaded=true;
                                    // Preload takes the midroll slot at the same index as the cue
                                    // point.
                                    ISlot nextSlot = null;
                                    if( fwMidrollSlots != null && fwMidrollSlots.size() > 0 ){
                                        nextSlot = fwMidrollSlots.get( i );
                                    }
                                    if( nextSlot != null ){
                                        nextSlot.preload();
                                    }
                                }


                               // start the midroll once the cue time is reached
                                if( !mCuePoints[i].mHasPlayed && mCurrentPosMillis >= mCuePoints[i].mCueTime && mCurrentPosMillis < next_cue){

                                    LogUtils.writeDebugLog(TAG,"EVENTS: trying to start mid-roll ....");

                                    // Marked played before the slot starts, so later position
                                    // updates while the ad loads cannot start it again.
                                    mCuePoints[i].mHasPlayed = true;

                                    // set the control bar visibility
                                    showControlsBar( false );
                                    // The companion ad area is shown with the midroll; go_Play and
                                    // slot end hide it again.
                                    mCompanionAdView.setVisibility( View.VISIBLE );

                                    LogUtils.writeDebugLog(TAG,"EVENTS: playNextMidrollVideoAdSlot() ......");
                                    LogUtils.writeDebugLog(TAG, "EVENTS: trying to start mid-roll ....mCurrentPosMillis:" + mCurrentPosMillis);
                                    // Progress is saved at the cue position before the ad takes
                                    // over the player.
                                    updateCurrentSavedProgress(mCurrentPosMillis, TimeUnit.MILLISECONDS);
                                    playNextMidrollVideoAdSlot(i);
                                }

                            }
                        }

                        // After a seek, PLAY is held for one second; if a midroll started in that
                        // time current_Ad_Slot is set and no content PLAY is sent.
                        if(mUserWasSeeking){
                            LogUtils.writeDebugLog(TAG,"STREAMSENSE: PLAYER WAS SEEKING so lets wait 1 second and see if we start playing an ad");
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(!isContentVideoPaused() && current_Ad_Slot==null){
                                        LogUtils.writeDebugLog(TAG,"STREAMSENSE: ADSLOT IS NULL SO NOW call PLAY for content clip: mCurrentPosMillis:" + mCurrentPosMillis);
                                        mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PLAY, mCurrentPosMillis);
                                        mPlayerAnalytics.videoTealiumCall(mContext, VideoPlayerAnalytics.TealiumEvent.VIDEO_PLAY);
                                    }
                                }
                            }, 1000);
                            mUserWasSeeking=false;
                        }

                        // A switch between audio-only and video on the player updates the
                        // visibility of the video surface.
                        if(mIsAudioOnlyLastValue != mVideoView.isAudioOnly()){
                            mIsAudioOnlyLastValue = mVideoView.isAudioOnly();
                            UpdatePlayerControls();
                        }

                        // While audio-only, the handler schedules its next update itself each
                        // second, on top of any updates the player sends.
                        if( mVideoView.isAudioOnly()){
                            mCommandsHandler.sendEmptyMessageDelayed( COMMAND_UPDATE_POSITION, 1000 );
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        };
    };
    //-------------------------------------------------------------------------------------

    // returns whether the content video is paused
    private boolean isContentVideoPaused(){
        // Returns false while the player does not exist yet, so callers before content starts act
        // as if content were running.
        return mVideoView != null && mVideoView.isPaused();
    }


    /**
     * The episode travels as a Serializable extra; the url extra starts empty and the playable URL
     * arrives later in onComplete.
     */
    public static Intent createIntent( Context context, Episodes.Episode episodeData)
    {
        Intent intent = new Intent( context, AEAKPlayerVideoActivity.class );

        Bundle extras = new Bundle();
        extras.putSerializable( EXTRA_EPISODE, episodeData );
        intent.putExtras( extras );
        // the signed url is not known yet
        intent.putExtra( "url", "" );

        return intent;
    }

    //------------------------
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        mContext = this;

        // Keeps the screen on and makes the window full screen, laid out under the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        setContentView( R.layout.activity_akm_player );
        // The play-next button shows only on debug builds with continuous play enabled.
        findViewById(R.id.playNext).setVisibility(mEnableContinuousPlay  && Utils.isDebugBuild() ? View.VISIBLE : View.GONE);

        mToolbar = (Toolbar) findViewById(R.id.video_toolbar);
        setSupportActionBar(mToolbar);

        mActionBar = getSupportActionBar();
        if( mActionBar != null )
            mActionBar.setDisplayHomeAsUpEnabled( true );

        // On Jelly Bean and later the system bars are hidden; when they come back the overlay
        // shows with them and hides when they go, except while an ad plays.
        if( UIUtils.hasJellyBean() )
        {
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION );
            View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener
                    ( new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange( int visibility )
                        {
                            LogUtils.writeDebugLog(TAG,"::onSystemUiVisibilityChange:visibility"  + visibility);
                            if( (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 )
                            {
                                if(!mAdPlaying) {
                                    showControlsBar(true);
                                }
                            } else
                            {
                                LogUtils.writeDebugLog(TAG,"::onSystemUiVisibilityChange:visibility - should NOT be visible - hide the controls");
                                if(!mAdPlaying) {
                                    showControlsBar(false);
                                }
                            }
                        }
                    } );
        }
        // The analytics helper must exist before setEpisodeData below and before any handler
        // message uses it.
        mPlayerAnalytics = new VideoPlayerAnalytics(this);
        mPlayerControls = (AEAKPlayerPlayControls) findViewById( R.id.playerControls );
        mMediaInfoControls = (AEAKPlayerMediaInfoControls) findViewById(R.id.mediaInfoControls);
        mCCArea = (AEAKPlayerCC) findViewById( R.id.ccArea );
        mPlayerSeekbarCtr = (AEAKPlayerSeekbarControls) findViewById( R.id.playerSeekBar );
        mVideoContainer = (VideoPlayerContainer) findViewById( R.id.playerViewCtrl );
        mSpinner = (ProgressBar) findViewById( R.id.spinner );

        // Get the bundle
        Bundle oBundle = getIntent().getExtras();
        // The url extra is empty when launched through createIntent; mUrl is replaced in
        // onComplete.
        mUrl = oBundle.getString("url");
        mEpisodeData = (Episodes.Episode) oBundle.getSerializable( EXTRA_EPISODE );
        mPlayerAnalytics.setEpisodeData(mEpisodeData);
        setVolumeControlStream( AudioManager.STREAM_MUSIC );
        mAdFrame = (FrameLayout) findViewById( R.id.adFrame );
        mAdView = (SurfaceView) findViewById( R.id.adView );
        mCompanionAdView = (ViewGroup) findViewById( R.id.companionAdView );
        mAdHeader = (ViewGroup) findViewById(R.id.adHeader);
        mAdDismissButton = (ImageButton)findViewById(R.id.dismissButton);
        // The ad header's dismiss button closes the player, telling the ad context first that the
        // video completed.
        mAdDismissButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View vw)
            {
                if(mAdContext!=null){
                    mAdContext.setVideoState(mAdConstants.VIDEO_STATE_COMPLETED());
                }
                wasBackPressed=true;
                finish();
            }
        });

        // Starts the asynchronous URL signing; the result comes back to onComplete or onError, the
        // UrlLoadedListener callbacks that drive the rest of the flow.
        VideoUrlProvider manager = VideoUrlProvider.getInstance(this);

        Log.e("authorize", "AUTH BEGIN");
        manager.getSignedUrl(mEpisodeData, this);

        // Initialize the cue points :  if sCuePoints !=null {parse list}
        sCuePoints = mEpisodeData.cuePoints;
        // Cue points are parsed before the resume logic and the duration code below read
        // mCuePoints.
        initCuePointsAndChapters();

        // With a start of 100 s in a 1320 s episode, 100 is below 1315, so mVideoStartPos becomes
        // 100 and every cue at or before 100000 ms is marked played so its midroll does not run on
        // resume; a start within 5 seconds of the end leaves the start at 0.
        if(mEpisodeData.getStartTimeMillis()>0){
            LogUtils.writeDebugLog(TAG,"onCreate: mEpisodeData.getStartTimeMillis():" + mEpisodeData.getStartTimeSeconds());
            // only resume when the start time is more than 5 seconds before the end
            if(mEpisodeData.getStartTimeSeconds()>0 && mEpisodeData.getStartTimeSeconds()<(mEpisodeData.getDurationInSeconds() -5)){
                mVideoStartPos = mEpisodeData.getStartTimeSeconds();
            }
            if(mCuePoints!= null){
                for( CuePoint mCuePoint : mCuePoints )
                {
                    if(mCuePoint.mCueTime<=Utils.convertSecondsToMillis(mVideoStartPos)){
                        mCuePoint.mHasPlayed =true;
                    }
                }
            }
        }
        // parse out the episode run time for various calculations such as determining the completion threshold
        try{
            // totalVideoDuration is in milliseconds: "1320000" gives 1320 s; "1320000.0" fails
            // integer parsing and goes through the float branch to the same 1320; any other text
            // leaves 0.
            mEpDuration = Integer.parseInt(mEpisodeData.totalVideoDuration);
            mEpDuration/=1000;
        }catch(NumberFormatException e){
            try {
                mEpDuration = (int) Float.parseFloat(mEpisodeData.totalVideoDuration);
                mEpDuration/=1000;
            } catch (NumberFormatException ee) {
                mEpDuration = 0;
            }
        }


        // Chapters are the cue count plus one, or one chapter with no cue points.
        int chapters=1;
        if( mCuePoints != null ) {
            // mark the cue points on the seek bar as a percentage of the episode
            for( int i = 0; mEpDuration > 0 && i < mCuePoints.length; i++ ) {
                // Each cue is marked as an integer percent of run time: a 600000 ms cue in an
                // episode whose duration converts to 1320000 ms marks 45.
                mPlayerSeekbarCtr.addCuePoint( (int)( (float)mCuePoints[i].mCueTime / Utils.convertSecondsToMillis(mEpDuration) * 100.0f ) );
            }
            chapters=(mCuePoints.length+1);
        }
        getSupportActionBar().setTitle(mEpisodeData.title);
        // Controls start hidden because nothing plays yet.
        showControlsBar( false );
        // StreamSense is set up with the chapter count computed above.
        mPlayerAnalytics.initStreamSense(this,mEpisodeData,chapters);

        AbTestManager.recordDaiUsedEvent(false);
    }

    // -----------------------------------------------------------
    protected void onDestroy(){
        // Ends the clock task's loop at its next one-second check.
        mVidPlayerSysClockShouldStop=true;
        if (mVideoView != null){
            mVideoView.stop();
            mVideoView.onDestroy();
        }
        // A final PAUSE goes to StreamSense: at the content position when no ad plays and
        // completion was not already reported, or at the ad playhead while a slot is active.
        if(current_Ad_Slot==null){

            // don't send the pause if we are at the end
            if(!m_EVENT_end_of_video_COMPLETE_sent){
                LogUtils.writeDebugLog(TAG,":STREAMSENSE:onDestroy:");
                mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PAUSE,mCurrentPosMillis);
            }
        }else{
            LogUtils.writeDebugLog(TAG,":STREAMSENSE:onDestroy:SEND AD pause");
            mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PAUSE,getCurrentAdPlayHeadTime());
        }
        super.onDestroy();
    }

    //------------------------

    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        LogUtils.writeDebugLog(TAG,"the video player received the result");
    }

    //------------------------
    protected void onResume()
    {
        LogUtils.writeDebugLog(TAG,"::onResume:");

        super.onResume();


        // The ad context, when created, is told the activity resumed.
        if(mAdContext!=null){
            mAdContext.setActivityState(mAdConstants.ACTIVITY_STATE_RESUME());
        }
        // The player always runs in landscape, either way round by sensor.
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE );

        // The stream was stopped in onPause, so it is replayed from the saved millisecond position
        // converted to seconds. A NullPointerException, such as from a player never created,
        // closes the activity.
        try{
            if( mbOnPauseTriggered )
            {
                mVideoView.playUrl(mUrl, Utils.convertMillisToSeconds(mCurrentPosMillis));

                showControlsBar( true );
                correctCC();

                mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PLAY,mCurrentPosMillis);

                mbOnPauseTriggered = false;
            }
            // The caption area's plugin view is shown on every resume, not only after a pause.
            mCCArea.showCustomPlugin();
        }catch(NullPointerException npe){
            LogUtils.writeLog(npe);
            finish();

        }
    }

    /**
     * Marks the stream for replay only when content, not an ad, was showing; then stops the
     * player, tells the ad context and saves progress, or during an ad reports the ad playhead
     * instead.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        if(current_Ad_Slot ==null){
            mbOnPauseTriggered = true;
        }
        LogUtils.writeDebugLog(TAG,"onPause() .......");
        // Must run before progress is saved, since it refreshes mCurrentPosMillis from the player.
        stopVideoIfActiveAfterOnPause();

        if(mAdContext!=null){
            mAdContext.setActivityState(mAdConstants.ACTIVITY_STATE_PAUSE());
        }
        // if the ad is playing, send the current ad play head time instead of the content position
        int time = mCurrentPosMillis;
        // Progress is saved only for content; during an ad the PAUSE uses the ad playhead.
        if(!mAdPlaying){
            updateCurrentSavedProgress();
        }else{
            time =(int) getCurrentAdPlayHeadTime();
        }

        mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PAUSE, time);
    }

    // stops the video from continuing to play in the background when this activity pauses
    private void stopVideoIfActiveAfterOnPause(){

        // Stops the player only when it is playing or paused, after storing its position in
        // milliseconds for the later replay in onResume.
        if(mVideoView!=null && (mVideoView.isPlaying() || mVideoView.isPaused())){
            mCurrentPosMillis = Utils.convertSecondsToMillis(mVideoView.getTimePosition());
            mVideoView.stop();
        }
    }

    @Override
    public void pauseVideo(){
        // Keeps the paused frame visible.
        go_Pause(true);
    }

    /**
     * Divides the millisecond gap between the URL delivery and the first frame or ad impression by
     * 1000 and rounds it.
     */
    private void calculateVideoStartUpTime(){
        mVideoStartUpTime = Math.round((mVideoStartUpTimeEnd - mVideoStartUpTimeStart)/1000);
        LogUtils.writeDebugLog(TAG,"calculateVideoStartUpTime():"+mVideoStartUpTime);
    }
    //------------------------
    // Implement onConfigurationChanged for full screen toggle
    //------------------------
    @Override
    public void onConfigurationChanged( Configuration newConfig )
    {
        // The configuration change would otherwise leave the player at its default size.
        super.onConfigurationChanged( newConfig );

        // keep the player full screen after the configuration changes
        if( mVideoView != null )
            mVideoView.setFullScreen( true );
    }
    //------------------------

   private void correctCC()
    {
        // Shows the caption area again when captions are on, after a replay or ad hid it.
        if(mAreCaptionsOn)
        {
            mCCArea.show();
        }
    }

    /**
     * Removes the episode from the watch list only when it is present.
     */
    private void clearFromWatchList(){
        String id = mEpisodeData.getThePlatformId();
        LogUtils.writeVerboseLog(TAG, "clearFromWatchList()");
        LogUtils.writeVerboseLog(TAG, "clearFromWatchList():in the list so remove it");
        if(WatchListManager.getInstance().isAddedToWatchList(id)) {
            WatchListManager.getInstance().removeFromWatchList(id);
        }
    }

    //------------------------
    private void UpdatePlayerControls()
    {
        // Audio-only streams hide the video surface, keep the controls visible and start the
        // one-second position loop; a video track makes the surface visible again.
        if( mIsAudioOnlyLastValue )
        {
            // Audio only, video track hidden, you can show some preview image instead.
            ((View)mVideoView).setVisibility( View.INVISIBLE );
            showControlsBar( true );
            mCommandsHandler.sendEmptyMessageDelayed( COMMAND_UPDATE_POSITION, 1000 );
        } else
        {
            // normal video playback path
            ( (View)mVideoView ).setVisibility( View.VISIBLE );
        }
    }

    /**
     * Called from the player; it only posts messages, so UI work runs in mCommandsHandler. Unknown
     * codes are ignored, and true is returned in every case.
     */
    public boolean onPlayerEvent( int iInEventType )
    {
        switch( iInEventType )
        {
            case 1: // playback finished
                mCommandsHandler.sendEmptyMessage( COMMAND_FINISH );
                break;
            case 2: // playing
                mCommandsHandler.sendEmptyMessage( COMMAND_PLAYING );
                break;
            case 3: // error
                mCommandsHandler.sendEmptyMessage( COMMAND_ERROR );
                break;
            case 4: // start buffering
                mCommandsHandler.sendEmptyMessage( COMMAND_START_BUFFERING );
                break;
            case 5: // end buffering
                mCommandsHandler.sendEmptyMessage( COMMAND_END_BUFFERING );
                break;
            case 0: // position update
                mCommandsHandler.sendEmptyMessage( COMMAND_UPDATE_POSITION );
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Only the seek-success event is logged; every extended event returns true.
     */
    public boolean onPlayerExtendedEvent( int iInEventType, int nLongParam, int nIntParam )
    {
        if( iInEventType == 10 ) // seeking succeeded
            LogUtils.writeDebugLog(TAG,"Event Type: PLAYER_EXTENDED_EVENT_SEEKING_SUCCEDEED");
        return true;
    }

    /**
     * Toggles content between play and pause, keeping the frame when pausing.
     */
    public void playPause(){
        if(mVideoView.isPaused())
            go_Play();
        else
            go_Pause( true );
    }
    //------------------------
    private void go_Play()
    {
        LogUtils.writeDebugLog(TAG, "::go_Play:fired");
        // In software player mode the surface may have been hidden by go_Pause(false), so it is
        // shown again before resuming.
        if( mVideoContainer.getMode() == 1 ) // software player mode
            ((VideoPlayerViewSoftware)mVideoView).setVisibility( View.VISIBLE );

        if( mAreCaptionsOn )
            mCCArea.show();
        // The ad context is told content is playing before the player resumes.
        if(mAdContext!=null){
            mAdContext.setVideoState(mAdConstants.VIDEO_STATE_PLAYING());
        }
        // Companion ads are hidden whenever content resumes.
        mCompanionAdView.setVisibility(View.INVISIBLE);
        mVideoView.resume();

        if( mShowingControlBar )
            mPlayerControls.setStatus( !mVideoView.isPaused() );

        // fire the correct tracking events via streamsense
        int streamSenseTrackPosition=mCurrentPosMillis;
        // A seek made while paused left its target in mSeekToPosition; that position is reported
        // instead of the stale one, then cleared so it is used once.
        if(mSeekToPosition>0){
            streamSenseTrackPosition=mSeekToPosition;
            mSeekToPosition =0;
        }
        // After a seek, the PLAY report waits one second so a midroll started by the seek can
        // claim current_Ad_Slot first.
        if(mUserWasSeeking){
            LogUtils.writeDebugLog(TAG,"go_Play():STREAMSENSE: PLAYER WAS SEEKING so lets wait 1 second and see if we start playing an ad");
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(current_Ad_Slot== null) {
                        LogUtils.writeDebugLog(TAG, "go_Play(): STREAMSENSE: ADSLOT IS NULL SO NOW call PLAY for content clip: mCurrentPosMillis:" + mCurrentPosMillis);
                        mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PLAY,mCurrentPosMillis);
                        mPlayerAnalytics.videoTealiumCall(mContext, VideoPlayerAnalytics.TealiumEvent.VIDEO_PLAY);
                    }
                }
            }, 1000);
            mUserWasSeeking = false;
        }else{
            mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PLAY,streamSenseTrackPosition);
            mPlayerAnalytics.videoTealiumCall(mContext, VideoPlayerAnalytics.TealiumEvent.VIDEO_PLAY);
        }
        mShouldFireHeartbeat = true;
    }

    //------------------------
    private void go_Pause( boolean keep_paused_frame )
    {
        // keep_paused_frame false hides the software surface; only the no-argument go_Pause passes
        // false, from the ad impression listener and sharing.
        if( !keep_paused_frame && mVideoContainer.getMode() == 1 ) // software player mode
            ((VideoPlayerViewSoftware)mVideoView).setVisibility( View.INVISIBLE );
        mVideoView.pause();
        // Ad state and PAUSE analytics go out only while an ad context exists and completion is
        // not yet reported; during an ad slot the StreamSense PAUSE is left to the ad listeners.
        if(mAdContext!=null && !m_EVENT_end_of_video_COMPLETE_sent){
            mAdContext.setVideoState(mAdConstants.VIDEO_STATE_PAUSED());
            if(current_Ad_Slot ==null){
                LogUtils.writeDebugLog(TAG,"STREAMSENSE: if(current_Ad_Slot== null) call PAUSE: mCurrentPosMillis:" + mCurrentPosMillis);

                mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PAUSE,mCurrentPosMillis);
                mPlayerAnalytics.videoTealiumCall(mContext, VideoPlayerAnalytics.TealiumEvent.VIDEO_PAUSE);
            }else{
                LogUtils.writeDebugLog(TAG,"STREAMSENSE: ad is playing so don't call PAUSE");
            }
        }

        if( mShowingControlBar )
            mPlayerControls.setStatus( !mVideoView.isPaused() );

        mShouldFireHeartbeat = false;

    }

    //------------------------
    public void seek( int position )
    {
        Log.e( "seeker", position + "" );
        // Flags the seek so the next position update or go_Play delays its PLAY report by one
        // second.
        mUserWasSeeking=true;


        int tolerance = 1;
        // Targets are kept at least two seconds before the end: with mEpDuration 1320, any target
        // of 1319 or more becomes 1318.
        if( position >= mEpDuration - tolerance )
        {
            position = mEpDuration - tolerance-1;
        }
        mVideoView.seek( position, 0 );

        // Only a seek made while paused is remembered, for go_Play to report as the play position.
        if(mVideoView.isPaused()){
            mSeekToPosition = Utils.convertSecondsToMillis(position);
        }

        // The seek target in seconds is stored for the seek analytics event sent next.
        mTealiumSeekToPosition = position;
        mPlayerAnalytics.videoTealiumCall(mContext, VideoPlayerAnalytics.TealiumEvent.VIDEO_SEEK);
    }
    //------------------------
    public void startSeek()
    {
       // StreamSense gets a PAUSE when a drag begins on running content; a paused video was
       // already reported.
       if(!mVideoView.isPaused()){
           LogUtils.writeDebugLog(TAG,"STREAMSENSE: set PAUSE: mCurrentPosMillis:" + mCurrentPosMillis);

           mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PAUSE,mCurrentPosMillis);
       }
    }
    //------------------------
    private void showControlsBar( Boolean show )
    {
        // Showing restarts the five-second hide timer; hiding cancels it and re-applies the
        // full-screen system UI flags on Jelly Bean and later.
        mShowingControlBar = show;
        if( mShowingControlBar )
        {
            // mMyCaptions is assigned only in onComplete and ccToggle only in onCreateOptionsMenu.
            // A null here ends the activity through the catch below.
            try
            {
                if(mVideoView != null)
                    mPlayerControls.setStatus(!mVideoView.isPaused());
                mPlayerControls.startAnimation( AnimationUtils.loadAnimation( this, R.anim.playercontrolsfadeout ) );
                mPlayerControls.show();
                mPlayerSeekbarCtr.startAnimation( AnimationUtils.loadAnimation( this, R.anim.playercontrolsfadeout ) );
                mPlayerSeekbarCtr.show();
                mMediaInfoControls.show(); // Kept separately so that the media info can be shown even if controlls are not.
                if(mActionBar != null)
                    mActionBar.show();

                // The caption menu item is hidden when the loaded captions hold no caption.
                if(!mMyCaptions.hasCaption())
                    ccToggle.setVisible( false );

                startHideControlsTimer();
            }
            catch(NullPointerException npe){
                wasBackPressed=true;
                finish();

            }

        } else
        {
            // The pending hide is cancelled first so it cannot fire after a manual hide and a
            // later show.
            stopHideControlsTimer();
            mPlayerControls.hide();
            mPlayerSeekbarCtr.hide();
            mMediaInfoControls.hide(); // Kept separately so that the media info can be shown even if controlls are not.
            if(mActionBar != null)
                mActionBar.hide();

            if( UIUtils.hasJellyBean() )
                 getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN );
        }
    }
    //------------------------
    public boolean onTouch( View v, MotionEvent event )
    {
        // Show or hide controls when mVideoView is touched.
        // Without this, if the control bar is hidden and someone wants to show it, there's no
        // way to do it.
        // need to make sure we only do this if an ad is not playing
        if( event.getAction() == MotionEvent.ACTION_DOWN && v == mVideoView )
        {
            // Touches on the video toggle the overlay only while no ad slot is active, read under
            // the lock the ad code writes with. Returning false lets the view handle the touch
            // too.
            synchronized(mAdSlotChanged){
                if(current_Ad_Slot==null){
                    showControlsBar( !mShowingControlBar );
                }
            }
        }
        return false;
    }
    //------------------------
    @Override
    public void onCancel( DialogInterface dialog )
    {
        finish();
    }

    private void initialAdRequest(){
        // Builds and submits the ad request: profile and site section from config, the video asset
        // with its run time, one 320x50 display slot, one midroll slot per cue point and the key
        // values.
        String profile = AEConfigManager.getConfigObject().fwAdProviderProfile;

        mAdContext = WatchApplication.smAdManager.newContext();
        mAdConstants = mAdContext.getConstants();

        mAdContext.setProfile(profile, null, null, null);
        String ssid = AEConfigManager.getConfigObject().fwAdProviderSSID;
        // Site section and video asset each get a fresh random id per request.
        mAdContext.setSiteSection(ssid, random(), 0, mAdConstants.ID_TYPE_CUSTOM(), 0);
        mAdContext.setActivity(this);
        mAdContext.registerVideoDisplayBase(mAdFrame);


        int requestId = random();
        // mEpDuration must already be parsed in onCreate, since it is sent as the asset's exact
        // duration in seconds.
        mAdContext.setVideoAsset(mEpisodeData.thePlatformId, mEpDuration, null, mAdConstants.VIDEO_ASSET_AUTO_PLAY_TYPE_ATTENDED(), requestId, 0, mAdConstants.ID_TYPE_CUSTOM(), 0, mAdConstants.VIDEO_ASSET_DURATION_TYPE_EXACT());
        mAdContext.addVideoPlayerNonTemporalSlot(AD_ANALYTICS_PRE_0, "PREROLL",320,50, null,true,null,null,mAdConstants.SLOT_OPTION_INITIAL_AD_NO_STAND_ALONE(), "320,50");

        // now adds the midroll slots
        if( mCuePoints != null ){
            for( int i = 0; i < mCuePoints.length; i++ ){
                LogUtils.writeDebugLog(TAG,"sCuePoints: add cuepoint to request: time: " + mCuePoints[i].mCueTime);
                // Midroll custom ids are mid0, mid1 and so on, with time in seconds: a 600000 ms
                // cue becomes 600.0 and slot sequence i+1.
                mAdContext.addTemporalSlot("mid" + i, "mid-roll", (double)mCuePoints[i].mCueTime/(double)1000, null, i + 1, 0.0, null, null, 0.0);
            }
        }

        mAdStartTime = 0;
        // Success hands off to handleAdManagerRequestComplete; failure creates the player and
        // starts content at once at the resume position, with no ads.
        mAdContext.addEventListener(mAdConstants.EVENT_REQUEST_COMPLETE(), new IEventListener() {
            @Override
            public void run(IEvent e) {
                String eType = e.getType();
                // The success flag arrives as a value in the event data and is read through
                // Boolean.valueOf on its string form.
                String eSuccess = e.getData().get(mAdConstants.INFO_KEY_SUCCESS()).toString();

                if (mAdConstants != null)
                {
                    if (mAdConstants.EVENT_REQUEST_COMPLETE().equals(eType) && Boolean.valueOf(eSuccess)) {
                        LogUtils.writeDebugLog(TAG,"Request completed successfully");
                        handleAdManagerRequestComplete();
                    } else {
                        LogUtils.writeDebugLog(TAG,"Request failed. Playing main content.");
                        LogUtils.writeDebugLog(TAG,"Starting to play main content ....2");
                        mainVideoNotStartedYet = false;

                        configureVideoPlayer();

                        // play the video
                        mVideoView.playUrl(mUrl, mVideoStartPos );
                        correctCC();
                        mbPlayingStarted = true;
                    }
                }
            }
        });

        // Adds Custom Key-Values
        mAdContext.addKeyValue("vindico_dv_type", UIUtils.getDeviceType());
        mAdContext.addKeyValue("vindico_idfa",AEAdManager.getAdvertiserID());
        mAdContext.addKeyValue("vindico_dv_sdk","Android");
        mAdContext.addKeyValue("vindico_ad_pod","a");
        String deviceGrouping;
        // Device group key is TAB on tablets and PHN otherwise.
        if(UIUtils.isTablet(this)){ // send the device grouping
            deviceGrouping = "TAB";
        }else{
            deviceGrouping = "PHN";
        }
        mAdContext.addKeyValue("nielsen_device_group",deviceGrouping);
        mAdContext.addKeyValue("nielsen_platform", "MBL");

        AEConfigObject configObj = AEConfigManager.getConfigObject();
        String mOcrAppId = configObj.nielsenTracking.mocr.appId;
        String mOcrVersion = configObj.nielsenTracking.mocr.version;
        mAdContext.addKeyValue("_fw_nielsen_app_id", mOcrAppId);
        mAdContext.addKeyValue("nielsen_os_version",mOcrVersion);

        mAdContext.addKeyValue("_fw_did_google_advertising_id",AEAdManager.getAdvertiserID());

        LogUtils.writeDebugLog(TAG,"mocr appId:" + mOcrAppId);
        LogUtils.writeDebugLog(TAG,"mocr version:" +  mOcrVersion);

        // get AE key values and send them over
        try{
            // The provider hash is added only for a logged-in user with a provider; a
            // NullPointerException along that chain is logged and the request goes out without it.
            AuthManager authManager = WatchApplication.getApplication(this).getAuthManager();
            if (authManager.isLoggedIn() && authManager.getAEMVPD() != null)
            {
                mAdContext.addKeyValue("_fw_ae", authManager.getAEMVPD().freewheelKeyValues.get("mvpdHash"));
            }

        }catch(NullPointerException e)
        {
            LogUtils.writeLog(e);
        }
        // Sends the request; its outcome arrives through the request-complete listener registered
        // above.
        mAdContext.submitRequest(10.0);
    }

    //------------------------------------------------------------------------------------------
    private int random ()
    {
        // Math.random is in [0, 1), so the result lies between 0 and 2147483646.
        return ((int) Math.floor(Math.random() * 2147483647));
    }

    //--------------------------------------------------------------------------------------------
    private void handleAdManagerRequestComplete()
    {
        LogUtils.writeDebugLog(TAG,"handleAdManagerRequestComplete() ......");

        // Slot lists come from the completed request, one query per time position class.
        fwPrerollSlots = mAdContext.getSlotsByTimePositionClass(mAdConstants.TIME_POSITION_CLASS_PREROLL());
        fwMidrollSlots = mAdContext.getSlotsByTimePositionClass(mAdConstants.TIME_POSITION_CLASS_MIDROLL());
        LogUtils.writeDebugLog(TAG,"fwMidrollSlots.size()" + fwMidrollSlots.size());
        // On slot end the active slot is cleared, the ad header and companion hidden and chapter
        // analytics posted; then a preroll end starts content at mVideoStartPos and a midroll end
        // replays the stream just past the last content position.
        mAdContext.addEventListener(mAdConstants.EVENT_SLOT_ENDED(), new IEventListener()
        {
            public void run(IEvent e)
            {
                LogUtils.writeDebugLog(TAG,"entering EVENT_SLOT_ENDED() ....");
                LogUtils.writeDebugLog(TAG,"STREAMSENSE: call ad content END");
                mAdPlaying = false;
                // The duration is truncated to whole seconds before multiplying: 29.8 s reports
                // 29000 ms. It reads current_Ad_Slot before the slot is cleared below.
                mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.END,(long)current_Ad_Slot.getTotalDuration()*1000);

                synchronized(mAdSlotChanged){
                    current_Ad_Slot=null;
                }
                mAdHeader.setVisibility(View.GONE);
                mCompanionAdView.setVisibility(View.INVISIBLE);  // companion ad should be hidden after the slot ends

                String completedSlotID= (String)e.getData().get(mAdConstants.INFO_KEY_CUSTOM_ID());
                ISlot completedSlot = mAdContext.getSlotByCustomId(completedSlotID);

                // see what slot exactly was played (start or midroll etc)
                if( completedSlot.getTimePositionClass() != mAdConstants.TIME_POSITION_CLASS_PREROLL()  || mVideoStartPos >0)  {

                    // Runs for any non-preroll slot, or for a preroll when resuming. The chapter
                    // is the higher of the position chapter and the chapter holding
                    // mVideoStartPos: resuming at 700 s with a cue at 600000 ms reports 2 before
                    // any position update.
                    List<String> codes = Lists.newArrayList();
                    int actualChapter = Math.max(getCurrentChapterNumber(),getCurrentChapterNumberFromTime(mVideoStartPos, TimeUnit.SECONDS));
                    codes.add("video_view");
                    mPlayerAnalytics.postAnalyticsEvent(getApplicationContext(), mEpisodeData,
                            codes, actualChapter,
                            -1.0, mAdname,
                            mCreativeName, mAdId, mSiteSection, mAdvertiserId);
                    mPlayerAnalytics.videoTealiumCall(mContext, VideoPlayerAnalytics.TealiumEvent.CHAPTER_START);
                }
                showControlsBar(false);

                // The player is created only here after a preroll, which is why mVideoView is null
                // while the first ad plays.
                if( completedSlot.getTimePositionClass() == mAdConstants.TIME_POSITION_CLASS_PREROLL() )  {
                    LogUtils.writeDebugLog(TAG,"PRE-ROLL EVENT_SLOT_ENDED() ....");
                    mainVideoNotStartedYet = false;

                    mAdContext.setVideoState(mAdConstants.VIDEO_STATE_PLAYING());

                    configureVideoPlayer();
                    // play the video
                    mPlayerAnalytics.setAdType(VideoPlayerAnalytics.AdType.CONTENT);
                    mVideoView.playUrl(mUrl, mVideoStartPos );


                    mbPlayingStarted = true;
                    // mAdSlotNumber counts impressions within a slot and is reset at each slot
                    // end.
                    mAdSlotNumber = 0;

                } else if( completedSlot.getTimePositionClass() == mAdConstants.TIME_POSITION_CLASS_MIDROLL() ) {
                    LogUtils.writeDebugLog(TAG,"MID-ROLL EVENT_SLOT_ENDED() ....");
                    LogUtils.writeDebugLog(TAG,"STREAMSENSE: increment content chapter number:getCurrentChapterNumber():" + getCurrentChapterNumber());

                    LogUtils.writeDebugLog(TAG,"EVENT_SLOT_ENDED: play:iPlayerPosition:" +iPlayerPosition);
                    // The StreamSense content clip is reopened on the first later position update,
                    // not here.
                    mStreamSenseMidrollAdCompleted=true;

                    // Content replays two seconds past the last content position: a midroll
                    // started at iPlayerPosition 600 resumes at 602.
                    int newPlayerPos = iPlayerPosition+2;
                    mVideoView.playUrl(mUrl, newPlayerPos);
                    correctCC();
                    mAdSlotNumber = 0;

                }
            }
        });

        // Logging-only listeners for ad complete and ad start; EVENT_AD_COMPLETE gets two of them.
        mAdContext.addEventListener(mAdConstants.EVENT_AD_COMPLETE(), new IEventListener() {
            public void run(IEvent e) {
                LogUtils.writeDebugLog(TAG,"entering EVENT_AD_COMPLETE() ....");
            }
        });


        mAdContext.addEventListener(mAdConstants.EVENT_AD_STARTED(), new IEventListener() {
            public void run(IEvent e) {
                LogUtils.writeDebugLog(TAG,"entering EVENT_AD_STARTED() ....");
            }
        });

        mAdContext.addEventListener(mAdConstants.EVENT_AD_COMPLETE(), new IEventListener() {
            public void run(IEvent e) {
                LogUtils.writeDebugLog(TAG,"entering EVENT_AD_COMPLETE() ....");
            }
        });

        // For video slot classes the impression ends the content clip in StreamSense, opens an ad
        // clip played from 0, records startup time and posts ad_start. For every class it then
        // hides controls and captions and pauses content without keeping the frame.
        mAdContext.addEventListener(mAdConstants.EVENT_AD_IMPRESSION(), new IEventListener()
        {
            @Override
            public void run( IEvent e )
            {

                LogUtils.writeDebugLog(TAG,"entering EVENT_AD_IMPRESSION() ....");
                LogUtils.writeDebugLog(TAG,"STREAMSENSE: setClip: mCurrentAdSlotPosition: " + mCurrentAdSlotPosition + "| mCurrentAdSlotDuration:" + mCurrentAdSlotDuration);

                String customId = (String)e.getData().get( mAdConstants.INFO_KEY_CUSTOM_ID() );
                ISlot slot = mAdContext.getSlotByCustomId( customId );

                if( slot.getTimePositionClass() == mAdConstants.TIME_POSITION_CLASS_PREROLL()
                    || slot.getTimePositionClass() == mAdConstants.TIME_POSITION_CLASS_MIDROLL()
                    || slot.getTimePositionClass() == mAdConstants.TIME_POSITION_CLASS_POSTROLL()){
                    // Do update ad postion

                    LogUtils.writeDebugLog(TAG,"STREAMSENSE: setClip: go ahead and log it since its a video ad");
                    // Counts ads shown in the current slot; slot end resets it to 0.
                    mAdSlotNumber++;
                    LogUtils.writeDebugLog(TAG,"STREAMSENSE: currentAdSlot::" + mCurrentAdSlotPosition +" duration::"+ mCurrentAdSlotDuration );
                    mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.END, mCurrentPosMillis );
                    mPlayerAnalytics.setStreamSenseAdClip(mCurrentAdSlotPosition, mCurrentAdSlotDuration);
                    mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PLAY, 0 );
                    mVideoStartUpTimeEnd = System.currentTimeMillis();
                    LogUtils.writeDebugLog(TAG,"run: AD: mCalculateAdInitializeEnd:" + mVideoStartUpTimeEnd );
                    // end video startup time calculation
                    calculateVideoStartUpTime();
                    handleAdAnalytics((String)e.getData().get(mAdConstants.INFO_KEY_CUSTOM_ID()), e.getData(), AD_ANALYTICS_START, VideoPlayerAnalytics.TealiumEvent.AD_START);

                }else if( slot.getTimePositionClass() == mAdConstants.TIME_POSITION_CLASS_OVERLAY()){
                    LogUtils.writeDebugLog(TAG,"STREAMSENSE: setClip: its a TIME_POSITION_CLASS_OVERLAY ad so don't track it");
                }else if( slot.getTimePositionClass() == mAdConstants.TIME_POSITION_CLASS_DISPLAY()){
                    LogUtils.writeDebugLog(TAG,"STREAMSENSE: setClip: its a TIME_POSITION_CLASS_DISPLAY ad so don't track it");
                }

                LogUtils.writeDebugLog(TAG,"STREAMSENSE: now call PLAY");
                showControlsBar(false);

                mCCArea.hide();
                // The no-argument go_Pause does nothing until the player exists, as during a
                // preroll.
                go_Pause(); // don't save the frame as a paused frame
                if (mVideoView != null)
                    ((View)mVideoView).setVisibility(View.INVISIBLE);
            }
        });

        // Ad end analytics, then a StreamSense PAUSE at the slot's whole-second length in
        // milliseconds.
        mAdContext.addEventListener(mAdConstants.EVENT_AD_IMPRESSION_END(), new IEventListener() {
            public void run(IEvent e) {
                LogUtils.writeDebugLog(TAG,"entering EVENT_AD_IMPRESSION_END() ....");
                handleAdAnalytics((String)e.getData().get(mAdConstants.INFO_KEY_CUSTOM_ID()), e.getData(), "END", VideoPlayerAnalytics.TealiumEvent.AD_END);
                mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PAUSE, (long)current_Ad_Slot.getTotalDuration()*1000);


            }
        });
        // Ad pause, resume and buffering report the ad playhead in milliseconds, not the content
        // position.
        mAdContext.addEventListener(mAdConstants.EVENT_AD_PAUSE(), new IEventListener(){
            public void run(IEvent e){
                LogUtils.writeDebugLog(TAG,":STREAMSENSE:run:mAdConstants.EVENT_AD_PAUSE(): " + getCurrentAdPlayHeadTime());
                mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PAUSE,getCurrentAdPlayHeadTime());
            }
        });

        mAdContext.addEventListener(mAdConstants.EVENT_AD_RESUME(), new IEventListener()
        {
            @Override
            public void run( IEvent e )
            {
                LogUtils.writeDebugLog(TAG,":STREAMSENSE:run:mAdConstants.EVENT_AD_RESUME(): " + getCurrentAdPlayHeadTime());
                mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.PLAY, getCurrentAdPlayHeadTime());
            }
        });

        mAdContext.addEventListener(mAdConstants.EVENT_AD_BUFFERING_START(), new IEventListener(){
            public void run(IEvent e){
                LogUtils.writeDebugLog(TAG,":STREAMSENSE:run:mAdConstants.EVENT_AD_BUFFERING_START(): " + getCurrentAdPlayHeadTime());
                mPlayerAnalytics.trackStreamSenseEvent(StreamSenseEventType.BUFFER, getCurrentAdPlayHeadTime());
            }
        }) ;

        // The ad context's request to resume content only shows the video surface; playback itself
        // restarts in the slot-ended listener.
        mAdContext.addEventListener(mAdConstants.EVENT_REQUEST_CONTENT_VIDEO_RESUME(), new IEventListener()
        {
            @Override
            public void run( IEvent e )
            {
                if (mVideoView != null)
                    ((View)mVideoView).setVisibility(View.VISIBLE);
            }
        });

        // Posted to the main looper so hiding the overlay and starting the slot run on the UI
        // thread.
        new Handler( getMainLooper() ).post( new Runnable(){
            public void run(){
                // start the first ad slot.
                showControlsBar( false );
                playNextPrerollVideoAdSlot();
            }
        });
    }

    /**
     * Reads player settings from default shared preferences, falling back to the string defaults,
     * creates the player from the container and applies them; it must run before any mVideoView
     * call. A stored non-numeric string makes Integer.valueOf throw.
     */
    private void configureVideoPlayer(){

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences( this );

        String sPlayerMode = settings.getString("PREFS_PLAYER_WORKING_MODE", "10");
        Integer iPlayerMode = Integer.valueOf( sPlayerMode );

        String sMaxBitrateValue = settings.getString( "PREFS_MAX_BITRATE", "3000000");
        Integer iMaxBitrateValue = Integer.valueOf(sMaxBitrateValue);

        String sStartingAlgorithm =  settings.getString("PREFS_HLS_START_ALGORITHM", "1");
        Integer iStartingAlgorithm = Integer.valueOf(sStartingAlgorithm);

        String sNetsessionMode =  settings.getString("PREFS_NETSESSION_MODE", "0");
        Integer iNetsessionMode = Integer.valueOf(sNetsessionMode);

        String sVideoQuality =  settings.getString("PREFS_VIDEO_QUALITY", "0");
        Integer iVideoQuality = Integer.valueOf(sVideoQuality);

        String sDropPackets =  settings.getString("PREFS_DROP_WRONG_TIMESTAMPS_MODE", "1");
        Integer iDropPackets = Integer.valueOf(sDropPackets);

        String sBufferSize =  settings.getString("PREFS_BUFFER_SIZE", "256");
        Integer iBufferSize = Integer.valueOf(sBufferSize);

        boolean automaticBitrate = settings.getBoolean("PREFS_AUTO_SWITCHING", true);
        boolean dropFrames = settings.getBoolean("PREFS_DROP_FRAMES", true);
        boolean adjustTimestamps = settings.getBoolean("PREFS_ADJUST_TIMESTAMPS", true);
        boolean avoidAudioStream = settings.getBoolean("PREFS_AVOID_AUDIO_STREAM", true);
        boolean autoBufferMode = settings.getBoolean("PREFS_AUTO_BUFFER_MODE", true);
        boolean useStartBuffer= settings.getBoolean("PREFS_USE_START_BUFFER", false);
        boolean disableDynamicAudio= settings.getBoolean("PREFS_DISABLE_DYNAMIC_AUDIO", false);
        boolean useMultithread= settings.getBoolean("PREFS_USE_MULTITHREAD", false);
        boolean forceFormatChange = settings.getBoolean("PREFS_FORCE_FORMAT_CHANGE", false );

        // ICS devices use software player mode 1; other versions use the stored mode, "10" by
        // default.
        if( UIUtils.isICS() )
            mVideoContainer.setMode( 1 ); // software player mode
        else
            mVideoContainer.setMode( iPlayerMode );

        // initializes media player. call this after setting player mode
        mVideoView = (VideoPlayerView)mVideoContainer.getVideoPlayer();
        // The activity receives the player's events and touches on the video view.
        mVideoView.setEventsListener( this );

        ((View) mVideoView).setKeepScreenOn(true);

        ( (View) mVideoView ).setOnTouchListener( this );

        AEConfigObject configObj = AEConfigManager.getConfigObject();

        // Debug builds use the dev license from config, others the prod one.
        String license = configObj.akamaiPlayerLicense.prod;
        if(Utils.isDebugBuild())
            license = configObj.akamaiPlayerLicense.dev;

        mVideoView.setLicense( license );

        LogUtils.writeDebugLog( "PlayerView", "License package: " + mVideoView.getLicensePackageName() );
        LogUtils.writeDebugLog( "PlayerView", "License expiration date: " + mVideoView.getLicenseExpirationDate() );

        mVideoView.setUseMultiThread(useMultithread);
        mVideoView.setLogEnabled(true);
        mVideoView.setHLSStartingAlgorithm(iStartingAlgorithm);
        mVideoView.setNetSessionMode(iNetsessionMode);
        mVideoView.setVideoQuality(iVideoQuality);
        // Manual bitrate switching is on exactly when automatic switching is off.
        mVideoView.setManualSwitching(!automaticBitrate);
        mVideoView.setDropFrames(dropFrames);
        mVideoView.setDropWrongTimestampPacketsMode(iDropPackets);
        mVideoView.setAdjustTimestamps(adjustTimestamps);
        mVideoView.setMaxBitrate(iMaxBitrateValue);
        mVideoView.setAvoidAudioOnlyStreams(avoidAudioStream);
        mVideoView.setForceFormatChange( forceFormatChange );

        if( UIUtils.isWidescreenTablet( this ) )
            mVideoView.setFullScreen(true);

        // Set rebuffering related info: 1 is automatic, 0 is manual
        if(autoBufferMode) {
            mVideoView.setRebufferingMode( 1 );
        } else
        {
            mVideoView.setRebufferingMode( 0 );
            // The manual buffer size is stored in KB: the default 256 becomes 262144 bytes.
            mVideoView.setRebufferingSize( iBufferSize * 1024 );
        }

        mVideoView.setUseBufferingWhenStarting( useStartBuffer );
        mVideoView.setDisableDynamicAudioFeature( disableDynamicAudio );

        // From here the no-argument go_Pause acts on the player.
        mainVideoPlayer_ready=true; // now we can start using methods

    }



    /**
     * Finds the ad instance named by the event's adId inside the slot with the given custom id,
     * refreshes the ad fields and posts ad_start or ad_complete plus the given event. Events with
     * no customId or with the display slot's id post nothing.
     */
    private void handleAdAnalytics(String completedSlotID,HashMap<String, Object> e_data_map, String start_or_end, VideoPlayerAnalytics.TealiumEvent type ){
        LogUtils.writeDebugLog(TAG,"handleAdAnalytics: start_or_end:" + start_or_end);
        ISlot completedSlot = mAdContext.getSlotByCustomId(completedSlotID);

        String event_type;
        if(start_or_end==AD_ANALYTICS_START){
            event_type = "ad_start";
        }else{
            event_type = "ad_complete";
        }
        ArrayList<IAdInstance> my_ads = completedSlot.getAdInstances();

        // customId is read from the event data map, not from the completedSlotID argument.
        if( (e_data_map.get(AD_ANALYTICS_CUSTOM_ID)!=null)){

            if(!e_data_map.get(AD_ANALYTICS_CUSTOM_ID).equals(AD_ANALYTICS_PRE_0)) {

                for( int k = 0; k < my_ads.size(); k++ ){
                    IAdInstance cur_ad = my_ads.get(k); // get the ad here

                    // The adId value is cast to int and compared with each instance in the slot;
                    // only matching instances post.
                    if(cur_ad.getAdId()==(int)e_data_map.get(AD_ANALYTICS_AD_ID)){
                       // get all our variables populated here
                       mAdname= getAnalyticsAdString(cur_ad, AD_ANALYTICS_FW_AD_NAME);
                        mCreativeName= getAnalyticsAdString(cur_ad,AD_ANALYTICS_FW_CREATIVE_NAME);
                        mSiteSection=getAnalyticsAdString(cur_ad,AD_ANALYTICS_FW_SITE_SECTION_TAG);
                        mAdDuration = cur_ad.getActiveCreativeRendition().getDuration();
                        mAdId = getAnalyticsAdString(cur_ad, AD_ANALYTICS_FW_TITLE_ID);
                        mAdvertiserId = getAnalyticsAdString(cur_ad, AD_ANALYTICS_FW_AD_ID);

                        LogUtils.writeDebugLog(TAG,"handleAdAnalytics: make the ad call");
                        mPlayerAnalytics.postAnalyticsEvent(getApplicationContext(), mEpisodeData, Arrays.asList(event_type), getCurrentChapterNumber(), mAdDuration, mAdname, mCreativeName, mAdId, mSiteSection, mAdvertiserId);
                        mPlayerAnalytics.videoTealiumCall(mContext, type);
                    }
                }
            }
        }
    }


    /**
     * Returns the parameter as text, or AD_ANALYTICS_NONE for a null instance, a missing parameter
     * or an empty string.
     */
    private String getAnalyticsAdString(IAdInstance adInstance, String param){
        String s = AD_ANALYTICS_NONE;
        if(adInstance!= null && adInstance.getParameter(param)!= null){
            String p = adInstance.getParameter(param).toString();
            if(!p.isEmpty()){
                s = p;
            }else{
              s = AD_ANALYTICS_NONE;
            }
        }
        LogUtils.writeDebugLog(TAG,"getAnalyticsString: param: " + param + " | value: " + s);
        return s;
    }

    /**
     * Hides the software surface when pausing, and does nothing before configureVideoPlayer has
     * run.
     */
    private void go_Pause()
    {
        if( mainVideoPlayer_ready)
            go_Pause( false );
    }

    /**
     * Ad playhead in milliseconds, truncated to whole seconds first: 12.7 s gives 12000; 0 with no
     * active slot.
     */
    private long getCurrentAdPlayHeadTime(){
        return (current_Ad_Slot != null) ? (long)current_Ad_Slot.getPlayheadTime() * 1000 : 0;
    }
    //-------------------------------------------------------------------------------------
    private void playNextPrerollVideoAdSlot(){
        // Takes and removes the first remaining preroll slot on the main looper, so each call
        // shrinks the list; fwPrerollSlots must already be filled by
        // handleAdManagerRequestComplete.
        new Handler( getMainLooper() ).post( new Runnable(){
            @Override
            public void run(){
                LogUtils.writeDebugLog(TAG,"playNextPrerollVideoAdSlot()");
                ISlot nextSlot = null;
                mAdStartTime = System.currentTimeMillis();

                LogUtils.writeDebugLog(TAG,"playNextPrerollVideoAdSlot(): only handle preroll");
                // An empty list falls to the else branch, which starts content directly.
                if(fwPrerollSlots.size()>0){
                    nextSlot = fwPrerollSlots.remove(0);
                }
                if( nextSlot != null ){
                    LogUtils.writeDebugLog(TAG,"playNextPrerollVideoAdSlot(): PLAY IT 1");
                    synchronized(mAdSlotChanged){
                        current_Ad_Slot = nextSlot;
                    }

                    mAdHeader.setVisibility(View.VISIBLE);
                    showControlsBar(false); // no overlay while the ad plays
                    mAdPlaying = true;
                    mPlayerAnalytics.setAdType(VideoPlayerAnalytics.AdType.PREROLL);

                    // Seconds times 1000; the ad impression listener reads it for the StreamSense
                    // ad clip.
                    mCurrentAdSlotDuration = nextSlot.getTotalDuration() * 1000; // Converting to milliseconds

                    nextSlot.play();
                    LogUtils.writeDebugLog(TAG,"STREAMSENSE: set preroll clip");

                }else{
                    LogUtils.writeDebugLog(TAG,"playNextPrerollVideoAdSlot(): no slot (Re)Starting main content.");
                    // With no preroll slot, content starts at the resume position.
                    mainVideoNotStartedYet = false;

                    // Same start path as a failed ad request: create the player, then play from
                    // the resume position.
                    configureVideoPlayer();
                    // play the video
                    mVideoView.playUrl(mUrl, mVideoStartPos);
                    mPlayerAnalytics.setAdType(VideoPlayerAnalytics.AdType.CONTENT);
                    mbPlayingStarted = true;
                }
            }
        } );
    }
    //-------------------------------------------------------------------------------------
    private void playNextMidrollVideoAdSlot( final int which_cue ){
        // Plays the midroll slot at the cue index on the main looper; content is stopped first and
        // replayed later by the slot-ended listener.
        new Handler( getMainLooper() ).post( new Runnable(){
            @Override
            public void run(){
                LogUtils.writeDebugLog(TAG,"playNextMidrollVideoAdSlot()");
                ISlot nextSlot = null;
                mAdStartTime = System.currentTimeMillis();

                if( fwMidrollSlots != null && fwMidrollSlots.size() > 0){
                    nextSlot= fwMidrollSlots.get(which_cue);
                }

                if( nextSlot != null ){
                    LogUtils.writeDebugLog(TAG,"playNextMidrollVideoAdSlot(): PLAY IT 2");
                    // Every midroll reports ad slot position 1 to StreamSense.
                    mCurrentAdSlotPosition = 1;

                    synchronized(mAdSlotChanged){
                        current_Ad_Slot = nextSlot;
                    }
                    mAdHeader.setVisibility(View.VISIBLE);
                    showControlsBar(false); // no overlay while the ad plays
                    mAdPlaying = true;

                    // Stops content before the slot plays so both do not run at once.
                    mVideoView.stop(); // make sure we stop the video player so it does not get played
                    mPlayerAnalytics.setAdType(VideoPlayerAnalytics.AdType.MIDROLL);
                    nextSlot.play();
                    mCurrentAdSlotDuration = nextSlot.getTotalDuration() * 1000;
                }else{
                    // With no slot there is no ad: the content clip is reopened and chapter-start
                    // analytics sent while content keeps playing.
                    mPlayerAnalytics.setStreamSenseContentClip();
                    LogUtils.writeDebugLog(TAG,"playNextMidrollVideoAdSlot(): no slot (Re)Starting main content.");

                    List<String> codes = Lists.newArrayList();
                    LogUtils.writeDebugLog(TAG,"playNextMidrollVideoAdSlot:EVENT_VIDEO_VIEW: no slot (Re)Starting main content");
                    codes.add("video_view");
                    mPlayerAnalytics.postAnalyticsEvent(getApplicationContext(), mEpisodeData,
                            codes, getCurrentChapterNumber(),
                            -1.0, mAdname,
                            mCreativeName, mAdId, mSiteSection, mAdvertiserId);
                    mPlayerAnalytics.videoTealiumCall(mContext, VideoPlayerAnalytics.TealiumEvent.CHAPTER_START);
                }
            }
        } );
    }

    // shows the remaining ad time in the ad header
    private void checkAdTime(){
        // Same countdown as the clock task; a zero playhead counts as not started and shows the
        // begin-soon text.
        int remaining = 0;
        synchronized(mAdSlotChanged){
            if( current_Ad_Slot != null ){
                double ad_pos = current_Ad_Slot.getPlayheadTime();
                double ad_length = current_Ad_Slot.getTotalDuration();
                if( ad_pos == 0.0 ){
                    remaining = 0;
                } else
                {
                    // Whole seconds, truncated: length 30.0 at playhead 12.4 gives 17.
                    remaining = (int) (ad_length - ad_pos);
                }
            }
        }
        String string1 = getString( R.string.ad_time_remaining, remaining );
        ((TextView) findViewById( R.id.textTimeUntilPlay )).setText( remaining <= 0 ? getString( R.string.video_begin_soon ) : string1 );
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        // Back is recorded before the normal key handling closes the activity.
        if( keyCode == KeyEvent.KEYCODE_BACK )
            wasBackPressed=true;
        return super.onKeyDown( keyCode, event );
    }

    public void resetSeekBarVisCnt(){
        mSeekBarVisCnt=0;
    }

    /// this function sets the top cc area
   private void setCC1(String cc)
    {
        if(mAreCaptionsOn)
        {
            mCCArea.setCC( cc );
        }
    }


    // adds the share and closed caption menu
    public boolean onCreateOptionsMenu( Menu m )
    {
        // ccToggle exists only after the menu is built; toggleCC and showControlsBar read it.
        getMenuInflater().inflate( R.menu.video_player, m );
        ccToggle = m.findItem( R.id.menu_cc );
        return super.onCreateOptionsMenu( m );
    }

    // detects when the user selects the options menu
    public boolean onOptionsItemSelected( MenuItem item )
    {
        boolean scc = false;
        int id = item.getItemId();

        if( R.id.menu_share == id )
        {
            shareThisVideo();
            scc = true;
        }
        else if(R.id.menu_cc == id )
        {
            toggleCC();
            scc = true;
        }
        else if( android.R.id.home == id )
        {
            // The home button marks a video as completed for sign-on prefs, fires back analytics
            // and closes.
            SsoPrefUtils.setSsoAtLeastOneVideoCompleted();
            fireBackButtonAnalytics();
            wasBackPressed=true;
            finish();
            scc = true;
        }
        else
        {
            scc = super.onOptionsItemSelected( item );
        }

        return scc;
    }

    /**
     * Cancels any pending hide first, so repeated shows leave a single hide 5000 ms out.
     */
    private void startHideControlsTimer()
    {
        stopHideControlsTimer();
        mHideControlsHandler.postDelayed( mHideControlsRunnable, 5000 );
    }

    private void stopHideControlsTimer()
    {
        mHideControlsHandler.removeCallbacks( mHideControlsRunnable );
    }

    protected void updateCurrentSavedProgress(){
       updateCurrentSavedProgress(mCurrentPosMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * A positive position between WATCHED_THRESHOLD and the completion threshold keeps the
     * watch-list entry; any other positive position removes it, then progress is stored from
     * iPlayerPosition. Zero or negative does nothing. Example: 3 s is removed; 600 s of a 1320 s
     * long-form episode is kept.
     */
    private void updateCurrentSavedProgress(int loc, TimeUnit timeUnit){
        LogUtils.writeDebugLog(TAG,"updateCurrentSavedProgress:loc: " + loc + "|mCurrentPosMillis:"+ mCurrentPosMillis);

        String videoID = mEpisodeData.getThePlatformId();
        // TimeUnit.toSeconds truncates: 4999 ms gives 4.
        if(timeUnit!=TimeUnit.SECONDS)loc =(int) timeUnit.toSeconds(loc);

        if(loc>0) {
            if(loc >= WATCHED_THRESHOLD && !isPastCompletionThreshold(loc,TimeUnit.SECONDS)) {
                LogUtils.writeDebugLog(TAG,"updateCurrentSavedProgress:SAVE EPISODE FOR WATCH LATER:loc:" + loc);
            }else
            {
                LogUtils.writeDebugLog(TAG,"updateCurrentSavedProgress:mCurrentPosMillis:REMOVING EPISODE BECAUSE WE ARE less than 5 or PAST THE 98% threshold:" + loc);
                clearFromWatchList();
            }

            VideoProgressManager.getInstance().updateProgressItem(videoID, iPlayerPosition, mEpisodeData.getDurationInSeconds());
        }
    }

    /**
     * Long-form uses 0.975 and short-form 0.9 of mEpDuration: a 600 s short-form clip is past at
     * 541 s. With mEpDuration 0, every positive position counts as past.
     */
    private boolean isPastCompletionThreshold(int pos, TimeUnit timeUnit) {
        if (timeUnit != TimeUnit.SECONDS) pos = (int) timeUnit.toSeconds(pos);
        double threshold;
        if (mEpisodeData.longForm) {
            threshold = LF_COMPLETION_THRESHOLD;
        } else {
            threshold = SF_COMPLETION_THRESHOLD;
        }

        return pos > (threshold * mEpDuration);
    }

    @Override
    public void onAppInited(boolean b) {

    }


    /**
     * Cue time in milliseconds plus flags for preload, play and chapter-end report, each set once
     * and never cleared here.
     */
    private static class CuePoint {
        boolean mHasPlayed = false;
        boolean mHasPreloaded = false;
        boolean mEVENT_VIDEO_COMPLETION_sent=false;
        int mCueTime;

        /**
         * Parses HH:mm:ss and subtracts the parse of midnight, giving an offset in milliseconds:
         * "00:10:00" gives 600000. Both parses use the same zone, so the zone cancels out;
         * unparsable text leaves mCueTime at 0.
         */
        public CuePoint( String cueTime ) {
            SimpleDateFormat df = new SimpleDateFormat( "HH:mm:ss" );
            try {
                Date d0 = df.parse( "00:00:00" );
                Date d1 = df.parse( cueTime );
                mCueTime = (int)( d1.getTime() - d0.getTime() );
            } catch (ParseException e) {
                // unparsable cue points stay at 0
            }
        }
    }

    /**
     * Splits the comma list into CuePoints in the given order; null or empty text leaves
     * mCuePoints null, which every consumer checks. The next-cue and chapter logic read the times
     * as ascending.
     */
    private void initCuePointsAndChapters(){
        if( sCuePoints != null && sCuePoints.length() > 0 )
        {
            String sCuePointArray[] = sCuePoints.split( "," );
            mCuePoints = new CuePoint[sCuePointArray.length];
            for( int i = 0; i < sCuePointArray.length; i++ ) {
                mCuePoints[i] = new CuePoint( sCuePointArray[i] );
            }
        }else{
            mCuePoints=null;
        }
    }

    private void shareThisVideo(){
        com.prinoza.watch.model.Episodes.Episode mEpisode = null;
        if(mEpisodeData!=null){
            mEpisode=mEpisodeData;
        }
        // Content is paused, without keeping the frame, before the share sheet opens.
        go_Pause(); // pause playback before sharing
        ShareUtils.shareEpisode(this, mEpisode);
    }

    /**
     * Flips captions, the menu icon and the caption area; needs ccToggle from onCreateOptionsMenu.
     */
    private void toggleCC(){
        if(mAreCaptionsOn){
            mAreCaptionsOn=false;
            ccToggle.setIcon(R.drawable.ic_action_video_cc_off);
            mCCArea.hide();
        }else{
            mAreCaptionsOn=true;
            ccToggle.setIcon(R.drawable.ic_action_video_cc_on);
            mCCArea.show();
        }

    }

    /**
     * Each cue's chapter-end is reported once, near the cue: a 600000 ms cue fires for positions
     * from 585001 to 614999 ms. A cue at 0 gives an infinite or undefined ratio and never fires.
     */
    private void checkAndSendChapterCompleteEvent(int currentPos){

        for( int i = 0; mCuePoints != null && i < mCuePoints.length; i++ ){

            if(!mCuePoints[i].mEVENT_VIDEO_COMPLETION_sent){
                // GET PERCENTAGE COMPLETION FOR CHAPTER OF
                double pct = (double)currentPos/(double)mCuePoints[i].mCueTime;
                if(pct>LF_COMPLETION_THRESHOLD && pct<(1+(1-LF_COMPLETION_THRESHOLD))) { // within 2.5% of the chapter end on either side counts as completion
                    LogUtils.writeDebugLog(TAG, "checkAndSendChapterCompleteEvent(): Posting VIDEO_COMPLETE [chapter] analytics ....");

                    mPlayerAnalytics.videoTealiumCall(mContext, VideoPlayerAnalytics.TealiumEvent.CHAPTER_END);
                    mCuePoints[i].mEVENT_VIDEO_COMPLETION_sent = true;
                    mPlayerAnalytics.postAnalyticsEvent(getApplicationContext(), mEpisodeData,
                            Arrays.asList("video_complete"), getCurrentChapterNumber(),
                            -1.0, mAdname,
                            mCreativeName, mAdId, mSiteSection, mAdvertiserId);
                }
            }else{
                LogUtils.writeDebugLog(TAG,"checkAndSendChapterCompleteEvent:mCuePoints[i].mEVENT_VIDEO_COMPLETION_sent:" + mCuePoints[i].mEVENT_VIDEO_COMPLETION_sent);
            }
        }


    }

    @Override
    protected int getPlayhead(){
        return iPlayerPosition;
    }

    /**
     * Chapter N runs from cue N-2 (0 for chapter 1) to cue N-1, or to totalVideoDuration for the
     * last chapter, in ms, then converted to seconds. With cues at 600000 and 1200000, chapter 2
     * is 600000 ms long and chapter 3 ends at the episode duration.
     */
    @Override
    protected int getCurrentChapterLength(){
        // ch0 - cue[0]- ch1 - cue[1] - ch2

         int chapterLength;
        int chStart = 0;

        int chapterNumber = getCurrentChapterNumber();
        if(mCuePoints!=null) {
            if(chapterNumber>1) {
                chStart= mCuePoints[(chapterNumber - 2)].mCueTime;
                // else it stays 0
            }
            // the last chapter ends at the end of the stream
            int chEnd = (int) Double.parseDouble(mEpisodeData.totalVideoDuration);
            if((chapterNumber-1)<=(mCuePoints.length-1)){
                chEnd = mCuePoints[(chapterNumber-1)].mCueTime; // have to subtract 1 since array is 0 index based
            }

            chapterLength = chEnd-chStart;
        }else{
            chapterLength = (int) Double.parseDouble(mEpisodeData.totalVideoDuration);
        }
        return Utils.convertMillisToSeconds(chapterLength);
    }

    /**
     * Same rule as getCurrentChapterNumber for a given time; units other than milliseconds are
     * converted first.
     */
    protected int getCurrentChapterNumberFromTime(int startTime, TimeUnit timeUnit){
        LogUtils.writeDebugLog(TAG,"getCurrentChapterNumberFromTime: startTime:" + startTime);
        int currentChapter = 1;
        if(timeUnit != TimeUnit.MILLISECONDS) {
            startTime =(int) timeUnit.toMillis(startTime);
        }
        LogUtils.writeDebugLog(TAG,"getCurrentChapterNumberFromTime: startTime:" + startTime);

        if(mCuePoints!=null) {
            for( int i=0; i<mCuePoints.length; i++){
                LogUtils.writeDebugLog(TAG,"getCurrentChapterNumberFromTime: mCuePoints[i].mCueTime:" + mCuePoints[i].mCueTime + " | st: " + startTime );
                if(mCuePoints[i].mCueTime<=startTime){
                    currentChapter=i+2; // 0 is chapter 1, therefore we are actually current chapter +2 at least
                }
            }
        }
        LogUtils.writeDebugLog(TAG,"getCurrentChapterNumberFromTime: currentChapter:" + currentChapter);
        return currentChapter;
    }

    /**
     * Chapter is 2 plus the index of the last cue at or before the position, so with ascending
     * cues it is 1 plus the count passed: cues at 600000 and 1200000 with iPlayerPosition 700 give
     * 2.
     */
    @Override
    protected int getCurrentChapterNumber(){
        int currentChapter=1;
        if(mCuePoints!=null) {
            for( int i=0; i<mCuePoints.length; i++){

                // cue time has info
                LogUtils.writeDebugLog(TAG,"getCurrentChapterNumber: mCuePoints[i].mCueTime:" + mCuePoints[i].mCueTime + " | mCurrentPosMillis: " + mCurrentPosMillis);
                LogUtils.writeDebugLog(TAG,"getCurrentChapterNumber: iplayerpostion:" + iPlayerPosition);

                if(mCuePoints[i].mCueTime<=Utils.convertSecondsToMillis(iPlayerPosition)){
                    currentChapter=i+2; // 0 is chapter 1, therefore we are actually current chapter +2 at least
                }
            }
        }
        return currentChapter;
    }

    /**
     * Start of the current chapter is the last cue at or before mCurrentPosMillis, returned in
     * seconds.
     */
    @Override
    protected int getCurrentChapterStartTime(){
        int chapterStartTime=1000; // default start just after 0

        if(mCuePoints!=null) {
            for( int i=0; i<mCuePoints.length; i++){
                if(mCuePoints[i].mCueTime<=mCurrentPosMillis){
                    chapterStartTime = mCuePoints[i].mCueTime;
                }
            }
        }

        return Utils.convertMillisToSeconds(chapterStartTime);
    }

    /**
     * Sets the flag, swaps in the next episode and starts a new player intent with
     * FLAG_ACTIVITY_CLEAR_TOP; this method itself does not call finish.
     */
    private void playNextVideo(Episodes.Episode e){
        isTryingToContinuousPlay=true;
        LogUtils.writeDebugLog(TAG, "handleMessage: COMMAND_FINISH: there is a next episode: PLAY IT" + mEpisodeData.title);

        // set current episode to next episode
        mEpisodeData = e;

        Intent i = WatchApplication.getVideoPlayerIntent( mContext, mEpisodeData, true );
        // replace the current player instead of stacking another one
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity( i );
    }

    // plays the next available episode
    public void playNext(View v)
    {
        // Same next-episode rule as the finish message, triggered from the debug play-next button.
        Episodes.Episode e = PlaylistManager.getNextAvailableEpisode(mContext);
        if(e!=null){
            LogUtils.writeDebugLog(TAG,"playNext: e.season|ep:" + e.season + "|" + e.episode);
            // only play one more video and then call finish
            if(!isTryingToContinuousPlay) {
                playNextVideo(e);
            }
        }else{
            LogUtils.writeDebugLog(TAG,"playNext: No next video");
            if(!isTryingToContinuousPlay) {
                LogUtils.writeDebugLog(TAG,"handleMessage: COMMAND_FINISH: there is NO next episode:CLOSE IT");
                finish();
            }
        }
    }

    /**
     * Signed URL ready: starts the clock task, loads captions, starts the startup timer and sends
     * the ad request. captionUri must be non-null, since toString is called on it.
     */
    @Override
    public void onComplete(String finalUrl, Uri captionUri) {
        LogUtils.writeDebugLog(TAG, "onComplete: finalUrl:" + finalUrl);
        LogUtils.writeDebugLog(TAG, "onComplete: captionUri:" + captionUri);

        mVidPlayerSysClockShouldStop=false;
        // Initialize systemClock thread
        new sysClockTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        mUrl = finalUrl;
        mCaptionUri =captionUri;
        // mMyCaptions holds the caption task itself; showControlsBar and the caption lookup read
        // from it.
        mMyCaptions = (VideoCaptions) new VideoCaptions().execute(mCaptionUri.toString());

        LogUtils.writeDebugLog(TAG,"Final Redirected Signed URL = [" + mUrl + "]");
        // start of the video startup time measurement
        mVideoStartUpTimeStart = System.currentTimeMillis();

        LogUtils.writeDebugLog(TAG, "onPostExecute:" + mVideoStartUpTimeStart );
        // send the ad request
        initialAdRequest();

        mPlayerAnalytics.videoTealiumCall(mContext, VideoPlayerAnalytics.TealiumEvent.VIDEO_LOAD);
    }

    @Override
    public void onError(String message) {
        LogUtils.writeDebugLog(TAG, "onError: ");

        // A null or empty message falls back to the generic load-failure string.
        final String msg = (message == null || message.isEmpty()) ? getResources().getString(R.string.error_video_failed_to_load) : message;

        if(mToolbar != null)
        {
            // The toast is posted through the toolbar's view queue so it shows on the UI thread.
            mToolbar.post(new Runnable() {
                @Override
                public void run()
                {
                    Toast.makeText(getApplicationContext(), msg,
                            Toast.LENGTH_LONG).show();
                }
            });
        }

        LogUtils.writeDebugLog(TAG, "onAuthorize(): ERROR");
        ((WatchApplication) getApplication()).checkIfDeviceDateIsWrong();
        Crittercism.leaveBreadcrumb("authorize error");
        finish();
    }

    @Override
    protected void finishVideo() {
        finish();
    }

    @Override
    boolean getIsCloseCaptionsOn() {
        return mAreCaptionsOn;
    }

    // updates the ad countdown and hides idle controls once a second
    private class sysClockTask extends AsyncTask<Void, Void, Void>
    {
        /**
         * The activity whose stop flag and seek bar the loop reads.
         */
        final AEAKPlayerVideoActivity my_activity;

        public sysClockTask(AEAKPlayerVideoActivity activity){
            my_activity=activity;
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // Loops about once a second until onDestroy sets the flag; each pass updates the ad
            // countdown, then counts idle seek-bar seconds.
            while( my_activity.mVidPlayerSysClockShouldStop == false )
            {
                try
                {
                    Thread.sleep(1000);


                    // While a slot is active, posts a countdown update to the text view; the
                    // posted code reads current_Ad_Slot again, since the slot may end before it
                    // runs.
                    synchronized(mAdSlotChanged){
                        if( current_Ad_Slot != null ){
                            double ad_pos = current_Ad_Slot.getPlayheadTime();
                            double ad_length = current_Ad_Slot.getTotalDuration();

                            LogUtils.writeDebugLog(TAG,"Thread:   ad_pos = " + ad_pos);
                            LogUtils.writeDebugLog(TAG,"Thread:   ad_length = " +  ad_length);
                            // update the countdown on the UI thread

                            final TextView mTv = ((TextView) findViewById( R.id.textTimeUntilPlay ));
                            mTv.post( new Runnable(){
                                @Override
                                public void run() {
                                    int remaining = 0;
                                    if( current_Ad_Slot != null ){
                                        double ad_pos = current_Ad_Slot.getPlayheadTime();
                                        double ad_length = current_Ad_Slot.getTotalDuration();
                                        remaining = 0;
                                        if( ad_pos == 0.0 ){
                                            remaining = 0;
                                        } else
                                        {
                                            remaining = (int) (ad_length - ad_pos);
                                        }
                                    }

                                    String string1 = getString( R.string.ad_time_remaining, remaining );
                                    mTv.setText( remaining <= 0 ? getString( R.string.video_begin_soon ) : string1 );
                                }

                            } );
                        }
                    }

                    // Counts while content plays with the seek bar visible and not being dragged;
                    // the fourth idle second hides the controls on the UI thread and resets the
                    // count, and any other state resets it too.
                    if(mVideoView != null && !mVideoView.isPaused() && my_activity.mPlayerSeekbarCtr.getVisibility() ==View.VISIBLE && my_activity.mPlayerSeekbarCtr.seekStopped() ){
                        mSeekBarVisCnt+=1;  // counts the seconds the seek bar stays idle

                        if( mSeekBarVisCnt > 3 ){ // if past 3 sec, hide control bar and reset to 0
                            my_activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showControlsBar( false );
                                }
                            });

                            mSeekBarVisCnt =0;
                        }
                    }else{
                        mSeekBarVisCnt = 0;
                    }


                }
                catch( InterruptedException iex )
                {
                    LogUtils.writeDebugLog(TAG, "Thread:  Thread interrupted...");
                }
                catch( ConcurrentModificationException cme)
                {
                    // A ConcurrentModificationException or other runtime exception ends the loop;
                    // an interruption is only logged and the loop continues.
                    LogUtils.writeLog(cme);
                    break;
                }
                catch( RuntimeException rtex )
                {
                    // stop the clock without crashing the app
                    break;
                }
            }
            return null;
        }
    }
}
