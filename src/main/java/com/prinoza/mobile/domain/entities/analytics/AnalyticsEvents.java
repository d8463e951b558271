/*
 * Declares the string keys and values used for analytics, plus two enums: EventType, which
 * classifies an AnalyticsDataEntity, and SUPPORTED_EXECUTORS, whose values fill the executor list
 * that entity carries. The class is final and its constructor is private, so it only supplies
 * constants and is never instantiated. The regions group the strings by event kind, but nothing in
 * the code ties a constant to a region or to an EventType value, so the grouping is only a
 * convention. Every string here is a compile-time constant, so Java copies its value into each
 * class that uses it, and a changed value reaches those classes only when they are rebuilt.
 */
package com.prinoza.mobile.domain.entities.analytics;

/**
 * Analytics events and their params. It contains constants for
 * all the analytics events.
 */

@SuppressWarnings("SameParameterValue")
public final class AnalyticsEvents {

    //region GLOBAL EVENT CONSTANTS
    public static final String DEFAULT_VALUE = "none";
    //region GLOBAL EVENTS
    public static final String GLOBAL_NETWORK = "network";
    /**
     * The value string, not the constant name, is what code using these constants handles.
     * Renaming a constant changes nothing at run time, while editing a value changes the key
     * itself.
     */
    public static final String GLOBAL_PLATFORM_BRAND = "platformBrand";
    public static final String GLOBAL_PLATFORM = "platform";
    public static final String GLOBAL_BRAND_PREFIX = "brandPrefix";
    public static final String GLOBAL_PUBLISHER_BRAND_NAME = "attributePublisherBrandName";
    public static final String GLOBAL_AUTHENTICATION_STATE = "authenticationState";
    public static final String GLOBAL_CAST_SESSION_ID = "chomecastSessionId";
    public static final String GLOBAL_IS_TVE_AUTHENTICATED = "isTveAuthenticated";
    public static final String GLOBAL_MVPD_PROVIDER_NAME = "mvpdProviderName";
    public static final String GLOBAL_PUSH_NOTIFICATION_STATUS = "pushNotificationStatus";
    public static final String GLOBAL_EMAIL_STATUS = "emailStatus";
    public static final String GLOBAL_GOOGLE_AD_ENABLED = "googleAdEnabled";
    public static final String GLOBAL_GOOGLE_AD_ID = "googleAdID";
    public static final String GLOBAL_ADOBE_ID = "adobeId";
    public static final String GLOBAL_GIGYA_ID = "gigyaId";
    public static final String GLOBAL_OPTIMIZELY_TEST_NAME = "optimizelyTestName";
    public static final String GLOBAL_EXPERIMENT_TEST_NAME = "experimentTestName";
    public static final String GLOBAL_SSO_SIGN_IN_STATUS = "ssoSignInStatus";
    /**
     * Unlike the camelCase keys above, these two hold hyphenated, capitalised text. String.equals
     * is case-sensitive, so a status compared against them must match exactly.
     */
    public static final String EMAIL_STATUS_UNSUBSCIRBED = "Not-Subscribed";
    public static final String EMAIL_STATUS_SUBSCRIBED = "Subscribed";
    //endregion
    //endregion
    //region STANDARD EVENT CONSTANTS
    //region STANDARD EVENTS
    public static final String ANALYTICS_APP_VERSION = "analyticsAppVersion";
    /**
     * This is a distinct key from ANALYTICS_APP_VERSION's "analyticsAppVersion", so the two are
     * not interchangeable.
     */
    public static final String APP_VERSION = "appVersion";
    public static final String APP_ID = "appID";
    //endregion
    //endregion
    //region PRIMARY EVENT CONSTANTS
    //region PRIMARY EVENTS
    public static final String VIDEO_PPLID = "videoPPLID";
    public static final String VIDEO_TYPE = "videoType";
    /**
     * The value here is "seriesName". VIDEO_ANALYTICS_SERIES_NAME and ATTRIBUTE_SERIES_NAME hold
     * two further, different series strings.
     */
    public static final String VIDEO_SERIES_TITLE = "seriesName";
    public static final String VIDEO_EPISODE_TITLE = "episodeTitle";
    public static final String VIDEO_CLIP_TITLE = "clipTitle";
    public static final String VIDEO_SERIES_TYPE = "seriesType";
    public static final String VIDEO_SOURCE_TYPE = "sourceType";
    public static final String VIDEO_SEASON = "season";
    public static final String VIDEO_EPISODE_NUMBER = "episodeNumber";
    public static final String VIDEO_FAST_FOLLOW_VS_ARCHIVE = "fastFollowVsArchive";
    public static final String VIDEO_DAYS_SINCE_PREMIERE = "daysSincePremiere";
    public static final String VIDEO_GENRES = "videoGenres";
    public static final String VIDEO_IS_FULL_EPISODE = "isFullEpisode";
    public static final String VIDEO_DURATION = "videoDuration";
    public static final String VIDEO_TOTAL_CHAPTERS = "videoTotalChapters";
    public static final String VIDEO_ORIGINAL_AIR_DATE = "originalAirDate";
    public static final String VIDEO_CATEGORIES = "videoCategories";
    public static final String VIDEO_IS_BEHIND_WALL = "isBehindWall";
    public static final String VIDEO_CDN = "videoCDN";
    public static final String VIDEO_CONTENT_TYPE = "videoContentType";
    public static final String VIDEO_TVE_PROVIDER_NAME = "tveProviderName";
    public static final String VIDEO_SUPPLIER_NAME = "supplierName";
    public static final String VIDEO_IS_RESUME_FROM_SAVED_PROGRESS = "isResumeFromSavedProgress";
    /**
     * "videoId" differs from VIDEO_AD_ID's "videoAdId" and AD_ID's "adId"; pick by the exact
     * string the data needs.
     */
    public static final String VIDEO_ID = "videoId";

