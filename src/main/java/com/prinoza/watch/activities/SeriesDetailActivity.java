/*
 * Shows one series: it reads the title, the two feed URLs, the header image URL, the tune-in text
 * and the description from the launch intent, loads the header image with Volley, and lays out an
 * Episodes page and a Clips page in a tabbed ViewPager. A season spinner above the pages is filled
 * by two chained "get_season" fetches, first for episodes and then for clips, each building its
 * own SeasonSpinnerAdapter. A page change swaps which adapter the spinner shows. A spinner pick
 * rebuilds the visible page's EpisodeListFragment with a season filter appended to its feed URL.
 * The filter text, the numeric season and the last page type live in shared fields that the URL
 * builders and setGridContent read and update; ad callbacks only show or hide the sponsor frame.
 */
package com.prinoza.watch.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prinoza.libs.core.AEAdManager;
import com.prinoza.libs.core.AECacheManager;
import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.utils.FileFetcher;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.ui.EpisodeListFragment;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.ShareUtils;
import com.prinoza.watch.utils.Utils;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Receives display-ad callbacks because loadDisplayAd passes this activity to AEAdManager as both
 * the context and the listener.
 */
public class SeriesDetailActivity extends DetailActivity implements AEAdManager.DisplayAdListener {

    /*Tab order*/
    public static final int EPISODE = 0;
    /**
     * Page index of the Clips tab, also passed to EpisodeListFragment as the video type and
     * compared with mCurrentVideoType, so a tab index and a video type share the same values
     * (EPISODE is 0, CLIPS is 1).
     */
    private static final int CLIPS = 1;

    /**
     * Filter value meaning no season filter; while mSeasonNumberFilter equals it (ignoring case),
     * the feed URL builders append no filter parameters.
     */
    private static final String KEY_ALL = "all";

    /**
     * Bundle keys written by createIntent and read back by the same names in onCreate.
     */
    private static final String EXTRA_CLIP_URL = "extraClipURL";

    private static final String EXTRA_EPISODE_URL = "extraEpisodeURL";
    private static final String EXTRA_TITLE = "extraTitle";
    private static final String EXTRA_IMAGE = "extraImage";
    private static final String EXTRA_TUNEIN_INFO = "extraTuneinInfo";
    private static final String EXTRA_DESCRIPTION = "extraDescription";

    private static final String TAG = SeriesDetailActivity.class.getCanonicalName();

    private Context mContext;

    private TextView mSeriesTitleText;
    private String mSeriesTitle;
    private String mEpisodeFeedURL;
    private String mClipFeedURL;
    private String mTuneInInfo;
    private String mSeriesDescription;

    private ImageView mShowImage;

    private Spinner mSeasonsSpinner;
    /**
     * Both adapters stay null until their season fetch succeeds; a non-null episode adapter also
     * tells loadSeasonsSpinner that the next fetch is for clips.
     */
    private SeasonSpinnerAdapter mSeasonAdapterEpisodes;
    private SeasonSpinnerAdapter mSeasonAdapterClips;
    /**
     * Either KEY_ALL or the bare season number text taken from a spinner label, which is appended
     * as filter_value.
     */
    private String mSeasonNumberFilter = KEY_ALL;
    /**
     * Numeric form of the picked season, 0 for all; it is kept across tab switches so the other
     * page can try to select the same season.
     */
    private int mCurrentSelectedSeason = 0;
    private ViewPager mViewPager;
    private View mNoVideosMessage;
    /**
     * Assigned whenever CustomPagerAdapter creates or reattaches a page, so setGridContent can
     * reload whichever list is current.
     */
    private EpisodeListFragment mClipsListFragment;
    private EpisodeListFragment mEpisodesListFragment;
    private TabLayout mTabLayout;
    private CustomPagerAdapter mTabsAdapter;
    /**
     * Page the spinner selection was last applied to; setGridContent compares it with the pager's
     * current page to tell a season pick from a tab switch.
     */
    private int mCurrentVideoType = 0;

    /**
     * The frame is shown or hidden by the ad callbacks, while the inner layout is the container
     * handed to AEAdManager.
     */
    private ViewGroup mSponsorAdFrame;
    private FrameLayout mSponsorAdLayout;

