/*
 * Loads a paged list of episodes or clips from a feed URL and shows it in a RecyclerView grid with
 * one column on phones and two on tablets. getLoaderArgs appends a "&range=start-end" query to the
 * feed URL, createLoader passes it to Api.getEpisodes, and updateContentData puts the result into
 * the adapter, replacing or appending. When the item five from the end is bound, the adapter calls
 * startLoadingNextRange, which moves the range forward and restarts the loader in append mode.
 * resetData switches to a new URL and starts again from the first range, with shared flags
 * deciding whether a page may be requested and whether results replace the list.
 */
package com.prinoza.watch.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseActivity;
import com.prinoza.watch.app.Api;
import com.prinoza.watch.app.PlaylistManager;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.utils.Loaders;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.video.VideoLaunchHelper;
import com.prinoza.watch.widget.GridAsset;
import com.prinoza.watch.widget.ShowDetailAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * A container for displaying lists of episodes. This class uses the
 * {@link Api#getEpisodes(android.content.Context, String)} method to populate a
 * list of episodes.
 */
public class EpisodeListFragment extends LoadableContentFragment<Api.Result<Episodes>> {

	private static final String TAG = "EpisodeListFragment";
	private RecyclerAdapter mAdapter;

	private RecyclerView mGridView;

	private TextView mNoVideosMessage;

	private View mProgressBar;

	private static final String EXTRA_URL = "url";

	private static final String EXTRA_TYPE = "type";

	/**
	 * Base feed URL without a range; read from the arguments in onCreateView and replaced by
	 * resetData.
	 */
	private String mURL;

	/**
	 * 0 means full episodes and any other value means clips; here it only chooses the empty and
	 * loading texts.
	 */
	private int mType;

	/**
	 * START_RANGE and END_RANGE form the range requested next; they start at 1-30 and change only
	 * in startLoadingNextRange and resetRange.
	 */
	private int START_RANGE = 1;

	private int END_RANGE = 30;

	private int RANGE_INCREMENT = 30;

	/**
	 * True from getLoaderArgs until updateContentData, so binding items during a load does not
	 * request another page.
	 */
	private boolean mIsLoadingData = false;

	/**
	 * The first result replaces the placeholder adapter set in onCreateView; until then mAdapter
	 * is null.
	 */
	private boolean mDataInited = false;

	/**
	 * Turned off when a result reports totalNumber 0 and turned back on only by resetData.
	 */
	private boolean mShouldWeTryLoadingMoreAssets = true;

	/**
	 * When true the next result replaces the list; startLoadingNextRange sets it false so pages
	 * append, and resetData sets it true.
	 */
	private boolean mClearPreviousResults = true;
	/**
	 * Launch a new instance of {@link EpisodeListFragment}. url = The full
	 * episode feed URL. type = 0 for full episodes, any other value for clips.
	 */
	public static EpisodeListFragment createInstance(String episodeFeedURL, int type) {
		Bundle args = new Bundle();
		args.putString(EXTRA_URL, episodeFeedURL);
		args.putInt(EXTRA_TYPE, type);
		EpisodeListFragment frag = new EpisodeListFragment();
		frag.setArguments(args);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
		LogUtils.writeDebugLog(TAG , "onCreateView");
		ViewGroup content = (ViewGroup) inflater.inflate(R.layout.fragment_episode_list, container, false);
		mGridView = (RecyclerView) content.findViewById(R.id.grid_view);
		mNoVideosMessage = (TextView) content.findViewById(R.id.no_videos_message);
		mProgressBar = content.findViewById(R.id.progress_bar);
		int spanCount = 1;
		if (UIUtils.isTablet(getActivity())) {
			spanCount = 2;
		}

		mGridView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));

		// An empty placeholder adapter that is not stored in mAdapter; it gives the RecyclerView
		// an adapter before any data arrives.
		mGridView.setAdapter(new RecyclerAdapter(getActivity()));
        // Every item gets the spacing dimension on all four sides.
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.series_detail_grid_spacing);
        mGridView.addItemDecoration(itemDecoration);

		setContentView(content);

		mURL = getArguments().getString(EXTRA_URL);
		// Read before getDefaultEmptyText below, which depends on mType.
		mType = getArguments().getInt(EXTRA_TYPE);

		mNoVideosMessage.setText(getDefaultEmptyText());

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        LogUtils.writeDebugLog(TAG, "onActivityCreated():");
		// Loader arguments are set before super.onActivityCreated; mURL is already filled because
		// onCreateView runs earlier in the fragment lifecycle.
		setLoaderArguments(getLoaderArgs());
		WatchApplication.setCrashlogBreadcrumb(TAG);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public String getDefaultEmptyText() {
		return mType == 0
				? getString(R.string.episodes_list_no_episodes)
				: getString(R.string.episodes_list_no_clips);
	}

	@Override
	public String getLoadingText() {
		return mType == 0
				? getString(R.string.episodes_loading)
				: getString(R.string.clips_loading);
	}

	@Override
	public Loaders getLoaderId() {
		return Loaders.EPISODES_LOADER;
	}

    private void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

	@Override
	public Bundle getLoaderArgs() {

        LogUtils.writeDebugLog(TAG, "getLoaderArgs");

		// Each call marks a load as in progress, including the call from onActivityCreated.
		mIsLoadingData = true;
		String url = mURL;
		Bundle args = new Bundle();
		// The "&" means mURL is expected to already carry a query string; for the first page the
		// suffix is "&range=1-30".
		url += "&range=" + START_RANGE + "-" + END_RANGE;
		args.putString(EXTRA_URL, url);
        LogUtils.writeDebugLog(TAG, "getLoaderArgs(): setRangeURL():" + url);
		return args;
	}

	@Override
	public Loader<Api.Result<Episodes>> createLoader(Bundle args) {
		// Returns no loader when the fragment is detached from its activity or no arguments were
		// given.
		return (getActivity() == null || args == null)
				? null
				: Api.getEpisodes(getActivity(), args.getString(EXTRA_URL));
	}

	@Override
	public void updateContentData(Api.Result<Episodes> result) {

        mIsLoadingData = false;

        LogUtils.writeDebugLog(TAG, "updateContentData");

		setContentShown(true);

        // A result with totalNumber 0 ends paging for this URL.
        if(result.data.totalNumber == 0) {
            //means there is no more data
            mShouldWeTryLoadingMoreAssets = false;
        }

		if (!mDataInited) {
			mAdapter = new RecyclerAdapter(getActivity());
			mGridView.setAdapter(mAdapter);
			mDataInited = true;
		}

        // The page replaces the list after a reset or the first load, and is appended for later
        // pages.
        mAdapter.setData(result.data.episodes, mClearPreviousResults);

        // An empty adapter hides the grid and shows the type-specific empty message instead.
        if (mAdapter.getItemCount() == 0) {
            mNoVideosMessage.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        } else {
            mNoVideosMessage.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
        }
	}

    /**
     * After a reset the window is 35 wide, so pages run 1-35, then 36-71, instead of the initial
     * 1-30.
     */
    private void resetRange() {
        START_RANGE = 1;
        END_RANGE = 30 + 5;
        RANGE_INCREMENT = 30 + 5;
    }

    /**
     * Moves the window just past the last end: from 1-30 with increment 30, START_RANGE becomes 31
     * and END_RANGE 31+30 = 61.
     */
    private void startLoadingNextRange() {
        LogUtils.writeDebugLog(TAG, "startLoadingNextRange():");
        mClearPreviousResults = false;
        START_RANGE = END_RANGE+1;
        END_RANGE = START_RANGE+RANGE_INCREMENT;
        LogUtils.writeDebugLog(TAG, "startLoadingNextRange():RANGE:" + START_RANGE + "-" + END_RANGE);

        setLoaderArguments(getLoaderArgs());
        super.restartLoader();
    }

    public void resetData(String url, int type) {

        LogUtils.writeDebugLog(TAG, "resetData()");
        // A URL equal to the current one, ignoring case, does nothing, so repeated calls with the
        // same feed keep the loaded list.
        if(!url.equalsIgnoreCase(mURL)) {
            LogUtils.writeDebugLog(TAG, "resetData():" + url);

            mClearPreviousResults = true;
            mShouldWeTryLoadingMoreAssets = true;
            mURL = url;
            mType = type;
            mNoVideosMessage.setText(getDefaultEmptyText());
            resetRange();
            // getLoaderArgs also sets mIsLoadingData, blocking scroll-triggered paging until the
            // new first page arrives.
            Bundle args = getLoaderArgs();
            args.putInt(EXTRA_TYPE, type);

            setLoaderArguments(args);
            super.restartLoader();
        }
    }

    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        private final int mItemOffset;

        public ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Because each item gets the offset on every side, neighboring items end up two
            // offsets apart.
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }

    private class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.GridItemHolder> {

		private List<Episodes.Episode> mData;

		private final Context mContext;

		public RecyclerAdapter(Context context) {
			mData = new ArrayList<>();
			mContext = context;
		}

		/**
		 * When clearing, the adapter keeps the passed list itself rather than a copy, and later
		 * pages are added into that same list; every call rebinds all items.
		 */
		public void setData(ArrayList<Episodes.Episode> data, boolean clearPreviousValues) {

			if(clearPreviousValues) {
                mData = data;
            } else {
                mData.addAll(data);
            }
			notifyDataSetChanged();
		}

		public Episodes.Episode getEpisode(int position) {
			return mData.get(position);
		}

		@Override
		public GridItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			// Each row is a fresh ShowDetailAsset, which GridItemHolder casts itemView back to.
			View v = new ShowDetailAsset(getActivity());
			return new GridItemHolder(v);
		}

		@Override
		public void onBindViewHolder(GridItemHolder viewHolder, final int position) {

            final Episodes.Episode episode = mData.get(position);
            viewHolder.mShowDetailAsset.setEpisode(episode);
            viewHolder.mShowDetailAsset.setData();
            viewHolder.mShowDetailAsset.setPlaylistAndItemPosition(mData, position);

            View mPlay = viewHolder.mShowDetailAsset.getPlayButton();
            if (mPlay != null) {

                mPlay.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Playback uses the adapter's whole list, starting at this position, as
                        // the playlist; the video launches only when the host activity is a
                        // BaseActivity.
                        PlaylistManager.setPlaylist(mData, position);
                        if (getActivity() instanceof BaseActivity) {
                            new VideoLaunchHelper().launchVideo((BaseActivity) getActivity(), episode);
                        }
                    }
                });
            } else {
                LogUtils.writeDebugLog(TAG, "onBindViewHolder: play button is null");
            }
            LogUtils.writeDebugLog(TAG, "onBindViewHolder: mAreThereMoreResultsAvailable: "+mShouldWeTryLoadingMoreAssets);
            // Only the item exactly five from the end triggers paging: with 30 items that is
            // position 25. Lists of fewer than five items never trigger it.
            if (position == mData.size() - 5 && !mIsLoadingData && mShouldWeTryLoadingMoreAssets) {
                LogUtils.writeDebugLog(TAG, "onBindViewHolder: we are at the last item and we are loadig more data: ");
                LogUtils.writeDebugLog(TAG, "onBindViewHolder: OK man: LOAD MORE DATA: ");
                startLoadingNextRange();
            }
        }

		@Override
		public int getItemCount() {
			return mData.size();
		}


		class GridItemHolder extends RecyclerView.ViewHolder {

            final ShowDetailAsset mShowDetailAsset;

            public GridItemHolder(View itemView) {
                super(itemView);
                mShowDetailAsset = (ShowDetailAsset) itemView;
            }
        }
	}

    @Override
    protected void resetOnProgressInGridViewItems() {

        // Only the child views currently attached to the grid are refreshed; rows bound later
        // update when they are bound.
        for(int i=0; i<mGridView.getChildCount(); i++) {
            View child = mGridView.getChildAt(i);
            if(child instanceof GridAsset) {
                ((GridAsset) child).setProgress();
                ((GridAsset) child).setPlayLock();
            }
        }
    }
}
