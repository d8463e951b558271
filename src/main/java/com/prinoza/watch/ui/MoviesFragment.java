/*
 * Shows a grid of movie episodes loaded from the movies feed URL in the remote config, with an
 * optional promo banner added as a grid header. onCreateView builds the grid and banner.
 * onActivityCreated then attaches the adapter and stores the feed URL as loader arguments before
 * the base class runs. createLoader reads that URL back, and updateContentData copies the loaded
 * episodes into the adapter. Auth events (subscribed in onCreate, unsubscribed in onDestroy)
 * refresh the adapter and pass the login state on to the base class. onDestroyView drops the
 * banner image, adapter and grid, so the next view is built fresh.
 */
package com.prinoza.watch.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.loader.content.Loader;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.libs.core.AEConfigObject;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseActivity;
import com.prinoza.watch.activities.phone.PhoneHomeActivity;
import com.prinoza.watch.app.Api;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.utils.Loaders;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.Utils;
import com.prinoza.watch.video.VideoLaunchHelper;
import com.prinoza.watch.widget.GenericListAsset;
import com.prinoza.watch.widget.GridAsset;
import com.prinoza.watch.widget.HeaderGridView;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MoviesFragment extends LoadableContentFragment<Api.Result<Episodes>> {

    /**
     * Used as the log tag, the crash-log breadcrumb and the screen-tracking label.
     */
    private static final String TAG = MoviesFragment.class.getCanonicalName();
    private HeaderGridView mGridView;
    private MoviesAdapter mAdapter;
    private View movieBanner;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Registers this fragment so the @Subscribe methods onLoginEvent and onLogoutEvent receive
        // auth events; onDestroy undoes this.
        WatchApplication.getApplication(getActivity()).getAuthManager().subscribeToAuthManagerEvents(this);

    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs onActivityCreated with no saved state so the adapter is reattached and the
        // loader arguments are re-read from config. The column count is then reapplied, since the
        // resource can differ per orientation.
        onActivityCreated(null);
        if (mGridView != null) {
            mGridView.setNumColumns(getActivity().getResources().getInteger(R.integer.generic_grid_columns));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initGrid needs mGridView, which onCreateView has already set by this point in the
        // lifecycle.
        initGrid();
        setLoaderArguments(getLoaderArgs());
        WatchApplication.setCrashlogBreadcrumb(TAG);
        // The base call comes after setLoaderArguments, so the arguments are already stored when
        // the base class runs.
        super.onActivityCreated(savedInstanceState);
    }

    private void initGrid() {
        // The existing adapter and its loaded episodes are kept across repeated calls such as
        // configuration changes; a new one is made only after onDestroyView has nulled it.
        if (mAdapter == null) {
            mAdapter = new MoviesAdapter();
        }
        mGridView.setAdapter(mAdapter);
    }

    @Override
    public String getDefaultEmptyText() {
        return getString(R.string.movies_empty);
    }

    @Override
    public String getLoadingText() {
        return getString(R.string.movies_loading);
    }

    @Override
    public Loaders getLoaderId() {
        return Loaders.MOVIES_LOADER;
    }

    @Override
    public void onLoginStateChanged(boolean isLoggedIn) {
        if (mAdapter != null) {
            // Passing null keeps the current list but still scrolls to the top, re-checks the
            // empty state and notifies the grid.
            mAdapter.setData(null);
        }
        super.onLoginStateChanged(isLoggedIn);
    }

    @Override
    public Bundle getLoaderArgs() {
        // The URL is read from config on every call and stored under "url", the key createLoader
        // reads.
        String url = AEConfigManager.getConfigObject().moviesFeedURL;
        Bundle args = new Bundle();
        args.putString("url", url);

        return args;
    }

    @Override
    public Loader<Api.Result<Episodes>> createLoader(Bundle args) {
        // Expects the bundle built by getLoaderArgs; a bundle without "url" passes null to the
        // loader.
        return Api.getEpisodes(getActivity(), args.getString("url"));
    }

    @Override
    public void updateContentData(Api.Result<Episodes> result) {
        // Replaces the adapter contents with the loaded list; a null episode list leaves the
        // previous contents in place.
        mAdapter.setData(result.data.episodes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The base class view is what gets returned; the grid is placed inside it through
        // setContentView.
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_movies_grid, container, false);
        // The grid is the root of the inflated layout, so it is cast directly rather than looked
        // up by id.
        mGridView = (HeaderGridView) v;

        setContentView(v);
        // Must run after mGridView is assigned, because the banner is added as a grid header.
        checkIfMovieBannerShouldDisplay();

        // On phones the host activity is cast to PhoneHomeActivity, so a phone host of any other
        // type would throw here.
        if (!UIUtils.isTablet(getActivity())) {
            if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.title_movies);
            }

            ((PhoneHomeActivity) getActivity()).hideToolbarLogo();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WatchApplication.getApplication(getActivity()).getAuthManager().unsubscribeToAuthManagerEvents(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && getActivity() != null) {
            // Records the screen view only when the fragment becomes visible while attached to an
            // activity.
            WatchApplication.getApplication(getActivity()).trackScreen("Movies", TAG);
        }
    }

    @Subscribe
    public void onLoginEvent(AuthManager.LoginEvent event) {
        // Failed logins are ignored; only a successful one refreshes the grid.
        if (event.success) {
            onLoginStateChanged(true);
            if (UIUtils.isTablet(getActivity())) {
                onLoginStateChanged(true);
            }
        }
    }

    @Subscribe
    public void onLogoutEvent(AuthManager.LogoutEvent event) {
        onLoginStateChanged(false);
    }

    @Override protected void resetOnProgressInGridViewItems() {
        // Visits only the grid cells currently attached as child views, not every adapter item.
        for (int i = 0; i < mGridView.getChildCount(); i++) {
            View child = mGridView.getChildAt(i);
            if (child instanceof GridAsset) {
                ((GridAsset) child).setProgress();
            }
        }
    }

    /**
     * Inflates the banner once and reuses it. A click listener is set only for a non-empty link,
     * so without a link the banner has no click action of its own.
     */
    private View getMovieBanner(String linkURL) {
        LogUtils.writeDebugLog(TAG, "creating new movie getLifeTimeMoviePromo");
        if (movieBanner == null) {
            movieBanner = LayoutInflater.from(getActivity()).inflate(R.layout.item_movie_banner, null);
        }

        if (linkURL != null && !linkURL.isEmpty()) {
            movieBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is recorded before the browser is opened.
                    trackMovieBanner();

                    // go to the custom landing page for Movies
                    Utils.gotoURL(getActivity(), linkURL);
                }
            });
        }


        return movieBanner;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (movieBanner != null) {
            //remove the bitmap
            ImageView img = (ImageView) movieBanner.findViewById(R.id.image_view);
            // Clearing the drawable lets the banner stop holding its image once the view is gone.
            img.setImageDrawable(null);
        }

        // clear the adapter
        if (mAdapter != null) {
            mAdapter.clear();
        }
        // Nulling all three makes the next onCreateView and initGrid build a new banner and
        // adapter bound to the new grid.
        movieBanner = null;
        mGridView = null;
        mAdapter = null;
    }

    /**
     * Backs the movie grid with a list of episodes. Each cell is a new GenericListAsset whose play
     * button either starts playback or sends the user to log in first.
     */
    private class MoviesAdapter extends BaseAdapter {
        public ArrayList<Episodes.Episode> mData = new ArrayList<>();
        /**
         * Launches playback only when the host is a BaseActivity; otherwise it just logs an error.
         */
        public void playCurrentAsset(int position) {
            if (getActivity() instanceof BaseActivity) {
                Episodes.Episode episode = getItem(position);
                VideoLaunchHelper videoLaunchHelper = new VideoLaunchHelper();

                videoLaunchHelper.launchVideo((BaseActivity) getActivity(), episode);
            } else {
                Log.e(TAG, "Activity must subclass BaseActivity");
            }
        }


        public View getView(final int position, View convertView, ViewGroup parent) {
            final Episodes.Episode ep = getItem(position);
            // convertView is ignored, so every call builds a new cell view.
            GenericListAsset asset = new GenericListAsset(getActivity(), getItem(position));
            // The button with id login_btn acts as the play control; a cell layout without it gets
            // no click handling.
            ImageButton mPlay = (ImageButton) asset.findViewById(R.id.login_btn);
            if (mPlay != null) {
                mPlay.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // If the video is behind the wall, make sure the user is logged in.
                        if (ep.isBehindWall && !WatchApplication.getApplication(getActivity())
                                .getAuthManager().isLoggedIn()) {
                            if (getActivity() instanceof BaseActivity) {
                                AuthManager am = WatchApplication.getApplication(getActivity()).getAuthManager();
                                am.setEpisodeToPlayAfterLogin(ep);
                                ((BaseActivity) getActivity()).launchLoginScreen(true);
                            }
                        } else {
                            playCurrentAsset(position);
                        }
                    }
                });
            }
            return asset;
        }


        /**
         * Sets the data behind this GridView.
         */
        public void setData(ArrayList<Episodes.Episode> episodes) {
            // Always scrolls back to the top, even when the list is unchanged.
            mGridView.scrollTo(0, 0);
            if (episodes != null) {
                mData.clear();
                mData.addAll(episodes);
            }
            // An empty list sets the base class empty flag and shows the content area so the empty
            // text appears.
            if (mData.size() < 1) {
                mIsContentEmpty = true;
                setContentShown(true);
            }
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Episodes.Episode getItem(int position) {
            return mData.get(position);
        }

        @Override
        public int getCount() {
            // Guards against the null list that clear() leaves behind.
            return mData == null ? 0 : mData.size();
        }

        public void clear() {
            if (mData != null) {
                mData.clear();
            }
            // After this the adapter holds no list; getCount reports zero.
            mData = null;
        }
    }

    /**
     * Sends the same "lmc_promo" value under a different key to each of two analytics calls.
     */
    private void trackMovieBanner() {
        WatchApplication mWatchApplication = WatchApplication.getApplication(getContext());
        Map<String, String> vMap = new HashMap<>();
        vMap.put("feature_index", "lmc_promo");
        mWatchApplication.trackEvents("feature_tapped", vMap, TAG);

        HashMap<String, String> movieTrackMap = new HashMap<>();
        movieTrackMap.put("feature_tap_index", "lmc_promo");
        mWatchApplication.trackTealiumEvent(null, movieTrackMap, "Feature Tap");
    }

    private void checkIfMovieBannerShouldDisplay() {
        if (shouldDisplayMovieBanner()) {
            // Removing any earlier banner first keeps the header from being added twice.
            if (movieBanner != null) {
                mGridView.removeHeaderView(movieBanner);
            }
            // shouldDisplayMovieBanner has already checked that the config and promo are present
            // before this line reads them.
            mGridView.addHeaderView(getMovieBanner(AEConfigManager.getConfigObject().getLifeTimeMoviePromo().linkURL));
        }
    }

    /**
     * Returns false when the config object or the promo entry is missing, or when the promo is
     * disabled.
     */
    private boolean shouldDisplayMovieBanner() {
        AEConfigObject configObject = AEConfigManager.getConfigObject();
        if (configObject != null) {
            AEConfigObject.LMP movieConfig = configObject.getLifeTimeMoviePromo();
            return movieConfig != null && movieConfig.enabled;
        }

        return false;
    }

}