    /**
     * Packs every value as a string extra; any of them may be null, and a null feed URL later
     * counts as a feed with no seasons.
     */
    public static Intent createIntent(final Context context, final String episodeFeedUrl, final String clipFeedUrl, final String episodeImage, final String title, final String tuneinInfo, String description) {
        Intent i = new Intent(context, SeriesDetailActivity.class);
        Bundle b = new Bundle();
        b.putString(EXTRA_EPISODE_URL, episodeFeedUrl);
        b.putString(EXTRA_CLIP_URL, clipFeedUrl);
        b.putString(EXTRA_TITLE, title);
        b.putString(EXTRA_IMAGE, episodeImage);
        b.putString(EXTRA_TUNEIN_INFO, tuneinInfo);
        b.putString(EXTRA_DESCRIPTION, description);
        i.putExtras(b);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.writeTraceLog(TAG, "SeriesDetailActivity.onCreate():savedInstanceState:" + savedInstanceState);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_series_detail);

        // The header image URL is kept local, since only the image request further down needs it.
        final Bundle b = getIntent().getExtras();
        mSeriesTitle = b.getString(EXTRA_TITLE);
        mEpisodeFeedURL = b.getString(EXTRA_EPISODE_URL);
        mClipFeedURL = b.getString(EXTRA_CLIP_URL);
        mTuneInInfo = b.getString(EXTRA_TUNEIN_INFO);
        mSeriesDescription = b.getString(EXTRA_DESCRIPTION);
        final String mSeriesImage2X = b.getString(EXTRA_IMAGE);

        mContext = this;

