/*
 * Shows search results for a query in two tabs, Episodes and Clips, on a ViewPager whose page
 * fragments are built from the adapter's current query. onCreate reads the query from the intent,
 * tracks it and builds the adapter. onCreateOptionsMenu then expands the search box and fills it
 * with that query. Submitting new text swaps the adapter's query, forces every page to be rebuilt
 * and tracks the search. Collapsing the search box closes the activity.
 */
package com.prinoza.watch.activities;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.ui.SearchResultsFragment;
import com.prinoza.watch.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    private static final String TAG = SearchActivity.class.getCanonicalName();
    private static final String EXTRA_QUERY = "query";
    private static final String EXTRA_START = "start";

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private SearchResultsPagerAdapter mAdapter;

    private SearchView searchView;
    private String mQuery = "";
    private int start = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        mToolbar = (Toolbar) findViewById(R.id.search_toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, which replaces the "" default
            // before tracking and adapter creation.
            mQuery = getIntent().getStringExtra(EXTRA_QUERY);
            start = getIntent().getIntExtra(EXTRA_START, 0);
            trackSearch();
        }
        WatchApplication.getApplication(this).trackScreen("SearchResults", TAG);
        setAdapter();
    }

    private void setAdapter() {
        // Built after mQuery is read, so the first pages use the intent's query.
        mAdapter = new SearchResultsPagerAdapter(getSupportFragmentManager(), mQuery);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setVisibility(View.VISIBLE);
        // Tab labels come from getPageTitle, so they stay in step with the fragments from getItem.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Stores the query that each newly created page fragment is built with. setQuery affects only
     * pages created after it.
     */
    public static class SearchResultsPagerAdapter extends FragmentStatePagerAdapter {
        String mQuery = "";

        public SearchResultsPagerAdapter(FragmentManager fm, String query) {
            super(fm);
            mQuery = query;
        }

        public void setQuery(String query) {
            mQuery = query;
        }

        @Override
        public int getCount() {
            return 2;                  //TODO hard coded for now
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives Episodes; every other position gives Clips, matching getPageTitle.
            return position == 0 ? SearchResultsFragment.createInstance(mQuery, "Episodes") : SearchResultsFragment.createInstance(mQuery, "Clips");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Episodes" : "Clips";
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged discard and recreate every page. Without
            // it, existing fragments would keep showing results for the old query.
            return POSITION_NONE;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        // Opens the search box straight away so the current query is visible and editable.
        searchMenuItem.expandActionView();
        searchView.setOnQueryTextListener(this);
        // false fills the text without submitting it, so the search is not run or tracked a second
        // time.
        searchView.setQuery(mQuery, false);
        // Drops focus so the keyboard does not pop up over the results.
        searchView.clearFocus();
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                LogUtils.writeDebugLog(TAG, "onMenuItemActionExpand");
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                LogUtils.writeDebugLog(TAG, "onMenuItemActionCollapse");
                // Collapsing the search box is treated as leaving search, so the activity closes.
                finish();
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        performNewSearch(query);
        // Returning true marks the submit as handled, so SearchView does not run its default
        // search action.
        return true;
    }

    private void trackSearch() {
        Map<String, String> data = new HashMap<>();
        data.put("internal_search_term", mQuery);
        mWatchApplication.trackTealiumEvent(null, data, "Internal Search");
        WatchApplication.getApplication(this).trackEvent("search", "search_term", mQuery, "");
    }

    private void performNewSearch(String query) {
        mQuery = query;
        // The query must be set before notifyDataSetChanged, since the recreated fragments read it
        // when they are built.
        mAdapter.setQuery(mQuery);
        mAdapter.notifyDataSetChanged();
        searchView.clearFocus();
        // Called after mQuery is assigned, because trackSearch reports mQuery.
        trackSearch();
    }


}
