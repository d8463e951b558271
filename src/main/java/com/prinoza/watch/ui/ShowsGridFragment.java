package com.prinoza.watch.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.SeriesDetailActivity;
import com.prinoza.watch.app.Api;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.model.Show;
import com.prinoza.watch.utils.Loaders;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.SharedPrefUtils;
import com.prinoza.watch.widget.ShowAsset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Loads the shows feed and shows it as a grid, sorted by title with "The " ignored.
 */
public class ShowsGridFragment extends LoadableContentFragment<Api.Result<Show[]>> implements AdapterView.OnItemClickListener {
	private static final String TAG = "ShowsGridFragment";

	private RecyclerView mGridView;

	private RecyclerAdapter mAdapter;
	private ArrayList<Show> showsArray;

    public static ShowsGridFragment createInstance(String historyFilter) {
        // The arguments bundle is left empty. The loader gets its URL from getLoaderArgs instead.
        Bundle args = new Bundle();
        ShowsGridFragment frag = new ShowsGridFragment();
        frag.setArguments(args);
        return frag;
    }

    private static void launchShowActivity(Context ctx, Show show) {
        Intent intent = SeriesDetailActivity.createIntent(ctx,show.episodeFeedURL,
                show.clipFeedURL,show.detailImageURL2x,show.detailTitle, show.tuneInInfo, show.detailDescription);
        ctx.startActivity(intent);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		LogUtils.writeDebugLog(TAG, "onCreateView():");
		
		// get app version of view
		ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
		
		// inflate the xml file that is unique to the layout needed for a grid view
		View v = inflater.inflate(R.layout.fragment_generic_grid, container, false);
		mGridView = (RecyclerView) v.findViewById(R.id.grid_view);
		// The grid layout goes to setContentView. The view returned is the one built by super.
		setContentView(v);

        // init grid view
        int spanCount;
        if (UIUtils.isTablet(getActivity())) {
            if (UIUtils.isLandscape(getActivity())) {
                spanCount = 3;
            } else {
                spanCount = 2;
            }
        } else {
            spanCount = 1;
        }
        mGridView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        // An empty adapter is attached until data arrives. updateContentData replaces it.
        mGridView.setAdapter(new RecyclerAdapter());

        // Every item gets the same offset on all four sides. A spacing of 8px gives 16px between
        // neighbours and 8px at the grid edges.
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.series_detail_grid_spacing);
        mGridView.addItemDecoration(itemDecoration);
		// done
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (getActivity() != null) {
				WatchApplication.getApplication(getActivity()).trackScreen("Shows", TAG);
			}
		}
	}

	/**
	 * related to the loader interface
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		LogUtils.writeDebugLog(TAG, "onActivityCreated():");
		// note: first call onCreateLoader
		setLoaderArguments(getLoaderArgs());
		WatchApplication.setCrashlogBreadcrumb(TAG);
		// then, call onLoadFinished() -> this calls updateContentData()
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * custom string to show when content is empty
	 */
	@Override
	public String getDefaultEmptyText() {
		// Returning an empty string means no message is shown when the feed has no shows.
		return "";
	}

	/**
	 * custom string to show when content is loading
	 */
	@Override
	public String getLoadingText() {
		return getString(R.string.shows_loading);
	}

	@Override
	public Loaders getLoaderId() {
		return Loaders.SHOWS_LOADER;
	}

	@Override
	public boolean isContentEmpty() {
		return mIsContentEmpty;
	}

	/**
	 * user may have logged in or logged out. handle this change
	 */
	@Override
	public void onLoginStateChanged(boolean isLoggedIn) {
		super.onLoginStateChanged(isLoggedIn);
	}

	/**
	 * from loader interface, need to get args bundle for Shows Loader
	 */
	@Override
	public Bundle getLoaderArgs() {
		// Example: a phone, no future date and logged out gives showFeedURL +
		// "?deviceId=iphone&is_behind_wall=false". The "?" is added directly, so the base URL is
		// taken to have no query string.
		String url = AEConfigManager.getConfigObject().showFeedURL;
		url += "?deviceId="+(UIUtils.isTablet(getActivity()) ? "ipad" : "iphone");

		// if the user selected a future date, query for shows for that date
		if (!TextUtils.isEmpty(SharedPrefUtils.getFutureDate())) {
			// String.replace changes every "/shows/" in the URL. If there is none, only the as-of
			// parameter is added.
			url = url.replace("/shows/", "/shows-asof/");
			// The stored date is followed directly by the fixed suffix "1145-0400", with no
			// separator.
			url += "&as-of=" + SharedPrefUtils.getFutureDate() + "1145-0400";
		}
		// Only logged-out requests add is_behind_wall=false. Logged-in requests send no such
		// parameter.
		if (!WatchApplication.getApplication(getActivity()).getAuthManager().isLoggedIn()) {
			url += "&is_behind_wall=false";
		}
		Bundle args = new Bundle();
		// The key "url" must match the one read in createLoader.
		args.putString("url", url);
		return args;
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

	@Override
	public Loader<Api.Result<Show[]>> createLoader(Bundle args) {
		// With null args no loader is made, and the content is marked as not empty.
		if (args != null) {
			return Api.getShows(getActivity(), args.getString("url"));
		} else {
			mIsContentEmpty = false;
			return null;
		}
	}

	@Override
	public void updateContentData(Api.Result<Show[]> result) {
        // A new adapter per result drops the old list instead of merging into it.
        mAdapter = new RecyclerAdapter();
        mGridView.setAdapter(mAdapter);
		// result.data must not be null here. The copy is what gets sorted, so result.data keeps
		// feed order.
		showsArray = new ArrayList<Show>(Arrays.asList(result.data));
        mAdapter.setData(showsArray);
		setContentShown(true);
	}

    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        private final int mItemOffset;

        public ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        public ItemOffsetDecoration(Context context, int itemOffsetId) {
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }


    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Show show = (Show) parent.getAdapter().getItem(position);
		launchShowActivity(getActivity(),show);
	}


	/*
 * This is the adapter for the recycler view
 */
	class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.GridItemHolder> {

		private ArrayList<Show>mUnfilteredData;
		private ArrayList<Show>mData;

		RecyclerAdapter() {
			mData = new ArrayList<Show>();
			mUnfilteredData = new ArrayList<Show>();


		}

		// Return the size of your dataset (invoked by the layout manager)
		@Override
		public int getItemCount() {
			return mData == null ? 1 : mData.size();
		}


		/**
		 * The list is kept by reference and sorted in place. mData and mUnfilteredData then point
		 * to the same list.
		 */
		public void setData(ArrayList<Show> data) {
			mUnfilteredData.clear();
			mUnfilteredData = data;
			if (mUnfilteredData != null) {
				// alphabetically sort the data on detailTitle, ignoring the word "The"
				Collections.sort(mUnfilteredData, new SortIgnoreThe());
				mData = mUnfilteredData;
				notifyDataSetChanged();
			}
		}

        public Show getShow(int position) {
            return mData.get(position);
        }


		// Create new views (invoked by the layout manager)
		@Override
		public GridItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// use a special asset for a grid item
			View v = new ShowAsset(getActivity(),getShow(viewType));
			// viewType is used as a position. Without a getItemViewType override it is always 0,
			// so each holder starts with the first show and onBindViewHolder sets the right one.
			return new GridItemHolder(v);
		}

		// Replace the contents of a view (invoked by the layout manager)
		@Override
		public void onBindViewHolder(GridItemHolder viewHolder, final int position) {

            Show s = mData.get(position);

            viewHolder.mShowAsset.setData(s);
		}

		// inner class to hold a reference to each item of RecyclerView
		class GridItemHolder extends RecyclerView.ViewHolder {

			final ShowAsset mShowAsset;

			public GridItemHolder(View itemView) {
				super(itemView);

				// Safe to cast, since onCreateViewHolder always builds a ShowAsset.
				mShowAsset = (ShowAsset) itemView;
			}
		}

        }
        /**
         * Every "The " is removed, not only a leading one: "Into The Storm" compares as "Into
         * Storm" and "The Ranch" as "Ranch". compareTo is case-sensitive, and a null detailTitle
         * throws.
         */
        class SortIgnoreThe implements Comparator<Object> {

            public int compare(Object o1, Object o2) {
                String title1 = ((Show) o1).detailTitle.replace("The ", "");
                String title2 = ((Show) o2).detailTitle.replace("The ", "");
                return (title1.compareTo(title2));
            }
        }

}