        mSeriesTitleText = (TextView) findViewById(R.id.seriesDetailTitle);
        mShowImage = (ImageView) findViewById(R.id.image_view);
        mSeasonsSpinner = (Spinner) findViewById(R.id.season_spinner);
        // hide seasons spinner until seasons have been loaded
        mSeasonsSpinner.setVisibility(View.INVISIBLE);
        // The listener is attached before any adapter exists; later setAdapter and setSelection
        // calls route through it into setGridContent.
        mSeasonsSpinner.setOnItemSelectedListener(seasonChangeListener);
        mSponsorAdFrame = (ViewGroup) findViewById(R.id.adFrame); // for hiding ad frame
        mSponsorAdLayout = (FrameLayout) findViewById(R.id.adView);
        mViewPager = (ViewPager) findViewById(R.id.show_view_pager);
        mNoVideosMessage = findViewById(R.id.no_videos_message);
        mTabsAdapter = new CustomPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mTabsAdapter);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mTabLayout.setupWithViewPager(mViewPager);
        setTabsLayout();
        // Only page selection matters: it swaps in that page's season adapter, and setGridContent
        // then sees the page differ from mCurrentVideoType.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                resetTabsAndSpinnerContent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // isActivityDestroyed and isInstanceSaved come from DetailActivity; when either is true
        // only a debug log is written, and the toolbar, image, seasons and ad are not loaded.
        if (!isActivityDestroyed() && !isInstanceSaved()) {

            final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Raised above the header image so it stays visible; it is raised again after the
            // bitmap arrives, because the image view changes then.
            toolbar.bringToFront();
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
                // The action bar title is left empty because the collapsing toolbar shows the
                // series title instead.
                getSupportActionBar().setTitle("");
            }
            final CollapsingToolbarLayout collapsingToolbar =
                    (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

            if (collapsingToolbar != null) {
                collapsingToolbar.setTitle(mSeriesTitle);
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                mSeriesTitleText.setText(mSeriesTitle);
                TextView mTuneInTextView = (TextView) findViewById(R.id.seriesDetailTunein);
                // The tune-in line appears only for non-empty text; a null or empty value removes
                // it from the layout.
                if (mTuneInInfo != null && !mTuneInInfo.isEmpty()) {
                    mTuneInTextView.setText(mTuneInInfo);
                    mTuneInTextView.setVisibility(View.VISIBLE);
                } else {
                    /*Remove Tunein View*/
                    mTuneInTextView.setVisibility(View.GONE);
                }
                TextView mSeriesDescriptionView = (TextView) findViewById(R.id.about_description);
                if (mSeriesDescriptionView != null) {
                    mSeriesDescriptionView.setText(mSeriesDescription);
                }
                final RequestQueue requestQueue = WatchApplication.getVolleySingleton().getRequestQueue();
                // The 0, 0 size arguments ask Volley for no downscaling, and no error listener is
                // given, so only a successful load is handled here.
                final ImageRequest mainImageRequest = new ImageRequest(mSeriesImage2X, new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        if (bitmap != null) {
                            LogUtils.writeDebugLog(TAG, "mShowImage.onResponse:bitmap != null");
                            mShowImage.setImageBitmap(bitmap);
                            // On tablets the bitmap is scaled to the view height and shifted left
                            // by a fraction of its scaled width instead of using the layout's
                            // scale type.
                            if (UIUtils.isTablet(mContext)) {
                                Display mDisplay = getWindowManager().getDefaultDisplay();
                                Point size = new Point();
                                mDisplay.getSize(size);
                                double screenwidth = size.x;
                                double screenHeight = size.y;
                                float shift = 0.415f;
                                double dimensionRatio = (screenwidth / screenHeight);
                                // Example: a 1280x800 screen gives 1.6, above 1.43, so shift
                                // becomes 0.375, while 1024x768 gives about 1.33 and keeps 0.415.
                                if (dimensionRatio > 1.43) {/*16:10*/
                                    shift = 0.375f;
                                }
                                mShowImage.setScaleType(ImageView.ScaleType.MATRIX);
                                Matrix matrix = new Matrix(mShowImage.getMatrix());
                                int drawableWidth = bitmap.getWidth();
                                int drawableHeight = bitmap.getHeight();
                                // Despite its name, verticalPadding holds the view height inside
                                // its top and bottom padding, the height the bitmap is scaled to
                                // fill.
                                int verticalPadding = mShowImage.getHeight() - mShowImage.getPaddingTop() - mShowImage.getPaddingBottom();
                                boolean isXLT = UIUtils.isExtraLargeTablet((Activity) mContext);
                                if (isXLT) {
                                    Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                                    DisplayMetrics outMetrics = new DisplayMetrics();
                                    display.getMetrics(outMetrics);
                                    int deviceWidth = outMetrics.widthPixels;
                                    // On extra-large tablets the target height comes from the
                                    // screen width instead: a 2560 px width gives 1024, then 1024
                                    // / 1.8 truncates to 568, minus the paddings.
                                    int leftLayoutWidth = new Double(deviceWidth * .4).intValue();
                                    int imageHeight = new Double(leftLayoutWidth / 1.8).intValue();
                                    verticalPadding = imageHeight - mShowImage.getPaddingTop() - mShowImage.getPaddingBottom();
                                }
                                // Example: an inner height of 600 and a bitmap 400 high give a
                                // scale of 1.5, applied to both axes.
                                float scaleRatio = (float) verticalPadding / (float) drawableHeight;
                                if (!UIUtils.isLandscape(mContext)) {
                                    // Portrait lowers the fraction, so a portrait tablet at ratio
                                    // below 1.43 uses 0.415 - 0.03 = 0.385.
                                    shift -= 0.03f;
                                }
                                // Example: a 1000 px wide bitmap at scale 1.5 is 1500 wide; 1500 *
                                // 0.375 + 0.4 = 562.9, truncated to 562 px of left shift.
                                float imageHalfWidth = (drawableWidth * scaleRatio) * shift + .4f;
                                final int value = (int) imageHalfWidth;
                                // setScale replaces whatever was copied from the view's matrix,
                                // then postTranslate moves the scaled image left so that part of
                                // its left side falls outside the view.
                                matrix.setScale(scaleRatio, scaleRatio);
                                matrix.postTranslate(-value, 0);
                                mShowImage.setImageMatrix(matrix);
                            }
                            toolbar.bringToFront();
                        }
                    }
                }, 0, 0, null, null);

                requestQueue.add(mainImageRequest);

                // Starts the two-step season fetch; the spinner stays invisible until both results
                // are in.
                loadSeasonsSpinner();

                loadDisplayAd();

                // Tracked only when savedInstanceState is null, so a re-creation that passes a
                // saved bundle is not counted again.
                if (savedInstanceState == null) {
                    WatchApplication.getApplication(this).trackScreen("ShowDetail:" +
                            Utils.createAnalyticsSafeString(mSeriesTitle), TAG);
                }
            } else {
                LogUtils.writeErrorLog(TAG, "invalid parameters");
                finish();
            }
        } else {
            LogUtils.writeDebugLog(TAG, "SeriesListActivity.onAppInited(): aborting");
        }
    }

    @Override
    protected void onResume() {
        LogUtils.writeVerboseLog(TAG, "onResume:");
        super.onResume();
    }

    /**
     * Replaces mTabsAdapter with a new CustomPagerAdapter and rebinds the tabs, so tab titles come
     * from that adapter's getPageTitle.
     */
    private void setTabsLayout() {
        mTabsAdapter = new CustomPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mTabsAdapter);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * On tablets the search view reports queries to this activity; on other devices the
     * add-to-watchlist item is hidden.
     */
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.activity_series, menu);
        if (UIUtils.isTablet(this)) {
            if (menu != null && menu.findItem(R.id.menu_search) != null) {
                final SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
                if (searchView != null) {
                    searchView.setOnQueryTextListener(this);
                }
            }
        } else {
            MenuItem menuItem = menu.findItem(R.id.menu_watchlist_add);
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        LogUtils.writeDebugLog(TAG, "SeriesListActivity.onOptionsItemSelected():");
        boolean retVal = true;

        switch (item.getItemId()) {
            case R.id.menu_share:
                // Kindle devices share the Amazon store link from config; all others share the
                // Play Store link.
                String appURL = AEConfigManager.getConfigObject().playstoreURL;
                if (Utils.isKindleDevice()) {
                    appURL = AEConfigManager.getConfigObject().amazonstoreURL;
                }
                ShareUtils.shareSeries(this, mSeriesTitle, appURL);
                mWatchApplication.trackTealiumEvent(this, null, "Social Media Share");
                break;

            case R.id.menu_info:
                // A new dialog is built on each tap; the tune-in text follows the same rule as the
                // header and is hidden when null or empty.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_series_info);

                TextView title = (TextView) dialog.findViewById(R.id.series_title);
                TextView tunein = (TextView) dialog.findViewById(R.id.series_tunein);
                TextView desc = (TextView) dialog.findViewById(R.id.series_description);
                title.setText(mSeriesTitle);

                if (mTuneInInfo != null) {
                    if (!mTuneInInfo.isEmpty()) {
                        tunein.setText(mTuneInInfo);
                    } else {
                        tunein.setVisibility(View.GONE);
                    }
                } else {
                    tunein.setVisibility(View.GONE);
                }

                desc.setText(mSeriesDescription);


                dialog.show();
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
        }

        return retVal;
    }

    /**
     * Each spinner selection is forwarded by position; clearing the selection does nothing.
     */
    private final AdapterView.OnItemSelectedListener seasonChangeListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
                                   final long id) {
            setGridContent(position);
        }

        @Override
        public void onNothingSelected(final AdapterView<?> parent) {
        }
    };

    /**
     * Picks the adapter and fragment of the current page. If that page is still mCurrentVideoType,
     * the call is a season pick: position 0 means all, and any other position has its label parsed
     * for a number. Otherwise the page has just changed, and the spinner is moved to the same
     * season on the new page, or back to all when that page lacks it.
     */
    private void setGridContent(int spinnerPosition) {
        LogUtils.writeDebugLog(TAG, "setGridContent():");
        SeasonSpinnerAdapter thisAdapter;
        EpisodeListFragment thisFrag;
        int newVideoType;
        int currTab = mViewPager.getCurrentItem();
        if (currTab == CLIPS) {
            thisAdapter = mSeasonAdapterClips;
            thisFrag = mClipsListFragment;
            newVideoType = SeriesDetailActivity.CLIPS;
        } else {
            thisAdapter = mSeasonAdapterEpisodes;
            thisFrag = mEpisodesListFragment;
            newVideoType = SeriesDetailActivity.EPISODE;
        }
        if (mCurrentVideoType == currTab) { // tab hasn't changed
            String seasonNum = "";
            // Labels are the season-number prefix followed by digits, so removing the prefix
            // leaves just the number; the all-episodes label leaves seasonNum empty.
            String currentlySelectedSeasonValue = thisAdapter.seasonValues.get(spinnerPosition);
            if (!currentlySelectedSeasonValue.equalsIgnoreCase(getResources().getString(
                    R.string.show_detail_all_episodes))) {
                seasonNum = currentlySelectedSeasonValue
                        .replace(getString(R.string.show_detail_season_number), "");
            }
            if (thisAdapter.getCount() > spinnerPosition) {

                if (spinnerPosition > 0) {
                    mSeasonNumberFilter = seasonNum;
                    // Positions above 0 always hold labels that setData built from positive keys,
                    // so the stripped text parses as a number.
                    mCurrentSelectedSeason = Integer.parseInt(seasonNum);
                } else {
                    mSeasonNumberFilter = KEY_ALL;
                    mCurrentSelectedSeason = 0;
                }

                // A list is reloaded only when its adapter has more than two entries, that is, the
                // all entry plus at least two seasons.
                if (null != thisFrag && thisAdapter.getCount() > 2) {
                    thisFrag.resetData(getVideoFeedURL(newVideoType),
                            newVideoType);
                }
            }
        } else {
            // Season 0 (all) is normally absent from seasonKeys, since setData drops "0", so after
            // an all pick this goes to the reset branch.
            if (hasVideosForSeason(thisAdapter, mCurrentSelectedSeason)) {
                // the new panel has this season available, just change the selection
                mCurrentVideoType = currTab;
                // mCurrentVideoType is updated first, so the selection callback this may trigger
                // is handled as a season pick, which reloads the page with the filter.
                mSeasonsSpinner.setSelection(getSpinnerPositionForSeason(thisAdapter,
                        mCurrentSelectedSeason));
            } else { // content not found for this season in the incoming panel,
                // set to All

                mSeasonNumberFilter = KEY_ALL;
                mCurrentSelectedSeason = 0;
                mCurrentVideoType = currTab;
                // The filter is already reset, so the page reloads unfiltered here whether or not
                // the spinner reports a new selection.
                mSeasonsSpinner.setSelection(0);
                if (null != thisFrag) {
                    thisFrag.resetData(getVideoFeedURL(newVideoType),
                            newVideoType);
                }
            }
        }
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        // After the base retry, both pages are rebuilt from the current feed URLs.
        refreshTabsContent();
    }

    private void refreshTabsContent() {
        if (mTabsAdapter != null) {
            // getItemPosition answers POSITION_NONE, so the pager destroys its pages and requests
            // new ones through instantiateItem.
            mTabsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoginEvent(AuthManager.LoginEvent event) {
        LogUtils.writeDebugLog(TAG, "onLoginEvent: success:" + event.success);
        if (event.success) {
            // Only tablets rebuild the page lists on a successful login, and this happens before
            // the base class handles the event.
            if (UIUtils.isTablet(this)) {
                refreshTabsContent();
            }
        }
        super.onLoginEvent(event);
    }

    @Override
    @Subscribe
    public void onLogoutEvent(AuthManager.LogoutEvent event) {
        LogUtils.writeDebugLog(TAG, "onLogoutEvent");
        if (UIUtils.isTablet(this)) {
            refreshTabsContent();
        }
        super.onLogoutEvent(event);
    }

    private void loadSeasonsSpinner() {
        LogUtils.writeDebugLog(TAG, "loadSeasonsSpinner():");
        FileFetcher mFetcher = AECacheManager
                .getFileFetcher(SeriesDetailActivity.this);
        // The first call fetches the episode seasons; the callback then calls this again, and
        // because mSeasonAdapterEpisodes is set by then, the second call fetches the clip seasons.
        // The feed URLs must already carry a query string, since the flag is appended with "&".
        // A show without one of the feeds (a null URL) has no seasons of it: nothing is fetched
        // (FileFetcher answers a null url with a null result), and an empty season list is taken.
        final String feedUrl = mSeasonAdapterEpisodes == null ? mEpisodeFeedURL : mClipFeedURL;
        // Example: a feed "…/feed?show=7" becomes "…/feed?show=7&get_season".
        String url = feedUrl == null ? null : feedUrl + "&get_season";
        LogUtils.writeDebugLog(TAG, "loadSeasonsSpinner():url:" + url);
        mFetcher.getFileAsync(url, new FileFetcher.FileListener() {
            @Override
            public void onFileRetrieved(FileFetcher.FileFetcherResult fileResult) {
                if (feedUrl == null || !fileResult.hasError()) {
                    String jsonStr = feedUrl == null ? "{\"season\":[]}" : fileResult.getResult();
                    // A failed fetch or an empty body builds no adapter and starts no further
                    // fetch, so the spinner stays invisible.
                    if (!TextUtils.isEmpty(jsonStr)) {
                        Gson gsonObj = new Gson();
                        // Gson maps a body such as {"season":["3","1"]} onto SeasonsList, whose
                        // field name must match the "season" key.
                        SeriesDetailActivity.SeasonsList seasons = gsonObj.fromJson(jsonStr,
                                SeriesDetailActivity.SeasonsList.class);
                        if (mSeasonAdapterEpisodes == null) {
                            mSeasonAdapterEpisodes = new SeasonSpinnerAdapter(
                                    SeriesDetailActivity.this);
                            mSeasonAdapterEpisodes.setData(seasons.season);
                        } else {
                            mSeasonAdapterClips = new SeasonSpinnerAdapter(
                                    SeriesDetailActivity.this);
                            mSeasonAdapterClips.setData(seasons.season);
                        }
                        if (null != mSeasonAdapterClips) { // both pages have been loaded
                            // A size below 2 means only the -1 default key is present; for example
                            // ["0","all"] yields keys [-1], so that feed has no seasons.
                            if (mSeasonAdapterEpisodes.seasonKeys.size() < 2 && mSeasonAdapterClips.seasonKeys.size() < 2) { // no clips and no episodes
                                mTabLayout.setVisibility(View.GONE);
                                mSeasonsSpinner.setVisibility(View.GONE);
                                mViewPager.setVisibility(View.INVISIBLE);
                                mNoVideosMessage.setVisibility(View.VISIBLE);
                            } else {
                                if (mSeasonAdapterEpisodes.seasonKeys.size() > 1) {
                                    // episodes available, load the spinner on the first page
                                    mSeasonsSpinner.setAdapter(mSeasonAdapterEpisodes);
                                    mSeasonsSpinner.setVisibility(View.VISIBLE);
                                    mNoVideosMessage.setVisibility(View.INVISIBLE);
                                } else { // move to the Clips page
                                    // Changing the page fires onPageSelected, which sets the clips
                                    // adapter on the spinner, so it is not set directly here.
                                    mViewPager.setCurrentItem(CLIPS);
                                    mSeasonsSpinner.setVisibility(View.VISIBLE);
                                    mNoVideosMessage.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else { // need to load Clips Seasons and then set seasons
                            loadSeasonsSpinner();
                        }
                    }
                }
            }
        }, null, null);
    }

    private void loadDisplayAd() {
        // Fixed ad size passed along with the section id built from the series title.
        int adWidth = 80;
        int adHeight = 60;
        AEAdManager.loadDisplayAd(this, this,
                mSponsorAdLayout, getSiteSectionId(), adWidth, adHeight);
    }

    /**
     * Holds the spinner labels in seasonValues and the numeric seasons in seasonKeys. The two
     * lists differ in order and length: keys keep -1 and any negative numbers, while labels exist
     * only for the all entry and positive seasons.
     */
    private class SeasonSpinnerAdapter extends BaseAdapter {

        private final LayoutInflater mInflater;
        private final ArrayList<String> seasonValues;
        public final ArrayList<Integer> seasonKeys;

        public SeasonSpinnerAdapter(Context context) {
            super();
            mInflater = LayoutInflater.from(context);
            seasonKeys = new ArrayList<>();
            seasonValues = new ArrayList<>();
        }

        /**
         * Reads seasonKeys by index, which follows key order rather than label order; an index
         * outside the list throws IndexOutOfBoundsException.
         */
        public int getFilterKey(int position) {
            LogUtils.writeDebugLog(TAG,
                    "ShowDetailFragment.SeasonSpinnerAdapter.getFilterKey():" + seasonKeys.size());
            return seasonKeys.get(position);
        }

        public void setData(ArrayList<String> seasonList) {
            LogUtils.writeDebugLog(TAG, "ShowDetailFragment.SeasonSpinnerAdapter.setData():");
            // Both lists are cleared, so calling setData again replaces the seasons rather than
            // adding to them.
            seasonValues.clear();
            seasonKeys.clear();
            // adding the spinner default value
            seasonValues.add(getString(R.string.show_detail_all_episodes));
            seasonKeys.add(-1);
            for (int i = 0; i < seasonList.size(); i++) {
                final String season = seasonList.get(i);
                // "0", "all" and "null" in any case are skipped; any other non-numeric text makes
                // Integer.parseInt throw NumberFormatException, and duplicates are kept.
                if (!season.equalsIgnoreCase("0") && !season.equalsIgnoreCase("all") && !season.equalsIgnoreCase("null")) {
                    seasonKeys.add(Integer.parseInt(season));
                }
            }
            Collections.sort(seasonKeys);
            // Sorting and then reversing gives descending order with -1 last: ["2","0","10","1"]
            // gives keys [10, 2, 1, -1] and labels all, prefix+10, prefix+2, prefix+1.
            Collections.reverse(seasonKeys);
            for (int i = 0; i < seasonKeys.size(); i++) {
                if (seasonKeys.get(i) > 0) { // only positive seasons are listed
                    seasonValues.add(getString(R.string.show_detail_season_number) + String.valueOf(seasonKeys.get(i)));
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return seasonValues.size();
        }

        @Override
        public String getItem(final int position) {
            return seasonValues.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            // Views are recycled, and the cast needs each layout's root to be a TextView.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_spinner, parent, false);
            }
            ((TextView) convertView).setText(getItem(position));
            return convertView;
        }

        @Override
        public View getDropDownView(final int position, View convertView, final ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_spinner_dropdown, parent, false);
            }
            ((TextView) convertView).setText(getItem(position));
            return convertView;
        }
    }

    public static class SeasonsList {

        /**
         * Target of the season JSON; the list may hold "0", "all" or "null", which setData filters
         * out.
         */
        public final ArrayList<String> season;

        public SeasonsList(final ArrayList<String> season) {
            this.season = season;
        }

        @Override
        public String toString() {
            return "SeasonsList [season=" + season + "]";
        }
    }

    private String getSiteSectionId() {
        // Site section is the configured section string, a slash, and the series title made
        // analytics-safe.
        return getResources().getString(R.string.FREEWHEEL_SITE_SECTION) + "/"
                + Utils.createAnalyticsSafeString(mSeriesTitle);
    }

    private void resetTabsAndSpinnerContent(int position) {
        LogUtils.writeDebugLog(TAG, "resetTabsAndSpinnerContent():" + position);
        // The chosen adapter is still null if that page's seasons have not loaded yet.
        if (position == EPISODE) {
            mSeasonsSpinner.setAdapter(mSeasonAdapterEpisodes);
        } else {
            mSeasonsSpinner.setAdapter(mSeasonAdapterClips);
        }
    }

    private String getVideoFeedURL(int type) {
        // The clips page uses the clip feed; any other type falls back to the episode feed.
        return type == CLIPS ? getClipFeedURL() : getEpisodeFeedURL();
    }

    private String getClipFeedURL() {
        String url = mClipFeedURL;
        if (!mSeasonNumberFilter.equalsIgnoreCase(KEY_ALL)) {
            // Example: a filter of "3" appends "&filter_by=season&filter_value=3", which relies on
            // the base URL already carrying a query string.
            url += "&filter_by=season&filter_value=" + mSeasonNumberFilter;
        }
        LogUtils.writeDebugLog(TAG, "getClipFeedURL():url" + url);
        return url;
    }

    private String getEpisodeFeedURL() {
        String url = mEpisodeFeedURL;
        if (!mSeasonNumberFilter.equalsIgnoreCase(KEY_ALL)) {
            // Same rule as for clips: any filter other than KEY_ALL is appended to the episode
            // feed URL.
            url += "&filter_by=season&filter_value=" + mSeasonNumberFilter;
        }
        LogUtils.writeDebugLog(TAG, "getEpisodeFeedURL():url" + url);
        return url;
    }

    private boolean hasVideosForSeason(SeasonSpinnerAdapter adapter, int season) {
        boolean status = false;
        // Linear search over the keys; it also matches the -1 default entry.
        for (int key : adapter.seasonKeys) {
            if (season == key) {
                status = true;
                break;
            }
        }
        return status;
    }

    private int getSpinnerPositionForSeason(SeasonSpinnerAdapter adapter, int season) {
        int position = 0;
        // Index 0 is the all label and is skipped; the result stays 0 (all) when no label has the
        // season. Example: labels [all, prefix+5, prefix+3] and season 3 give 2.
        for (int i = 1; i < adapter.seasonValues.size(); i++) {
            String seasonText = adapter.seasonValues.get(i);
            int seasonNumber = Integer.parseInt(seasonText.replace(getString(R.string.show_detail_season_number), ""));
            if (seasonNumber == season) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Manages the two list fragments by tag through a single pending transaction that finishUpdate
     * commits.
     */
    private class CustomPagerAdapter extends PagerAdapter {
        private final FragmentManager mFragmentManager;
        private final SparseArray<Fragment> mFragments;
        private FragmentTransaction mCurTransaction;

        private CustomPagerAdapter(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
            mFragments = new SparseArray<>();
        }

        /**
         * A fragment already held under the tag "fragment:" plus the position is reused and
         * attached. Otherwise a new one is built through getItem, using the current season
         * filter, and added under that tag.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The transaction opened here is shared by every instantiateItem and destroyItem call
            // in one pager update until finishUpdate commits it.
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            Fragment f = mFragmentManager.findFragmentByTag("fragment:" + position);
            if (f != null) {
                mCurTransaction.attach(f);
                // Reattached fragments are written back to the activity fields, so reloads reach
                // the live instances after re-creation.
                if (position == EPISODE) {
                    mEpisodesListFragment = (EpisodeListFragment) f;
                } else if (position == CLIPS) {
                    mClipsListFragment = (EpisodeListFragment) f;
                }
            } else {
                f = getItem(position);
                mCurTransaction.add(container.getId(), f, "fragment:" + position);
            }
            return f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            // Removing rather than detaching means the later tag lookup misses, so the page is
            // rebuilt through getItem with the current filter.
            mCurTransaction.remove((Fragment) object);
            mFragments.remove(position);
        }

        /**
         * Every page is dropped on notifyDataSetChanged, so refreshTabsContent rebuilds both lists
         * through getItem.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object fragment) {
            // A page's view is its fragment's root view.
            return ((Fragment) fragment).getView() == view;
        }

        /**
         * Each call creates a new fragment from the current, possibly filtered, feed URL and
         * stores it in the matching field; other positions return null.
         */
        public Fragment getItem(int position) {
            Fragment episodeFragment = null;
            switch (position) {
                case EPISODE:
                    mEpisodesListFragment = EpisodeListFragment
                            .createInstance(getEpisodeFeedURL(),
                                    SeriesDetailActivity.EPISODE);
                    episodeFragment = mEpisodesListFragment;
                    break;
                case CLIPS:
                    mClipsListFragment = EpisodeListFragment
                            .createInstance(getClipFeedURL(), SeriesDetailActivity.CLIPS);
                    episodeFragment = mClipsListFragment;
                    break;
            }
            return episodeFragment;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (mCurTransaction != null) {
                // Allows committing after state is saved, and executing right away adds the
                // fragments before the pager matches views to them.
                mCurTransaction.commitAllowingStateLoss();
                mCurTransaction = null;
                mFragmentManager.executePendingTransactions();
            }
        }

        @Override
        public int getCount() {
            // Always two pages, indexed by EPISODE and CLIPS.
            return 2; // Episodes, Clips
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == EPISODE ? getResources().getString(R.string.show_detail_episodes)
                    : getResources().getString(R.string.show_detail_clips);
        }
    }

    @Override
    public void onDisplayAdLoad(String adInfo) {
        LogUtils.writeDebugLog(TAG, "onDisplayAdLoad()");
        // The ad frame is shown only once an ad has loaded.
        mSponsorAdFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDisplayAdError(String error) {
        LogUtils.writeDebugLog(TAG, "onDisplayAdError()");
        // A failed ad removes the frame from the layout.
        mSponsorAdFrame.setVisibility(View.GONE);
    }

    @Override
    public void onNoDisplayAdSlots() {
        LogUtils.writeDebugLog(TAG, "onNoDisplayAdSlots()");
        // With no ad slots the frame is removed, as on error.
        mSponsorAdFrame.setVisibility(View.GONE);
    }

}
