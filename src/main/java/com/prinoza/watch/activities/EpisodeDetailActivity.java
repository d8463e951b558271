/*
 * Shows one episode's details and lets the user play it, share it and add it to or remove it from
 * the watch list. The episode arrives in the launching intent; onResume either shows it, or loads
 * it through the episode loader by type and id, with the result coming back in onLoadFinished.
 * onResume also checks the playlist's current episode, which can replace the shown one. populate
 * fills the views from mEpisode, and most helpers read that field, so they assume it is non-null.
 * Header sizing in setImageSizeAndMargins sets the scroll thresholds that the scroll listener uses
 * to swap the two play buttons and fade the toolbar title.
 */
package com.prinoza.watch.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.snackbar.Snackbar;
import androidx.loader.app.LoaderManager;
import androidx.core.content.ContextCompat;
import androidx.loader.content.Loader;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.app.Api;
import com.prinoza.watch.app.PlaylistManager;
import com.prinoza.watch.app.VideoOverCellularManager;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.core.WatchListManager;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.model.Show;
import com.prinoza.watch.utils.Loaders;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.ShareUtils;
import com.prinoza.watch.utils.Utils;
import com.prinoza.watch.video.VideoLaunchHelper;
import com.prinoza.watch.views.VideoProgressBarView;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public class EpisodeDetailActivity extends BaseActivity
        implements View.OnClickListener, LoaderManager.LoaderCallbacks<Api.Result<Episodes>>, ImageLoader.ImageListener {

    private static final String TAG = "EpisodeDetailActivity";

    /**
     * Bundle keys shared by createIntent and onCreate; renaming one on only one side leaves that
     * value unset when the screen opens.
     */
    private static final String KEY_EPISODE_ID = "keyEpisodeId";
    private static final String KEY_EPISODE_TYPE = "keyEpisodeType";
    private static final String KEY_EPISODE = "keyEpisode";
    private static final String KEY_LAUNCHED_FROM_SHOW_DETAIL = "launchedFromShowDetail";

    /**
     * Arguments to showPlayLoginButton: TOP shows the play button over the header, BOTTOM shows
     * the second one.
     */
    private static final int BOTTOM = 1;
    private static final int TOP = 0;

    /**
     * Above this many lines the description is shortened and a tap on its panel expands it.
     */
    private final int DESCRIPTION_MAX_LINES = 4;

    /**
     * Episode on screen; replaced by the playlist's current episode in onResume or by the first
     * loaded episode in onLoadFinished.
     */
    private Episodes.Episode mEpisode;
    private String mEpisodeId;
    private String mEpisodeType;
    private Context mContext;
    private ScrollView mDetailScroller;
    private View mEpisodeDetailPanel;
    private View mEpisodeDetailSpacer;
    private TextView mEpisodeNumber;
    private TextView mEpisodeTitle;
    private TextView mEpisodeRating;
    private TextView mDescriptionText;
    private TextView mPremieredOn;
    private TextView mAvailableUntil;
    private TextView mEpisodeLength;
    private TextView mEpisodeCCSupported;
    private ImageButton mPlayOrLoginButton2;
    private View mBgView;

    private Button mExploreMoreVideos;
    private TextView mToolbarTitle;
    private View mDescriptionOpenBtn;
    /**
     * True while the scroll position is past mPlayButtonScrollThreshold and the second play button
     * is showing; it keeps the scroll listener from redoing the swap on every scroll event.
     */
    private boolean mTopButtonHidden = false;
    private boolean mLaunchedFromShowDetail = true;
    /**
     * Full line count of the description, measured before collapsing, so openDescription can
     * restore every line.
     */
    private int mDescriptionLines = 0;
    private int mImageHeight = 0;
    /**
     * Scroll offsets in pixels, computed from the header height in setImageSizeAndMargins; both
     * stay 0 until that first runs.
     */
    private int mPlayButtonScrollThreshold;
    private int mTitleScrollThreshold;
    private View mToolbarScrim;
    private ViewGroup mHeaderLayout;
    private VideoProgressBarView mVideoProgressBar;
    private MenuItem mWatchListMenuItem;
    private ImageButton mPlayOrLoginButton;
    private ImageView mHeaderImage;
    private View mRootLayout;
    private Bundle mSavedInstanceState;

    /**
     * Passing a null episode or an empty id leaves that key out of the extras, so onCreate reads
     * null for it. The type is always stored, even when null.
     */
    public static Intent createIntent(final Context context, final String episodeType, final String episodeId, final Episodes.Episode episode, boolean launchedFromShowDetail) {
        Intent intent = new Intent(context, EpisodeDetailActivity.class);
        LogUtils.writeDebugLog(TAG, "createIntent():");
        Bundle bundle = new Bundle();
        if (episode != null) {
            LogUtils.writeDebugLog(TAG, "createIntent():there is an episode so put it in the bundle:");
            bundle.putSerializable(KEY_EPISODE, episode);
        } else {
            LogUtils.writeDebugLog(TAG, "createIntent():there is NO episode:");
        }
        if (!TextUtils.isEmpty(episodeId)) {
            LogUtils.writeDebugLog(TAG, "createIntent():episodeId:" + episodeId);
            bundle.putString(KEY_EPISODE_ID, episodeId);
        } else {
            LogUtils.writeDebugLog(TAG, "createIntent():ut oh - no episodeId:");
        }
        bundle.putString(KEY_EPISODE_TYPE, episodeType);
        LogUtils.writeDebugLog(TAG, "createIntent():KEY_EPISODE_TYPE:" + episodeType);
        LogUtils.writeDebugLog(TAG, "createIntent():episodeType:" + episodeType);
        bundle.putBoolean(KEY_LAUNCHED_FROM_SHOW_DETAIL, launchedFromShowDetail);
        LogUtils.writeDebugLog(TAG, "createIntent():launchedFromShowDetail:" + launchedFromShowDetail);
        intent.putExtras(bundle);
        // The episode is handed over in the bundle and read back in onCreate, so each instance of
        // this screen keeps its own. Without one, onResume loads the episode by its id.
        return intent;
    }

    /**
     * The watch-list item only exists from here on, so setWatchListButton does nothing until this
     * runs; onLoadFinished calls it again once the episode is known.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_episode_detail, menu);
        MenuItem item = menu.findItem(R.id.menu_watchlist_add);
        if (item != null) {
            mWatchListMenuItem = item;
            setWatchListButton();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        int itemId = item.getItemId();
        if (itemId == R.id.menu_share) {
            shareEpisode();
            handled = true;
        } else if (itemId == R.id.menu_watchlist_add) {
            addOrRemoveFromWatchList(true);
            handled = true;
        } else if (itemId == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * The extras from createIntent are read before the layout is set. If the launching intent has
     * no extras this dereferences null, so the screen has to be started through createIntent. A
     * missing launchedFromShowDetail key reads as false, overriding the field's true default.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.writeDebugLog(TAG, "onCreate():");

        mSavedInstanceState = savedInstanceState;
        mContext = this;

        Bundle bundle = getIntent().getExtras();

        mEpisodeId = bundle.getString(KEY_EPISODE_ID);
        mEpisodeType = bundle.getString(KEY_EPISODE_TYPE);
        mLaunchedFromShowDetail = bundle.getBoolean(KEY_LAUNCHED_FROM_SHOW_DETAIL);
        mEpisode = (Episodes.Episode) bundle.getSerializable(KEY_EPISODE);

        setContentView(R.layout.activity_episode_detail);

        // On Lollipop and later the enter transition waits until the header image has a drawable
        // and has been sized, so a shared-element animation does not run against an empty or
        // wrongly sized header.
        if (UIUtils.hasLollipop()) {
            postponeEnterTransition();
        }

        mDetailScroller = (ScrollView) findViewById(R.id.detail_scroller);
        mEpisodeNumber = (TextView) findViewById(R.id.episode_number);
        mEpisodeTitle = (TextView) findViewById(R.id.episode_title);
        mEpisodeRating = (TextView) findViewById(R.id.episode_rating);
        mDescriptionText = (TextView) findViewById(R.id.episode_description);
        mExploreMoreVideos = (Button) findViewById(R.id.episode_explore_more);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mPremieredOn = (TextView) findViewById(R.id.episode_premiered_on);
        mAvailableUntil = (TextView) findViewById(R.id.episode_available_until);
        mEpisodeLength = (TextView) findViewById(R.id.episode_length);
        mEpisodeCCSupported = (TextView) findViewById(R.id.episode_cc_supported);
        mBgView = findViewById(R.id.bg_image_view_overlay);
        mRootLayout = findViewById(R.id.content_wrapper);
        mPlayOrLoginButton = (ImageButton) findViewById(R.id.play_or_login_btn);
        mPlayOrLoginButton2 = (ImageButton) findViewById(R.id.play_or_login_btn_2);
        mHeaderLayout = (ViewGroup) findViewById(R.id.header_layout);
        mEpisodeDetailPanel = findViewById(R.id.episode_detail_panel);
        mEpisodeDetailSpacer = findViewById(R.id.spacer_view);
        mToolbarScrim = findViewById(R.id.toolbar_scrim);
        mDescriptionOpenBtn = findViewById(R.id.description_open);
        mHeaderImage = (ImageView) findViewById(R.id.image_view);
        mVideoProgressBar = (VideoProgressBarView) findViewById(R.id.progress_bar);

        setListeners();

        Toolbar mToolbar = (Toolbar) findViewById(R.id.generic_fragment_toolbar);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(mContext, R.drawable.ic_toolbar_close_white));
        }

        // Runs on each header layout pass; it only resizes once an image has been set, which
        // happens after Picasso delivers it in loadImages.
        mHeaderImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mHeaderImage.getDrawable() != null) {
                    setImageSizeAndMargins();
                    if (UIUtils.hasLollipop()) {
                        scheduleStartPostponedTransition(mHeaderImage);
                    }
                }
            }
        });

        // One-time sizing before the first frame, so margins and thresholds are set even if no
        // image ever loads; the listener removes itself, and returning true lets that frame draw.
        mHeaderImage.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        setImageSizeAndMargins();
                        mHeaderImage.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
    }

    /**
     * Waits for the next pre-draw of the view, so the transition starts only after the new size
     * has been laid out; the listener removes itself so it fires only once.
     */
    private void scheduleStartPostponedTransition(final View sharedElement) {
        sharedElement.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        sharedElement.getViewTreeObserver().removeOnPreDrawListener(this);
                        startPostponedEnterTransition();
                        return true;
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Three cases: nothing to compare (either is null), so load by id; the playlist episode is
        // the shown one, so reuse it; or they differ, so switch to the playlist episode and load
        // it.
        Episodes.Episode currentEpisode = PlaylistManager.getCurrentEpisode(this);

        if (currentEpisode == null || mEpisode == null) {
            // initLoader reuses a loader that already has this id without calling onCreateLoader
            // again, so the old one is destroyed first; that way the new loader is built from the
            // current mEpisodeType and mEpisodeId.
            getSupportLoaderManager().destroyLoader(Loaders.EPISODES_LOADER.ordinal());
            getSupportLoaderManager().initLoader(Loaders.EPISODES_LOADER.ordinal(), null, this);
        } else if (mEpisode.getThePlatformId().equalsIgnoreCase(currentEpisode.getThePlatformId())) {
            // Same episode, make sure we got the info we need
            LogUtils.writeDebugLog(TAG, "onResume: the episodes are the same");

            // A non-empty description is taken to mean full details are present; otherwise only
            // the title, image and buttons are shown while the full record loads.
            if (isEpisodeFullyLoaded()) {
                updateLockAndPlayButtons();
                populate();
                updateProgressBar();
                rateThisApp();
            } else {
                populateShortDetailsIfAvailable();
                if (!TextUtils.isEmpty(mEpisodeId)) {
                    getSupportLoaderManager().destroyLoader(Loaders.EPISODES_LOADER.ordinal());
                    getSupportLoaderManager().initLoader(Loaders.EPISODES_LOADER.ordinal(), null, this);
                }
            }

        } else {
            // The current playlist episode differs from the shown one
            LogUtils.writeDebugLog(TAG, "onResume: the episodes are different");
            // Clearing mImageLoaded makes populate load the new episode's image instead of keeping
            // the previous one.
            mEpisode = currentEpisode;
            mImageLoaded = false;
            mEpisodeId = mEpisode.getThePlatformId();
            mEpisodeType = mEpisode.getTypeForFeed();

            if (!TextUtils.isEmpty(mEpisodeId)) {
                getSupportLoaderManager().destroyLoader(Loaders.EPISODES_LOADER.ordinal());
                getSupportLoaderManager().initLoader(Loaders.EPISODES_LOADER.ordinal(), null, this);
            }
        }

    }

    /**
     * Partial fill used while full details load: image, title and play or login icon only, with no
     * description, dates or rating.
     */
    private void populateShortDetailsIfAvailable() {
        if (mEpisode != null) {
            String imgUrl = getImageURL();
            if ((imgUrl != null) && (!imgUrl.isEmpty())) {
                loadImages();
            }

            if ((mEpisode.title != null) && (!mEpisode.title.isEmpty())) {
                if (!UIUtils.isICS()) {
                    mToolbarTitle.setText(mEpisode.title);
                }

                mEpisodeTitle.setText(mEpisode.title);
            }

            updateLockAndPlayButtons();
        }
    }

    /**
     * Used by onResume to decide between showing mEpisode as is and fetching its full record.
     */
    private boolean isEpisodeFullyLoaded() {
        return (mEpisode != null) && (mEpisode.description != null) && (!mEpisode.description.isEmpty());
    }

    /**
     * Reads many of mEpisode's fields; called from onResume and onLoadFinished, always after
     * mEpisode has been set.
     */
    private void populate() {
        mRootLayout.setVisibility(View.VISIBLE);

        if (mEpisode != null) {
            // Builds e.g. "S1 E3 CLIP" from a season string "S1 E3" and type "clip"; with an empty
            // season string there is no space and the text is just the type.
            String e = mEpisode.getSeasonEpisodeString();
            if (!e.isEmpty()) {
                e += " ";
            }
            e += mEpisode.getEpisodeType().toUpperCase();
            // Use spannablestringbuilder to styleize the two strings
            SpannableStringBuilder sb = new SpannableStringBuilder(e);
            final ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.app_text_light));
            // The span starts where the season string ends, so only the space and the type get the
            // light colour: in "S1 E3 CLIP" it covers indices 5 to 10. With an empty season string
            // the whole text is coloured.
            sb.setSpan(fcs, mEpisode.getSeasonEpisodeString().length(), e.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mEpisodeNumber.setText(sb);
            mEpisodeTitle.setText(mEpisode.title);

            if (!UIUtils.isICS()) {
                mToolbarTitle.setText(mEpisode.title);
            }

            if (getAECastManager() != null) {
                VideoCastManager castManager = getAECastManager().getCastManager();
                if (castManager != null) {
                    if (castManager.isAnyRouteAvailable()) {
                        float scale = getResources().getDisplayMetrics().density;
                        // Converts dp to pixels, rounded to nearest: at density 3.0 this is 150 *
                        // 3.0 + 0.5 = 450.5, giving 450 px.
                        int pRight = (int) (150 * scale + 0.5f); // 150dp padding on the right of toolbar to show cast icon
                        int pLeft = mToolbarTitle.getPaddingLeft();
                        mToolbarTitle.setPadding(pLeft, 0, pRight, 0);
                    }
                }
            }

            if (mEpisode.rating != null) {
                mEpisodeRating.setText(mEpisode.rating.toUpperCase(Locale.US));
            } else {
                mEpisodeRating.setVisibility(View.GONE);
            }

            mDescriptionText.setText(mEpisode.description);

            // The link to more videos appears only when a matching show exists and this screen was
            // not opened from a show detail screen; if the series name is empty the button keeps
            // its layout text.
            if (!isPartOfSeries() || mLaunchedFromShowDetail) {
                hideViewMoreVideos();
            } else {
                if (!mEpisode.seriesName.isEmpty()) {
                    String vStr = String.format(getString(R.string.explore_more_videos), mEpisode.seriesName);
                    mExploreMoreVideos.setText(vStr);
                }
                showViewMoreVideos();
            }

            // Each optional line is hidden with GONE when its string is empty, so no bare label or
            // blank gap is left.
            String sPremieredOn = mEpisode.getAiredOnString();

            if (!sPremieredOn.isEmpty()) {
                sPremieredOn = getResources().getString(R.string.premiered_on) + " " + sPremieredOn;
                mPremieredOn.setText(sPremieredOn);
            } else {
                mPremieredOn.setVisibility(View.GONE);
            }

            String mAvailableUntilStr = mEpisode.getAvailableUntilString();
            if (!mAvailableUntilStr.isEmpty()) {
                mAvailableUntil.setText(getResources().getString(R.string.available_until) + " " + mAvailableUntilStr);
            } else {
                mAvailableUntil.setVisibility(View.GONE);
            }

            String epLength = mEpisode.getFormattedDurationInHoursMinutes();
            if (!epLength.isEmpty()) {
                mEpisodeLength.setText(epLength);
            } else {
                mEpisodeLength.setVisibility(View.GONE);
            }

            // When captions are supported the layout's own text is left in place.
            if (!mEpisode.isCloseCaptioned()) {
                mEpisodeCCSupported.setText(getResources().getString(R.string.cc_not_supported));
            }

            // Skips reloading the header when onResume has already started it for the same
            // episode.
            if (!mImageLoaded) {
                loadImages();
            }

            // collapseDescriptionIfNeeded runs after setText so the delayed line count reflects
            // the new description.
            updateLockAndPlayButtons();
            collapseDescriptionIfNeeded();
            updateProgressBar();

            // only generate track if activity was in the background previously or if it is a new object
            // don't track for configuration change
            if (mSavedInstanceState == null) {
                WatchApplication.getApplication(this).trackScreen("EpisodeDetail:" + Utils.createAnalyticsSafeString(mEpisode.seriesName == null ? "no series name" : mEpisode.seriesName) + ":" + Utils.createAnalyticsSafeString(mEpisode.title), TAG);
            }
        }
    }

    /**
     * Called once from onCreate; the explore button does nothing when no matching show is found.
     */
    private void setListeners() {
        mExploreMoreVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Show show = getShowByLinkRef();
                if (show != null) {
                    loadSeriesDetail(show);
                }
            }
        });

        mPlayOrLoginButton.setOnClickListener(this);
        mPlayOrLoginButton2.setOnClickListener(this);

        // The scroll listener is registered on the first touch rather than in onCreate, and the
        // title is hidden at that moment; mScrollListenerSet stops a second registration.
        // Returning false lets the ScrollView still handle the touch.
        mDetailScroller.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final ViewTreeObserver observer = mDetailScroller.getViewTreeObserver();
                if (!mScrollListenerSet) {
                    mToolbarTitle.setAlpha(0);
                    observer.addOnScrollChangedListener(onScrollChangedListener);
                    mScrollListenerSet = true;
                }
                return false;
            }
        });
    }

    /**
     * Same lookup as getShowByLinkRef, so it needs a non-null mEpisode.
     */
    private boolean isPartOfSeries() {
        return getShowByLinkRef() != null;
    }

    private void hideViewMoreVideos() {
        mExploreMoreVideos.setVisibility(View.GONE);
    }

    private void showViewMoreVideos() {
        mExploreMoreVideos.setVisibility(View.VISIBLE);
    }

    /**
     * The flag is set before the request starts, so later populate calls do not start a second
     * load even if this one fails.
     */
    private void loadImages() {
        mImageLoaded = true;

        String imgURL = getImageURL();

        // On tablets a tap on the background overlay closes the screen.
        if (UIUtils.isTablet(this)) {
            if (mBgView != null) {
                mBgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }

        if ((imgURL != null) && (!imgURL.isEmpty())) {
            // Picasso puts the image into the header view; the header's layout listener in
            // onCreate then sizes it and releases the postponed transition.
            Picasso.with(mContext).load(imgURL).into(mHeaderImage);
        }
    }

    /**
     * Uses the modal image URL and falls back to the thumbnail when the modal one is null or
     * empty; with no episode the caught exception leaves "". The result can be null if the
     * thumbnail URL is null, so callers check for both null and empty.
     */
    private String getImageURL() {
        String s = "";

        try {
            s = (TextUtils.isEmpty(mEpisode.modalImageURL)) ?
                    mEpisode.thumbnailImageURL :
                    mEpisode.modalImageURL;

        } catch (NullPointerException e) {
            // no big deal - will just have an empty image to show
        }
        return s;
    }

    /**
     * Both buttons always get the same icon and description, since which one is visible depends
     * only on scroll position.
     */
    private void updateLockAndPlayButtons() {
        WatchApplication app = WatchApplication.getApplication(this);

        if ((mEpisode != null) && (app != null)) {
            mPlayOrLoginButton.setContentDescription(mEpisode.title);
            mPlayOrLoginButton2.setContentDescription(mEpisode.title);
            if (!mEpisode.longForm) {
                mPlayOrLoginButton.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_action_play_white));
                mPlayOrLoginButton2.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_action_play_white));
            } else {
                // The key icon shows only for a long-form episode behind the wall while the user
                // is not logged in; short-form episodes always show play.
                if ((!app.getAuthManager().isLoggedIn()) && (mEpisode.isBehindWall)) {
                    mPlayOrLoginButton.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_login_key_white));
                    mPlayOrLoginButton2.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_login_key_white));
                } else {
                    mPlayOrLoginButton.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_action_play_white));
                    mPlayOrLoginButton2.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_action_play_white));
                }
            }
        }
    }

    /**
     * The line count is only known after layout, so it is read on a 200 ms delay instead of right
     * after setText.
     */
    private void collapseDescriptionIfNeeded() {
        // wait .2 seconds to get the right line count of description
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mDescriptionLines = mDescriptionText.getLineCount();
                if (mDescriptionLines > DESCRIPTION_MAX_LINES) {
                    mDescriptionText.setMaxLines(DESCRIPTION_MAX_LINES);
                    mDescriptionOpenBtn.setVisibility(View.VISIBLE);
                    View descriptionLayout = findViewById(R.id.description_panel);
                    // The expand listener is set only when the text was actually shortened;
                    // otherwise a tap on the panel does nothing.
                    descriptionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDescription();
                        }
                    });
                } else {
                    mDescriptionOpenBtn.setVisibility(View.INVISIBLE);
                }
                mDescriptionText.setVisibility(View.VISIBLE);
            }
        }, 200);
    }

    /**
     * Needs mEpisode to be non-null; each caller checks this first. A start time of 0 or less
     * hides the bar, and a positive one shows the percent and the time.
     */
    private void updateProgressBar() {
        mHeaderLayout.invalidate();
        int videoProgress = mEpisode.getStartTimeSeconds();
        if (videoProgress > 0) {
            String timeString = Utils.durationInSecondsToString(videoProgress);
            mVideoProgressBar.setProgress(mEpisode.getProgressPercent(), timeString);
            mVideoProgressBar.setVisibility(View.VISIBLE);
        } else {
            mVideoProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each button's layout space, so swapping them does not shift
     * the rest of the layout.
     */
    private void showPlayLoginButton(int which) {
        if (which == TOP) {
            mPlayOrLoginButton.setVisibility(View.VISIBLE);
            mPlayOrLoginButton2.setVisibility(View.INVISIBLE);
        } else {
            mPlayOrLoginButton.setVisibility(View.INVISIBLE);
            mPlayOrLoginButton2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear search of the app's show list for a show whose showID exactly equals the episode's
     * seriesName (case-sensitive). Returns null when there is no show data, the name is empty or
     * nothing matches. Needs a non-null mEpisode.
     */
    private Show getShowByLinkRef() {
        String linkRef = mEpisode.seriesName;
        WatchApplication app = WatchApplication.getApplication(getApplicationContext());
        if ((app.getShowData() != null) && (!TextUtils.isEmpty(linkRef))) {
            Show[] shows = app.getShowData();
            for (Show show : shows) {
                if (show.showID.equals(linkRef)) {
                    return show;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    private boolean mScrollListenerSet = false;

    /**
     * Runs on every scroll change once registered by the touch listener, and uses the thresholds
     * from setImageSizeAndMargins.
     */
    private final ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {

            int scrollY = mDetailScroller.getScrollY();

            // Strict comparisons on both sides: landing exactly on the threshold changes nothing,
            // and the flag makes each swap happen only once per crossing.
            if (scrollY > mPlayButtonScrollThreshold && !mTopButtonHidden) {
                mTopButtonHidden = true;
                showPlayLoginButton(BOTTOM);
            } else if (scrollY < mPlayButtonScrollThreshold && mTopButtonHidden) {
                mTopButtonHidden = false;
                showPlayLoginButton(TOP);
            }

            // fade the toolbar title around the title scroll threshold
            float scrollDisparity = scrollY - mTitleScrollThreshold;
            // Width in pixels of the band around mTitleScrollThreshold where the title alpha
            // follows scroll position.
            int mScrollVariance = 20;
            // With the threshold at 552, scrollY 562 gives a disparity of 10 and alpha 10 / 20 =
            // 0.5. A disparity of exactly 0 or exactly 20 matches no branch, so the alpha stays as
            // it was.
            if (((scrollDisparity > 0) && (scrollDisparity < mScrollVariance)) || ((scrollDisparity >= -mScrollVariance) && (scrollDisparity < 0))) {
                // fade in
                scrollDisparity = scrollDisparity / mScrollVariance;
                mToolbarTitle.setAlpha(scrollDisparity);
            } else if (scrollDisparity > mScrollVariance) {
                // Past the band on either side the title is fully shown (1) or fully hidden (0).
                mToolbarTitle.setAlpha(1);
            } else if (scrollDisparity < -mScrollVariance) {
                mToolbarTitle.setAlpha(0);
            }

            // Once scrolled past the full header height, the in-page title, number and rating are
            // hidden, since the toolbar title now shows the title.
            if (scrollY >= mImageHeight) {
                mEpisodeTitle.setVisibility(View.INVISIBLE);
                mEpisodeNumber.setVisibility(View.INVISIBLE);
                mEpisodeRating.setVisibility(View.INVISIBLE);
            } else {
                mEpisodeTitle.setVisibility(View.VISIBLE);
                mEpisodeNumber.setVisibility(View.VISIBLE);
                mEpisodeRating.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Guards loadImages against repeat loads for one episode; onResume clears it when it switches
     * episodes.
     */
    private boolean mImageLoaded = false;

    /**
     * Header height is the scroller width divided by the ratio stored in
     * series_detail_image_ratio: with width 1080 and ratio 1.5, height is ceil(720.0) = 720. The
     * detail panel and spacer are pushed down by that height so they start below the image.
     */
    private void setImageSizeAndMargins() {
        LogUtils.writeDebugLog(TAG, "setImageSizeAndMargins: ");
        int width = mDetailScroller.getWidth();
        ViewGroup.LayoutParams lp = mHeaderImage.getLayoutParams();
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.series_detail_image_ratio, typedValue, true);
        float percent = typedValue.getFloat();
        int height = (int) Math.ceil(width / percent);
        lp.height = height;

        mHeaderImage.setLayoutParams(lp);

        mImageHeight = height;

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) mEpisodeDetailPanel.getLayoutParams();
        lp2.setMargins(0, mImageHeight, 0, 0);
        mEpisodeDetailPanel.setLayoutParams(lp2);

        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) mEpisodeDetailSpacer.getLayoutParams();
        lp3.setMargins(0, mImageHeight, 0, 0);
        // The spacer is made taller than the scroller's own visible height, so the content can
        // always scroll far enough to reach the thresholds.
        lp3.height = mDetailScroller.getHeight()+ UIUtils.getDeviceIndependentPixels(this, 36);
        mEpisodeDetailSpacer.setLayoutParams(lp3);

        // With height 720, a 168 px scrim and a 96 px button, the buttons swap at 720 - 168 - 48 =
        // 504, when the top button's middle reaches the toolbar's bottom edge; the title band is
        // centred on 720 - 168 = 552. Before layout, getHeight returns 0, so these are only right
        // after views are measured.
        mPlayButtonScrollThreshold = height - mToolbarScrim.getHeight() - (mPlayOrLoginButton.getHeight() / 2);
        mTitleScrollThreshold = height - mToolbarScrim.getHeight();

        // must bring views to front so that drawing will be correct
        mHeaderImage.bringToFront();
        mVideoProgressBar.bringToFront();
    }

    /**
     * Restores the line count measured in collapseDescriptionIfNeeded; the panel's click listener
     * stays set, so later taps apply the same count again.
     */
    private void openDescription() {
        mDescriptionText.setMaxLines(mDescriptionLines);
        mDescriptionOpenBtn.setVisibility(View.INVISIBLE);
    }

    private void shareEpisode() {
        if (mEpisode != null) {
            ShareUtils.shareEpisode(this, mEpisode);
        }
    }

    /**
     * Toggles membership by platform id. The snackbar's undo calls this again with false, which
     * toggles back silently. An undo after a removal re-adds the episode, so the add event is
     * tracked again.
     */
    private void addOrRemoveFromWatchList(boolean showSnackBar) {
        if (mEpisode != null) {
            if (WatchListManager.getInstance().isAddedToWatchList(mEpisode.thePlatformId)) {
                WatchListManager.getInstance().removeFromWatchList(mEpisode.thePlatformId);

                if (showSnackBar) {
                    Snackbar.make(mDetailScroller, R.string.remove_watchlist, Snackbar.LENGTH_LONG)
                            .setAction(R.string.watchlist_undo, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Code to undo the user's last action
                                    LogUtils.writeDebugLog(TAG, "clicked undo");
                                    addOrRemoveFromWatchList(false);
                                }
                            }).show();
                }

            } else {
                WatchListManager.getInstance().addToWatchList(mEpisode.thePlatformId);

                if (showSnackBar) {
                    Snackbar.make(mDetailScroller, R.string.add_watchlist, Snackbar.LENGTH_LONG)
                            .setAction(R.string.watchlist_undo, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Code to undo the user's last action
                                    LogUtils.writeDebugLog(TAG, "clicked undo");
                                    addOrRemoveFromWatchList(false);
                                }
                            }).show();
                }

                mWatchApplication.trackEvent("add_to_watchlist", "watchlist_add_content_name", Utils.createAnalyticsSafeString(mEpisode.seriesName == null ? "no series name" : mEpisode.seriesName) + ":" + Utils.createAnalyticsSafeString(mEpisode.title), "");
            }

            // Refreshes the menu icon so it matches the new membership.
            setWatchListButton();
        }
    }

    /**
     * The item is hidden when the episode has no platform id, since the watch list is keyed on it.
     */
    private void setWatchListButton() {
        if ((mEpisode != null) && (mWatchListMenuItem != null)) {
            if ((mEpisode.thePlatformId == null) || (mEpisode.thePlatformId.isEmpty())) {
                mWatchListMenuItem.setVisible(false);
            } else {
                if (WatchListManager.getInstance().isAddedToWatchList(mEpisode.thePlatformId)) {
                    mWatchListMenuItem.setIcon(ContextCompat.getDrawable(mContext, R.drawable.ic_remove_from_watchlist));
                } else {
                    mWatchListMenuItem.setIcon(ContextCompat.getDrawable(mContext, R.drawable.ic_add_to_watchlist));
                }
            }
        }
    }

    /**
     * Shared by both play buttons. When video over cellular is not allowed, the dialog is shown
     * instead of starting playback.
     */
    @Override
    public void onClick(View v) {

        if (VideoOverCellularManager.videoNotAllowedOverCellular(mContext)) {
            VideoOverCellularManager.displayVideoOverCellularDialog((BaseActivity) mContext);
        } else {
            VideoLaunchHelper vh = new VideoLaunchHelper();
            vh.launchVideo((BaseActivity) mContext, mEpisode);
        }
    }

    /**
     * The feed URL is built as titleFeedURL + type + "/" + network code + "?title_id=" + id, so
     * mEpisodeType and mEpisodeId must be set before initLoader. Without config or titleFeedURL
     * this returns null.
     */
    @Override
    public Loader<Api.Result<Episodes>> onCreateLoader(int id, Bundle args) {
        LogUtils.writeDebugLog(TAG, "WatchListFragment.onCreateLoader()");

        Loader<Api.Result<Episodes>> episodes = null;

        if ((AEConfigManager.getConfigObject() != null) && (AEConfigManager.getConfigObject().titleFeedURL != null)) {
            String url = AEConfigManager.getConfigObject().titleFeedURL +
                    mEpisodeType + "/" + WatchApplication.getFeedNetworkCode(getApplicationContext()) + "?title_id=" + mEpisodeId;
            episodes = Api.getEpisodes(this, url);
        }

        return episodes;
    }

    private void closeApp() {
        finish();
    }

    /**
     * A null result fails the instanceof check, so nothing happens.
     */
    @Override
    public void onLoadFinished(Loader<Api.Result<Episodes>> loader, Api.Result<Episodes> data) {
        LogUtils.writeDebugLog(TAG, "EpisodeDetailActivity.onLoadFinished():");

        if (data instanceof Api.Result) {
            Api.Result res = (Api.Result) data;
            if (res.hasError()) {
                LogUtils.writeDebugLog(TAG, "EpisodeDetailActivity.has error():");
                // On error the message is shown and the screen closes 3 seconds later, giving the
                // toast time to be seen.
                String noEpisodeError = getResources().getString(R.string.error_video_not_available);
                Toast.makeText(this, noEpisodeError, Toast.LENGTH_LONG).show();
                // close app
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        closeApp();
                    }
                }, 3000);
            } else {
                // Only the first episode in the result is used; an empty list keeps the current
                // mEpisode, which is then shown if non-null.
                if (!data.data.episodes.isEmpty()) {
                    mEpisode = data.data.episodes.get(0);
                }

                if (mEpisode != null) {
                    populate();
                    updateLockAndPlayButtons();
                    updateProgressBar();
                    rateThisApp();
                    setWatchListButton();
                }
            }
        }

    }

    @Override
    public void onLoaderReset(Loader<Api.Result<Episodes>> loader) {
        LogUtils.writeDebugLog(TAG, "WatchListFragment.onLoaderReset():");
    }

    /**
     * Opens the series screen with the show's feed, image and text fields.
     */
    private void loadSeriesDetail(Show show) {
        Intent intent = SeriesDetailActivity.createIntent(this, show.episodeFeedURL, show.clipFeedURL, show.detailImageURL2x, show.detailTitle, show.tuneInInfo, show.detailDescription);
        startActivity(intent);
    }

    /**
     * Scaling runs on a background thread so large bitmaps do not block the UI; the result is set
     * on the UI thread, since views may only be touched there.
     */
    @Override
    public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
        if (response.getBitmap() != null) {
            Thread thread = new Thread() {
                @Override
                public void run() {

                    Bitmap bmOrig = response.getBitmap();
                    int imgHeight = bmOrig.getHeight();
                    int imgWidth = bmOrig.getWidth();

                    // The output is always 1024 px wide, keeping the aspect ratio: a 1920x1080
                    // image gives ratio about 1.778 and a height of round(1024 / 1.778) = 576.
                    float ratio = (float) imgWidth / imgHeight;
                    int finalWidth = 1024;
                    int finalHeight = Math.round(finalWidth / ratio);
                    final Bitmap bm = Bitmap.createScaledBitmap(bmOrig, finalWidth, finalHeight, true);

                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mHeaderImage.setImageBitmap(bm);
                        }
                    });
                }
            };
            thread.start();
        }
    }

    /**
     * On a failed image request the header falls back to a placeholder drawable.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        mHeaderImage.setImageResource(R.drawable.thumbnail_image_bg);
    }
}
