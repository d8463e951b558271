/*
 * Gives every screen the same shared behaviour: lifecycle wiring, the toolbar menu with search,
 * sign-in controls and provider logo, section navigation and deeplink routing. Three
 * LocalBroadcastManager receivers carry app-init, MVPD-picker and device-time messages. They are
 * registered from onStart, init and sign-in are registered again in onResume, and all are removed
 * in onPause or onDestroy. Deeplink extras on the intent are parsed by handleDeeplink and
 * executeDeepLink, which then call displaySection, displayShow or the episode screen.
 * clearDeeplink strips those extras so a later onResume does not replay them. AuthManager login
 * and logout events feed setLoginButtonState, which swaps the sign-in controls for a provider logo
 * loaded through Volley.
 */
package com.prinoza.watch.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.app.NavUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.prinoza.libs.core.AEAnalyticsManager;
import com.prinoza.libs.core.AEConfigObject;
import com.prinoza.libs.core.AECrashManager;
import com.prinoza.libs.core.FacebookManager;
import com.prinoza.sso.SsoActivityCallback;
import com.prinoza.sso.SsoDialogDisplayCheck;
import com.prinoza.sso.SsoDialogFragment;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.phone.PhoneHomeActivity;
import com.prinoza.watch.activities.tablet.TabletHomeActivity;
import com.prinoza.watch.app.LoginStateProvider;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.auth.MvpdPickerActivity;
import com.prinoza.watch.auth.MvpdPickerFragment;
import com.prinoza.watch.chromecast.AECastManager;
import com.prinoza.watch.core.AlertListener;
import com.prinoza.watch.core.AlertManager;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.model.Show;
import com.prinoza.watch.ui.JustAddedFragment;
import com.prinoza.watch.ui.MoviesFragment;
import com.prinoza.watch.ui.SettingsFragment;
import com.prinoza.watch.ui.ShowsFragment;
import com.prinoza.watch.ui.phone.PhoneFeaturesFragment;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.SharedPrefUtils;
import com.prinoza.watch.utils.Utils;
import com.prinoza.watch.video.AEAKPlayerVideoActivity;
import com.prinoza.watch.video.DaiVideoActivity;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.google.common.eventbus.Subscribe;
import com.mireria.container.JackalopeVideo;
import com.mireria.container.PlayerActivity;
import com.xtremelabs.imageutils.ImageLoader;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Abstract base for the app's activities. Subclasses supply layouts and menus and may override the
 * hooks onAppInited, onShowsLoaded, onRetryLoad, onLoginStateChanged and isCastOverlayDisabled.
 */
