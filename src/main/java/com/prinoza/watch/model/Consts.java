/*
 * Holds app-wide constants for network identity, config locations and credentials, section and
 * screen names, settings keys, image aspect ratios, dialog ids and closed-caption defaults. Every
 * member except USE_PROD_CONFIG is static final. The static final String and primitive values are
 * compile-time constants, so javac copies them into the code that reads them, and a changed value
 * needs that code rebuilt.
 */
package com.prinoza.watch.model;

public final class Consts {
	/**
	 * Not final, so code can change it at runtime and readers see the last value set, unlike the
	 * inlined constants below.
	 */
	public static boolean USE_PROD_CONFIG = true;
	
	

	/**
	 * Read by AiringItem with Locale.US; HH is a 24-hour clock, and the single S is parsed as a
	 * count of milliseconds, so a fraction of .5 reads as 5 ms, not 500.
	 */
	public static final String AIRING_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.S";

	public static final String FEED_NETWORK_CODE_AE = "ae";
	public static final String FEED_NETWORK_CODE_HISTORY = "history";
	/**
	 * This feed code differs from the matching NETWORK_NAME value, while the other two feed codes
	 * equal theirs, so the two sets cannot be swapped.
	 */
	public static final String FEED_NETWORK_CODE_LIFETIME = "mlt";

	// network id values
	public static final String NETWORK_ID_KEY = "network";
	/**
	 * The declared ids are 0, 3 and 4; they are plain ints, so nothing here ties them to the
	 * NETWORK_TITLE or NETWORK_NAME strings.
	 */
	public static final int NETWORK_ID = 0;
	public static final int NETWORK_ID_HISTORY = 3;
	public static final int NETWORK_ID_H2 = 4;
	
	// network title
	public static final String NETWORK_TITLE_AE = "A&E";
	public static final String NETWORK_TITLE_HISTORY = "History";
	public static final String NETWORK_TITLE_LIFETIME = "Lifetime";
	public static final String NETWORK_TITLE_H2 = "H2";
	
	public static final String NETWORK_BRAND_AE = "AETV";
	public static final String NETWORK_BRAND_HISTORY = "HIS";
	public static final String NETWORK_BRAND_LIFETIME = "MYL";
	
	public static final String NETWORK_CODE_AE = "AE";
	/**
	 * Same text as NETWORK_BRAND_HISTORY, so a string alone cannot tell a brand value from a code
	 * value for this network.
	 */
	public static final String NETWORK_CODE_HISTORY = "HIS";
	public static final String NETWORK_CODE_LIFETIME = "MLT";

	/**
	 * The three CONFIG_URL constants use https, while the three DEV_CONFIG_URL constants use plain
	 * http.
	 */
	public static final String AE_CONFIG_URL = "https://cdn.example/configs/watchapp/android/AE/1_2/config.json";
	public static final String HISTORY_CONFIG_URL = "https://cdn.example/configs/watchapp/android/History/1_2/config.json";
	public static final String LIFETIME_CONFIG_URL = "https://cdn.example/configs/watchapp/android/MLT/1_2/config.json";
	public static final String AE_DEV_CONFIG_URL = "http://content.example/watch-app/dev/config_android_ae.json";
	public static final String HISTORY_DEV_CONFIG_URL = "http://content.example/watch-app/dev/config_android_history.json";
	public static final String LIFETIME_DEV_CONFIG_URL = "http://content.example/watch-app/dev/config_android_mlt.json";
	
	public static final String CONFIG_KEY_MVPD_HASH = "mvpdHash";

	// MVPD config credentials
	public static final String LIFETIME_MVPD_CONFIG_UN = "config_user_c";
	/**
	 * Each network has one user name and password pair for the MVPD config and a separate pair,
	 * below, for the main config.
	 */
	public static final String LIFETIME_MVPD_CONFIG_PW = "YOUR_LIFETIME_MVPD_CONFIG_PASSWORD";
	public static final String HISTORY_MVPD_CONFIG_UN = "config_user_b";
	public static final String HISTORY_MVPD_CONFIG_PW = "YOUR_HISTORY_MVPD_CONFIG_PASSWORD";
	public static final String AE_MVPD_CONFIG_UN = "config_user_a";
	public static final String AE_MVPD_CONFIG_PW = "YOUR_AE_MVPD_CONFIG_PASSWORD";
	
	// config credentials
	public static final String LIFETIME_CONFIG_UN = "config_user_f";
	public static final String LIFETIME_CONFIG_PW = "YOUR_LIFETIME_CONFIG_PASSWORD";
	public static final String HISTORY_CONFIG_UN = "config_user_e";
	public static final String HISTORY_CONFIG_PW = "YOUR_HISTORY_CONFIG_PASSWORD";
	public static final String AE_CONFIG_UN = "config_user_d";
	public static final String AE_CONFIG_PW = "YOUR_AE_CONFIG_PASSWORD";

	public static final String NETWORK_NAME_AE = "ae";
	public static final String NETWORK_NAME_HISTORY = "history";
	public static final String NETWORK_NAME_LIFETIME = "lifetime";
	public static final String NETWORK_NAME_H2 = "h2";