    public static final String VIDEO_DIGITAL_AIR_DATE = "digitalAirDate";
    //endregion
    //region ANALYTICS VIDEO EVENTS
    public static final String VIDEO_ANALYTICS_SERIES_NAME = "analyticsSeriesName";
    public static final String VIDEO_ANALYTICS_EPISODE_TITLE = "analyticsEpisodeTitle";
    public static final String VIDEO_ANALYTICS_CLIP_TITLE = "analyticsClipTitle";
    public static final String VIDEO_LONG_FORM = "longForm";
    /**
     * The suffix keeps this key apart from VIDEO_ORIGINAL_AIR_DATE's "originalAirDate".
     */
    public static final String VIDEO_ORIGINAL_AIR_DATE_NIELSEN = "originalAirDateNielsen";
    //endregion
    //endregion
    //region SCREEN EVENT CONSTANTS
    //region SCREEN EVENTS
    public static final String SCREEN_SIGN_IN = "SignIn";
    public static final String SCREEN_SEARCH = "Search";
    public static final String SCREEN_SETTINGS = "Settings";
    /**
     * By their prefix, the VALUE_ constants hold values with spaces and capitals, such as "Home
     * Screen", rather than camelCase keys.
     */
    public static final String VALUE_SOURCE_SCREEN_HOME = "Home Screen";
    public static final String VALUE_SOURCE_SCREEN_MOVIES = "Movies Screen";
    public static final String VALUE_SOURCE_SCREEN_SHOWS = "Shows Screen";
    public static final String VALUE_SOURCE_SCREEN_SEARCH = "Search Screen";
    public static final String VALUE_SOURCE_SCREEN_SEE_ALL = "See All Screen";
    /**
     * These two location values sit beside the screen values but form their own set, matching
     * ATTRIBUTE_SOURCE_SCREEN_LOCATION by name.
     */
    public static final String VALUE_SOURCE_SCREEN_LOCATION_CAROUSEL = "Carousel";
    public static final String VALUE_SOURCE_SCREEN_LOCATION_GRID = "Show Grid";
    public static final String VALUE_FAQ = "FAQ";
    //endregion
    //region SCREEN EVENTS
    // Screen level events
    public final static String ATTRIBUTE_SOURCE_SCREEN = "Source Screen";
    public final static String ATTRIBUTE_SOURCE_SCREEN_LOCATION = "Source Screen Location";
    /**
     * The three levels are separate keys, "screenLevelOne" through "screenLevelThree".
     */
    public static final String ATTRIBUTE_SCREEN_LEVEL_ONE = "screenLevelOne";
    public static final String ATTRIBUTE_SCREEN_LEVEL_TWO = "screenLevelTwo";
    public static final String ATTRIBUTE_SCREEN_LEVEL_THREE = "screenLevelThree";
    public final static String ATTRIBUTE_SERIES_VIEWER = "SeriesViewer";
    public static final String ATTRIBUTE_HOME_SCREEN_LOCATION = "homeScreenLocation";

