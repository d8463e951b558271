/*
 * Drives the tablet home screen: a toolbar with search, a watchlist count badge and login, plus a
 * ViewPager of section fragments bound to a TabLayout. Tab titles come from the R.array.sections
 * string array. TabsAdapter maps each title to a fragment by comparing it with the section string
 * resources, and getSectionIndex maps a string resource id back to a tab position. The
 * showFragment override turns section navigation into tab selection and falls back to the base
 * class for sections that are not tabs. After shows load or on retry, checkProgress rebuilds the
 * adapter so every page is created again.
 */
package com.prinoza.watch.activities.tablet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseHomeActivity;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.core.WatchListManager;
import com.prinoza.watch.ui.JustAddedFragment;
import com.prinoza.watch.ui.MoviesFragment;
import com.prinoza.watch.ui.ShowsFragment;
import com.prinoza.watch.ui.phone.PhoneFeaturesFragment;
import com.prinoza.watch.ui.tablet.TabletFeaturesFragment;
import com.prinoza.watch.utils.LogUtils;

public class TabletHomeActivity extends BaseHomeActivity {
	public static final String TAG = TabletHomeActivity.class.getCanonicalName();
	private ViewPager mViewPager;
	private TabLayout mTabLayout;
	private TabsAdapter mAdapter;


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		LogUtils.writeDebugLog(TAG, "XX TabletHomeActivity.onCreate(): saved instanceState::"+savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tablet_home);