	// network scheme names
	public static final String NETWORK_SCHEME_AE = "aetvplus";
	public static final String NETWORK_SCHEME_HISTORY = "historyplus";
	public static final String NETWORK_SCHEME_LIFETIME = "lifetimeplus";
	
	// network pulse name
	public static final String PULSE_NETWORK_BRAND_AE = "aetv";
	public static final String PULSE_NETWORK_BRAND_HISTORY = "history";
	public static final String PULSE_NETWORK_BRAND_LIFETIME = "lifetime";

	// streamsense network name
	public static final String STREAMSENSE_NETWORK_BRAND_AE = "aetv";
	public static final String STREAMSENSE_NETWORK_BRAND_HISTORY = "history";
	public static final String STREAMSENSE_NETWORK_BRAND_LIFETIME = "lifetime";	

	public static final String SECTION_SETTINGS = "Settings";
	public static final String SECTION_TOPICS = "Topics";
	public static final String SECTION_SHOWS = "Shows";
	public static final String SECTION_MOVIES = "Movies";
	public static final String SECTION_FEATURED = "Featured";
	public static final String SECTION_SCHEDULE = "Schedule";
	/**
	 * Section titles are display text with spaces, as in "Just Added", while the matching
	 * SCREENNAME values drop the space, as in "JustAdded", so the two sets are not
	 * interchangeable.
	 */
	public static final String SECTION_JUST_ADDED =  "Just Added";

	public static final String NOTIFICATION_VIDEO_ID = "notification_video_id";
	public static final String NOTIFICATION_SECTION = "notification_section";

	public static final String NETWORK_TOGGLE_BROADCAST_FILTER = "toggle_network";
	public static final String NETWORK_TOGGLE_NETWORK_ID_KEY = "network_id";
	public static final String NETWORK_TOGGLE_MESSAGE = "message";

	public static final String SETTINGS_SKIP_ADS = "settings_skip_video_ads";


	public static final String ADMANAGER_URL = "http://adm.fwmrm.net/p/vitest-android/AdManager.fpk";

	public static final String SCREENNAME_SPLASH = "SplashScreen";
	public static final String SCREENNAME_FEATURED = "Featured";
	public static final String SCREENNAME_JUST_ADDED = "JustAdded";
	public static final String SCREENNAME_TOPICS = "Topics";
	public static final String SCREENNAME_SHOWS = "Shows";
	public static final String SCREENNAME_MOVIES = "Movies";
	public static final String SCREENNAME_SEARCH_RESULTS = "SearchResults";
	public static final String SCREENNAME_SHOW_DETAIL = "ShowDetail";
	public static final String SCREENNAME_EPISODE_DETAIL = "EpisodeDetail";
	public static final String SCREENNAME_SETTINGS = "Settings";
	public static final String SCREENNAME_ABOUT = "About";
	public static final String SCREENNAME_SCHEDULE = "Schedule";
	public static final String SCREENNAME_PRIVACY_POLICY = "PrivacyPolicy";
	public static final String SCREENNAME_TERMS_AND_CONDITIONS = "TermsAndConditions";
	public static final String SCREENNAME_FAQ = "FAQ";
	public static final String SCREENNAME_CONTACT_US = "ContactUs";
	public static final String SCREENNAME_AD_CHOICES = "AdChoices";
	public static final String SCREENNAME_WATCHLIST = "WatchList";
	public static final String SCREENNAME_WATCHLIST_CONTINUE_WATCHING = "WatchListContinueWatching";
	public static final String SCREENNAME_WATCHLIST_QUEUE = "WtachListQueue";
	public static final String SCREENNAME_SIGN_IN = "SignIn";
	public static final String SCREENNAME_VIDEO_PLAYER = "VideoPlayer";
	public static final String SCREENNAME_SSO_PROMPT = "SsoPrompt";
	public static final String SCREENNAME_CHROMECAST_DETAIL = "ChromecastDetail";

	public static final int STANDARD_ANIMATION_DELAY_MS = 400;

	public static final int STANDARD_ANIMATION_DURATION_MS = 400;

	
	/**
	 * Compile-time booleans, so code guarded by them is fixed when the app is built.
	 */
	public static final boolean DISABLE_CRASH_REPORTING = false;

	public static final boolean DISABLE_SPLASH_ANIMATION = false;

	/* User Agent tagging */

	public static final String UA_TAG_VERSION = "Version: ";


	public static final int USER_NAME_EASTER_EGG_NUMBER = 6;

	/**
	 * Turn cache system on or off
	 */
	public static final boolean CACHE_ENABLED = true;


	/******** Child feature aspect ratio ********/
	/*
	 * Absolute nominal image sizes
	 */
	private static final float PHONE_FEATURE_WIDTH = 640;

	/**
	 * Height over width in float arithmetic: 1008 / 640 gives 1.575, so a phone feature image is
	 * taller than it is wide.
	 */
	private static final float PHONE_FEATURE_HEIGHT = 1008;


	// aspect ratio (height / width)
	public static final float PHONE_FEATURE_ASPECT_RATIO = PHONE_FEATURE_HEIGHT/PHONE_FEATURE_WIDTH;