    // Carousel
    public static final String ATTRIBUTE_CAROUSEL = "attributeCarousel";
    public static final String ATTRIBUTE_CAROUSEL_POSITION = "carouselPosition";

    // SSO Placement
    public final static String ATTRIBUTE_SSO_PLACEMENT = "SSO Placement";

    /**
     * "PlaylistName" differs from ATTRIBUTE_VIDEO_PLAYLIST_NAME's "playlistName" only in the case
     * of the first letter, and String.equals treats the two as different.
     */
    public final static String ATTRIBUTE_PLAYLIST_NAME = "PlaylistName";

    // Referrer
    public static final String ATTRIBUTE_REFERRER_CAMPAIGN_ID = "campaignId";

    // Player
    public static final String ATTRIBUTE_PLAYER_NAME = "playerName";

    //Series info screen
    public static final String EVENT_SERIES_INFO_TAP = "seriesInfoTap";
    //Video screen
    public static final String EVENT_SHORT_FORM_LIST_TAP = "shortFormListTap";
    //endregion
    //region SCREEN EVENTS VALUES
    public static final String ATTRIBUTE_SEASON = "Attribute: Season";
    public static final String ATTRIBUTE_NUMBER_OF_SEASONS = "Attribute: Number of Seasons";
    public static final String ATTRIBUTE_SERIES_NAME = "Attribute: Series Name";
    public final static String ATTRIBUTE_CELL_LOCKED = "Attribute: Cell Locked";
    public final static String ATTRIBUTE_CELL_EXPANDED = "Attribute: Cell Expanded";
    public final static String ATTRIBUTE_CHAPTER_NAME = "Chapter Name";
    public final static String ATTRIBUTE_CHAPTER_POSITION = "Chapter Position";
    public final static String ATTRIBUTE_CHAPTER_START_TIME = "Chapter Start Time";
    /**
     * These three values are camelCase keys, unlike the spaced chapter strings just above them.
     */
    public final static String ATTRIBUTE_CAST_CONNECT = "chromecastConnect";
    public final static String ATTRIBUTE_CAST_DISCONNECT = "chromecastDisconnect";
    public final static String ATTRIBUTE_CAST_EXPANDED = "attributeMiniControllerExpanded";
    public final static String ATTRIBUTE_LOGOUT = "attributeLogout";

    /**
     * "screenName" is a separate key from the SCREEN_ constants, which hold single words such as
     * "Search".
     */
    public static final String ATTRIBUTE_SCREEN_NAME = "screenName";

    // Dynamic tile
    public static final String ATTRIBUTE_DYNAMIC_OR_FEED_TILE = "tileType";
    //endregion
    //endregion
    //region ACTION EVENT CONSTANTS
    //region ACTION EVENTS
    public static final String EVENT_NAME_ACTION = "Action";

    /**
     * Session values contain spaces, so any exact comparison must keep them.
     */
    public static final String EVENT_SESSION_START = "Session Start";
    public static final String EVENT_SESSION_RESUME = "Session Resume";
    public static final String EVENT_SESSION_END = "Session End";

