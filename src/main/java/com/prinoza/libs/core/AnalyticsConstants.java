/*
 * Defines the string keys for analytics events and variables, and builds the table that translates
 * each key into the name two analytics providers use for it. getAnalayticsMap makes a new outer
 * HashMap on every call and fills each entry through createAnalyticsMap, which returns a new
 * two-entry map keyed by KEY_OMNITURE and KEY_LOCALYTICS. No state is kept between calls, so a
 * caller changing its copy does not affect any other caller. Every call site passes both names, so
 * looking up either provider key in any inner map built here returns a string that may be empty
 * but is never null.
 */
package com.prinoza.libs.core;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsConstants {

    // Analytics Provider Keys
    public static final String KEY_LOCALYTICS = "localytics";
    /**
     * KEY_OMNITURE and KEY_LOCALYTICS are the only two keys createAnalyticsMap writes. After the
     * outer lookup, a provider's name for an event or variable is read with one of these, so
     * changing either value changes what callers must pass to get().
     */
    public static final String KEY_OMNITURE = "omniture";

    /**
     * Each VARIABLE_ constant below is used as a key in getAnalayticsMap, where its provider names
     * are set. The value here is only the lookup key, and for most variables it differs from the
     * name either provider receives: VARIABLE_VIDEO_SEASON is "video_season" here but maps to
     * "watch.videoseason" under KEY_OMNITURE.
     */
    public static final String VARIABLE_FEATURE_INDEX = "feature_index";
    public static final String VARIABLE_TVE_PROVIDER = "tve_provider";
    /**
     * Unlike most variables, VARIABLE_PLATFORM and VARIABLE_BRAND hold the same string the table
     * maps them to under KEY_OMNITURE, so the lookup key and the provider name coincide. Changing
     * one without the other makes them diverge.
     */
    public static final String VARIABLE_PLATFORM = "watch.platform";
    public static final String VARIABLE_BRAND = "watch.brand";
    public static final String VARIABLE_TVE_AUTH_STATE = "tve_auth_state";
    public static final String VARIABLE_VIDEO_CALL_TYPE = "video_call_type";
    public static final String VARIABLE_VIDEO_CLIP_TITLE = "video_clip_title";
    public static final String VARIABLE_VIDEO_DURATION = "video_duration";
    public static final String VARIABLE_VIDEO_FULLSCREEN = "video_fullscreen";
    public static final String VARIABLE_VIDEO_CATEGORY = "video_category";
    public static final String VARIABLE_VIDEO_AUTOPLAY = "video_autoplay";
    public static final String VARIABLE_VIDEO_SF_VS_LF = "video_sf_vs_lf";
    public static final String VARIABLE_VIDEO_SEASON = "video_season";
    public static final String VARIABLE_VIDEO_EPISODE = "video_episode";
    public static final String VARIABLE_VIDEO_TV_VS_NONTV = "tv_vs_nontv";
    public static final String VARIABLE_VIDEO_CHAPTER = "video_chapter";
    public static final String VARIABLE_VIDEO_REQUIRES_AUTHENTICATION = "video_req_auth";
    public static final String VARIABLE_VIDEO_BRANDED_SUB_CATEGORY = "video_branded_sub_cat";
    public static final String VARIABLE_VIDEO_FASTFOLLOW_VS_ARCHIVE = "video_fastfollow_vs_archive";
    public static final String VARIABLE_VIDEO_FEATURE_POSITION = "video_feature_position";
    public static final String VARIABLE_VIDEO_PPL_PROGRAM_ID = "video_ppl_program_id";
    public static final String VARIABLE_VIDEO_ADVERTISER_NAME = "video_advertiser_name";
    public static final String VARIABLE_VIDEO_AD_DURATION = "video_ad_duration";
    public static final String VARIABLE_VIDEO_AD_TITLE = "video_ad_title";
    public static final String VARIABLE_SEARCH_TERM = "search_term";
    public static final String VARIABLE_SOCIAL_SHARE_METHOD = "share_method";
    public static final String VARIABLE_SOCIAL_SHARE_CONTENT_NAME = "share_content_name";
    /**
     * VARIABLE_RATETHISAPP is both a table key and its own KEY_OMNITURE name, with EVENT_RATE as
     * its KEY_LOCALYTICS name. Editing this value or EVENT_RATE therefore changes that entry's
     * output too.
     */
    public static final String VARIABLE_RATETHISAPP = "watch.rateappmessage";
    public static final String VARIABLE_AB_TEST_GROUP = "ab_test_group";
    public static final String VARIABLE_PUSH_NOTIFICATION = "push_notification";
    public static final String VARIABLE_SCREEN_NAME = "screen_name";
    public static final String VARIABLE_ADD_TO_WATCHLIST_CONTENT_NAME = "watchlist_add_content_name";
    public static final String VARIABLE_PLAY_FROM_WATCHLIST_QUEUE_OR_CONTINUE = "watchlist_play_from_queue_or_continue";
    public static final String VARIABLE_PLAY_FROM_WATCHLIST_ASSET_TITLE = "watchlist_play_from_asset_title";

    /**
     * These three keys use camel-case values, unlike the snake_case keys above. Lookups in
     * getAnalayticsMap are exact, case-sensitive string matches, so callers must pass the constant
     * rather than a retyped string.
     */
    public static final String VARIABLE_GIGYA_ID = "SsoGigyaId";
    public static final String VARIABLE_SIGNIN_STATUS = "SsoSigninStatus";
    public static final String VARIABLE_SIGNUP_METHOD = "SsoSignupMethod";

    public static final String  VARIABLE_CHROMECAST_IS_CONNECTABLE                = "chromecast_is_connectable";
    public static final String  VARIABLE_CHROMECAST_IS_CONNECTED                  = "chromecast_is_connected";
    public static final String  VARIABLE_CHROMECAST_IS_CASTING                    = "chromecast_is_casting";
    public static final String  VARIABLE_CHROMECAST_SESSION_ID                    = "chromecast_session_id";
    /**
     * Under KEY_OMNITURE, VARIABLE_CHROMECAST_AD_ID maps to "watch.adid". It is the only one of
     * these five whose provider name drops the chromecast prefix.
     */
    public static final String  VARIABLE_CHROMECAST_AD_ID                         = "chromecast_ad_id";
    
    // Events
    public static final String EVENT_APP_START = "app_start";
    /**
     * EVENT_VIDEO_VIEW has the same value as FacebookManager.FACEBOOK_EVENT_VIDEO_VIEW, so one
     * string can key this table and also be sent to the Facebook logger.
     */
    public static final String EVENT_VIDEO_VIEW = "video_view";
    public static final String EVENT_VIDEO_START = "video_start";
    public static final String EVENT_EPISODE_START = "episode_start";
    public static final String EVENT_EPISODE_COMPLETE = "episode_complete";
    public static final String EVENT_VIDEO_COMPLETE = "video_complete";
    public static final String EVENT_VIDEO_AD_START = "ad_start";
    public static final String EVENT_VIDEO_AD_COMPLETE = "ad_complete";
    public static final String EVENT_VIDEO_RESUME = "video_resume";
    public static final String EVENT_SOCIAL_SHARE = "share";
    public static final String EVENT_SOCIAL_SHARE_FACEBOOK_LIKE = "share_facebook_like";
    public static final String EVENT_SOCIAL_SHARE_GOOGLE_PLUS = "share_google_plus";
    public static final String EVENT_SOCIAL_SHARE_TWITTER = "share_twitter";
    public static final String EVENT_SOCIAL_SHARE_STUMBLEUPON = "share_stumbleupon";
    public static final String EVENT_SOCIAL_TWITTER_FOLLOW = "twitter_follow";
    public static final String EVENT_TVE_AUTH_START = "tve_auth_start";
    public static final String EVENT_TVE_AUTH_COMPLETE = "tve_auth_complete";
    public static final String EVENT_TVE_AUTH_LOGOUT = "tve_auth_logout";
    public static final String EVENT_TVE_AUTH_ERROR = "tve_auth_error";
    public static final String EVENT_CHROMECAST_CONNECT = "chromecast_connect";
    public static final String EVENT_CHROMECAST_DISCONNECT = "chromecast_disconnect";
    public static final String EVENT_CHROMECAST_START = "chromecast_start";
    public static final String EVENT_CHROMECAST_STOP = "chromecast_stop";

    public static final String EVENT_SEARCH = "search";
    public static final String EVENT_ADD_TO_WATCHLIST = "add_to_watchlist";
    public static final String EVENT_PLAY_FROM_WATCHLIST = "play_from_watchlist";

    /**
     * EVENT_RATE is a table key of its own, mapping to "event4" and "rate this app". It is also
     * the KEY_LOCALYTICS name of VARIABLE_RATETHISAPP, so its value reaches callers through two
     * entries.
     */
    public static final String EVENT_RATE = "rate_this_app";
    public static final String EVENT_PUSHOPT = "push_opt_out";
    public static final String EVENT_FEATURE_TAPPED = "feature_tapped";

    /**
     * getAnalayticsMap has no entry for EVENT_RUN_AB_TEST, so looking it up there returns null.
     * VARIABLE_AB_TEST_GROUP does have an entry.
     */
    public static final String EVENT_RUN_AB_TEST = "run_ab_test";

    /**
     * SSO event values are camel-case like the SSO variables. In the table, only
     * EVENT_SSO_LOGOUT_TAP gets a KEY_OMNITURE name ("event102"); the other seven get an empty
     * one.
     */
    public static final String EVENT_SSO_LOGOUT_TAP = "SsoLogout";
    public static final String EVENT_SSO_PROMPT_LOGIN_TAP = "SsoLogin";
    public static final String EVENT_SSO_PROMPT_CREATE_PROFILE_TAP = "SsoPromptCreateProfile";
    public static final String EVENT_SSO_PROMPT_CLOSE = "SsoPromptClose";
    public static final String EVENT_SSO_PROMPT_MAYBE_LATER_TAP = "SsoPromptMaybeLater";
    public static final String EVENT_SSO_SETTINGS_LOGIN_TAP = "SsoSettingsLogin";
    public static final String EVENT_SSO_SETTINGS_CREATE_PROFILE_TAP = "SsoSettingsCreateProfile";
    public static final String EVENT_SSO_SETTINGS_UPDATE_PROFILE_TAP = "SsoSettingsUpdateProfile";

    /**
     * Neither of these values is a key in getAnalayticsMap, so looking either one up there returns
     * null.
     */
    public static final String KEY_WATCHLIST_SECTION_QUEUE = "Queue";
    public static final String KEY_WATCHLIST_SECTION_CONTINUE = "Continue";

    /* <EVENT_OR_VARIABLE_KEY, <PROVIDER_KEY, PROVIDER_NAME>> */

    public static Map<String, Map<String, String>> getAnalayticsMap() {
        // Each key is put once. If two constants ever shared a value, the later put would replace
        // the earlier entry without any error, so a new constant needs a value distinct from every
        // existing key.
        Map<String, Map<String, String>> analyticsMap = new HashMap<>();
        // These two entries use literals equal to EVENT_APP_START and EVENT_TVE_AUTH_LOGOUT rather
        // than the constants themselves. A changed constant value would leave them keyed by the
        // old string. Both map to empty names for each provider.
        analyticsMap.put("app_start", createAnalyticsMap("", ""));

        analyticsMap.put("tve_auth_logout", createAnalyticsMap("", ""));

        // Events map to an "eventN" string under KEY_OMNITURE and a readable label under
        // KEY_LOCALYTICS. For example, get(EVENT_VIDEO_START) followed by get(KEY_OMNITURE) yields
        // "event22", and get(KEY_LOCALYTICS) yields "Video Start".
        analyticsMap.put(EVENT_VIDEO_VIEW, createAnalyticsMap("event21", "Video View"));
        analyticsMap.put(EVENT_VIDEO_START, createAnalyticsMap("event22", "Video Start"));
        analyticsMap.put(EVENT_VIDEO_COMPLETE, createAnalyticsMap("event26", "Video Complete"));
        analyticsMap.put(EVENT_EPISODE_START, createAnalyticsMap("event27", "Episode Start"));
        analyticsMap.put(EVENT_EPISODE_COMPLETE, createAnalyticsMap("event28", "Episode Complete"));
        analyticsMap.put(EVENT_VIDEO_AD_START, createAnalyticsMap("event30", "Video Ad Start"));
        analyticsMap.put(EVENT_VIDEO_AD_COMPLETE, createAnalyticsMap("event31", "Video Ad Complete"));
        analyticsMap.put(EVENT_VIDEO_RESUME, createAnalyticsMap("event25", "Video Resume"));
        analyticsMap.put(EVENT_SEARCH, createAnalyticsMap("event7", "Search"));
        analyticsMap.put(EVENT_SOCIAL_SHARE, createAnalyticsMap("event2", "Share"));
        analyticsMap.put(EVENT_SOCIAL_SHARE_FACEBOOK_LIKE, createAnalyticsMap("event67", "Facebook Like"));
        analyticsMap.put(EVENT_SOCIAL_SHARE_GOOGLE_PLUS, createAnalyticsMap("event69", "Google +1"));
        analyticsMap.put(EVENT_SOCIAL_SHARE_TWITTER, createAnalyticsMap("event70", "Tweet"));
        analyticsMap.put(EVENT_SOCIAL_SHARE_STUMBLEUPON, createAnalyticsMap("event71", "StumbleUpon Button"));
        analyticsMap.put(EVENT_SOCIAL_TWITTER_FOLLOW, createAnalyticsMap("event74", "Twitter Follow"));
        analyticsMap.put(EVENT_TVE_AUTH_START, createAnalyticsMap("event72", "TV Everywhere Authentication Start"));
        analyticsMap.put(EVENT_TVE_AUTH_COMPLETE, createAnalyticsMap("event73", "TV Everywhere Authentication Complete"));
        analyticsMap.put(EVENT_TVE_AUTH_ERROR, createAnalyticsMap("event76", "TV Everywhere Authentication Error"));
        analyticsMap.put(EVENT_CHROMECAST_CONNECT, createAnalyticsMap("event62", "Chromecast Connect"));
        analyticsMap.put(EVENT_CHROMECAST_DISCONNECT, createAnalyticsMap("event63", "Chromecast Disconnect"));
        analyticsMap.put(EVENT_CHROMECAST_START, createAnalyticsMap("event65", "Chromecast Start"));
        analyticsMap.put(EVENT_CHROMECAST_STOP, createAnalyticsMap("event66", "Chromecast Stop"));
        analyticsMap.put(EVENT_RATE, createAnalyticsMap("event4", "rate this app"));
        analyticsMap.put(EVENT_PUSHOPT, createAnalyticsMap("event3", "push_opt_setting"));
        // The watchlist events, like the feature tap and most SSO taps, give KEY_OMNITURE an empty
        // string and have only a KEY_LOCALYTICS label.
        analyticsMap.put(EVENT_ADD_TO_WATCHLIST, createAnalyticsMap("", "watchlistadd"));
        analyticsMap.put(EVENT_PLAY_FROM_WATCHLIST, createAnalyticsMap("", "Play From Watchlist"));

        analyticsMap.put(VARIABLE_RATETHISAPP, createAnalyticsMap(VARIABLE_RATETHISAPP, EVENT_RATE));
        // Most variables here have both names. VARIABLE_AB_TEST_GROUP, VARIABLE_PLATFORM,
        // VARIABLE_BRAND and VARIABLE_VIDEO_CALL_TYPE have only a KEY_OMNITURE name and an empty
        // KEY_LOCALYTICS one.
        analyticsMap.put(VARIABLE_AB_TEST_GROUP, createAnalyticsMap("watch.abtestgroup", ""));
        analyticsMap.put(EVENT_FEATURE_TAPPED, createAnalyticsMap("", "AETNAnalyticsTapEvent"));

        analyticsMap.put(VARIABLE_PLATFORM, createAnalyticsMap("watch.platform", ""));
        analyticsMap.put(VARIABLE_BRAND, createAnalyticsMap("watch.brand", ""));

        analyticsMap.put(VARIABLE_VIDEO_CALL_TYPE, createAnalyticsMap("watch.videocalltype", ""));
        // Video variables map to "watch."-prefixed KEY_OMNITURE names and title-case
        // KEY_LOCALYTICS labels. VARIABLE_VIDEO_SF_VS_LF gets the label "Video SF vs LF" but the
        // shorter KEY_OMNITURE name "watch.videolf", so neither side can be derived from the
        // other.
        analyticsMap.put(VARIABLE_VIDEO_CLIP_TITLE, createAnalyticsMap("watch.videocliptitle", "Video Clip Title"));
        analyticsMap.put(VARIABLE_VIDEO_CATEGORY, createAnalyticsMap("watch.videocategory", "Video Category"));
        analyticsMap.put(VARIABLE_VIDEO_SF_VS_LF, createAnalyticsMap("watch.videolf", "Video SF vs LF"));
        analyticsMap.put(VARIABLE_VIDEO_SEASON, createAnalyticsMap("watch.videoseason", "Video Season"));
        analyticsMap.put(VARIABLE_VIDEO_TV_VS_NONTV, createAnalyticsMap("watch.videotv", "Video TV vs Non-TV"));
        analyticsMap.put(VARIABLE_VIDEO_CHAPTER, createAnalyticsMap("watch.videochapter", "Video Chapter"));
        analyticsMap.put(VARIABLE_VIDEO_EPISODE, createAnalyticsMap("watch.videoepisode", "Video Episode"));
        analyticsMap.put(VARIABLE_VIDEO_BRANDED_SUB_CATEGORY, createAnalyticsMap("watch.videosubcategory", "Video Branded Sub Category"));
        analyticsMap.put(VARIABLE_VIDEO_FASTFOLLOW_VS_ARCHIVE, createAnalyticsMap("watch.videofastfollow", "Video Fast Follow vs Archive"));
        analyticsMap.put(VARIABLE_VIDEO_FEATURE_POSITION, createAnalyticsMap("watch.videofeaturepos", "Video Feature Position"));
        analyticsMap.put(VARIABLE_VIDEO_AUTOPLAY, createAnalyticsMap("watch.videoautoplay", "Video Autoplay"));
        analyticsMap.put(VARIABLE_VIDEO_DURATION, createAnalyticsMap("watch.videoduration", "Video Duration"));
        analyticsMap.put(VARIABLE_VIDEO_FULLSCREEN, createAnalyticsMap("watch.videofullscreen", "Video Fullscreen"));

        analyticsMap.put(VARIABLE_VIDEO_ADVERTISER_NAME, createAnalyticsMap("watch.videoadvertiser", "Video Advertiser Name"));
        analyticsMap.put(VARIABLE_VIDEO_AD_DURATION, createAnalyticsMap("watch.videoadduration", "Video Ad Duration"));
        analyticsMap.put(VARIABLE_VIDEO_AD_TITLE, createAnalyticsMap("watch.videoadtitle", "Video Ad Title"));
        analyticsMap.put(VARIABLE_VIDEO_REQUIRES_AUTHENTICATION, createAnalyticsMap("watch.videorequiresauthentication", "Video Requires Authentication"));

        analyticsMap.put(VARIABLE_VIDEO_PPL_PROGRAM_ID, createAnalyticsMap("watch.pplid", "Video PPL Program ID"));
        analyticsMap.put(VARIABLE_TVE_AUTH_STATE, createAnalyticsMap("watch.authenticationstate", "TV Everywhere Authentication State"));
        analyticsMap.put(VARIABLE_TVE_PROVIDER, createAnalyticsMap("watch.cableprovidername", "TV Everywhere Provider Name"));
        // The share variables have only KEY_LOCALYTICS labels. "Content Name" is also the label of
        // VARIABLE_ADD_TO_WATCHLIST_CONTENT_NAME, so a label does not identify a single key and
        // the table cannot be inverted by label.
        analyticsMap.put(VARIABLE_SOCIAL_SHARE_METHOD, createAnalyticsMap("", "Share Method"));
        analyticsMap.put(VARIABLE_SOCIAL_SHARE_CONTENT_NAME, createAnalyticsMap("", "Content Name"));

        analyticsMap.put(VARIABLE_SEARCH_TERM, createAnalyticsMap("watch.internalsearchterm", "Internal Search Term"));
        // VARIABLE_FEATURE_INDEX gets a KEY_OMNITURE name without the "watch." prefix that most
        // others carry. VARIABLE_SCREEN_NAME below has only a KEY_LOCALYTICS label.
        analyticsMap.put(VARIABLE_FEATURE_INDEX, createAnalyticsMap("aetnanalyticstappedindex", "AETNAnalyticsTappedIndex"));
        analyticsMap.put(VARIABLE_SCREEN_NAME, createAnalyticsMap("", "AWEAnalyticsScreenName"));

        analyticsMap.put(VARIABLE_PUSH_NOTIFICATION, createAnalyticsMap("watch.pushoptstatus", "Push Opt"));

        analyticsMap.put(VARIABLE_ADD_TO_WATCHLIST_CONTENT_NAME, createAnalyticsMap("", "Content Name"));
        analyticsMap.put(VARIABLE_PLAY_FROM_WATCHLIST_QUEUE_OR_CONTINUE, createAnalyticsMap("", "Section"));
        analyticsMap.put(VARIABLE_PLAY_FROM_WATCHLIST_ASSET_TITLE, createAnalyticsMap("", "Asset Title"));

        analyticsMap.put(EVENT_SSO_LOGOUT_TAP, createAnalyticsMap("event102", "SSO Logout"));
        analyticsMap.put(EVENT_SSO_PROMPT_LOGIN_TAP, createAnalyticsMap("", "SSO Prompt Screen Log In Button Tap"));
        analyticsMap.put(EVENT_SSO_PROMPT_CREATE_PROFILE_TAP, createAnalyticsMap("", "SSO Prompt Screen Create Profile Button Tap"));
        analyticsMap.put(EVENT_SSO_PROMPT_CLOSE, createAnalyticsMap("", "SSO Prompt Screen Close Tap"));
        analyticsMap.put(EVENT_SSO_PROMPT_MAYBE_LATER_TAP, createAnalyticsMap("", "SSO Prompt Screen Maybe Later Button Tap"));
        analyticsMap.put(EVENT_SSO_SETTINGS_LOGIN_TAP, createAnalyticsMap("", "Settings SSO Log In Button Tap"));
        analyticsMap.put(EVENT_SSO_SETTINGS_CREATE_PROFILE_TAP, createAnalyticsMap("", "Settings SSO Create Profile Button Tap"));
        analyticsMap.put(EVENT_SSO_SETTINGS_UPDATE_PROFILE_TAP, createAnalyticsMap("", "SSO Update Profile Tap"));

        analyticsMap.put(VARIABLE_GIGYA_ID, createAnalyticsMap("watch.gigyauid", "Gigya ID"));
        analyticsMap.put(VARIABLE_SIGNIN_STATUS, createAnalyticsMap("watch.ssosigninstatus", "SSO Signin Status"));
        analyticsMap.put(VARIABLE_SIGNUP_METHOD, createAnalyticsMap("watch.ssosignupmethod", "SSO Signup Method"));
        
        analyticsMap.put(VARIABLE_CHROMECAST_IS_CONNECTABLE,   createAnalyticsMap("watch.chromecastisconnectable", "Chromecast Is Connectable"));
        analyticsMap.put(VARIABLE_CHROMECAST_IS_CONNECTED,     createAnalyticsMap("watch.chromecastisconnected", "Chromecast Is Connected"));
        analyticsMap.put(VARIABLE_CHROMECAST_IS_CASTING,       createAnalyticsMap("watch.chromecastiscasting", "Chromecast Is Casting"));
        analyticsMap.put(VARIABLE_CHROMECAST_SESSION_ID,       createAnalyticsMap("watch.chromecastsessionid", "Chromecast Session ID"));
        analyticsMap.put(VARIABLE_CHROMECAST_AD_ID,            createAnalyticsMap("watch.adid", "Chromecast Sender Ad ID"));
        
        // The outer map and every inner map are mutable HashMaps created during this call, so a
        // caller may edit them freely. The next call rebuilds everything from the constants.
        return analyticsMap;
    }

    /**
     * The KEY_OMNITURE name comes first and the KEY_LOCALYTICS name second; swapping them at a
     * call site silently sends each name to the other provider. Null arguments would be stored as
     * null values, since HashMap accepts them.
     */
    public static Map<String, String> createAnalyticsMap(String omnitureVar, String localyticsVar) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_OMNITURE, omnitureVar);
        map.put(KEY_LOCALYTICS, localyticsVar);
        return map;
    }

}
