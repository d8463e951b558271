/*
 * Casting mini controller view that inflates its own layout and shows the current title, a
 * casting-to subtitle, a play/pause button, a loading spinner and a seek bar with ad cue points.
 * The cast companion library's VideoCastManager drives it through the IMiniController methods once
 * the view is registered, which happens on window attach when the auto_setup attribute is true and
 * is undone on detach. User taps go the other way, to the single OnMiniControllerChangedListener.
 * Progress updates are posted through a Handler created in the XML constructor. Titles and cue
 * points come from custom metadata held by AECastManager, and cue points are retried on each title
 * update until they have been set once.
 */
package com.prinoza.watch.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.chromecast.AECastManager;
import com.prinoza.watch.chromecast.model.ChromecastCustomData;
import com.prinoza.watch.utils.CuePointHelper;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.Utils;
import com.prinoza.watch.widget.SeekBarWithCuepoints;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.CastException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.google.android.libraries.cast.companionlibrary.widgets.IMiniController;
import com.google.android.libraries.cast.companionlibrary.widgets.MiniController.OnMiniControllerChangedListener;

import java.util.concurrent.TimeUnit;

/**
 * Mini controller shown while casting. It shows the current title, a play/pause button,
 * a loading indicator and a seek bar with ad cue points.
 */