    public static final String EVENT_SSO_SIGN_IN = "SSO Sign In";
    public static final String EVENT_SSO_CREATE_ACCOUNT = "SSO Create Account";
    public static final String EVENT_SSO_SIGN_OUT = "SSO Sign Out";
    /**
     * These two use snake_case, the only values in the class written that way.
     */
    public final static String EVENT_PUSH_OPT_IN = "push_opt_in";
    public final static String EVENT_PUSH_OPT_OUT = "push_opt_out";
    public final static String EVENT_EMAIL_SIGN_UP = "EmailSignUp";
    public final static String EVENT_LIVE_STREAM_START = "LiveTVStart";
    public final static String EVENT_LIVE_STREAM_CLOSE = "LiveTVClose";
    public final static String EVENT_LIVE_STREAM_PROGRAM_CHANGE = "LiveTVProgramChange";
    /**
     * "Video Close" is a different string from VIDEO_CLOSE's "videoClose".
     */
    public final static String EVENT_VIDEO_CLOSE = "Video Close";
    public static final String SSO_SIGN_UP_METHOD = "ssoSignUpMethod";
    public static final String EVENT_AUTH_START_ACTION = "mvpdAuthStart";
    public static final String EVENT_AUTH_END_ACTION = "mvpdAuthEnd";
    public static final String EVENT_CLOSE_ACTION = "mvpdClose";
    public static final String EVENT_LOGOUT_ACTION = "mvpdLogout";
    public static final String EVENT_VIDEO_CONTROLLER_ACTION = "videoController";
    public static final String EVENT_SELECT_LIVE_STREAM = "LiveTVSelect";
    public static final String EVENT_MOVIE_TILE_SELECT = "Movie Tile Select";
    public static final String EVENT_SERIES_TILE_SELECT = "Series Tile Select";
    public static final String EVENT_SPECIAL_TILE_SELECT = "Special Tile Select";
    public static final String EVENT_ASSET_DETAIL_OPEN = "Asset Detail Open";
    /**
     * Only some playback values carry an "event" prefix: EVENT_PLAY gives "eventPlay" while
     * EVENT_PLAYING gives "Playing".
     */
    public final static String EVENT_PLAY = "eventPlay";
    public final static String EVENT_PAUSE = "eventPause";
    public final static String EVENT_PLAYING = "Playing";
    public final static String EVENT_STOP = "Stop";
    public final static String EVENT_RESUME = "Resume";
    public final static String EVENT_VIDEO_LOAD = "Video Load";
    public final static String EVENT_COMPLETE = "Complete";
    public final static String EVENT_VIDEO_ERROR = "Video Error";
    public final static String EVENT_VIDEO_SEEK_START = "Video Seek Start";
    public final static String EVENT_VIDEO_SEEK_COMPLETE = "Video Seek Complete";
    /**
     * Only the first word is capitalised here, unlike most spaced values around it.
     */
    public final static String EVENT_BITRATE_CHANGE = "Bitrate change";
    public final static String EVENT_CHAPTER_START = "Chapter Start";
    public final static String EVENT_CHAPTER_COMPLETE = "Chapter Complete";

    /**
     * These four ad strings are separate values and share no structure that code could derive from
     * them.
     */
    public final static String EVENT_AD_BREAK_START = "Ad Break Start";
    public final static String EVENT_AD_START = "Ad Start";
    public final static String EVENT_AD_COMPLETE = "Ad Complete";
    public final static String EVENT_AD_BREAK_COMPLETE = "Ad Break Complete";

    // MVPD analytics
    public static final String EVENT_MVPD_ERROR = "mvpdErrorEvent";

    // Search analytics
    public static final String EVENT_SEARCH_HISTORY = "searchHistory";
    /**
     * The three search keys differ only in their suffix.
     */
    public static final String EVENT_SEARCH_TERM = "searchTerm";
    public static final String EVENT_SEARCH_RESULT = "searchResult";

    //DeviceMVPD
    public static final String ATTRIBUTE_EXPAND_VIDEO = "expand";
    /**
     * "close" is separate from EVENT_CLOSE_ACTION's "mvpdClose".
     */
    public static final String ATTRIBUTE_CLOSE = "close";
    public static final String ATTRIBUTE_SSO_PROMPT_INSTANCE = "ssoPromptInstance";

