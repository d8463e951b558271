/*
 * Runs a text search against the configured search endpoint and shows the matches in a
 * RecyclerView grid, or a no-results message with the query highlighted. The query and filter come
 * from the fragment arguments in onCreate. onActivityCreated calls doSearchRequest(0), which
 * builds the request URL and stores it as loader arguments for createLoader. updateContentData
 * converts each loaded page to Episode objects, appends them to totalResults and shows the whole
 * list through a new adapter. For logged-out users, a page made only of behind-wall videos
 * triggers a request for the next page at the accumulated offset. This continues until a page
 * holds a playable video or the total is reached.
 */
package com.prinoza.watch.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.loader.content.Loader;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.app.Api;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.model.SearchResults;
import com.prinoza.watch.utils.Loaders;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.widget.GridAsset;
import com.prinoza.watch.widget.SearchResultsAsset;
import com.google.common.eventbus.Subscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Displays the full screen search results of the search. This fragment also handles
 * the case where the search results come back as empty.
 */


public class SearchResultsFragment extends
        LoadableContentFragment<Api.Result<SearchResults>> {

    private static final String TAG = SearchResultsFragment.class.getCanonicalName();
    private static final String EXTRA_QUERY = "query";
    private static final String EXTRA_FILTER = "filter";
    public static final String SEARCH_FILTER_EPISODES = "Episodes";
    public static final String SEARCH_FILTER_CLIPS = "Clips";
    /**
     * Page size sent as "&size=" on every request.
     */
    private final int resultSetSize = 100;
    /**
     * Start index for the next request; it is set to the count already returned for the current
     * filter.
     */
    private int searchOffset;
    /**
     * Total number of matches reported by the server in the latest page.
     */
    private int availableResultTotal = 0;
    /**
     * Running counts of loaded results for each filter; doSearchRequest(0) resets both.
     */
    private int totalEpisodesReturned = 0;
    private int totalClipsReturned = 0;
    /**
     * All results loaded so far across pages; null marks a new search whose list has not been
     * created yet.
     */
    private ArrayList<Episodes.Episode> totalResults;
    private String query;
    private String resultFilter;
    private RecyclerView mGridView;
    private View mGridLayout;
    private GridLayoutManager mGridLayoutManager;
    private RecyclerAdapter mAdapter;
    private View mNoResultsLayout;
    private TextView mNoResultsTextView;
    /**
     * Copied from resultFilter in onCreateView. It drives the request parameters and the
     * per-filter counters, while resultFilter is used in the no-results message.
     */
    private String searchFilter;

    /**
     * Creates new instances of SearchResultsFragment.
     *
     * @return An instance of SearchResultsFragment
     */
    public static SearchResultsFragment createInstance() {
        return new SearchResultsFragment();
    }

    /**
     * The query must be non-null because onCreate trims it.
     */
    public static SearchResultsFragment createInstance(String query, String filter) {
        Bundle args = new Bundle();
        args.putString(EXTRA_FILTER, filter);
        args.putString(EXTRA_QUERY, query);

        SearchResultsFragment frag = new SearchResultsFragment();
        frag.setArguments(args);

        return frag;
    }

    /**
     * {@inheritDoc}
     */
    public void onCreate(Bundle state) {
        super.onCreate(state);

        if (getArguments() != null) {
            // A missing query would throw here. "start" is never set by createInstance, so it
            // reads as the default 0.
            this.query = getArguments().getString(EXTRA_QUERY).trim();
            this.resultFilter = getArguments().getString(EXTRA_FILTER);
            this.searchOffset = getArguments().getInt("start");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Relies on searchFilter, which onCreateView sets before this callback; if it were unset,
        // shouldFilterForEpisodes would throw.
        doSearchRequest(0);

        WatchApplication.setCrashlogBreadcrumb(TAG);
        // Subscribed here and unsubscribed in onDestroy, so auth events reach the @Subscribe
        // handlers below.
        WatchApplication.getApplication(getActivity()).getAuthManager().subscribeToAuthManagerEvents(this);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WatchApplication.getApplication(getActivity()).getAuthManager().unsubscribeToAuthManagerEvents(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_search_results, container, false);
        mGridView = (RecyclerView) v.findViewById(R.id.grid_view);
        // One column on phones; on tablets three in landscape and two in portrait.
        int gridColumns = 1;
        if (UIUtils.isTablet(getActivity())) {
            if ((UIUtils.isLandscape(getActivity()))) {
                gridColumns = 3;
            } else {
                gridColumns = 2;
            }
        }
        mGridLayoutManager = new GridLayoutManager(getActivity(), gridColumns);
        mGridView.setLayoutManager(mGridLayoutManager);

        mGridLayout = v.findViewById(R.id.grid_layout);
        // An empty adapter shows until results arrive; mAdapter stays null until then, so
        // onLoginStateChanged does nothing before the first page.
        mGridView.setAdapter(new RecyclerAdapter(getActivity()));
        // The spacing is applied on all four sides of each item, so gaps between items are twice
        // the dimension and gaps at the edges are once.
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.series_detail_grid_spacing);
        mGridView.addItemDecoration(itemDecoration);

        mNoResultsTextView = (TextView) v.findViewById(R.id.no_results_text);
        mNoResultsLayout = v.findViewById(R.id.no_results_layout);
        setContentView(v);

        setSearchFilter(resultFilter);

        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        }

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDefaultEmptyText() {
        return getString(R.string.search_empty);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLoadingText() {
        return getString(R.string.search_loading);
    }

    @Override
    public Loaders getLoaderId() {
        return Loaders.SEARCH_RESULTS_LOADER;
    }

    @Override
    public void onLoginStateChanged(boolean isLoggedIn) {
        // The adapter only exists once results have been shown
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bundle getLoaderArgs() {
        // Returns null because doSearchRequest builds the URL and passes it through
        // setLoaderArguments instead.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Loader<Api.Result<SearchResults>> createLoader(Bundle args) {
        // No loader is made while the fragment is detached or before any arguments exist.
        return getActivity() != null && args != null ? Api.getSearchResults(getActivity(),
                args.getString("url")) : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateContentData(Api.Result<SearchResults> result) {
        // totalResults is null after doSearchRequest(0), so a new search starts with an empty
        // list.
        if (totalResults == null) {
            totalResults = new ArrayList<Episodes.Episode>();
        }
        hideProgressBar();

        SearchResults sr = result.data;
        ArrayList<SearchResults.SearchResult> al;
        ArrayList<Episodes.Episode> el = new ArrayList<Episodes.Episode>();
        al = sr.getSearchResultList();
        LogUtils.writeDebugLog(TAG, "updateContentData: al.size():" + al.size());
        if (al.size() == 0) {
            mGridLayout.setVisibility(View.GONE);
            // The message is filled with the lowercased filter and the query. The span colours the
            // query black starting just after the first double quote. For example, with the quote
            // at index 10 and the query "cat", characters 11 to 13 are coloured. Without a quote,
            // indexOf gives -1 and the span starts at 0.
            String noeresultsfor = String.format(getResources().getString(R.string.search_no_results), resultFilter.toLowerCase(), query);
            int indexOfQuote = noeresultsfor.indexOf("\"");
            Spannable wordtoSpan = new SpannableString(noeresultsfor);
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.BLACK), indexOfQuote + 1, query.length() + (indexOfQuote + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mNoResultsTextView.setText(wordtoSpan);
            mNoResultsLayout.setVisibility(View.VISIBLE);
        } else {
            mGridLayout.setVisibility(View.VISIBLE);
            mNoResultsLayout.setVisibility(View.GONE);

            for (SearchResults.SearchResult si : al) {
                el.add(convertSearchResultToEpisode(si));
            }

            // Keep a tally of the total number of search results we've gotten
            availableResultTotal = sr.getResultNumber();
            // Example: the server reports 250 matches and the first Episodes page brings 100.
            // totalEpisodesReturned and searchOffset become 100, and a second page makes them 200.
            // A reported total of 0 still appends the page but skips the counters and paging.
            if (availableResultTotal > 0) {
                if (shouldFilterForEpisodes()) {
                    totalEpisodesReturned += el.size();
                    searchOffset = totalEpisodesReturned;
                    totalResults.addAll(el);
                } else {
                    totalClipsReturned += el.size();
                    searchOffset = totalClipsReturned;
                    totalResults.addAll(el);
                }
                checkForMoreResults(al);
            } else {
                totalResults.addAll(el);
            }

            // A new adapter is built over the same growing list for each page, and the grid
            // scrolls back to the first item.
            mAdapter = new RecyclerAdapter(getActivity());
            mAdapter.setData(totalResults);
            mGridView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // The fragment itself is registered as the grid's click listener.
            mGridView.setOnClickListener(this);
            mGridLayoutManager.scrollToPosition(0);
        }
    }

    @Override protected void resetOnProgressInGridViewItems() {
        // Only attached child cells are updated; off-screen items pick up changes when they are
        // bound again.
        for (int i = 0; i < mGridView.getChildCount(); i++) {
            View child = mGridView.getChildAt(i);
            if (child instanceof GridAsset) {
                ((GridAsset) child).setPlayLock();
                ((GridAsset) child).setProgress();
            }
        }
    }

    private Episodes.Episode convertSearchResultToEpisode(SearchResults.SearchResult r) {
        Episodes.Episode e = new Episodes.Episode();
        e.title = r.getTitle();
        e.seriesName = r.getSeriesName();
        e.thumbnailImageURL = r.getThumbnailURL();
        e.isBehindWall = r.getIsBehindWall();
        e.longForm = r.getIsLongForm();
        e.thePlatformId = r.getPlatformID();
        e.season = r.getSeason();
        e.episode = r.getEpisode();
        e.description = r.getDescription();
        e.totalVideoDuration = r.getDuration();
        String mrssLengthType = r.getMrssLengthType();
        String type;
        // A null mrssLengthType would throw in the switch; unrecognised values map to a null type.
        switch (mrssLengthType) {
            case "Episode":
                type = "episode";
                break;
            case "Clip":
                type = "clip";
                break;
            case "Feature_Film":
                type = "movie";
                break;
            case "Topic":
                type = "topic";
                break;
            default:
                type = null;
                break;
        }
        e.tvNtvMix = type;

        return e;
    }

    private void hideProgressBar() {

    }

    private void showProgressBar() {

    }

    private void checkForMoreResults(ArrayList<SearchResults.SearchResult> al) {
        // Paging continues only for logged-out users, when more results remain and every item on
        // this page is behind the wall.
        if (al.size() > 0
                && !WatchApplication.getApplication(getActivity()).getAuthManager().isLoggedIn()
                && searchOffset < availableResultTotal
                && numberOfVideosInFrontOfWall(al) == 0) {
            doSearchRequest(searchOffset);
            startLoading();
            showProgressBar();
        }
    }

    /**
     * Counts the results a logged-out user can play, meaning those not behind the wall.
     */
    private int numberOfVideosInFrontOfWall(ArrayList<SearchResults.SearchResult> al) {
        int totalVideos = 0;
        for (SearchResults.SearchResult si : al) {
            if (!si.getIsBehindWall()) {
                totalVideos++;
            }
        }

        return totalVideos;
    }

    private void setSearchFilter(String filter) {
        this.searchFilter = filter;
    }

    private void doSearchRequest(int offset) {
        // Offset 0 marks a new search, so the accumulated list and both counters are reset.
        if (offset == 0) {
            totalResults = null;
            totalEpisodesReturned = 0;
            totalClipsReturned = 0;
        }
        String encodedQuery = query;
        try {
            // If UTF-8 encoding fails, the raw query is sent.
            encodedQuery = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The URL is built as the endpoint, the search path and filter, the returned fields, then
        // the query, start and size. For example, offset 100 ends with "&start=100&size=100".
        String url = com.prinoza.libs.core.AEConfigManager.getConfigObject().acsEndPointURL;
        String returnFields = "&return-fields=id,platform_id,series_title,title,thumbnail_image_url,is_behind_wall,is_long_form,season,episode,mrss_length_type,total_video_duration,description,video_url_hls";

        url += getSearchParams();
        url += returnFields;
        url += "&q=" + encodedQuery;
        url += "&start=" + offset;
        url += "&size=" + resultSetSize;

        Bundle args = new Bundle();
        args.putString("url", url);
        setLoaderArguments(args);
    }

    private String getSearchParams() {
        String params = "/search?results-type=json";
        // The two branches differ only in the long-form facet value and the rank field.
        if (shouldFilterForEpisodes()) {
            params += "&bq=%28and%20asset_type:%27TITLE%27%20facet_is_long_form:%27true%27%29&rank=-air_date";
        } else {
            params += "&bq=%28and%20asset_type:%27TITLE%27%20facet_is_long_form:%27false%27%29&rank=-original_air_date";
        }

        return params;
    }

    private boolean shouldFilterForEpisodes() {
        // Compares ignoring case; any filter other than Episodes is treated as clips. A null
        // filter would throw.
        return searchFilter.equalsIgnoreCase(SEARCH_FILTER_EPISODES);
    }

    public boolean areMoreResults() {
        // Compares the server total with the count loaded for the current filter.
        if (shouldFilterForEpisodes()) {
            return availableResultTotal > totalEpisodesReturned ? true : false;
        }

        return availableResultTotal > totalClipsReturned ? true : false;
    }

    @Subscribe
    public void onLoginEvent(AuthManager.LoginEvent event) {
        LogUtils.writeVerboseLog(TAG, "onLoginEvent:");
        if (event.success) {
            // Only a successful login on a tablet refreshes the results.
            if (UIUtils.isTablet(getActivity())) {
                WatchApplication.getApplication(getActivity()).getAuthManager();
                onLoginStateChanged(true);
            }
        }
    }

    @Subscribe
    public void onLogoutEvent(AuthManager.LogoutEvent event) {
        onLoginStateChanged(false);
    }

    /**
     * Binds the accumulated episodes to SearchResultsAsset cells, one holder per cell.
     */
    private class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.GridItemHolder> {
        private final Context mContext;
        private List<Episodes.Episode> mData = new ArrayList<>();

        public RecyclerAdapter(Context context) {
            mContext = context;
        }

        public void setData(ArrayList<Episodes.Episode> data) {
            // Keeps the passed list itself rather than a copy, so additions to it appear after the
            // next notify.
            mData = data;
            notifyDataSetChanged();
        }

        public Episodes.Episode getEpisode(int position) {
            return mData.get(position);
        }

        @Override
        public GridItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Every holder wraps a new SearchResultsAsset, which GridItemHolder casts back.
            View v = new SearchResultsAsset(getActivity());
            return new GridItemHolder(v);
        }

        @Override
        public void onBindViewHolder(GridItemHolder viewHolder, int position) {
            Episodes.Episode e = mData.get(position);
            viewHolder.mShowDetailAsset.setEpisode(e);
            viewHolder.mShowDetailAsset.setData(true);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class GridItemHolder extends RecyclerView.ViewHolder {

            final SearchResultsAsset mShowDetailAsset;

            public GridItemHolder(View itemView) {
                super(itemView);
                mShowDetailAsset = (SearchResultsAsset) itemView;
            }
        }
    }


    /**
     * Adds the same fixed pixel inset on every side of each grid item.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        private final int mItemOffset;

        public ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            // Converts the dimension resource to whole pixels for the inset.
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }

}