public class MiniController extends RelativeLayout
        implements IMiniController {
    public static final
    int UNDEFINED_STATUS_CODE = -1;
    public static final String TAG = MiniController.class.getSimpleName();
    /**
     * Holds at most one listener; it is replaced only by a non-null value and cleared only by
     * removing that same instance.
     */
    private OnMiniControllerChangedListener mListener;
    /**
     * Read from the auto_setup XML attribute, default false; it gates registering with and
     * unregistering from the cast manager on attach and detach.
     */
    private boolean mAutoSetup;
    private Context mContext;
    /**
     * Defaults to buffered. A live stream shows stop instead of pause, keeps the seek bar
     * invisible and changes what an idle state shows.
     */
    private int mStreamType
            = MediaInfo.STREAM_TYPE_BUFFERED;
    /**
     * Taken from AECastManager; it stays null when AECastManager is null.
     */
    private VideoCastManager mCastManager;
    protected ProgressBar mLoading;
    protected ImageView mPlayPause;
    protected TextView mTitle;
    protected TextView mCastingToText;
    protected ImageView mCastArrowUp;
    private Drawable mPauseDrawable;
    private Drawable mPlayDrawable;
    private Drawable mStopDrawable;
    private View mMainContainer;
    private SeekBarWithCuepoints mSeekbar;
    /**
     * Created with no arguments, so it posts to the looper of the thread that ran the XML
     * constructor.
     */
    private Handler mHandler;
    private AECastManager mAECastManager;
    /**
     * Becomes true only after cue points were applied with metadata present; until then setTitle
     * calls setCuePoints again.
     */
    private boolean mCuepointsSet;

    /**
     * Used for XML inflation. The layout is inflated into this view before loadViews looks up
     * children, and the styled attributes are recycled right after auto_setup is read.
     */
    public MiniController(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_mini_controller,
                this);
        mContext = context;
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.MiniController);
        mAutoSetup = a.getBoolean(R.styleable.MiniController_auto_setup,
                false);
        a.recycle();
        mPauseDrawable = ResourcesCompat.getDrawable(getResources(),
                R.drawable.ic_pause_white_48dp,
                null);
        mPlayDrawable = ResourcesCompat.getDrawable(getResources(),
                R.drawable.ic_play_arrow_white_48dp,
                null);
        mStopDrawable = ResourcesCompat.getDrawable(getResources(),
                R.drawable.ic_mini_controller_stop,
                null);
        mHandler = new Handler();

        mAECastManager = WatchApplication.getApplication(context).getAECastManager();

        // If getCastManager throws IllegalStateException, the constructor returns before
        // loadViews, so in that case no child views are looked up and no click listeners are
        // attached.
        if (mAECastManager != null)
            try {
                mCastManager = mAECastManager.getCastManager();
            } catch (IllegalStateException ignored) {
                return;
            }

        // Order matters: setUpSeekbar and setUpCallbacks use view fields that only loadViews
        // assigns.
        loadViews();
        setUpSeekbar();
        setUpCallbacks();
    }

    /**
     * Code-only constructor. It finds the views but reads no attributes, creates no handler,
     * fetches no cast managers and attaches no click listeners, so mAutoSetup stays false.
     */
    public MiniController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_mini_controller,
                this);
        loadViews();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public
    void setOnMiniControllerChangedListener(
            OnMiniControllerChangedListener listener) {
        // A null argument is ignored, so passing null never clears the listener.
        if(listener != null)
            mListener = listener;
    }

    public
    void removeOnMiniControllerChangedListener(
            OnMiniControllerChangedListener listener) {
        // Clears only when the given instance is the current listener, so removing an older
        // listener cannot drop a newer one.
        if(listener != null
           && mListener == listener)
            mListener = null;
    }

    @Override
    public
    void setStreamType(int streamType) {
        mStreamType = streamType;
    }

    @Override
    public final
    void setIcon(Bitmap bm) {
        // we do not show icon view, so this method is empty
    }

    @Override
    public
    void setIcon(Uri uri) {
        // we do not show any icon, so this method is empty
    }

    /**
     * The seek bar is updated on the handler's thread, and setMax runs only when the duration
     * changed. When progress equals the duration and is above zero, the view unregisters from the
     * cast manager and collapses its main container. For example, 120000 of 120000 hides it, while
     * 0 of 0 does not, because progress must be positive.
     */
    @Override
    public
    void setProgress(final int progress,
                     final int duration) {
        mHandler.post(new Runnable() {
            @Override
            public
            void run() {
                if(mSeekbar.getMax() != duration)
                    mSeekbar.setMax(duration);
                mSeekbar.setProgress(progress);
                if(progress > 0
                   && progress == duration) {
                    mCastManager.removeMiniController(MiniController.this);
                    setCurrentVisibility(false);
                }
            }
        });
    }

    @Override
    public
    void setProgressVisibility(boolean visible) {
        // For a live stream the seek bar is INVISIBLE, keeping its space, whatever visible says.
        if(mSeekbar != null)
            mSeekbar.setVisibility((visible
                                    && mStreamType
                                       != MediaInfo.STREAM_TYPE_LIVE) ? View.VISIBLE
                                                                      : View.INVISIBLE);
    }

    @Override
    public
    void setUpcomingVisibility(boolean visible) {
        //
        // we do not have/use this view, so this method does nothing
    }

    @Override
    public
    void setUpcomingItem(MediaQueueItem item) {
        //
        // we do not have a view for this, so this method does nothing.
    }

    @Override
    public
    void setCurrentVisibility(boolean visible) {
        // GONE removes the container's space from layout, unlike the INVISIBLE used for the button
        // and the seek bar.
        mMainContainer.setVisibility(visible ? View.VISIBLE
                                             : View.GONE);
    }

    private
    void setUpCallbacks() {
        // The spinner is shown before the listener is called and stays until setPlaybackStatus
        // reports a state that hides it. Each cast exception maps to its own failure string,
        // always with -1 as the status code.
        mPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                Log.i(TAG,
                      "onClick: ");
                if(mListener != null) {
                    Log.i(TAG,
                          "onClick: mListener!=NULL");
                    setLoadingVisibility(true);
                    try {
                        mListener.onPlayPauseClicked(v);
                    } catch(CastException ignored) {
                        mListener.onFailed(R.string.ccl_failed_perform_action,
                                           -1);
                    } catch(TransientNetworkDisconnectionException ignored) {
                        mListener.onFailed(R.string.ccl_failed_no_connection_trans,
                                           -1);
                    } catch(NoConnectionException ignored) {
                        mListener.onFailed(R.string.ccl_failed_no_connection,
                                           -1);
                    }
                } else
                    Log.i(TAG,
                          "onClick: mListener==NULL");
            }
        });

        // Hides the spinner, then asks the listener to open its target activity using the title
        // view's context. Any exception becomes the generic failed-action message.
        mMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                if(mListener != null) {
                    setLoadingVisibility(false);
                    try {
                        mListener.onTargetActivityInvoked(mTitle.getContext());
                    } catch(Exception ignored) {
                        mListener.onFailed(R.string.ccl_failed_perform_action,
                                           -1);
                    }
                }
            }
        });
    }

    @Override
    protected
    void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Once registered, the cast manager pushes state into this view. Cue points are tried here
        // in case custom metadata is already available.
        if(mAutoSetup
           && mCastManager != null) {
            mCastManager.addMiniController(this);
            setCuePoints();
        }
    }

    @Override
    protected
    void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors the attach-time registration under the same two conditions.
        if(mAutoSetup
           && mCastManager != null)
            mCastManager.removeMiniController(this);
    }

    /**
     * Runs only when AECastManager, the seek bar and custom metadata are all present. The helper
     * is called with TimeUnit.SECONDS, and its array is handed to the seek bar as milliseconds. If
     * any of the three is missing, mCuepointsSet stays false and setTitle retries later.
     */
    private
    void setCuePoints() {
        if(mAECastManager != null
           && mSeekbar != null
           && mAECastManager.getCustomMetaData() != null) {
            CuePointHelper cuePointHelper = new CuePointHelper();
            int[] adBreaks = cuePointHelper.extractCuepointsFromCustomDataMillis(mAECastManager.getCustomMetaData(),
                                                                                 TimeUnit.SECONDS,
                                                                                 false);
            mSeekbar.setCuepoints(adBreaks,
                                  TimeUnit.MILLISECONDS);
            mCuepointsSet = true;
        }
    }
    @Override
    protected
    void onWindowVisibilityChanged(int visibility) {
        // Each time the window stops being VISIBLE, whether INVISIBLE or GONE, AECastManager is
        // asked to save the current progress state.
        LogUtils.writeDebugLog(TAG,
                               "onWindowVisibilityChanged: visibility:" + visibility);
        if(mAECastManager != null
           && visibility != View.VISIBLE){
            mAECastManager.saveCurrentProgressState();
        }
    }

    @Override
    public
    void setTitle(String defaultTitle) {

        // With no AECastManager nothing happens, not even setting the default title. Metadata is
        // refreshed first, before the custom data and the movie and long-form flags are read
        // below.
        if (mAECastManager != null) {
            mAECastManager.updateMetaData();

            // when we 1st check the data, it wasnt there
            // so lets check again
            if (!mCuepointsSet) {
                setCuePoints();
            }

            ChromecastCustomData customData = mAECastManager.getCustomMetaData();


            /**
             * If customData has been populated then we build the correct Title
             * else, set the default title given to us by CCL
             */
            if (customData != null) {
                // Movies keep the default title; long-form content gets the episode format;
                // everything else gets the clip format.
                if (mAECastManager.getIsMovie()) {
                    mTitle.setText(defaultTitle);
                } else {
                    if (mAECastManager.getisLongform()) {
                        mTitle.setText(getCustomTitleForEpisode(customData,
                                                                defaultTitle));
                    } else {
                        mTitle.setText(getCustomTitleForClip(customData,
                                                             defaultTitle));
                    }
                }
            }else{
                mTitle.setText(defaultTitle);
            }
        }

    }

    /**
     * Returns null for a null or empty default title before any custom data is used. The template
     * fills %1 with the show name, %2 with a colon, %3 with the season/episode string and %4 with
     * the asset title. The first two use the regular title style and the last two the grey style,
     * so the colon sits right after the show name.
     */
    private SpannableString getCustomTitleForEpisode(ChromecastCustomData customData,
                                                     String defaultTitle) {
        SpannableString titleString = null;
        if (defaultTitle == null || defaultTitle.isEmpty()) {
            return titleString;
        }
        titleString = new SpannableString(defaultTitle);
        if (customData != null) {
            String key = "%1%2 %3 %4";
            String[] valueArray = new String[]{
                    customData.showName, ":", Utils.getSeasonEpisodeString(customData.season, customData.episode), customData.assetTitle
            };
            int[] styleArray = new int[]{
                    R.style.castMiniControllerTitleText,
                    R.style.castMiniControllerTitleText,
                    R.style.castMiniControllerTitleTextGrey,
                    R.style.castMiniControllerTitleTextGrey
            };
            titleString =  Utils.simpleFormatWithTextApperances(mContext, key, valueArray, styleArray);
        }
        return titleString;
    }

    /**
     * Called by setTitle only with non-null custom data. The template fills %1 with the show name,
     * %2 with a colon and %3 with the asset title, and only the asset title is grey.
     */
    private SpannableString getCustomTitleForClip(ChromecastCustomData customData,
                                                  String defaultTitle) {
        SpannableString titleString = defaultTitle != null ? new SpannableString(defaultTitle) : null;
        if (customData != null) {
            String key = "%1%2 %3";
            String[] valueArray = new String[]{
                    customData.showName, ":", customData.assetTitle
            };
            int[] styleArray = new int[]{
                    R.style.castMiniControllerTitleText, R.style.castMiniControllerTitleText, R.style.castMiniControllerTitleTextGrey
            };
            titleString =  Utils.simpleFormatWithTextApperances(mContext, key, valueArray, styleArray);
        }
        return titleString;
    }

    @Override
    public
    void setSubtitle(String subtitle) {
        // The subtitle is upper-cased before display and must be non-null, since toUpperCase is
        // called on it directly.
        mCastingToText.setText(subtitle
                               .toUpperCase());
    }

    @Override
    public
    void setPlaybackStatus(int state,
                           int idleReason) {
        // Playing shows pause, or stop for a live stream; paused shows play; buffering hides the
        // button and shows the spinner; any other state hides both.
        switch(state) {
            case MediaStatus.PLAYER_STATE_PLAYING:

                mPlayPause.setVisibility(VISIBLE);
                mPlayPause.setImageDrawable(getPauseStopDrawable());
                setLoadingVisibility(false);
                break;

            case MediaStatus.PLAYER_STATE_PAUSED:

                mPlayPause.setVisibility(VISIBLE);
                mPlayPause.setImageDrawable(mPlayDrawable);
                setLoadingVisibility(false);
                break;

            case MediaStatus.PLAYER_STATE_IDLE:

                // A live stream idle because it was cancelled shows play. Other live idle reasons
                // and buffered idle hide the button and the spinner. Any other stream type leaves
                // the views unchanged.
                switch(mStreamType) {
                    case MediaInfo.STREAM_TYPE_LIVE:
                        if(idleReason == MediaStatus.IDLE_REASON_CANCELED) {
                            mPlayPause.setVisibility(VISIBLE);
                            mPlayPause.setImageDrawable(mPlayDrawable);
                            setLoadingVisibility(false);
                        } else {
                            mPlayPause.setVisibility(INVISIBLE);
                            setLoadingVisibility(false);
                        }
                        break;
                    case MediaInfo.STREAM_TYPE_BUFFERED:
                        mPlayPause.setVisibility(INVISIBLE);
                        setLoadingVisibility(false);
                        break;
                    default:
                        break;
                }
                break;

            case MediaStatus.PLAYER_STATE_BUFFERING:

                mPlayPause.setVisibility(View.INVISIBLE);
                setLoadingVisibility(true);
                break;

            default:

                mPlayPause.setVisibility(View.INVISIBLE);
                setLoadingVisibility(false);
        }
    }

    @Override
    public
    boolean isVisible() {
        // isShown is true only when this view and all its ancestors are visible and it is attached
        // to a window.
        return isShown();
    }

    private
    void loadViews() {
        mTitle = (TextView)findViewById(R.id.title_view);
        mCastingToText = (TextView)findViewById(R.id.casting_to_text);
        mPlayPause = (ImageView)findViewById(R.id.play_pause);
        mLoading = (ProgressBar)findViewById(R.id.loading_view);
        mMainContainer = findViewById(R.id.container_current);
        mSeekbar = (SeekBarWithCuepoints)findViewById(R.id.seekbar);
        mCastArrowUp = (ImageView)findViewById(R.id.cast_arrow_up);

        // SRC_IN replaces the arrow drawable's colours with the accent colour while keeping its
        // alpha shape.
        int accentColor = ContextCompat.getColor(mTitle.getContext(),
                                                 R.color.app_accent);
        mCastArrowUp.getDrawable().setColorFilter(accentColor,
                                                  PorterDuff.Mode.SRC_IN);
    }

    private
    void setUpSeekbar() {
        // Replaces the seek bar's progress drawable with the cast layer list; it needs mTitle from
        // loadViews for its context.
        mSeekbar.setProgressDrawable(ContextCompat.getDrawable(mTitle.getContext(),
                                                               R.drawable.cast_seekbar_layer_list));
    }

    private
    void setLoadingVisibility(boolean show) {
        // GONE also collapses the spinner's space in layout.
        mLoading.setVisibility(show ? View.VISIBLE
                                    : View.GONE);
    }

    private
    Drawable getPauseStopDrawable() {
        // Live streams get the stop icon; buffered and any other stream type get pause.
        switch(mStreamType) {
            case MediaInfo.STREAM_TYPE_LIVE:
                return mStopDrawable;
            case MediaInfo.STREAM_TYPE_BUFFERED:
            default:
                return mPauseDrawable;
        }
    }
}