public abstract class BaseActivity extends AppCompatActivity implements SearchView.OnQueryTextListener,
		LoginStateProvider.LoginStateListener, AECastManager.CastConnectionListener {
	/**
	 * Extra naming a deeplink section. handleDeeplink checks it before DEEPLINK and reads its
	 * arguments as a string list from EXTRA_SECTION_ARGS.
	 */
	static final String EXTRA_SECTION = "section";
	static final String EXTRA_SECTION_ARGS = "section.args";
	private static final String TAG = BaseActivity.class.getCanonicalName();
	/**
	 * Extra holding a slash-separated deeplink path whose first segment is the section, for
	 * example "show/abc".
	 */
	private static final String DEEPLINK = "DEEPLINK";
	private static final String SECTION_SHOW = "show";
	private static final String SECTION_MOVIES = "movie";
	private static final String SECTION_TOPICS = "topic";
	private static final String SECTION_FEATURE = "feature";
	private static final String SECTION_RECENT = "recent";
	private static final String SECTION_AUTH = "AUTH_Page";
	private static final String EXTRA_AUTH = "auth";
	protected static final String TAG_MVPD_FRAGMENT = "tagMVPDDialog";
	public static final String TAG_DIALOG = "tagDialog";
	public static final String TAG_EPISODE_DIALOG = "tagEpisodeDialog";
	public static final String TAG_WATCHLIST_FRAGMENT = "tagWatchlistFragment";
	public static final String TAG_SEARCH_FRAGMENT = "tagSearchFragment";
	private static final String TAG_FEATURES_FRAGMENT = "tagFeaturesFragment";
	private static final String TAG_JUST_ADDED_FRAGMENT = "tagJustAddedFragment";
	private static final String TAG_SHOWS_FRAGMENT = "tagShowsFragment";
	private static final String TAG_MOVIES_FRAGMENT = "tagMoviesFragment";
	private static final String TAG_TOPICS_FRAGMENT = "tagTopicsFragment";
	private static final String TAG_SETTINGS_FRAGMENT = "tagSettingsFragment";
	/**
	 * Becomes true in onSaveInstanceState and is reported by isInstanceSaved.
	 */
	private boolean mIsInstanceSaved;
	/**
	 * Set in onDestroy. showFragment checks it so that no fragment transaction is started on a
	 * destroyed activity.
	 */
	private boolean mIsDestroyed;
	private ImageLoader mImageLoader;
	protected Toolbar mToolbar;
	private View mToolbarLogo;
	private ImageView mProviderLogo;
	protected ImageButton mLoginBtn;
	private MenuItem mSearchMenuItem;
	private SearchView searchView;
	private MenuItem mSettingsMenuItem;
	private MenuItem mWatchListMenuItem;
	private MenuItem mLoginMenuItem;
	protected Context mContext;
	/**
	 * provides a reference to the instance of the AECastManager that exists within the application context
	 */
	protected AECastManager mAECastManager;
	protected WatchApplication mWatchApplication;
	/**
	 * string to hold the show title passed with the deeplink intent.
	 */
	String showTitle;
	/**
	 * Stops repeated time-disparity broadcasts from stacking dialogs. It is set before the dialog
	 * is shown and cleared by every dialog outcome and when showing fails.
	 */
	private boolean isDialogShowing = false;

	/**
	 * Reacts to an "ACTION_SHOW_MVPD_PICKER" local broadcast. It empties the section action bar
	 * menu, tracks a "SignIn" screen, hides a visible preloader and opens MvpdPickerActivity with
	 * the broadcast's extras passed on.
	 */
	private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context ctx, final Intent intent) {
			String fragmentClassName = MvpdPickerFragment.class.getName();
			String fragmentTag = TAG_MVPD_FRAGMENT;
			String analytics_const = "SignIn";
			WatchApplication.setCurrentSectionActionbarMenu(R.menu.empty_menu);
			LogUtils.writeDebugLog(TAG, "BaseActivity.displaySection():"+fragmentClassName);
			if (TextUtils.isEmpty(fragmentClassName) || TextUtils.isEmpty(fragmentTag) || TextUtils.isEmpty(analytics_const)) {
				return;
			}
			WatchApplication.getApplication(ctx).trackScreen(analytics_const,TAG);
			final View preload = findViewById(R.id.preloader);
			if(preload!=null && preload.isShown()){
				preload.setVisibility(View.GONE);
			}
			launchNewActivity(MvpdPickerActivity.class, intent.getExtras());
		}
	};

	/**
	 * Dispatches "actionInit" broadcasts by the InitStatus stored under "type", with the outcome
	 * stored under "result". Only APP_INITED and SHOWS_LOADED reach the subclass hooks; the other
	 * two statuses are only logged.
	 */
	private final BroadcastReceiver initReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			WatchApplication.InitStatus type = (WatchApplication.InitStatus)intent.getExtras().getSerializable("type");
			boolean success = intent.getExtras().getBoolean("result");
			switch (type) {
				case APP_INITED:
					LogUtils.writeDebugLog(TAG,"BaseActivity.onReceive.APP_INITED!!!");
					onAppInited(success);
					break;
				case CORE_LIB_INITED:
					LogUtils.writeDebugLog(TAG,"BaseActivity.onReceive.CORE_LIB_INITED");
					break;
				case SHOWS_LOADED:
					LogUtils.writeDebugLog(TAG,"BaseActivity.onReceive.SHOWS_LOADED");
					onShowsLoaded(success);
					break;
				case AD_MANAGER_INITED:
					LogUtils.writeDebugLog(TAG,"BaseActivity.onReceive.AD_MANAGER_INITED");
					break;
			}
		}
	};

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/** set theme based on app name */
		String appName = getString(R.string.app_name).toUpperCase();
		// The theme has to be applied before a subclass inflates its content view. It is chosen
		// from the upper-cased app name, and any name other than the two listed gets WatchAppAE.
		switch (appName) {
			case "HISTORY":
				this.setTheme(R.style.WatchAppHistory);
				break;
			case "LIFETIME":
				this.setTheme(R.style.WatchAppLifetime);
				break;
			default:
				this.setTheme(R.style.WatchAppAE);
				break;
		}
		mContext = this;
		mToolbarLogo = findViewById(R.id.toolbar_logo);
		mWatchApplication = WatchApplication.getApplication(mContext);

		// Setting the status bar colour needs API 21 and up, so older devices keep the theme
		// default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			// let the window draw the status bar background so its color can be set
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.app_primary_dark));
		}

		// Localytics
		AEAnalyticsManager.onCreateForLocalytics(this);

		// Phones are locked to portrait, except the two video players and the closed-caption
		// settings screen, which may rotate. Tablets are not locked.
		if(!UIUtils.isTablet(this) && !(this instanceof AEAKPlayerVideoActivity) && !(this instanceof DaiVideoActivity) &&
				!(this instanceof ClosedCaptionSettingsActivity))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// If the app is already initialized, run the init handling right away
		if(mWatchApplication.isAppInited()) {
			// The APP_INITED broadcast may have gone out before this activity registered its
			// receiver, so an app that is already initialised runs the hook here with success set
			// to true.
			LogUtils.writeDebugLog("Chromecast", "onAppINITED");
			onAppInited(true);
		}

		// subscribe to auth manager events
		mWatchApplication.getAuthManager().subscribeToAuthManagerEvents(this);
	}

	/**
	 * Runs once init is known to be complete, either from onCreate or from the APP_INITED
	 * broadcast. The base version only fetches the cast manager; onResume and onPause drive
	 * casting only after that fetch or the one in onCreateOptionsMenu has happened.
	 */
	protected void onAppInited(boolean success) {
		LogUtils.writeDebugLog(TAG, "onAppInited");
		getAECastManager();
	}

	/**
	 * Caches the application-scoped cast manager on first use and returns null while the
	 * application has none.
	 */
	protected AECastManager getAECastManager() {
		// mAECastManager can be shared across each activity so it has to be retrieved from the Application scope
		if (mAECastManager == null) {
			mAECastManager = WatchApplication.getApplication(this).getAECastManager();
		}
		return mAECastManager;
	}

	@Override
	protected void onResume() {

		// SsoDialogDisplayCheck decides on each resume whether the sign-up prompt appears;
		// showSsoDialogFragment then locks the current orientation.
		if (new SsoDialogDisplayCheck().showSsoDialogOnAppResume()) {
			showSsoDialogFragment();
		}

		mWatchApplication.ping(this);
		//Localytics
		AEAnalyticsManager.onResumeActivity(this);

		IntentFilter filter = new IntentFilter("ACTION_SHOW_MVPD_PICKER");
		// Each receiver is unregistered before it is registered again, so the registration from
		// onStart is not doubled and a broadcast is not delivered twice.
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(loginReceiver);
		LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver,filter);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(initReceiver);
		LocalBroadcastManager.getInstance(this).registerReceiver(initReceiver, new IntentFilter("actionInit"));

		super.onResume();
		AEAnalyticsManager.handlePushRecieved(this);
		// SplashActivity skips deeplink handling. Every other screen replays any deeplink still on
		// its intent, which is why the handling paths call clearDeeplink.
		if (this instanceof SplashActivity) {
			LogUtils.writeVerboseLog(TAG,"onResume()IS SplashActivity so don't do anything");
		} else {
			LogUtils.writeVerboseLog(TAG,"onResume() IS NOT SplashActivity - handle deeplink");
			handleDeeplink(getIntent());
		}
		// mLoginBtn is assigned by subclasses, so the click wiring is done here once their views
		// exist.
		if(mLoginBtn!=null){
			mLoginBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					login();
				}
			});
		}
		// facebook registration tracker
		FacebookManager.trackFacebookActivation(this);

		// Refreshes the sign-in controls in case the login state changed while this screen was in
		// the background.
		setLoginButtonState();

		// Runs only after the manager was fetched. The listener registration lets
		// onCastConnectionSuccess rebuild the menu, and onPause removes it again.
		if (mAECastManager != null) {
			mAECastManager.onResume();
			mAECastManager.addCastListener(this);
		}
	}

	@Override
	protected void onPause() {
		//Localytics
		AEAnalyticsManager.onPauseActivity(this);
		// Both receivers stop while the activity is paused. timeDisparityReceiver stays registered
		// until onDestroy.
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(initReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(loginReceiver);
		// facebook
		FacebookManager.trackFacebookDeactivation(this);

		// Collapsing the search view fires onMenuItemActionCollapse, which restores the menu items
		// hidden while searching.
		if (mSearchMenuItem != null) {
			mSearchMenuItem.collapseActionView();
		}
		if (mAECastManager != null) {
			mAECastManager.onPause();
			mAECastManager.removeChromecastListener(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(initReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(loginReceiver);
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(timeDisparityReceiver);
		mWatchApplication.getAuthManager().unsubscribeToAuthManagerEvents(this);

		// Marks the activity dead so that later showFragment calls return early.
		mIsDestroyed = true;
		LogUtils.writeDebugLog(TAG, "BaseActivity.onDestroy():");
		if (mImageLoader != null) {
			mImageLoader.destroy();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		LogUtils.writeDebugLog(TAG, "onCreateOptionsMenu");

		// The menu items are cached for the search toggle and for the login state. Each may be
		// null when a subclass's menu does not contain it, and later code checks for that.
		mSearchMenuItem = menu.findItem(R.id.menu_search);
		mSettingsMenuItem = menu.findItem(R.id.menu_settings);
		mWatchListMenuItem = menu.findItem(R.id.menu_watchlist);
		mLoginMenuItem = menu.findItem(R.id.menu_login);

		if (mSearchMenuItem != null) {
			searchView = (SearchView) mSearchMenuItem.getActionView();
			LogUtils.writeDebugLog(TAG, "onCreateOptionsMenu:found mSearchMenuItem:searchView: " + searchView);
			// Expanding search hides the toolbar logo and the other items. Collapsing restores
			// them only when mSearchOpen shows that the expand handler ran.
			MenuItemCompat.setOnActionExpandListener(mSearchMenuItem, new MenuItemCompat.OnActionExpandListener() {
				@Override
				public boolean onMenuItemActionExpand(MenuItem item) {
					LogUtils.writeDebugLog(TAG, "onMenuItemActionExpand");
					BaseActivity.this.handleOpenSearch();
					return true;
				}

				@Override
				public boolean onMenuItemActionCollapse(MenuItem item) {
					LogUtils.writeDebugLog(TAG, "onMenuItemActionCollapse");
					if (mSearchOpen) {
						BaseActivity.this.handleCloseSearch();
					}
					return true;
				}
			});
		}
		if (mLoginMenuItem != null) {
			// The provider logo lives in the login item's action view. The login state is
			// re-applied 500 ms later, once the menu views are in place.
			View providerLogoView = menu.findItem(R.id.menu_login).getActionView();
			if (providerLogoView != null) {
				mProviderLogo = (ImageView) providerLogoView.findViewById(R.id.provider_logo);
				// time delay to let the actions to catch-up
				new Handler().postDelayed(new Runnable() {
					public void run() {
						setLoginButtonState();
					}
				}, 500);
			}
		}
		// On phones the sign-in layout outside the menu also starts login.
		if(!UIUtils.isTablet(this)) {
			LogUtils.writeDebugLog(TAG,"onCreateOptionsMenu: not tablet");
			View v = findViewById(R.id.signin_layout);
			if(v != null) {
				LogUtils.writeDebugLog(TAG,"onCreateOptionsMenu: signinLayout ! null");
				v.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						login();
					}
				});
			} else {
				LogUtils.writeDebugLog(TAG,"onCreateOptionsMenu: signinLayout = null");
			}
		}

		// Lets the cast manager add its own entry to the menu.
		if (getAECastManager() != null) {
			getAECastManager().onCreateOptionsMenu(menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		LogUtils.writeDebugLog(TAG, "onOptionsItemSelected():");
		final int id = item.getItemId();
		boolean result;
		// Up navigation always goes to the home activity for the device type and not to the
		// logical parent.
		if (id == android.R.id.home) {
			// home button can still be up navigation, navigate to the main menu
			Intent upIntent =  new Intent(this, UIUtils.isTablet(this) ? TabletHomeActivity.class: PhoneHomeActivity.class);
			NavUtils.navigateUpTo(this, upIntent);
			result = true;
		} else if (id == R.id.menu_watchlist) {
			LogUtils.writeDebugLog(TAG, "WATCHLIST MENU ITEM CLICKED");
			showWatchList();
			result = true;
		} else if (id == R.id.menu_search) {
			hideToolbarLogo();
			result = super.onOptionsItemSelected(item);
		} else {
			displaySection(id);
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * Starts the provider sign-in flow and strips the deeplink extras so onResume does not run the
	 * same deeplink again.
	 */
	public void launchLoginScreen(boolean autoLogin) {
		LogUtils.writeVerboseLog(TAG,"::launchLoginScreen:called launchLoginScreen(boolean autoLogin)");
		mWatchApplication.getAuthManager().login(this, true);
		clearDeeplink();
	}

	protected void showWatchList() {
		Intent intent = WatchListActivity.createIntent(this);
		// FLAG_ACTIVITY_CLEAR_TOP reuses a watch list already in the task and closes the
		// activities above it instead of stacking a second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void showEpisodeActivity(final String episodeID, final String episodeType, Episodes.Episode episode, boolean launchedFromShowDetail, float anchorX, float anchorY) {
		Intent intent = EpisodeDetailActivity.createIntent(this, episodeType, episodeID, episode, launchedFromShowDetail);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Wraps the special's cameras into a JackalopeVideo, one CameraInfo per camera in list order,
	 * and hands it to the player as a serializable extra.
	 */
	public void showVokeVideoActivity(List<AEConfigObject.AESpecial.Camera> cameras) {
		Intent intent = new Intent(this, PlayerActivity.class);
		// build up the Jackalope model object
		JackalopeVideo video = new JackalopeVideo();
		for(AEConfigObject.AESpecial.Camera cam : cameras) {
			video.addCamera(new JackalopeVideo.CameraInfo(cam.TwoDURL, cam.ThreeDURL, cam.LowResURL, cam.label));
		}
		intent.putExtra("DATA_JACKALOPE_VIDEO", video);
		startActivity(intent);
	}

	/**
	 * Two section ids open activities instead of fragments: Settings opens SettingsActivity and
	 * Watchlist opens WatchListActivity. For every other id, the fragment under the tag is
	 * replaced in the container.
	 */
	protected void showFragment(final int container, final String fragmentClassName, final String tag, final Bundle args, int sectionId) {
		LogUtils.writeDebugLog(TAG, "BaseActivity.showFragment():"+fragmentClassName);
		if (isActivityDestroyed()) {
			return;
		}
		if(sectionId==R.string.SECTION_SETTINGS){
			LogUtils.writeDebugLog(TAG, "BaseActivity.showFragment() settings:");
			launchNewActivity(SettingsActivity.class, null);
		} else if(sectionId==R.string.SECTION_WATCHLIST){
			LogUtils.writeDebugLog(TAG, "BaseActivity.showFragment() watchlist:");
			launchNewActivity(WatchListActivity.class, null);
		}else {
			final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			Fragment frag = getSupportFragmentManager().findFragmentByTag(tag);
			if (frag != null) {
				// An existing fragment with the same tag is removed in the same transaction, so
				// one section never shows twice.
				ft.remove(frag);
			}
			// Section switches are not put on the back stack, so Back leaves the activity instead
			// of going through earlier sections.
			ft.disallowAddToBackStack();
			if (!isActivityDestroyed() && getApplicationContext() != null) {
				frag = Fragment.instantiate(getApplicationContext(), fragmentClassName, args);
				// On tablets a DialogFragment is shown with show(ft, tag), which commits this
				// transaction, removal included. Everything else replaces the container, and
				// commitAllowingStateLoss keeps a commit after onSaveInstanceState from throwing.
				if (frag instanceof DialogFragment && UIUtils.isTablet(this)) {
					((DialogFragment) frag).show(ft, tag);
				} else {
					ft.replace(container, frag, tag).commitAllowingStateLoss();
				}
			}
		}
	}

	protected boolean isActivityDestroyed() {
		return mIsDestroyed;
	}

	private void launchNewActivity(Class<?> clazz, Bundle extras) {
		Intent intent=new Intent(this, clazz);
		if (extras!=null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}

	/**
	 * Passes -1 as the section id. That never equals a generated resource id, so this overload
	 * always takes the fragment path.
	 */
	protected void showFragment(int container, String fragmentClassName, final String tag) {
		showFragment(container, fragmentClassName, tag, null, -1);
	}

	/*
	*  alert the user that their device time settings are wrong via popup
	*  redirects the user to time/date section of settings
	*/
	private void showTimeDisparityDialog(){
		// Shows the device-time alert, whose positive button opens the system date settings. An
		// exception while showing is logged as handled and reopens the guard.
		try {
			new AlertManager(this, new AlertListener() {
				@Override
				public void onPositiveClick(int dialogId, View v) {
					// Launch settings dialog here
					Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
					startActivity(intent);
					isDialogShowing = false;
				}

				@Override
				public void onNegativeClick(int dialogId) {
					isDialogShowing = false;
				}

				@Override
				public void onCancel(final int dialogId) {
					isDialogShowing = false;
				}

				@Override
				public void onNeutralClick(final int dialogId) {
					isDialogShowing = false;
				}
			}).showAlert(AlertManager.DIALOG_TIME_DISPARITY);
		} catch (Exception e) {
			isDialogShowing = false;
			AECrashManager.logHandledException(e);
		}
	}

	/**
	 * Hook for the SHOWS_LOADED broadcast; the base version does nothing.
	 */
	protected void onShowsLoaded(boolean success) {
	}

	/*
	*  Call to allow subclasses to retry loading
	*/
	public void retryLoad() {
		// Public entry point so that views can ask the concrete screen to reload through
		// onRetryLoad.
		LogUtils.writeDebugLog(TAG, "BaseActivity.retryLoad():");
		onRetryLoad();
	}

	/*
	*  Hook method for retry load
	*/
	protected void onRetryLoad() {
	}

	boolean isInstanceSaved() {
		return mIsInstanceSaved;
	}

	/**
	 * Collapses and empties the search view before SearchActivity starts with the text under
	 * "query". Returning false lets SearchView also run its default submit action.
	 */
	@Override
	public boolean onQueryTextSubmit(String s) {
		if (mSearchMenuItem != null) {
			mSearchMenuItem.collapseActionView();
		}
		if(searchView!=null) {
			searchView.clearFocus();
			searchView.onActionViewCollapsed();
			searchView.setQuery("", false);
		}
		Intent intent = new Intent(this, SearchActivity.class);
		intent.putExtra("query", s);
		startActivity(intent);
		return false;
	}

	@Override
	public boolean onQueryTextChange(String s) {
		// Returning false leaves typing to SearchView's defaults, so there is no live filtering.
		return false;
	}

	/**
	 * Shows the device-time dialog only on a phone EpisodeDetailActivity or a tablet
	 * SeriesDetailActivity, and only while no such dialog is open; every other screen ignores the
	 * broadcast.
	 */
	private final BroadcastReceiver timeDisparityReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			// check not tablet && instance of episodeDetailsActivity
			if(!UIUtils.isTablet(BaseActivity.this.mContext) && BaseActivity.this.mContext instanceof EpisodeDetailActivity && !isDialogShowing) {
				LogUtils.writeDebugLog(TAG, "BaseActivity.onReceive.DEVICE_TIME_DISPARITY: this is phone and is the EpisodeDetailActivity");
				isDialogShowing = true;
				showTimeDisparityDialog();
				// if tablet and instance of SeriesDetailActivity
			} else if (UIUtils.isTablet(BaseActivity.this.mContext) && BaseActivity.this.mContext instanceof SeriesDetailActivity && !isDialogShowing) {
				LogUtils.writeDebugLog(TAG, "BaseActivity.onReceive.DEVICE_TIME_DISPARITY: this is tablet and is the SeriesListActivity ");
				isDialogShowing = true;
				showTimeDisparityDialog();
			}
		}
	};

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.writeDebugLog(TAG, "BaseHomeActivity.onNewIntent():");
		// setIntent is needed because clearDeeplink and the onResume that follows read
		// getIntent(). Without it they would act on the old intent.
		setIntent(intent);
		handleDeeplink(intent);
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		mIsInstanceSaved = true;
		super.onSaveInstanceState(outState);
	}

	/**
	 * Section string id picked by executeDeepLink from the deeplink section name; -1 means none
	 * was picked.
	 */
	int should_nav_2_fragmentSecId=-1;

	@Override
	protected void onStart(){
		// Registers all three receivers and looks up a provider logo that sits in the layout
		// rather than in the menu.
		LogUtils.writeDebugLog(TAG, "BaseActivity.onStart():");
		registerReceivers();
		mProviderLogo = (ImageView) findViewById(R.id.provider_logo);
		super.onStart();
	}

	/**
	 * The time-disparity receiver is registered only here, while the init and sign-in receivers
	 * are registered again on every resume.
	 */
	protected void registerReceivers() {
		IntentFilter filter = new IntentFilter("actionInit");
		LocalBroadcastManager.getInstance(this).registerReceiver(this.initReceiver,
				filter);
		IntentFilter filterLogin = new IntentFilter("ACTION_SHOW_MVPD_PICKER");
		LocalBroadcastManager.getInstance(this).registerReceiver(this.loginReceiver,
				filterLogin);
		IntentFilter timeDisparityInitFilter = new IntentFilter("actionTimeDisparity");
		LocalBroadcastManager.getInstance(this).registerReceiver(this.timeDisparityReceiver,
				timeDisparityInitFilter);
	}

	private void login(){
		LogUtils.writeDebugLog(TAG, "login():");
		mWatchApplication.getAuthManager().login(this, true);
	}


	/**
	 * Login-state callback; the base class leaves it empty for subclasses.
	 */
	@Override
	public void onLoginStateChanged(boolean isLoggedIn) {
	}

	private void checkAuthentication(){
		mWatchApplication.getAuthManager().checkAuthentication();
	}

	/* Handler for when trying to navigate to a nav section, beware of race conditions
	 */
	protected void displaySection(int itemId){
		LogUtils.writeVerboseLog(TAG,"::displaySection:");
		// An id of 0 means no section was given, so the Featured section is used.
		if(itemId==0){
			itemId = R.id.menu_featured;
		}

		String fragmentClassName = "";
		String fragmentTag = "";
		String analyticsConst = "";
		// The empty defaults make any id outside the five branches fail the check below and fall
		// back to Featured.
		int SECTION_ID = R.string.SECTION_FEATURED;
		int actionbar_menu_id = R.menu.home_menu;
		int sectionTitle_id=R.string.empty;
		boolean isSettings=false;
		if (itemId == R.id.menu_featured) {
			sectionTitle_id=R.string.empty;
			analyticsConst = "Featured";
			fragmentClassName = PhoneFeaturesFragment.class.getName();
			fragmentTag = TAG_FEATURES_FRAGMENT;
			SECTION_ID = R.string.SECTION_FEATURED;
		} else if (itemId == R.id.menu_shows) {
			sectionTitle_id=R.string.title_shows;
			analyticsConst = "Shows";
			fragmentClassName = ShowsFragment.class.getName();
			fragmentTag = TAG_SHOWS_FRAGMENT;
			SECTION_ID = R.string.SECTION_SHOWS;
		} else if (itemId == R.id.menu_just_added) {
			sectionTitle_id=R.string.title_just_added;
			analyticsConst = "JustAdded";
			fragmentClassName = JustAddedFragment.class.getName();
			fragmentTag = TAG_JUST_ADDED_FRAGMENT;
			SECTION_ID = R.string.SECTION_JUST_ADDED;
		} else if (itemId == R.id.menu_movies) {
			sectionTitle_id=R.string.title_movies;
			analyticsConst = "Movies";
			fragmentClassName = MoviesFragment.class.getName();
			fragmentTag = TAG_MOVIES_FRAGMENT;
			SECTION_ID = R.string.SECTION_MOVIES;
		} else if (itemId == R.id.menu_settings) {
			sectionTitle_id=R.string.title_settings;
			isSettings=true;
			analyticsConst = "Settings";
			fragmentClassName = SettingsFragment.class.getName();
			fragmentTag = TAG_SETTINGS_FRAGMENT;
			SECTION_ID = R.string.SECTION_SETTINGS;
			actionbar_menu_id = R.menu.empty_menu;
		}
		// For example, menu_topics from a "topic" deeplink matches no branch. Its strings stay
		// empty, so it re-enters with menu_featured, which always matches and so cannot recurse
		// again.
		if(TextUtils.isEmpty(fragmentClassName) || TextUtils.isEmpty(fragmentTag) || TextUtils.isEmpty(analyticsConst)) {
			// If we do not have a section, default to featured.
			displaySection(R.id.menu_featured);
			return;
		}
		// Settings opens as its own activity, so it leaves the stored nav section, title and
		// action bar menu unchanged.
		if(!isSettings) {
			WatchApplication.setCurrentNavSection(itemId);
			WatchApplication.setCurrentSectionTitle(getResources().getString(sectionTitle_id));
			WatchApplication.setCurrentSectionActionbarMenu(actionbar_menu_id);
		}

		WatchApplication.getApplication(this).trackScreen(analyticsConst, TAG);

		final View preload = findViewById(R.id.preloader);
		if(preload!=null && preload.isShown()){
			preload.setVisibility(View.GONE);
		}

		// showFragment turns SECTION_SETTINGS into a SettingsActivity launch; the other sections
		// become fragments.
		showFragment(R.id.fragment_container, fragmentClassName, fragmentTag, null, SECTION_ID);
	}

	/**
	 * Opens the first show whose showID equals showTitle, ignoring case, with its detail data. The
	 * deeplink is cleared only on a match, and showTitle is reset either way.
	 */
	private synchronized void displayShow() {
		if(showTitle!=null) {
			for (final Show s : mWatchApplication.getShowData()) {
				if (showTitle.equalsIgnoreCase(s.showID)) {
					Intent intent = SeriesDetailActivity.createIntent(this, s.episodeFeedURL, s.clipFeedURL, s.detailImageURL2x, s.detailTitle, s.tuneInInfo, s.detailDescription);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);


					clearDeeplink();
					break;
				}
			}
			showTitle = null;
		}
	}

	/**
	 * Removes only the two extras that handleDeeplink reads, so replaying the same intent later
	 * finds nothing to act on.
	 */
	private void clearDeeplink() {
		LogUtils.writeVerboseLog(TAG, "clearDeeplink:");
		getIntent().removeExtra(EXTRA_SECTION);
		getIntent().removeExtra(DEEPLINK);
	}

	void handleDeeplink(Intent intent){
		LogUtils.writeVerboseLog(TAG,"handleDeeplink():"+intent);

		// With no intent or no extras there is no deeplink; the extras are logged one key per
		// line.
		if(intent !=null && intent.getExtras() !=null) {
			LogUtils.writeVerboseLog(TAG,"handleDeeplink():extras:"+intent.getExtras().toString());
			Bundle b = intent.getExtras();
			for (String key : b.keySet()) {
				LogUtils.writeVerboseLog(TAG, "handleDeeplink():extras:" + key + " = \"" + b.get(key) + "\"");
			}
		}else{
			LogUtils.writeVerboseLog(TAG,"handleDeeplink():has no extras to handle");
			return;
		}
		// EXTRA_SECTION wins when both extras are present.
		if (intent.hasExtra(EXTRA_SECTION)){
			LogUtils.writeVerboseLog(TAG,"handleDeeplink():has EXTRA_SECTION");
			List<String> args = intent.getStringArrayListExtra(EXTRA_SECTION_ARGS);
			String section = intent.getStringExtra(EXTRA_SECTION);
			executeDeepLink(section, args);
		}
		else if (intent.hasExtra(DEEPLINK)){
			LogUtils.writeVerboseLog(TAG,"handleDeeplink():has DEEPLINK");
			// "show/abc" splits into ["show","abc"]. The first element becomes the section, and
			// the copy into a LinkedList lets it be removed, leaving ["abc"] as arguments.
			String[] args = intent.getStringExtra(DEEPLINK).split("/");
			List<String> argslist = new LinkedList<>(Arrays.asList(args));

			// pop the section back
			String section = argslist.get(0);
			argslist.remove(section);
			executeDeepLink(section, argslist);

		}
	}

	private void executeDeepLink(String section, List<String> args) {
		LogUtils.writeDebugLog(TAG,"executeDeepLink:section:"+section);
		LogUtils.writeDebugLog(TAG,"executeDeepLink:args:"+args.toString());

		// section is either : recent :: movie :: show :: feature :: auth page
		if(section.contains(SECTION_SHOW)){
			should_nav_2_fragmentSecId=R.string.SECTION_SHOWS;
		}else if(section.contains(SECTION_MOVIES)){
			should_nav_2_fragmentSecId=R.string.SECTION_MOVIES;
		}else if(section.contains(SECTION_FEATURE)){
			should_nav_2_fragmentSecId=R.string.SECTION_FEATURED;
		}else if(section.contains(SECTION_RECENT)){
			should_nav_2_fragmentSecId=R.string.SECTION_JUST_ADDED;
		} else if(section.contains(SECTION_AUTH)){
			launchLoginScreen(false);
		}

		// An "auth" argument anywhere starts login and is removed, so it does not count toward the
		// argument count below.
		if(args.contains(EXTRA_AUTH)){
			launchLoginScreen(false);
			args.remove(EXTRA_AUTH);
		}

		// determine how to handle the argument list size
		String episodeID = null;
		// The number of arguments selects the meaning. One is a show id. Three put the episode id
		// third. Four give a show id first and an episode id fourth. Two, or more than four, set
		// neither.
		if(args.size()>0) {
			switch (args.size()) {
				case 1:
					showTitle = args.get(0);
					break;
				case 3:
					episodeID = args.get(2);
					break;
				case 4:
					showTitle = args.get(0);
					episodeID = args.get(3);
					break;
			}
			// When an episode id is present it is opened as a clip and the section navigation
			// below is skipped.
			if(episodeID != null) {
				showEpisodeFragment(episodeID, "clip", null, false, 0, 0);
				clearDeeplink();
				return;
			}
		}
		LogUtils.writeDebugLog(TAG,"executeDeepLink(): "+section+" showTitle :"+showTitle);
		// A show id from this or an earlier deeplink is handled before any section. Otherwise the
		// section name selects the tab to show.
		if(showTitle != null){
			displayShow();
		}else if(section.contains(SECTION_SHOW)){
			displaySection(R.id.menu_shows);
			clearDeeplink();
		}else if(section.contains(SECTION_MOVIES)){
			displaySection(R.id.menu_movies);
			clearDeeplink();
		}else if(section.contains(SECTION_FEATURE)){
			displaySection(R.id.menu_featured);
			clearDeeplink();
		}else if(section.contains(SECTION_RECENT)){
			displaySection(R.id.menu_just_added);
			clearDeeplink();
		}else if(section.contains(SECTION_TOPICS)){
			displaySection(R.id.menu_topics);
			clearDeeplink();
		}
	}

	/**
	 * Display the episode of a show given episode ID, always as a clip
	 * @param episodeID {@link String} The id of the episode
	 * @param episodeType {@link String} The type of episode
	 * @param episode {@link Episodes.Episode} The associated Episode object to display
	 * @param launchedFromShowDetail whether this was launched from the show detail screen
	 */
	private void showEpisodeFragment(String episodeID, String episodeType, Episodes.Episode episode, boolean launchedFromShowDetail, float anchorX, float anchorY){
		// Ignores the episodeType argument and always passes "clip"; CLEAR_TOP reuses an existing
		// episode screen in the task.
		Intent intent = EpisodeDetailActivity.createIntent(this, "clip", episodeID, episode, launchedFromShowDetail);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}


	/**
	 *Check if we should ask user to rate app
	 *if yes, show dialog for rating app
	 */
	void rateThisApp() {


		// Prompts once the stored video count reaches the stored threshold. "Rate it" and "No,
		// thanks" add 10000 to the threshold; cancel and "Remind me later" add 5. Example: with
		// count 10 and threshold 10 the prompt shows; after "later" the threshold is 15, so it
		// shows again at 15 videos.
		int count = SharedPrefUtils.getVideoCount();
		final int ratecount = SharedPrefUtils.getRateCount();
		if (count >= ratecount) {
			new AlertManager(this, new AlertListener() {
				@Override
				public void onPositiveClick(int dialogId, View v) {
					// Open playstore
					int ratecount = SharedPrefUtils.getRateCount();
					SharedPrefUtils.writeRateCount(ratecount + 10000);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Kindle devices get the Amazon store link and all others the Play Store link.
					if (Utils.isKindleDevice()) {
						intent.setData(Uri.parse(getString(R.string.amazon_app_link)));
					} else {
						intent.setData(Uri.parse(getString(R.string.playstore_app_link)));
					}
					mWatchApplication.trackEvent("rate_this_app","watch.rateappmessage",
							"Rate It Now","");
					startActivity(intent);

				}

				@Override
				public void onNegativeClick(int dialogId) {
					int ratecount = SharedPrefUtils.getRateCount();
					SharedPrefUtils.writeRateCount(ratecount + 10000);
					mWatchApplication.trackEvent("rate_this_app","watch.rateappmessage",
							"No, Thanks","");
				}

				@Override
				public void onCancel(final int dialogId) {

					int ratecount = SharedPrefUtils.getRateCount();
					SharedPrefUtils.writeRateCount(ratecount + 5);
					mWatchApplication.trackEvent("rate_this_app","rate_this_app",
							"Remind Me Later","");
				}

				@Override
				public void onNeutralClick(final int dialogId) {
					int ratecount = SharedPrefUtils.getRateCount();
					SharedPrefUtils.writeRateCount(ratecount + 5);
					mWatchApplication.trackEvent("rate_this_app","watch.rateappmessage",
							"Remind Me Later","");
				}
			}).showAlert(AlertManager.DIALOG_RATE_PROMPT);
		}

	}

	/**
	 * True while the search action view is expanded; it guards handleCloseSearch.
	 */
	private boolean mSearchOpen=false;
	/**
	 * Search takes over the toolbar, so the logo and the settings, watchlist and login items are
	 * hidden until search closes.
	 */
	private void handleOpenSearch() {
			hideToolbarLogo();

			if (mSettingsMenuItem != null) {
				mSettingsMenuItem.setVisible(false);
			}
			if (mWatchListMenuItem != null) {
				mWatchListMenuItem.setVisible(false);
			}
			if (mLoginMenuItem!=null){
				mLoginMenuItem.setVisible(false);
			}
			mSearchOpen = true;
	}

	private void handleCloseSearch() {
		LogUtils.writeDebugLog(TAG, "handleCloseSearch");

		Fragment frag = getSupportFragmentManager().findFragmentByTag(TAG_FEATURES_FRAGMENT);
		boolean featuredFound = false;
		// The toolbar logo comes back only on tablets or when the Featured fragment is present,
		// since the other phone sections do not show it.
		if(frag != null || UIUtils.isTablet(this)){
			featuredFound = true;
			showToolbarLogo();
			LogUtils.writeDebugLog(TAG, "handleCloseSearch: found featured?:" + (featuredFound?"YES":"no"));
		}
		// The menu items come back after 100 ms, after login state is re-applied, while the flag
		// is cleared at once.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				setLoginButtonState();
				if (mSettingsMenuItem != null) {
					mSettingsMenuItem.setVisible(true);
				}
				if (mWatchListMenuItem != null) {
					mWatchListMenuItem.setVisible(true);
				}
				if (mLoginMenuItem!=null){
					mLoginMenuItem.setVisible(true);
				}
			}
		}, 100);
		mSearchOpen=false;
	}

	/**
	 * Used by both phone and tablet
	 * Depending on login state, shows login button or provider logo.
	 */
	protected void setLoginButtonState(){
		LogUtils.writeDebugLog(TAG,"WatchApplication.getApplication(getApplicationContext())\n" +
				"                    .getAuthManager().isLoggedIn()"+
				WatchApplication.getApplication(getApplicationContext())
						.getAuthManager().isLoggedIn());
		// Logged in shows the provider logo in place of the sign-in controls; logged out does the
		// reverse.
		if(mWatchApplication.getAuthManager().isLoggedIn()){
			hideLogin();
			showProviderLogo();
		} else{
			hideProviderLogo();
			showLogin();
		}
	}

	/**
	 * On phones the separate sign-in layout is hidden as well.
	 */
	private void hideLogin() {
		if(mLoginBtn!=null){
			mLoginBtn.setVisibility(View.GONE);
		}
		if(!UIUtils.isTablet(this)) {
			View v = findViewById(R.id.signin_layout);
			if(v!=null)
				v.setVisibility(View.GONE);
		}
	}

	/**
	 * On phones the separate sign-in layout is shown as well.
	 */
	private void showLogin() {
		if(mLoginBtn!=null){
			mLoginBtn.setVisibility(View.VISIBLE);
		}
		if(!UIUtils.isTablet(this)) {
			View v = findViewById(R.id.signin_layout);
			if(v!=null)
				v.setVisibility(View.VISIBLE);
		}
	}

	private void showProviderLogo(){
		LogUtils.writeDebugLog(TAG, "showProviderLogo()");
		String logoUrl = getProviderLogo();
		final boolean isTablet = UIUtils.isTablet(this);

		// Runs only when the logo view exists and getProviderLogo gives a URL. Otherwise the logo
		// view is hidden.
		if(mProviderLogo!=null&&logoUrl!=null){
			// set click listener
			mProviderLogo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					login();
				}
			});
			if(!isTablet){
				View v = findViewById(R.id.provider_logo_layout);
				if(v!=null)
					v.setVisibility(View.VISIBLE);
			}
			LogUtils.writeDebugLog(TAG, "showProviderLogo(): loading:" + logoUrl);
			RequestQueue requestQueue = WatchApplication.getVolleySingleton().getRequestQueue();
			// Sizes of 0 and 0 ask Volley for the full-size bitmap, and no error listener is
			// given, so a failed load leaves the logo as it was.
			ImageRequest mainImageRequest = new ImageRequest(logoUrl, new Response.Listener<Bitmap>() {
				@Override
				public void onResponse(Bitmap bitmap) {
					LogUtils.writeVerboseLog(TAG, "getProviderLogo.onResponse:");
					if(bitmap!=null){
						LogUtils.writeVerboseLog(TAG, "getProviderLogo.onResponse:bitmap != null");
						mProviderLogo.setImageBitmap(bitmap);
						mProviderLogo.setVisibility(View.VISIBLE);
						if(isTablet){
							int actualWidth = bitmap.getWidth();
							int actualHeight = bitmap.getHeight();
							double ratio = (double) actualWidth/actualHeight;
							ViewGroup.LayoutParams actualSizeParams = mProviderLogo.getLayoutParams();
							// On tablets the width follows the image's aspect ratio at the layout
							// height. For example, a 300x100 bitmap gives a ratio of 3, so a
							// height of 40 becomes a width of 120.
							actualSizeParams.width = (int) Math.round(actualSizeParams.height*ratio);
							mProviderLogo.setLayoutParams(actualSizeParams);

						}
					}
				}
			}, 0, 0, null, null);
			requestQueue.add(mainImageRequest);
		}else {
			LogUtils.writeDebugLog(TAG, "showProviderLogo(): a condition was not met so hide the logo:");
			if(mProviderLogo!=null){
				mProviderLogo.setVisibility(View.GONE);
			}
		}
	}

	private void hideProviderLogo(){
		LogUtils.writeDebugLog(TAG, "hideProviderLogo()");

		if(mProviderLogo!=null){
			LogUtils.writeDebugLog(TAG, "hideProviderLogo():mProviderLogo!=null");
			mProviderLogo.setVisibility(View.GONE);
			mProviderLogo.setOnClickListener(null);
			// On phones hiding the logo also brings the sign-in layout back.
			if(!UIUtils.isTablet(this)) {
				View v = findViewById(R.id.provider_logo_layout);
				if(v!=null)
					v.setVisibility(View.GONE);
				v = findViewById(R.id.signin_layout);
				if(v!=null)
					v.setVisibility(View.VISIBLE);
			}
		}else {
			LogUtils.writeDebugLog(TAG, "hideProviderLogo():mProviderLogo==null");
		}
	}

	/**
	 * Returns a URL only for a logged-in user whose MVPD is tier 1, with the tablet or phone image
	 * chosen. Otherwise it returns null, which hides the logo.
	 */
	private String getProviderLogo(){
		LogUtils.writeDebugLog(TAG,"getProviderLogo:");
		String url = null;
		AuthManager authManager = mWatchApplication.getAuthManager();
		if(authManager.isLoggedIn()) {
			AEConfigObject.Mvpd mvpd = authManager.getAEMVPD();
			if ((mvpd != null)&&(mvpd.tier==1)){
				if(UIUtils.isTablet(this)){
					url =  mvpd.loggedInImage_2x;
				}else {
					url =  mvpd.phoneLoggedInImage_2x;
				}
			}
		}
		return url;
	}

	/**
	 * Guava EventBus delivers this because onCreate subscribed the activity to AuthManager events.
	 * Only a successful login refreshes the controls.
	 */
	@Subscribe
	public void onLoginEvent(AuthManager.LoginEvent event) {
		LogUtils.writeDebugLog(TAG, "onLoginEvent: success:"+event.success);
		if(event.success) {
			setLoginButtonState();
		}
	}

	/**
	 * Any logout refreshes the sign-in controls.
	 */
	@Subscribe
	public void onLogoutEvent(AuthManager.LogoutEvent event) {
		LogUtils.writeDebugLog(TAG, "onLogoutEvent");
		setLoginButtonState();
	}

	/**
	 * The view is looked up again on each call instead of relying on the reference taken in
	 * onCreate.
	 */
	public void hideToolbarLogo() {
		LogUtils.writeDebugLog(TAG, "hideToolbarLogo");
		mToolbarLogo = findViewById(R.id.toolbar_logo);
		if (mToolbarLogo != null) {
			mToolbarLogo.setVisibility(View.GONE);
		}
	}

	public void showToolbarLogo() {
		mToolbarLogo = findViewById(R.id.toolbar_logo);
		if (mToolbarLogo != null) {
			mToolbarLogo.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @return the activity this cast connection listener belongs to
	 */
	@Override
	public Activity getActivityContext() {
		return this;
	}

	/**
	 * @return whether the Chromecast overlay should be hidden
	 */
	@Override
	public boolean isCastOverlayDisabled() {
		// The base class always allows the cast overlay; subclasses can override this to hide it.
		return false;
	}

	/**
	 * create a reference to the sign-in callback
	 */
	public SsoActivityCallback ssoActivityCallback = new SsoActivityCallback() {
		// Each SSO outcome is sent to analytics under its own event name. A completed registration
		// shows a long Snackbar on the content root instead.
		@Override
		public void onLogin() {
			mWatchApplication.trackEvents("SsoLogin", null, TAG);

		}

		@Override
		public void onScreenClose() {
			mWatchApplication.trackEvents("SsoPromptClose", null, TAG);
		}

		@Override
		public void onCreateProfile() {
			mWatchApplication.trackEvents("SsoPromptCreateProfile", null, TAG);
		}

		@Override
		public void onMaybeLater() {
			mWatchApplication.trackEvents("SsoPromptMaybeLater", null, TAG);
		}

		@Override
		public void onRegistered() {
			Snackbar.make(findViewById(android.R.id.content), R.string.registration_complete, Snackbar.LENGTH_LONG).show();
		}

	};

	/**
	 * Displays the ssoDialog fragment, locking the current orientation.
	 * Callers should check beforehand whether the dialog needs to be shown.
	 */
	public void showSsoDialogFragment() {
		// Locks the orientation the device is in now, landscape or portrait.
		if (UIUtils.isLandscape(mContext)) {
			// If device is landscape force set the orientation to landscape
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// Else force set the orientation to portrait
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// An existing dialog found under the same tag is reused rather than duplicated. The
		// callback is attached to a found instance and to a new one alike.
		SsoDialogFragment ssoDialogFragment = (SsoDialogFragment) getSupportFragmentManager().findFragmentByTag("sso_register_dialog");
		if (ssoDialogFragment == null) {
			ssoDialogFragment = SsoDialogFragment.newInstance();
		}
		ssoDialogFragment.setSsoActivityCallback(ssoActivityCallback);
		ssoDialogFragment.show(getSupportFragmentManager(), "sso_register_dialog");
		WatchApplication.getApplication(this).trackScreen("SsoPrompt", TAG);
	}

	/**
	 * get SsoActivityCallback from BaseActivity
	 *
	 * @return SsoActivityCallback that will handle the callbacks from Sso API
	 */
	public SsoActivityCallback getSsoActivityCallback() {
		return ssoActivityCallback;
	}

	/**
	 * Rebuilding the menu runs onCreateOptionsMenu again, so the cast manager can refresh its menu
	 * entry after connecting.
	 */
	@Override
	public void onCastConnectionSuccess() {
		this.invalidateOptionsMenu();
	}

}