		// mToolbar and mLoginBtn are inherited fields assigned here.
		mToolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}

		mViewPager = (ViewPager)findViewById(R.id.view_pager);
		mAdapter = new TabsAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.sections));
		mTabLayout = (TabLayout)findViewById(R.id.tab_layout);
		mViewPager.setAdapter(mAdapter);
		mTabLayout.setupWithViewPager(mViewPager);

		mLoginBtn = (ImageButton) findViewById(R.id.login_btn);
		// A limit of count minus one keeps every page alive; with 4 sections, 3 offscreen pages
		// are retained, so switching tabs never recreates fragments.
		mViewPager.setOffscreenPageLimit(mAdapter.getCount()-1);

		WatchApplication.setCrashlogBreadcrumb(TAG);

		final Intent intent  = getIntent();
		final Bundle extras = intent.getExtras();

		if (extras != null) {
			if (extras.getBoolean("animate")) {
				LogUtils.writeDebugLog(TAG, "extras.getBoolean(EXTRA_ANIMATE):" + extras.getBoolean("animate"));
				// The flag is reset to false in the activity's own intent, so later reads through
				// getIntent() no longer request the animation.
				intent.putExtra("animate", false);
				// Animate in after slight delay
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						animateIn();
					}
				}, 500);
			} else {
				// The splash logo is hidden only when extras exist without the animate flag; with
				// no extras at all it is left as laid out.
				final ViewGroup logoScreen = (ViewGroup)findViewById(R.id.splash_logo_layout);
				logoScreen.setVisibility(View.GONE);
			}
		}

	}





	@Override
	protected void onResume(){
		super.onResume();
		// Invalidating the menu reruns onCreateOptionsMenu, which rereads the watchlist count each
		// time the screen resumes.
		invalidateOptionsMenu();
	}

	
	public void setTabPos_by_secId(final int sectionId){
		mViewPager.setCurrentItem(mAdapter.getSectionIndex(sectionId));
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home_menu, menu);

		// Get the SearchView and set the searchable configuration
		final SearchView searchView = (SearchView)menu.findItem(R.id.menu_search).getActionView();
		searchView.setOnQueryTextListener(this);

		// Setup watchlist button
		final MenuItem item = menu.findItem(R.id.menu_watchlist);
		// A custom action view replaces the plain menu item, so its own click listener opens the
		// watchlist instead of onOptionsItemSelected.
		MenuItemCompat.setActionView(item, R.layout.menu_item_watchlist);
		final View view = MenuItemCompat.getActionView(item);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWatchList();
			}
		});

		final TextView watchNumber = (TextView)view.findViewById(R.id.watchlist_number);
		final WatchListManager mWatchListManager = new WatchListManager();
        final int watchItems = mWatchListManager.getNumberOfWatchListItems();
        LogUtils.writeDebugLog(TAG, "onCreateOptionsMenu.watchItems:" + watchItems);
        // A positive count is shown as text; a count of 0 hides the badge.
        if (watchItems > 0) {
        	watchNumber.setText(String.valueOf(watchItems));
        } else {
        	watchNumber.setVisibility(View.GONE);
        }


        return super.onCreateOptionsMenu(menu);
	}
	
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean handled = false;
		final int itemId = item.getItemId();

		if (itemId == R.id.menu_login) {
			launchLoginScreen(false);
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);		
		}

		return handled;
	}


	@Override
	protected void showFragment(final int containerResId, final String fragmentClassName, final String fragmentTag, final Bundle args, final int sectionId) {
		LogUtils.writeDebugLog(TAG, "TabletHomeActivity.showFragment() OVERRIDING:");
		// Sections found in the tabs are shown by selecting their tab. Unknown ones (index -1) go
		// to the base implementation with android.R.id.content as the container, ignoring
		// containerResId. With no adapter nothing happens.
		if (mAdapter != null) {
			final int sectionIndex = mAdapter.getSectionIndex(sectionId);
			if (sectionIndex>-1) {
				mTabLayout.getTabAt(sectionIndex).select();
			} else {
				super.showFragment(android.R.id.content, fragmentClassName, fragmentTag, args, sectionId);
			}

		}
	}

	@Override
	public void onShowsLoaded(boolean success)
	{
		// The success flag is ignored; the pages are rebuilt either way.
		checkProgress();
	}

	@Override
	public void onRetryLoad()
	{
		super.onRetryLoad();
		checkProgress();
	}


	private void checkProgress()
	{
		if (mViewPager != null && !isActivityDestroyed())
		{
			// Clearing the adapter first makes the pager drop its current pages, so the new
			// adapter builds fresh fragments through getItem.
			mViewPager.setAdapter(null);
			mAdapter = new TabsAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.sections));
			mViewPager.setAdapter(mAdapter);
		}
	}
	

	private class TabsAdapter extends FragmentStatePagerAdapter {
		private final String[] mData;

		public TabsAdapter(final FragmentManager fm, final String[] sections) {
			super(fm);
			mData = sections;
		}

		@Override
		public Fragment getItem(final int position) {
			// Returns null when the activity is destroyed or the section title matches none of the
			// four section strings.
			Fragment fragment = null;

			if (!isActivityDestroyed())
			{
				final String thisSection = mData[position];
				if (thisSection.equals(getResources().getString(R.string.SECTION_FEATURED)))
				{
					// Even inside this activity, UIUtils.isTablet picks between the tablet and
					// phone featured fragments.
					if (UIUtils.isTablet(TabletHomeActivity.this))
					{
						fragment = new TabletFeaturesFragment();
					}
					else
					{
						fragment = new PhoneFeaturesFragment();
					}
				}
				else if (thisSection.equals(getResources().getString(R.string.SECTION_SHOWS)))
				{
					fragment = new ShowsFragment();
				}
				else if (thisSection.equals(getResources().getString(R.string.SECTION_MOVIES)))
				{
					fragment = new MoviesFragment();
				}
				else if (thisSection.equals(getResources().getString(R.string.SECTION_JUST_ADDED)))
				{
					fragment = new JustAddedFragment();
				}
			}

			return fragment;
		}

		@Override
		public int getCount() {
			// A null array yields 0 pages.
			return mData == null ? 0 : mData.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mData[position];
		}

		public int getSectionIndex(final int sectionId){
			// Non-positive ids return -1 without any lookup. Otherwise the resource string is
			// matched case-insensitively against each title; a match with the third title returns
			// 2.
			if (sectionId>0) {
				for (int i = 0; i<mData.length; i++) {
					final String thisSection = mData[i];
					final String section = getResources().getString(sectionId);
					if (thisSection.equalsIgnoreCase(section)) {
						return i;
					}
				}
			} else {
				return -1;
			}

			// No title matched the resource string.
			return -1;
		}
	}
}
