/*
 * Shows the user's watchlist episodes in a GridView backed by the shared list mUnfilteredData.
 * Each onResume builds a fresh adapter, which empties that list, and 300 ms later reads the id set
 * from WatchListManager. An empty set shows the empty-state view and hides the host's edit button.
 * A non-empty set shows the loading view and restarts a loader whose URL joins the ids; its result
 * is appended to the adapter. In edit mode each tile's remove button takes the id out of
 * WatchListManager and the episode out of the list, and a snackbar's undo adds both back. The host
 * is cast to WatchListActivity, so it must be one.
 */
package com.prinoza.watch.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseActivity;
import com.prinoza.watch.activities.WatchListActivity;
import com.prinoza.watch.app.Api;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.core.VideoProgressManager;
import com.prinoza.watch.core.WatchListManager;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.utils.Loaders;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.video.VideoLaunchHelper;
import com.prinoza.watch.widget.WatchListAsset;
import com.xtremelabs.imageutils.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;

public class WatchListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Api.Result<Episodes>>, AdapterView.OnItemClickListener {

	private static final String TAG = "WatchListFragment";

	/**
	 * Read by getView for newly built tiles and flipped by toggleEditMode for the tiles already on
	 * screen.
	 */
	private boolean mInEditMode = false;

	private GridView mGridView;
	private ImageView mAddToWatchlistIcon;
	private View mEmptyWatchlistContainer;
	private View mLoadingContainer;
	private EpisodeAdapter mAdapter;