    // MVPD analytics
    public static final String ATTRIBUTE_DEVICE_MVPD_AUTH = "deviceMVPDAuth";
    /**
     * Each MVPD attribute key is a distinct camelCase string.
     */
    public static final String ATTRIBUTE_MVPD_PLACEMENT = "mvpdPlacement";
    public static final String ATTRIBUTE_MVPD_ERROR_MESSAGE = "mvpdErrorMessage";
    public static final String ATTRIBUTE_AUTH_START = "attributeAuthStart";
    public static final String ATTRIBUTE_AUTH_END = "attributeAuthEnd";

    /* Closed captioning analytics */
    public static final String ATTRIBUTE_CC = "cc";

    // Search page analytics
    public static final String ATTRIBUTE_TAP_POSITION = "attributeTapPosition";
    public static final String ATTRIBUTE_TAP_SOURCE = "attributeTapSource";
    //endregion
    //endregion
    //region VIDEO DATA EVENT CONST
    //region VIDEO DATA EVENTS
    public static final String VIDEO_CLOSE = "videoClose";
    public static final String VIDEO_RESUME = "videoResume";
    /**
     * The user action and progress keys are distinct from the VIDEO_ action values above.
     */
    public static final String ATTRIBUTE_VIDEO_USER_ACTION = "videoUserAction";
    public static final String ATTRIBUTE_VIDEO_PROGRESS = "videoProgress";
    public static final String ATTRIBUTE_VIDEO_PLAYLIST_NAME = "playlistName";
    public static final String ATTRIBUTE_VIDEO_CONTINUOUS_PLAY = "continuousPlay";
    //endregion
    //endregion
    //region VIDEO METADATA EVENT CONSTANTS
    //region VIDEO METADATA EVENTS
    public static final String AD_BREAK_NAME = "adBreakName";
    public static final String AD_BREAK_POSITION = "adBreakPosition";
    public static final String AD_BREAK_START_TIME = "adBreakStartTime";

    public static final String AD_NAME = "adName";
    public static final String AD_TYPE = "adType";
    /**
     * The value is just "length", with no ad prefix in the string.
     */
    public static final String AD_LENGTH = "length";
    public static final String AD_POSITION = "adPosition";
    public static final String AD_ID = "adId";
    public static final String ADVERTISER_NAME = "advertiserName";
    /**
     * The values add a "videoAd" prefix that the constant names lack.
     */
    public static final String CREATIVE_ID = "videoAdCreativeId";
    public static final String CREATIVE_NAME = "videoAdCreativeName";

    public static final String VIDEO_METADATA = "videoMetaData";
    public static final String ATTRIBUTE_VIDEO_VIEW_SOURCE = "videoViewSource";

    /**
     * These keys hold field names only, not the user data.
     */
    public static final String USER_META_DATA_NAME = "userName";
    public static final String USER_META_DATA_EMAIL = "userEmail";
    public static final String USER_META_DATA_ID = "userID";

    //endregion
    //region IMA AD EVENTS
    // AdsMetaData
    public static final String VIDEO_AD_NAME = "videoAdName";
    /**
     * "videoAdId" and AD_ID's "adId" are separate keys.
     */
    public static final String VIDEO_AD_ID = "videoAdId";
    public static final String VIDEO_GO_TO_BACKGROUND = "videoGoToBackground";
    //endregion
    //region OCR Tag
    public static final String OCR_TAG = "ocrTag";
    //endregion
    //endregion
    //region EVENT TYPE ENUM
    public enum EventType {
        /**
         * The declaration order sets ordinal() and compareTo, so inserting a value shifts the ones
         * after it. The trailing comma is legal Java.
         */
        GLOBAL,
        PRIMARY,
        STANDARD,
        SCREEN,
        ACTION,
        VIDEO_DATA,
    }
    //endregion
    //region  ANALYTICS EXECUTOR TYPE ENUM
    public enum SUPPORTED_EXECUTORS {
        /**
         * Each value names an entry that an AnalyticsDataEntity can list in getExecuteOnlyOn; its
         * ordinal follows the same declaration-order rule as EventType.
         */
        HEARTBEAT,
        FACEBOOK,
        BRANCH_IO,
        OMNITURE,
        COMSCORE,
        KRUX,
        AMPLITUDE,
        NIELSEN,
        META_ROUTER,
        ITERABLE,
    }
    //endregion
    private AnalyticsEvents() {

    }
}
