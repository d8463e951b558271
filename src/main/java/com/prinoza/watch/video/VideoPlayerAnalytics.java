/*
 * Collects playback analytics for one episode and sends them three ways. postAnalyticsEvent turns
 * the episode, the ad details and a list of event codes into a map of text labels for the
 * application's trackEvents. A StreamSense object, fed with a StreamSenseClip, records ad and
 * content clips and playback events. videoTealiumCall builds a Tealium map for each TealiumEvent.
 * The episode and ad details saved by setEpisodeData, setAdType and postAnalyticsEvent stay in
 * fields and are read again by the Tealium builders, so those calls should come before
 * videoTealiumCall.
 */
package com.prinoza.watch.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.libs.core.AEConfigObject;
import com.prinoza.libs.core.FacebookManager;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.utils.HasOffersUtils;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.SharedPrefUtils;
import com.prinoza.watch.utils.Utils;
import com.comscore.streaming.StreamSense;
import com.comscore.streaming.StreamSenseEventType;
import com.tealium.library.Tealium;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VideoPlayerAnalytics {

    private final String TAG = getClass().getSimpleName();
    /**
     * Current episode, set by setEpisodeData or postAnalyticsEvent; every Tealium map builder
     * reads its fields without a null check, so it must be set before videoTealiumCall.
     */
    private Episodes.Episode ep;
    /**
     * Created by initStreamSense; the clip setters call it without a null check, so
     * initStreamSense must run first.
     */
    private StreamSense streamSense;
    /**
     * Stays null until initStreamSense runs; trackStreamSenseEvent and setCurrentChapter do
     * nothing while it is null.
     */
    private StreamSenseClip mStreamSenseClip;
    /**
     * True after PREROLL or MIDROLL and false after CONTENT; Tealium reports it as "video_is_ad".
     */
    private boolean mIsAD = false;
    private String mTitleId;
    /**
     * Last ad duration given to postAnalyticsEvent, rounded to a multiple of 5 both there and in
     * the Tealium values.
     */
    private double mAdDuration;
    private String mAdvertisername;
    private String mCreativeName;
    /**
     * Stays empty until setAdType runs, so Tealium sends an empty "video_ad_type" before then.
     */
    private String mAdType = "";
    private String mSiteSectionTag;
    private String mAdvetiserId;
    private TealiumDelegate mTealiumDelegate;

    /**
     * The delegate adds the player-specific values to most Tealium maps, and each builder returns
     * whatever map the delegate returns.
     */
    public VideoPlayerAnalytics(TealiumDelegate tealiumDelegate) {
        this.mTealiumDelegate = tealiumDelegate;
    }

    public void setEpisodeData(Episodes.Episode episode) {
        this.ep = episode;
    }

    public String getAdType() {
        return mAdType;
    }

    /**
     * Sets the lower-case label and the ad flag together so the two never disagree; a null
     * argument throws NullPointerException from the switch.
     */
    public void setAdType(AdType at) {
        switch(at){
            case PREROLL:
                mAdType = "preroll";
                mIsAD = true;
                break;
            case MIDROLL:
                mAdType = "midroll";
                mIsAD = true;
                break;
            case CONTENT:
                mAdType = "content";
                mIsAD = false;
                break;
        }
    }
    /**
     * Advertisername and Adtitle must not be null because isEmpty is called on them; empty values
     * become "None". The ad details are kept in fields so that later Tealium calls report the same
     * ad.
     */
    public void postAnalyticsEvent(Context context, final Episodes.Episode mEpisodeData, final List<String> codes, int cur_chap_num, double AdDuration, String Advertisername, String Adtitle, String titleid, String sitesectiontag, String advertiserid){
        if (Advertisername.isEmpty()){
            Advertisername = "None";
        }
        if (Adtitle.isEmpty()){
            Adtitle = "None";
        }
        ep = mEpisodeData;
        mTitleId = titleid;
        mAdvertisername = Advertisername;
        mCreativeName = Adtitle;
        mAdDuration = AdDuration;
        mSiteSectionTag = sitesectiontag;
        mAdvetiserId = advertiserid;
        String adType;
        // A share sends only codes.get(0), with no parameters, whatever else the list holds, and
        // skips the whole parameter map below.
        if(codes.contains("share")){
            LogUtils.writeDebugLog(TAG, "postAnalyticsEvent: AnalyticsConstants.EVENT_SOCIAL_SHARE");
            try {
                WatchApplication.getApplication(context).trackEvents(codes.get(0), null, TAG);
            } catch (IllegalArgumentException e) {
                android.util.Log.e(TAG, "analytics illegal argument", e);
            }
        }
        else {
            String my_codes="";
            // Joins the codes only for the log line below, so the text starts with ", ".
            Iterator<String> iter = codes.iterator();
            while(iter.hasNext()){
                String eventCode = iter.next();
                my_codes = my_codes +", "+eventCode;
                // Each "video_view" code sends a Facebook event. With HasOffers enabled it also
                // raises the stored view count. The HasOffers call fires only when the count
                // equals exactly 3, so only the third view triggers it and later views do not.
                if(eventCode.equalsIgnoreCase("video_view")){
                    FacebookManager.trackFacebookEvent("video_view");
                    Log.e(TAG, "ConfigUtils.isHasOffersEnabled():"+ AEConfigManager.getConfigObject().isHasOffersEnabled());
                    if(AEConfigManager.getConfigObject().isHasOffersEnabled()){
                        SharedPrefUtils.incrementVideoViewsForHasOffers();
                        if(SharedPrefUtils.getVideoViewsForHasOffers() == 3){
                            HasOffersUtils.track3Videos();
                        }
                    }
                }
            }
            Log.i(TAG, "analytic codes : ["+my_codes+"]");
            HashMap<String, String> params = new HashMap<>();
            String brand = WatchApplication.getNetworkBrand(context);
            // From here on, fields of e are read directly, so mEpisodeData must not be null on
            // this branch.
            Episodes.Episode e = null;
            if (mEpisodeData != null) {
                e = mEpisodeData;
            }
            // If building the safe string throws NullPointerException, the placeholder is kept and
            // only a log line is written.
            String clipTitle = "NoClipTitle";
                try {
                    clipTitle = Utils.createAnalyticsSafeString(e.title);
                } catch (java.lang.NullPointerException npe) {
                    android.util.Log.e(TAG, "Analytics: NPE error for clipTitle");
                }
            String seriesName = "NoSeriesName";
                try {
                    if (!e.seriesName.isEmpty()) {
                        Utils.createAnalyticsSafeString(e.seriesName);
                    }
                } catch (java.lang.NullPointerException npe) {
                    android.util.Log.e(TAG, "Analytics: NPE error for SeriesName");
                }
            String isLongForm;
            if (e.longForm) {
                isLongForm = "Longform";
            } else {
                isLongForm = "Shortform";
            }
            String season = e.season;
            String tvVsNonTV = e.tvNtvMix;

            String episodeNbr = e.episode;

            String brandedSubCat = "None";

            // Integer.parseInt rejects decimals, so the fallback parses a float and truncates it;
            // for example, "906.067" gives 906. A value that is not numeric at all fails again
            // inside the catch and leaves the method.
            int eDuration = 0;
            try{
                eDuration = Integer.parseInt(e.totalVideoDuration);
            }catch(NumberFormatException ex){//it will throw ex if the duration is not a whole number like 906.067
                float total_duration = Float.parseFloat(e.totalVideoDuration);
                eDuration = (int)total_duration;
            }
            LogUtils.writeDebugLog(TAG,"the eDuration (from Epidose) is:"+eDuration);
            // Adding 15000 before the integer division by 30000 rounds to the nearest 30000 units,
            // and multiplying by 30 turns that into seconds; for example, 906067 gives
            // 921067/30000 = 30, so "900".
            String videoDuration = String.valueOf(((eDuration + 15000)/30000)*30); //round to the nearest 30 secs

            // Adding 2.5, dividing by 5 and truncating rounds to the nearest multiple of 5; for
            // example, 17.4 gives 3.98, so 15, and 17.6 gives 4.02, so 20.
            String adDuration = String.valueOf(((int) ((mAdDuration + 2.5)/5) * 5)); //round to the nearest 5 secs
            String advertiserName = Advertisername;
            String adTitle = Adtitle;
            // Reads longForm and isFastFollow from e, so those must be set.
            String fastFollow = isFastFollow(e);
            // Turns an episode such as "4" into "Episode 4"; a null or empty value becomes "None".
            if(TextUtils.isEmpty(episodeNbr)) {
                episodeNbr = "None";
            }else{
                episodeNbr = "Episode " + episodeNbr;
            }
            String seasonNumber = getSeasonNumber(e);
            if(TextUtils.isEmpty(clipTitle)){

            }



            // Ad codes take priority over completion codes; for example, ["ad_complete",
            // "video_complete"] gives "Ad", and a list with neither kind gives "ContentView".
            if(codes.contains("ad_start") || codes.contains("ad_complete")){
                adType = "Ad";
            }else if(codes.contains("video_complete") || codes.contains("episode_complete")){
                adType = "ContentComplete";
            } else{
                adType = "ContentView";
            }
            params.put("video_call_type", adType);
            // The helpers return "brand:series:title" and "brand:series", each with its own
            // placeholders.
            params.put("video_clip_title", getClipNameForAnalytics(context, e));
            params.put("video_category", getCategoryForAnalytics(context, e));
            params.put("video_sf_vs_lf", isLongForm);
            params.put("video_season", seasonNumber);
            params.put("tv_vs_nontv", tvVsNonTV);

            LogUtils.writeDebugLog(TAG, "postAnalyticsEvent(): chapter:"+cur_chap_num);
            // Only long-form video reports a chapter; for example, chapter 2 gives "Chapter 2",
            // and short-form gives "None".
            params.put("video_chapter", e.longForm ? "Chapter " + cur_chap_num : "None");
            params.put("video_episode", episodeNbr);
            params.put("video_branded_sub_cat", Utils.toPascalCase(brandedSubCat));
            params.put("video_fastfollow_vs_archive", fastFollow);
            // These two values are fixed, so every event reports "Autoplay" and, because
            // mbFullscreen is always true, "Fullscreen".
            params.put("video_autoplay", "Autoplay");
            params.put("video_duration", videoDuration);
            boolean mbFullscreen = true;
            params.put("video_fullscreen", mbFullscreen ? "Fullscreen" : "nonFullscreen");
            params.put("video_req_auth", Utils.booleanToNumericString(e.isBehindWall));
            params.put("video_ppl_program_id", e.programID);

            // The ad fields are added only for ad codes, so content events carry no advertiser, ad
            // duration or ad title keys.
            if(codes.contains("ad_start") || codes.contains("ad_complete")) {
                params.put("video_advertiser_name", Utils.toPascalCase(advertiserName));
                params.put("video_ad_duration", adDuration);
                params.put("video_ad_title", adTitle);
            }

            AuthManager authManager = WatchApplication.getApplication(context).getAuthManager();
            // A logged-in user with no MVPD gets "tve_auth_state" 1 and no "tve_provider" key at
            // all.
            if(authManager.isLoggedIn()) {
                params.put("tve_auth_state", "1");
                AEConfigObject.Mvpd mvpd = authManager.getAEMVPD();
                if (mvpd != null) {
                    params.put("tve_provider", mvpd.mvpd);
                }
            } else {
                params.put("tve_auth_state", "0");
                params.put("tve_provider", "None");
            }

            // send analytics even if user not logged in
            try {
                // All codes go out together with one shared map; an IllegalArgumentException is
                // only logged, so the caller never sees it.
                WatchApplication.getApplication(context).trackEvents(params, codes.toArray(new String[]{}));
            } catch (IllegalArgumentException ex) {
                android.util.Log.e(TAG, "analytics illegal argument", ex);
            }

        }
    }

    /**
     * Returns "" for a null episode; otherwise it returns brand, series and title joined by
     * colons, such as "Brand:Show:Pilot". An empty or failing series keeps "NoSeriesName", and a
     * failing title keeps "NoClipTitle".
     */
    public String getClipNameForAnalytics(Context context, Episodes.Episode ep) {
        String strClipNameForAnalytics = "";
        if(ep == null) {
            return strClipNameForAnalytics;
        }
        String brand = WatchApplication.getNetworkBrand(context);
        String clipTitle = "NoClipTitle";
        try {
            clipTitle = Utils.createAnalyticsSafeString(ep.title);
        } catch (java.lang.NullPointerException npe) {
            android.util.Log.e(TAG, "Analytics: NPE error for clipTitle");
        }
        String seriesName = "NoSeriesName";
        try {
            if (!ep.seriesName.isEmpty()) {
                seriesName = Utils.createAnalyticsSafeString(ep.seriesName);
            }
        } catch (java.lang.NullPointerException npe) {
            android.util.Log.e(TAG, "Analytics: NPE error for SeriesName");
        }
        strClipNameForAnalytics = brand + ":" + seriesName + ":" + clipTitle;
        return strClipNameForAnalytics;
    }


    /**
     * Same series handling as getClipNameForAnalytics, but without the title; a null episode gives
     * "".
     */
    public String getCategoryForAnalytics(Context context, Episodes.Episode ep) {
        String strCategoryForAnalytics = "";
        if(ep == null) {
            return strCategoryForAnalytics;
        }
        String brand = WatchApplication.getNetworkBrand(context);
        String seriesName = "NoSeriesName";
        try {
            if (!ep.seriesName.isEmpty()) {
                seriesName = Utils.createAnalyticsSafeString(ep.seriesName);
            }
        } catch (java.lang.NullPointerException npe) {
            android.util.Log.e(TAG, "Analytics: NPE error for SeriesName");
        }

        strCategoryForAnalytics = brand + ":" + seriesName;
        return strCategoryForAnalytics;
    }

    /**
     * Short-form always gives "Shortform". For long-form, a case-sensitive substring match on
     * "true" or "yes" gives "FastFollow", and anything else gives "Archive". isFastFollow must not
     * be null for long-form episodes.
     */
    public String isFastFollow(Episodes.Episode mEpisodeData) {
        String fastFollow;
        if (!mEpisodeData.longForm) {
            fastFollow = "Shortform";
        } else {
            if (mEpisodeData.isFastFollow.contains("true") || mEpisodeData.isFastFollow.contains("yes")) {
                fastFollow = "FastFollow";
            } else {
                fastFollow = "Archive";
            }
        }
        return fastFollow;
    }

    /**
     * For example, season "3" gives "Season 3"; a null or empty season gives "None".
     */
    public String getSeasonNumber(Episodes.Episode e) {
        if (TextUtils.isEmpty(e.season)) {
            return "None";
        } else {
            return "Season " + e.season;
        }
    }

    /**
     * Each call creates a new StreamSense object and a new clip and drops the old ones, so call it
     * once per playback before setting any clip.
     */
    public void initStreamSense(Context context, Episodes.Episode ep, int numberOfChapters) {
        LogUtils.writeVerboseLog(TAG, "::initStreamSense:" + "numberOfChapters:" + numberOfChapters);
        streamSense = new StreamSense();

        streamSense.setPlaylist(null);

        String networkBrand = WatchApplication.getStreamsenseNetworkBrand(context);

        mStreamSenseClip = new StreamSenseClip(networkBrand, ep, numberOfChapters);
    }

    /**
     * The duration is truncated to whole units before the ad map is built; for example, 29.9
     * becomes 29. preMidOrPostRoll is passed through to the clip unchanged.
     */
    public void setStreamSenseAdClip(int preMidOrPostRoll, double duration) {
        boolean setClipSuccess = streamSense.setClip(mStreamSenseClip.getStreamSenseAdMap(preMidOrPostRoll, (int) duration));
        LogUtils.writeDebugLog(TAG, "setStreamSenseAdClip()"+"setClipSuccess?:"+setClipSuccess);
    }

    /**
     * Switches StreamSense back to the content clip after an ad clip.
     */
    public void setStreamSenseContentClip() {
        boolean setClipSuccess = streamSense.setClip(mStreamSenseClip.getStreamSenseContentMap());
        LogUtils.writeDebugLog(TAG, "setStreamSenseContentClip()"+"setClipSuccess?:"+setClipSuccess);
    }

    /**
     * Does nothing until initStreamSense has created the clip, so early player events are dropped
     * instead of failing.
     */
    public void trackStreamSenseEvent(StreamSenseEventType streamSenseEventType, long positionInMS) {
        LogUtils.writeVerboseLog(TAG, "::trackStreamSenseEvent:" + "action:" + streamSenseEventType + ":position:" + positionInMS);
        if (mStreamSenseClip == null) {
            return;
        }
        streamSense.notify(streamSenseEventType, positionInMS);
    }

    /**
     * The chapter is stored on the clip object, and later content maps are built from that clip.
     */
    public void setCurrentChapter(String currentChapter) {
        LogUtils.writeVerboseLog(TAG, "::setCurrentChapter:" + "currentChapter:" + currentChapter);
        if (mStreamSenseClip == null) {
            return;
        }
        mStreamSenseClip.setCurrentChapter(currentChapter);
    }

    public enum AdType { PREROLL, MIDROLL, CONTENT }

    public enum TealiumEvent { AD_START, AD_END, CHAPTER_START, CHAPTER_END, HEARTBEAT, CONTENT_COMPLETE,
        VIDEO_LOAD, VIDEO_PAUSE, VIDEO_PLAY, VIDEO_SEEK, VIDEO_STOP, VIDEO_RESUME, ERROR }

    /**
     * First writes the call type into Tealium's global custom data; commit saves it at once,
     * before the event is built. The common values are added first, and the switch then adds or
     * overrides the keys for the event type. A NullPointerException anywhere while building or
     * sending is logged and the event is dropped.
     */
    public void videoTealiumCall(Context context, TealiumEvent type) {
        LogUtils.writeDebugLog(TAG, "videoTealiumCall() called with: type = [" + type + "]");
        SharedPreferences.Editor editor = Tealium.getGlobalCustomData().edit();
        editor.putString("tealium_call_type", "heartbeat");
        editor.commit();

        Map<String, String> values = new HashMap<>();

        values = appendTealiumCommonValues(values);
        try {
            switch (type) {
                case VIDEO_LOAD:
                    values = getTealiumVideoLoadMap(values);
                    break;
                case AD_START:
                    values = getTealiumVideoAdStartMap(values);
                    break;
                case AD_END:
                    values = getTealiumVideoAdCompleteMap(values);
                    break;
                case VIDEO_PAUSE:
                    values = getTealiumVideoPauseMap(values);
                    break;
                case VIDEO_PLAY:
                    values = getTealiumVideoPlayMap(values);
                    break;
                case VIDEO_SEEK:
                    values = getTealiumVideoSeekMap(values);
                    break;
                case VIDEO_STOP:
                    values = getTealiumVideoStopMap(values);
                    break;
                case VIDEO_RESUME:
                    values = getTealiumVideoResumeMap(values);
                    break;
                case CHAPTER_START:
                    values = getTealiumVideoChapterStartMap(values);
                    break;
                case CHAPTER_END:
                    values = getTealiumVideoChapterCompleteMap(values);
                    break;
                case HEARTBEAT:
                    values = getTealiumVideoPlayingMap(values);
                    break;
                case CONTENT_COMPLETE:
                    values = getTealiumVideoCompleteMap(values);
                    break;
                case ERROR:
                    values = getTealiumVideoErrorMap(values);
                    break;
            }

            // Every event type is sent as a "link" call with a null first argument.
            WatchApplication.getApplication(context).trackTealiumEvent(null, values, "link");
        } catch (NullPointerException e) {
            LogUtils.writeLog(e);
        }
    }

    /**
     * The historical values go in first so that the call type put afterwards overrides any earlier
     * entry with the same key.
     */
    private Map<String, String> appendTealiumCommonValues(Map<String, String> values) {
        values = appendTealiumHistoricalValues(values);
        // apply video-specific default values (override or additions to common/general values)
        values.put("tealium_call_type", "heartbeat");

        return values;
    }

    /**
     * Overwrites the common title and duration with the episode's own getters, adds the fields
     * Nielsen uses, and adds the Nielsen IDs from the config object, which must hold
     * nielsenTracking or the call fails with NullPointerException.
     */
    private Map<String, String> getTealiumVideoLoadMap(Map<String, String> values) {
        values.put("tealium_call_name", "video_load");
        values.put("video_id", ep.getThePlatformId());
        values.put("video_title", ep.title);
        values.put("video_duration", String.valueOf(ep.getDurationInSeconds()));
        values.put("video_originalAirDate", ep.getAirdOnUnixTimeStamp());
        values.put("video_player_name", "android app player");
        values.put("video_stream_type", "vod");

        // video parameters used for Nielsen
        values.put("program", ep.seriesName);
        values.put("episode_title", ep.title);
        values.put("video_isFullEpisode", ep.longForm ? "Y" : "N");
        values.put("video_originalAirDateNielsen", ep.getAiredOnDateForNielsen());
        values.put("type", "video");

        values.put("ad_load_flag", "2");
        values.put("client_id", AEConfigManager.getConfigObject().nielsenTracking.clientId);
        values.put("vcid", AEConfigManager.getConfigObject().nielsenTracking.vcid);
        values.put("sf_code", AEConfigManager.getConfigObject().nielsenTracking.sfcode);
        return mTealiumDelegate.appendTealiumVideoLoadValues(values);
    }

    /**
     * Builds the same keys as the chapter-start map and uses the same delegate method; only the
     * call name differs.
     */
    private Map<String, String> getTealiumVideoAdStartMap(Map<String, String> values) {
        values.put("tealium_call_name", "video_ad_start");
        values.put("video_id", ep.getThePlatformId());
        values.put("video_title", ep.title);
        values.put("video_duration", String.valueOf(ep.getDurationInSeconds()));
        values.put("video_chapter_name", ep.title);
        return mTealiumDelegate.appendTealiumVideoStartValues(values);
    }

    /**
     * Sends only the call name; the ad details come from the common values and the delegate.
     */
    private Map<String, String> getTealiumVideoAdCompleteMap(Map<String, String> values) {
        values.put("tealium_call_name", "video_ad_complete");
        return mTealiumDelegate.appendTealiumVideoAdCompleteValues(values);
    }

    private Map<String, String> getTealiumVideoPauseMap(Map<String, String> values) {
        values.put("tealium_call_name", "video_pause");
        return mTealiumDelegate.appendTealiumVideoPauseValues(values);
    }

    private Map<String, String> getTealiumVideoPlayMap(Map<String, String> values) {
        values.put("tealium_call_name", "video_play");
        return mTealiumDelegate.appendTealiumVideoPlayValues(values);
    }

    /**
     * Stop and resume skip the delegate, so they carry only the common values and their call name.
     */
    private Map<String, String> getTealiumVideoStopMap(Map<String, String> values) {
        values.put("tealium_call_name", "video_stop");
        return values;
    }

    private Map<String, String> getTealiumVideoResumeMap(Map<String, String> values) {
        values.put("tealium_call_name", "video_resume");
        return values;
    }

    private Map<String, String> getTealiumVideoSeekMap(Map<String, String> values) {
        values.put("tealium_call_name", "video_seek");
        return mTealiumDelegate.appendTealiumVideoSeekValues(values);
    }

    private Map<String, String> getTealiumVideoPlayingMap(Map<String, String> values) {
        values.put("tealium_call_name", "video_playing");
        return mTealiumDelegate.appendTealiumVideoPlayingValues(values);
    }

    /**
     * Its call name is "video_start", and it uses the same episode fields as the ad-start map.
     */
    private Map<String, String> getTealiumVideoChapterStartMap(Map<String, String> values) {
        values.put("tealium_call_name", "video_start");
        values.put("video_id", ep.getThePlatformId());
        values.put("video_title", ep.title);
        values.put("video_duration", String.valueOf(ep.getDurationInSeconds()));
        values.put("video_chapter_name", ep.title);
        return mTealiumDelegate.appendTealiumVideoStartValues(values);
    }

    /**
     * Names the chapter after the episode title, as the start maps do, so start and complete
     * events match.
     */
    private Map<String, String> getTealiumVideoChapterCompleteMap(Map<String, String> values) {
        values.put("tealium_call_name", "video_chapter_complete");
        values.put("video_chapter_name", ep.title);
        return mTealiumDelegate.appendTealiumVideoChapterCompleteValues(values);
    }

    /**
     * Adds only the call name before the delegate adds its values.
     */
    private Map<String, String> getTealiumVideoCompleteMap(Map<String, String> values) {
        values.put("tealium_call_name", "video_complete");
        return mTealiumDelegate.appendTealiumVideoCompleteValues(values);
    }

    private Map<String, String> getTealiumVideoErrorMap(Map<String, String> values) {
        values.put("tealium_call_name", "video_error");
        return mTealiumDelegate.appendTealiumVideoErrorValues(values);

    }

    /**
     * Copies the episode fields and the ad state saved by setAdType and postAnalyticsEvent, so ad
     * values from an earlier ad stay in place until they are replaced.
     */
    private Map<String, String> appendTealiumHistoricalValues(Map<String, String> values) {

        values.put("video_title", ep.title);
        values.put("video_series_name", ep.seriesName);
        values.put("video_is_longform", ep.longForm + "");
        values.put("video_is_ad", mIsAD + "");
        values.put("video_episode", ep.episode);
        values.put("video_series_type", ep.tvNtvMix);
        values.put("video_originalAirDate", ep.getAirdOnUnixTimeStamp());
        values.put("video_PPLID", ep.thePlatformId);
        // The stored duration is divided by 1000 and rounded; for example, "906067" gives 906. A
        // value that is not numeric throws here and is not caught.
        values.put("video_duration", Math.round(Double.parseDouble(ep.totalVideoDuration) / 1000) + "");
        values.put("video_requires_authentication", ep.isBehindWall + "");
        values.put("video_advertiser_ID", mAdvertisername);
        values.put("video_ad_type", mAdType);
        values.put("video_ad_site_section", mSiteSectionTag);
        values.put("video_ad_ID", mTitleId);
        values.put("video_advertiser_ID", mAdvetiserId);
        // Math.round of the duration divided by 5, times 5, gives the nearest multiple of 5; for
        // example, 17.4 gives 3.48, so 15, and 17.6 gives 3.52, so 20.
        values.put("video_ad_duration", "" + (5 * (Math.round(mAdDuration / 5))));
        values.put("video_ad_title", mCreativeName);

        return values;
    }

}