	// state used to undo removing an episode from the watchlist
	private Snackbar mSnackbar;
	private View.OnClickListener mSnackbarClickListener;
	/**
	 * Set by a tile's remove button and then read both by addOrRemoveFromWatchList and by the undo
	 * listener; it stays null until the first removal.
	 */
	private Episodes.Episode mRemovedEpisode;
	private Object mRemovedItem;
	/**
	 * This list is shared by the fragment and the adapter, and each EpisodeAdapter constructor
	 * replaces it with a new empty list.
	 */
	private ArrayList<Episodes.Episode> mUnfilteredData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_watchlist, container, false);
		mGridView = (GridView) v.findViewById(R.id.grid_view);
		mAddToWatchlistIcon = (ImageView) v.findViewById(R.id.watchlist_add_icon);
		mEmptyWatchlistContainer  = v.findViewById(R.id.empty_watchlist_container);
		mLoadingContainer  = v.findViewById(R.id.loading_container);

		setListeners();

		// Loading starts hidden and is shown only once the delayed check finds items to load.
		hideLoading();

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		VideoProgressManager.getInstance().refreshProgressItems();
		// Creating the adapter resets mUnfilteredData, so every resume starts from an empty grid
		// that the loader then refills.
		mAdapter = new EpisodeAdapter(getActivity());
		mGridView.setAdapter(mAdapter);

		// tint the add icon with the primary color
		Drawable d = mAddToWatchlistIcon.getDrawable();
		// SRC_IN keeps the drawable's alpha shape and replaces all of its colour with app_primary.
		d.setColorFilter(getResources().getColor(R.color.app_primary), PorterDuff.Mode.SRC_IN);
		mAddToWatchlistIcon.setImageDrawable(d);

		/**
		 * after a short delay, poll the WatchListManager for items that need to be displayed
		 * and if it is not empty kick off the loader. Skipped once the fragment is detached (the
		 * screen closed within the delay): it then has no activity or loaders.
		 */
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (!isAdded()) {
					return;
				}

				// The empty or non-empty state is applied before loading starts, so the grid is
				// made visible first and the loading view then covers it until onLoadFinished.
				checkForItemsInWatchList();

				if (hasItemsInWatchList()) {
					showLoading();
					initWatchListLoader();
				}
			}
		}, 300);
	}

	private boolean hasItemsInWatchList() {
		HashSet<String> items = WatchListManager.getInstance().getWatchListItems();
		// Only the count matters here; the ids are read again when the loader builds its URL.
		return (items.size() > 0);
	}

	private void showNoWatchListItems() {

		if (mEmptyWatchlistContainer != null) {
			LogUtils.writeVerboseLog(TAG, "showNoWatchListItems() - not null");
			mEmptyWatchlistContainer.setVisibility(View.VISIBLE);
		} else {
			LogUtils.writeVerboseLog(TAG, "showNoWatchListItems() - null");
		}
	}

	private void hideNoWatchListItems() {

		if (mEmptyWatchlistContainer != null) {
			LogUtils.writeVerboseLog(TAG, "hideNoWatchListItems() - not null");
			mEmptyWatchlistContainer.setVisibility(View.GONE);
		} else {
			LogUtils.writeVerboseLog(TAG, "hideNoWatchListItems() - null");
		}
	}

	private void showLoading() {

		mLoadingContainer.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {

		mLoadingContainer.setVisibility(View.INVISIBLE);
	}

	/**
	 * Returns the watchlist url
	 * loop through the items in the watchlist and get the values back
	 * TODO: convert this to a string builder
	 */
	private String getWatchListEpisodeUrl() {

		// An empty string is returned when there are no ids, but onResume only starts the loader
		// after hasItemsInWatchList returns true.
		String url = "";
		HashSet<String> items = WatchListManager.getInstance().getWatchListItems();
		if (items.size() > 0) {
			url = AEConfigManager.getConfigObject().titleFeedURL;
			url += "clip/" + getString(R.string.NETWORK_EPISODE_FEED_CODE).toLowerCase() + "?title_id=";

			// For ids a and b this appends "a,b," to the query, keeping a trailing comma; HashSet
			// gives no order, so the id order can differ from one call to the next.
			for (String s : items) {
				url += s + ",";
			}
		}
		LogUtils.writeVerboseLog(TAG, "createLoader:url:" + url);
		return url;
	}

	private void updateContentData(Api.Result<Episodes> result) {

		// setData appends rather than replaces, so this depends on the adapter created in onResume
		// starting empty.
		mAdapter.setData(result.data.episodes);
	}

	/**
	 * GridView item click
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtils.writeDebugLog(TAG, "onItemClick()");
		if (getActivity() instanceof BaseActivity) {
			// The episode is taken from the adapter, so position must index the current
			// mUnfilteredData.
			Episodes.Episode episode = (Episodes.Episode) parent.getAdapter().getItem(position);
			((BaseActivity) getActivity()).showEpisodeActivity(episode.thePlatformId,episode.getTypeForFeed(), episode, true,view.getX(),view.getY());
		} else {
			Log.e(TAG, "Activity must subclass BaseActivity");
		}
	}

	private void setListeners() {

		mGridView.setOnItemClickListener(this);

		mSnackbarClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LogUtils.writeDebugLog(TAG, "clicked undo");
				// Undo puts the episode back at the end of the list, not at its old position.
				// addOrRemoveFromWatchList(false) then finds the id absent and adds it back
				// without showing a snackbar.
				mRemovedItem = mUnfilteredData.add(mRemovedEpisode);
				mAdapter.notifyDataSetChanged();
				addOrRemoveFromWatchList(false);
			}
		};
	}

	private void checkForItemsInWatchList() {

		if (!hasItemsInWatchList()) {
			LogUtils.writeVerboseLog(TAG, "checkForItemsInWatchList():no items - show message");
			showNoWatchListItems();
			((WatchListActivity)getActivity()).hideEditButton();
			mGridView.setVisibility(View.GONE);
		} else {
			LogUtils.writeVerboseLog(TAG, "checkForItemsInWatchList():has items - hide message");
			((WatchListActivity)getActivity()).showEditButton();
			hideNoWatchListItems();
			mGridView.setVisibility(View.VISIBLE);
		}
	}

    private void playCurrentAsset(int position) {
		if (getActivity() instanceof BaseActivity) {
			// Here position is an index into the adapter's list as it was when the tile was built.
			Episodes.Episode episode = mAdapter.getItem(position);
            VideoLaunchHelper videoHelper = new VideoLaunchHelper();
            videoHelper.launchVideo((BaseActivity) getActivity(),episode);
		} else {
			Log.e(TAG, "Activity must subclass BaseActivity");
		}
    }

	public void toggleEditMode() {

		mInEditMode = !mInEditMode;

		// enable the watchListEdit views so the users remove items from their list
		int tileCount = mGridView.getChildCount();

		// Only tiles currently attached to the GridView are updated; tiles built later take their
		// state from mInEditMode in getView.
		for (int i = 0; i < tileCount; i++) {
			View child = mGridView.getChildAt(i);
			View editLayout = child.findViewById(R.id.edit_layout);
			if (editLayout != null) {
				if (mInEditMode) {
					editLayout.setVisibility(View.VISIBLE);
				} else {
					editLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	public boolean isInEditMode() {
		return mInEditMode;
	}

	/**
	 * adds and removes from the watchlist
	 * @param showSnackBar - shows the undo snackbar
	 */
	private void addOrRemoveFromWatchList(boolean showSnackBar) {
		if (mRemovedEpisode != null) {
			// The method toggles membership: a present id is removed, with an optional undo
			// snackbar, and an absent id is added back.
			if (WatchListManager.getInstance().isAddedToWatchList(mRemovedEpisode.thePlatformId)) {
				WatchListManager.getInstance().removeFromWatchList(mRemovedEpisode.thePlatformId);
				if (showSnackBar) {
					if (mSnackbar != null) {
						// Any earlier snackbar is dismissed so that only one undo prompt is on
						// screen at a time.
						mSnackbar.dismiss();
					}

					String removedMessage = mRemovedEpisode.title + " " + getResources().getString(R.string.remove_title_from_watchlist);
					mSnackbar = Snackbar.make(mGridView, removedMessage, Snackbar.LENGTH_LONG);
					mSnackbar.setAction(R.string.watchlist_undo, mSnackbarClickListener);

					mSnackbar.show();
				}

			} else {
				WatchListManager.getInstance().addToWatchList(mRemovedEpisode.thePlatformId);
			}
			// Re-evaluated after every membership change so that removing the last item switches
			// to the empty-state view and hides the edit button.
			checkForItemsInWatchList();
		}
	}

	// LOADER
	private void initWatchListLoader() {
		// Destroying the loader first forces onCreateLoader to run again with a URL built from the
		// current ids; initLoader alone would reuse an existing loader and its cached result.
		getLoaderManager().destroyLoader(getLoaderId().ordinal());
		getLoaderManager().initLoader(getLoaderId().ordinal(), null, this);
	}

	private Loaders getLoaderId() {
		return Loaders.WATCHLIST_LOADER;
	}

	// from LoaderManager
	@Override
	public Loader<Api.Result<Episodes>> onCreateLoader(int id, Bundle args) {
		// The args are always null because the URL is computed here, at creation, from
		// WatchListManager.
		return Api.getEpisodes(getActivity(), getWatchListEpisodeUrl());
	}

	@Override
	public void onLoadFinished(Loader<Api.Result<Episodes>> loader, Api.Result<Episodes> data) {
		// A null or failed result leaves the grid as it is, but loading is hidden in every case.
		if (data != null) {
			if (!data.hasError()) {
				updateContentData(data);
			}
		}

		hideLoading();
	}

	@Override
	public void onLoaderReset(Loader<Api.Result<Episodes>> loader) {
		LogUtils.writeDebugLog(TAG, "WatchListFragment.onLoaderReset():");
		hideLoading();
	}
	/*
	 * adapter for the watchlist
	 */

	private class EpisodeAdapter extends BaseAdapter {

		private final int TYPE_NORMAL = 0;
		private final ImageLoader.Options mOptions;

		public EpisodeAdapter(Context context) {
			mUnfilteredData = new ArrayList<Episodes.Episode>();
			mOptions = new ImageLoader.Options();
			mOptions.autoDetectBounds = false;
			mOptions.placeholderImageResourceId = R.drawable.thumbnail_image_bg;
			mOptions.preferedConfig = Bitmap.Config.RGB_565;
		}

		/**
		 * A null list adds nothing but still triggers a redraw.
		 */
		public void setData(ArrayList<Episodes.Episode> episodes) {
			if (episodes != null) {
				mUnfilteredData.addAll(episodes);
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mUnfilteredData == null ? 0 : mUnfilteredData.size();
		}

		@Override
		public Episodes.Episode getItem(int position) {
			return mUnfilteredData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are plain positions, so they shift whenever an earlier item is removed.
			return (long) position;
		}

		@Override
		public int getViewTypeCount() {
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			return TYPE_NORMAL;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final Episodes.Episode ep = getItem(position);

			// convertView is ignored, so a new WatchListAsset is built for every row each time the
			// grid asks for a view.
			View asset = new WatchListAsset(getActivity(), ep);
			// The play button is looked up under the login_btn id, and the listener is attached
			// only if the tile contains it.
			ImageButton mPlay = (ImageButton)asset.findViewById(R.id.login_btn);
			if (mPlay != null) {
				mPlay.setOnClickListener(new View.OnClickListener() {
						                         @Override
						                         public void onClick(View v) {
													 // if the user is logged out and the episode is behind wall, then
													 // show login activity
							                         if (ep.isBehindWall && !WatchApplication.getApplication(getActivity()).getAuthManager().isLoggedIn()) {

								                         // The episode is stored on AuthManager before the
								                         // login screen opens, so it can be played after
								                         // login.
								                         if (getActivity() instanceof BaseActivity) {
									                         AuthManager am = WatchApplication.getApplication(getActivity()).getAuthManager();
									                         am.setEpisodeToPlayAfterLogin(ep);
									                         ((BaseActivity) getActivity()).launchLoginScreen(true);
								                         }
							                         }
							    else {
								    // otherwise, play the episode
                                    playCurrentAsset(position);
							    }
						                         }
					                         }
				);
			}
			View watchlistEdit = asset.findViewById(R.id.edit_layout);
			final Button btn = (Button)asset.findViewById(R.id.edit_remove);

			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// user clicked the x/remove button
					mRemovedEpisode = getItem(position);
					// The watchlist id is removed and the snackbar shown before the episode leaves
					// the list. The position comes from when this tile was built, and
					// notifyDataSetChanged rebuilds the tiles so later rows get their new
					// positions.
					addOrRemoveFromWatchList(true);
					mRemovedItem = mUnfilteredData.remove(position);
					mAdapter.notifyDataSetChanged();
					checkForItemsInWatchList();
				}
			});
			// New tiles follow the current edit mode, because toggleEditMode reaches only the
			// tiles already on screen.
			if (mInEditMode) {
				watchlistEdit.setVisibility(View.VISIBLE);
			} else {
				watchlistEdit.setVisibility(View.GONE);
			}
			return asset;
		}
	}
}
