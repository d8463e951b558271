/*
 * Drives the phone home screen: a toolbar with search, a navigation drawer (MenuView) and an
 * animateIn call posted 500 ms after creation. A tap on a drawer item goes through
 * onOptionsItemSelected, the same path as toolbar items. Other entries are recolored to mark the
 * selection, but settings and watchlist are not. The watchlist row's count badge is refreshed each
 * time the drawer opens. checkProgress decides when to display the current section and is called
 * after app init, after shows load and on retry. The drawer toggle must be synced in onPostCreate
 * and on configuration changes.
 */
package com.prinoza.watch.activities.phone;

import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prinoza.libs.core.AENetworkStatus;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseHomeActivity;
import com.prinoza.watch.adapters.MenuAdapter;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.core.WatchListManager;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.views.MenuView;

public class PhoneHomeActivity extends BaseHomeActivity {
	private static final String TAG = PhoneHomeActivity.class.getCanonicalName();

	private DrawerLayout mDrawerMenu;
	private ActionBarDrawerToggle mDrawerToggle;
	private MenuView mMenuView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		LogUtils.writeDebugLog(TAG, "onCreate:");

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_phone_home);
		// mToolbar is an inherited field; it is assigned here and not declared in this class.
		mToolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		
		if (getSupportActionBar() != null) {
			// An empty title leaves only the navigation icon, the hamburger indicator and the menu
			// items on the toolbar.
			getSupportActionBar().setTitle("");
		}
        	
		mDrawerMenu = (DrawerLayout)findViewById(R.id.drawer_layout);
        mMenuView = (MenuView)findViewById(R.id.left_drawer);
        mToolbar.setNavigationIcon(R.drawable.ic_home_launcher);
        initDrawerMenu();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_hamburger);

        WatchApplication.setCrashlogBreadcrumb(TAG);

		// Animate in after slight delay
		final Handler handler = new Handler();
		// The Handler is created on the main thread during onCreate, so animateIn runs on that
		// thread about 500 ms later.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				animateIn();
			}
		}, 500);
    }


    private void initDrawerMenu() {
    	mMenuView.setOnItemClickListener(
        	new AdapterView.OnItemClickListener() {
	        	@Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        		// The adapter's items are passed straight to onOptionsItemSelected, so drawer
	        		// entries are handled by the same code as toolbar menu items.
	        		MenuAdapter adapter = (MenuAdapter)parent.getAdapter();

					onOptionsItemSelected(adapter.getItem(position));
					
					final TextView  txtview = (TextView)view.findViewById(R.id.title);
					// Titles are compared case-insensitively with the settings and watchlist
					// strings. Tapping those two leaves the current highlight alone. Any other tap
					// clears every row and colors the tapped one with the primary color.
					if (txtview != null && !txtview.getText().toString().equalsIgnoreCase(getResources().getString(R.string.menu_settings)) 
									    && !txtview.getText().toString().equalsIgnoreCase(getResources().getString(R.string.menu_watchlist))) {
						resetNavDrawerItems();
						setDrawerItemColor(txtview,  getResources().getColor(R.color.app_primary));
					}
					mDrawerMenu.closeDrawer(mMenuView);

	            }
	        }
        );
	        
		// Only opening matters: it refreshes the watchlist count. Closing does nothing extra.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerMenu, R.drawable.ic_toolbar_drawer, R.string.drawer_open, R.string.drawer_close) {

		    @Override
		    public void onDrawerClosed(View view) {
		    }

		    @Override
		    public void onDrawerOpened(View drawerView) {
				setDrawerWatchlist();
		    }
		};

      //drawer listener and menus inflater (the last set the xml)
      mDrawerMenu.setDrawerListener(mDrawerToggle);
      // Drawer entries come from a menu resource, inflated after the click listener is in place.
      mMenuView.inflateMenu(R.menu.drawer_home_menu);
	}


	private void resetNavDrawerItems(){
		// ListView children are only the rows currently attached, so rows scrolled out of view
		// keep their previous color.
		for (int i = 0; i<mMenuView.mListView.getChildCount(); i++) {
			final View	v = mMenuView.mListView.getChildAt(i);
			final TextView txtview = (TextView)v.findViewById(R.id.title);
			
			if (txtview != null) {
				LogUtils.writeDebugLog(TAG, "resetNavDrawerItems:"+txtview.getText().toString())	;			
				setDrawerItemColor(txtview, getResources().getColor(R.color.drawer_text_grey));
				// Recolouring every row to grey is followed by refreshing the watchlist badge.
				setDrawerWatchlist();
			}
		}
	}
	

	private void setDrawerWatchlist(){
		for (int i = 0; i<mMenuView.mListView.getChildCount(); i++) {
			final View	v = mMenuView.mListView.getChildAt(i);
			final TextView txtview = (TextView)v.findViewById(R.id.title);
			// The watchlist row is found by its displayed title. A fresh WatchListManager reads
			// the count each time: a count of 3 shows "3", and 0 hides the badge.
			if (txtview != null && txtview.getText().toString().equalsIgnoreCase(getResources().getString(R.string.menu_watchlist))) {
				final TextView watchNumber = (TextView)v.findViewById(R.id.watchlist_number);
				WatchListManager mWatchListManager = new WatchListManager();
		        int watchItems = mWatchListManager.getNumberOfWatchListItems();

		        if (watchItems>0){
		        	watchNumber.setText(String.valueOf(watchItems));
		        	watchNumber.setVisibility(View.VISIBLE);
		        } else{
		        	watchNumber.setVisibility(View.GONE);
		        }
			}
		}
	}

	
	private void setDrawerItemColor(final TextView tv, final int color){
		if (tv != null) {
			tv.setTextColor(color);
			// getCompoundDrawables returns the left, top, right and bottom drawables in that
			// order, so index 0 is the left icon tinted with the text color.
			final Drawable[] darray = tv.getCompoundDrawables();
			if (darray.length>0) {
				darray[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
			}
		
		}
	}
	
    @Override
	public void onAppInited(final boolean success) {
		super.onAppInited(success);
    	checkProgress();
    }

    
	private void checkProgress() {
    	final WatchApplication app = WatchApplication.getApplication(getApplicationContext());
    	LogUtils.writeDebugLog(TAG, "PhoneHomeActivity.checkProgress():" + app.mAreShowsLoaded + "app inited::"+app.isAppInited());
    	// When online, the section is shown only once shows are loaded and the app is initialised.
    	// When offline, the current section is shown at once.
    	if (AENetworkStatus.isNetworkAvailable()) {
    		if (app.mAreShowsLoaded && app.isAppInited()) {
    		 	// The stored section id is a long and is narrowed to int for displaySection.
    		 	displaySection((int) WatchApplication.getCurrentNavSectionId());
    		}
    	} else {
    		displaySection((int) WatchApplication.getCurrentNavSectionId());
    	}
    }
    

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}


	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}


	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.home_menu, menu);

		LogUtils.writeDebugLog(TAG, "PhoneHomeActivity.onCreateOptionsMenu():");
		// Get the SearchView and set the searchable configuration
		final SearchView searchView = (SearchView)(menu.findItem(R.id.menu_search)).getActionView();
		searchView.setOnQueryTextListener(this);

		return super.onCreateOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		return mDrawerToggle.onOptionsItemSelected(item) || item.getItemId() == android.R.id.home
													     || super.onOptionsItemSelected(item);
	}


	@Override
	public void onShowsLoaded(final boolean success) {
		LogUtils.writeDebugLog(TAG, "PhoneHomeActivity.onShowsLoaded():" + success);

		// On a failed load the current section is displayed directly, bypassing the readiness
		// check in checkProgress.
		if (success) {
			checkProgress();
		} else {
			displaySection((int) WatchApplication.getCurrentNavSectionId());
		}
	}

	
	@Override
	public void onRetryLoad() {
		super.onRetryLoad();
		checkProgress();
	}
	
	
	/**
	 * Exposes the drawer's MenuView typed as a plain View.
	 */
	public View getMenuView(){
		return mMenuView;
	}
}