	/*
	 * Absolute nominal image sizes
	 */
	private static final float TABLET_SHOW_DETAIL_WIDTH = 678;
	/**
	 * Gives 387 / 678, about 0.571 of height per unit of width.
	 */
	private static final float TABLET_SHOW_DETAIL_HEIGHT = 387;
	// Aspect for the show detail page images
	public static final float TABLET_SHOW_DETAIL_ASPECT_RATIO = TABLET_SHOW_DETAIL_HEIGHT/TABLET_SHOW_DETAIL_WIDTH;
	
	
	
	
	/*
	 * Absolute nominal image sizes
	 */
	private static final float PHONE_SHOW_DETAIL_WIDTH = 1080;
	/**
	 * Gives 608 / 1080, about 0.563, close to the 0.5625 of the standard grid below.
	 */
	private static final float PHONE_SHOW_DETAIL_HEIGHT = 608;
	// Aspect for the show detail page images
	public static final float PHONE_SHOW_DETAIL_ASPECT_RATIO = PHONE_SHOW_DETAIL_HEIGHT/PHONE_SHOW_DETAIL_WIDTH;
	
	/******** Standard aspect ratio for grid ********/
	
	/*
	 * Absolute nominal image sizes
	 */
	private static final float STANDARD_GRID_IMAGE_WIDTH = 1920;

	/**
	 * Gives 1080 / 1920, exactly 0.5625, the 16:9 shape.
	 */
	private static final float STANDARD_GRID_IMAGE_HEIGHT = 1080;

	// aspect ratio for grid (height / width)
	public static final float STANDARD_GRID_ASPECT_RATIO = STANDARD_GRID_IMAGE_HEIGHT/STANDARD_GRID_IMAGE_WIDTH;
	

	/*
	 * SHOW AND FEATURE IMAGE sizes
	 */
	private static final float SHOW_AND_FEATURE_IMAGE_WIDTH = 720;

	/**
	 * Gives 388 / 720, about 0.539, a little wider than 16:9.
	 */
	private static final float SHOW_AND_FEATURE_IMAGE_HEIGHT = 388;

	// aspect ratio for grid (height / width)
	public static final float SHOW_AND_FEATURE_GRID_ASPECT_RATIO = SHOW_AND_FEATURE_IMAGE_HEIGHT/SHOW_AND_FEATURE_IMAGE_WIDTH;
	
	
	public static final boolean ENABLE_SHOW_TARGETED_SPONSORS = true;
	
	
	/**
	 * Dialog ID's
	 */
	
	public  static final int DIALOG_RATEAPP = 1;
	/**
	 * Dialog ids 1 to 4 are distinct; a new dialog needs an unused number so a lookup by id stays
	 * unambiguous.
	 */
	public  static final int DIALOG_LOGIN = 2;
	public static final int DIALOG_VIDEO_OVER_CELLULAR = 3;
	public static final int DIALOG_TIME_DISPARITY = 4;
	
	
	/* Push notification options */
	
	public static final int PUSH_NOTIFICATIONS_ON = 1;
	/**
	 * Off is 0 and on is 1, the same encoding as the video-over-cellular values below.
	 */
	public static final int PUSH_NOTIFICATIONS_OFF = 0;;
	
	
	// video over cellular settings
	public static final int VIDEO_OVER_CELLULAR_ON = 1;
	public static final int VIDEO_OVER_CELLULAR_OFF = 0;
	
	/**
	 * Menu labels for a live schedule entry; each add label has a matching remove label.
	 */
	public static final String LIVE_SCHEDULE_OPTION_ADD_TO_WATCHLIST_TITLE = "Add to Watchlist";
	public static final String LIVE_SCHEDULE_OPTION_REMOVE_FROM_WATCHLIST_TITLE = "Remove from Watchlist";
	public static final String LIVE_SCHEDULE_OPTION_ADD_REMINDER = "Add a Reminder";
	public static final String LIVE_SCHEDULE_OPTION_REMOVE_REMINDER = "Remove Reminder";
	public static final String LIVE_SCHEDULE_OPTION_GO_TO_SERIES_TITLE = "Go to Series";
		
	public static final String CONFIG_KEY_SPONSOR_IMAGE_URL = "sponsorImageURL";

	/**
	 * Of the closed-caption defaults, only CC_TEXT_SIZE_INDEX_DEFAULT is 1; all the others are 0.
	 */
	public static final int CC_BACKGROUND_OPACITY_DEFAULT=0;
	public static final int CC_BACKGROUND_COLOR_DEFAULT=0;
	public static final int CC_TEXT_SIZE_INDEX_DEFAULT = 1;
	public static final int CC_EDGE_STYLE_DEFAULT = 0;
	public static final int CC_TEXT_OPACITY_DEFAULT=0;
	public static final int CC_HIGHLIGHT_OPACITY_DEFAULT=0;
	public static final int CC_HIGHLIGHT_COLOR_DEFAULT=0;
	public static final int CC_FONT_DEFAULT=0;
	public static final int CC_TEXT_COLOR_INDEX_DEFAULT=0;
	
}
