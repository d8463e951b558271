package com.prinoza.libs.core;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.prinoza.libs.core.infoobjects.AnalyticsInfoObject;
import com.prinoza.receivers.LocalyticsReferralReceiver;
import com.prinoza.utils.Utils;
import com.comscore.analytics.comScore;
import com.comscore.utils.TransmissionMode;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Predicates;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.localytics.android.Localytics;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Static facade that sends each tracking call to Localytics, Adobe and comScore.
 * initAnalyticsManager must run before anything reads mContext or mInfoObject.
 */
public class AEAnalyticsManager {
    public final static String CONFIG_MISSING_VALUES = "AnalyticsParams class is missing required values";
    public static Map<String, Map<String, String>> analyticsVariableMap;//will hold map for analytics calls. Each key maintains a map of localytics/omniture var names (provider names)
    public static Context mContext;
    public static AnalyticsInfoObject mInfoObject;
    public static String TAG = "AEAnalyticsManager";
    public static boolean inited = false;
    /**
     * Set by onResumeActivity when Adobe is not yet configured. The weak reference does not keep
     * the remembered activity alive.
     */
    private static boolean needsOmnitureStartActivityAfterInit;
    private static WeakReference<Activity> tempActivity;

    /**
     * Context and info object are replaced on every call, but provider setup runs only until one
     * call succeeds. A false return leaves inited false, so a later call retries.
     */
    public static boolean initAnalyticsManager(Context context, AnalyticsInfoObject io) {
        Utils.logger(TAG, "AEAnalyticsManager.initAnalyticsManager():");
        mContext = context;
        mInfoObject = io;

        if (!inited) {
            try {
                // Order matters: a missing comScore value throws before configureAppMeasurement
                // runs, so a failed init leaves omnitureInited false. Each retry tags the launch
                // event again.
                trackLocalyticsStart();
                trackComscoreStart();
                configureAppMeasurement(context);
            } catch (InvalidParameterException e) {
                Log.e(TAG, e.getMessage());
                return false;
            }
            inited = true;
        }

        return true;
    }

    public static void trackLocalyticsStart() {
        Utils.logger(TAG, "AEAnalyticsManager.trackLocalyticsStart():");
        Localytics.tagEvent("Application Launched", LocalyticsReferralReceiver.retrieveReferralParams(mContext));
    }

    public static void trackComscoreStart() {
        Log.d(TAG, "::trackComscoreStart:");

        // Both values are required. initAnalyticsManager turns the exception into a false return,
        // and comscoreInited stays false, so the lifecycle methods skip comScore.
        if (mInfoObject.comscoreC2 == null || mInfoObject.comscoreKey == null) {
            throw new InvalidParameterException(CONFIG_MISSING_VALUES + ": comscoreC2 or comscoreKey");
        }

        comScore.allowOfflineTransmission(TransmissionMode.DISABLED);
        // The application context is given, so comScore holds no reference to an activity.
        comScore.setAppContext(mContext.getApplicationContext());
        comScore.setCustomerC2(mInfoObject.comscoreC2);
        comScore.setPublisherSecret(mInfoObject.comscoreKey);

        // Set only after all four settings are applied. Resume and pause check it before calling
        // comScore.
        comscoreInited = true;
    }

    /**
     * Config the Adobe App measurement library.
     * context - The Android context that will be used by the Analytics library to store and retrieve preferences and cache data
     */
    public static void configureAppMeasurement(Context context) {
        Config.setContext(context);
        omnitureInited = true;
        if (needsOmnitureStartActivityAfterInit) {
            needsOmnitureStartActivityAfterInit = false;
            if (tempActivity != null && tempActivity.get() != null) {
                omnitureStartActivity();
            }
            tempActivity = null;
        }
    }

    /**
     * Determines whether analytics has been initted.
     *
     * @return True if inited, false if not
     */
    public static boolean isInited() {
        // True only when the one-time init and the Adobe setup have both completed.
        return inited && omnitureInited;
    }

    /**
     * Sets the analytics variable map
     *
     * @param map analytics variable map
     */
    public static void setAnalyticsVariableMap(final Map<String, Map<String, String>> map) {
        // Keyed by the app's own event or parameter name. Each value maps "localytics" and
        // "omniture" to that provider's name. Until this is set, every lookup returns null and
        // events are dropped.
        analyticsVariableMap = map;
    }

    public static void onCreateForLocalytics(Context c) {
        Localytics.integrate(c);
        // Register for push with the Localytics push project number.
        Log.d("PROJECT NUMBER", c.getResources().getString(R.string.project_number));
        Log.d(TAG, "push notification system initialized");
        Localytics.registerPush(c.getResources().getString(R.string.project_number));
    }

    public static void onResumeActivity(Activity activity) {

        Localytics.openSession();
        Localytics.upload();

        // Set current activity so Localytics-controlled in-app messages may be displayed

        if (activity instanceof FragmentActivity) {
            Localytics.setInAppMessageDisplayActivity((FragmentActivity) activity);
        }

        // Both read the resuming activity's intent, so test mode and push opens are picked up each
        // time an activity comes to the front.
        Localytics.handleTestMode(activity.getIntent());
        Localytics.handlePushNotificationOpened(activity.getIntent());

        // Resume collecting Adobe lifecycle data, or remember the activity until it is initialized
        if (omnitureInited) {
            omnitureStartActivity();
        } else {
            needsOmnitureStartActivityAfterInit = true;
            tempActivity = new WeakReference<Activity>(activity);
        }

        //comscore
        if (comscoreInited) {
            Log.d(TAG, "onResumeActivity():comscoreInited so call comScore.onEnterForeground()");
            comScore.onEnterForeground();
        } else {
            Log.d(TAG, "onResumeActivity():comscore NOT Inited");
        }

    }

    public static void omnitureStartActivity() {

        if (omnitureInited) {
            Config.collectLifecycleData();
            Utils.logger(TAG, "TRACKING Calling start activity");
        }
    }

    public static void onPauseActivity(Activity activity) {

        Utils.logger(TAG, "onPauseActivity");

        // Remove current activity so Localytics-controlled in-app messages may not
        // be displayed inside the current Activity
        if (activity instanceof FragmentActivity) {
            // Dismissed while the display activity is still registered; it is cleared right after.
            Localytics.dismissCurrentInAppMessage();
            Localytics.clearInAppMessageDisplayActivity();
        }

        Localytics.closeSession();
        Localytics.upload();

        // Pause collecting Adobe lifecycle data so the session ends with the activity
        omnitureStopActivity();

        //comscore
        if (comscoreInited) {
            Log.d(TAG, "onPauseActivity():comscoreInited so call comScore.onExitForeground()");
            comScore.onExitForeground();
        } else {
            Log.d(TAG, "onPauseActivity():comscore NOT Inited");
        }
    }

    public static void omnitureStopActivity() {
        if (omnitureInited) {
            Config.pauseCollectingLifecycleData();
            Utils.logger(TAG, "TRACKING stop activity :");
        }
    }

    /**
     * A null screen name sends nothing. Once Adobe is configured, globalParams must be non-null or
     * putAll throws. Platform and brand are put last, so they override keys of the same name.
     */
    public static void trackScreen(final String screenName, final Map<String, String> globalParams) {

        if (screenName != null) {
            Localytics.tagScreen(screenName);

            if (omnitureInited) {

                // A fresh map, so the caller's globalParams are not changed.
                Map<String, Object> params = new HashMap<String, Object>();
                params.putAll(globalParams);
                params.put("watch.platform",
                        mContext.getResources().getString(R.string.platform_name_for_analytics));
                params.put("watch.brand",
                        mContext.getResources().getString(R.string.app_name_for_analytics));
                Analytics.trackState(screenName, params);
            }
        }
    }

    /**
     * Track events
     *
     * @param pEventNames names of the events to track
     */
    public static void trackEvent(final String... pEventNames) {
        trackEvents(null, pEventNames);
    }

    /**
     * Track events
     *
     * @param params Params to track with the events
     * @param evts   names of the events to track
     */
    public static void trackEvents(final Map<String, String> params, final String... evts) {
        // add the platform, brand params.
        if (params != null) {
            // Writes platform and brand into the caller's map in place, so the map must be mutable
            // and the caller will see both keys afterwards. Like every other key, they reach a
            // provider only if analyticsVariableMap maps them.
            params.put("watch.platform",
                    mContext.getResources().getString(R.string.platform_name_for_analytics));
            params.put("watch.brand",
                    mContext.getResources().getString(R.string.app_name_for_analytics));
        }

        // Each provider maps names on its own, so an event mapped for only one provider is still
        // sent to that one.
        trackLocaltyticsEvents(params, evts);
        trackOmnitureEvents(params, evts);
    }

    private final static Function<String, String> EVENT_TO_OMNITURE = new Function<String, String>() {
        @Override
        public String apply(final String input) {
            return getOmnitureName(input);
        }
    };

    private final static Function<String, String> EVENT_TO_LOCALYTICS = new Function<String, String>() {

        @Override
        public String apply(final String input) {
            return getLocalyticsName(input);
        }
    };

    /**
     * Track events for Localytics analytics
     *
     * @param param Params to track with the events
     * @param evts  names of the events to track
     */
    public static void trackLocaltyticsEvents(final Map<String, String> param, final String... evts) {
        // An empty array returns at once. Names with no Localytics mapping become null and are
        // filtered out: with only "a" mapped, events "a" and "b" tag one event.
        if (evts.length == 0) {
            return;
        }

        // Lists.transform is a lazy view, so the names are looked up again each time this is
        // iterated: once for the log line and once for the loop.
        final Iterable<String> lNames = Iterables.filter(
                Lists.transform(Arrays.asList(evts), EVENT_TO_LOCALYTICS),
                Predicates.notNull());

        Utils.logger(TAG, "converted localytics event names: " + lNames);
        //track all events for params
        if (param != null) {

            // Converted once and reused for every event. This is null when analyticsVariableMap is
            // null, but then every name maps to null and lNames is empty, so the loop never runs.
            final Map<String, String> lyts = getConvertedLocalyticsParams(param);

            for (final String name : lNames) {
                Localytics.tagEvent(name, lyts);
            }

        } else {//track events with no params
            for (String name : lNames) {
                Localytics.tagEvent(name);
            }
        }
    }

    /**
     * Track events for Omniture analytics
     *
     * @param param Params to track with the events
     * @param evts  names of the events to track
     */
    public static void trackOmnitureEvents(final Map<String, String> param, final String... evts) {
        Utils.logger(TAG, "trackOmnitureEvents()");

        try {
            // Copied into a list so each name is looked up once and the size can be checked.
            final List<String> oNames = Lists.newArrayList(
                    Iterables.filter(
                            Lists.transform(
                                    Arrays.asList(evts), EVENT_TO_OMNITURE),
                            Predicates.notNull()));

            Utils.logger(TAG, "trackOmnitureEvents() converted omniture event names: " + oNames.toString());

            if (oNames.size() > 0) {

                // All mapped events go into one Adobe action. For example, events "a" and "b"
                // mapped to "x" and "y" send a single action named "x,y".
                String joinedEventNames = Joiner.on(",").join(oNames);

                if (param != null) {
                    Analytics.trackAction(joinedEventNames, getConvertedOmnitureParams(param));
                    Utils.logger(TAG, "trackOmnitureEvents() sent params");
                } else {
                    Analytics.trackAction(joinedEventNames, null);
                }
            } else {
                // When no name maps, Adobe is not called at all.
                Log.e(TAG, "trackOmnitureEvents() no omniture event was fired");
            }
        } catch (Error e) {

            // Only Error is caught here; runtime exceptions still propagate to the caller.
            Utils.logger(TAG, "trackOmnitureEvents() the event mapping was not set");
        }
    }

    /**
     * Returns localytics-compatible map from our params name
     *
     * @param inMap default map which contains our param names
     * @return localytics compatible param map
     */
    public static Map<String, String> getConvertedLocalyticsParams(
            final Map<String, String> inMap) {

        // Returns null, not an empty map, when no variable map is set or inMap is null. Keys with
        // no Localytics name, or an empty one, are dropped.
        Map<String, String> map = null;

        if (analyticsVariableMap != null && inMap != null && inMap.entrySet() != null) {

            map = new HashMap<String, String>();

            for (Map.Entry<String, String> entry : inMap.entrySet()) {

                final String currentKey = entry.getKey();

                final String newKey = getLocalyticsName(currentKey);

                if (newKey != null && newKey.length() > 0) {
                    map.put(newKey, entry.getValue());
                }

            }
        }
        return map;
    }

    /**
     * Returns omniture-compatible map from our params name
     *
     * @param inMap default map which contains our param names
     * @return omniture compatible param map
     */
    public static Hashtable<String, Object> getConvertedOmnitureParams(
            final Map<String, String> inMap) {
        Utils.logger(TAG, "getConvertedOmnitureParams():");

        // Hashtable rejects null keys and values, so entries with an unmapped key or a null value
        // are skipped here rather than put.
        final Hashtable<String, Object> contextData = new Hashtable<String, Object>();
        try {
            for (final Map.Entry<String, String> entry : inMap.entrySet()) {

                Utils.logger(TAG, "getConvertedOmnitureParams(): entry.getKey():" + entry.getKey());
                Utils.logger(TAG, "getConvertedOmnitureParams(): entry.getValue():" + entry.getValue());

                final String key = getOmnitureName(entry.getKey());
                final String value = entry.getValue();

                if (key != null && value != null) {
                    contextData.put(key, value);
                } else {
                    Utils.logger(TAG,"getConvertedOmnitureParams(): NPE error");
                }
            }
        } catch (Error e) {
            Log.e(TAG, "the event mapping was not set");
            return null;
        }

        return contextData;
    }

    public static String getLocalyticsName(final String key) {
        String localyticsParamName = null;
        if (analyticsVariableMap != null) {
            Map<String, String> map = analyticsVariableMap.get(key);
            if (map != null)
                localyticsParamName = map.get("localytics");//name Localytics uses for this key
        }
        return localyticsParamName;
    }

    public static String getOmnitureName(final String key) {
        if (analyticsVariableMap == null) {
            return null;
        }
        Map<String, String> map = analyticsVariableMap.get(key);
        return map != null ? map.get("omniture") : null;//name Omniture uses for this key
    }

    public static String getAdobeTrackingIdentifier() {
        // Never returns null: a null or empty identifier is returned as "".
        String aid = Analytics.getTrackingIdentifier();//adobe analytics id
        if (TextUtils.isEmpty(aid)) {
            aid = "";
        }
        return aid;
    }

    /**
     * Set by configureAppMeasurement and trackComscoreStart, and checked by the lifecycle and
     * tracking methods above.
     */
    public static boolean omnitureInited = false;
    public static boolean comscoreInited = false;

    /**
     * Track app events with key and a single value
     *
     * @param eventName name of the event to track
     * @param key       key
     * @param value     value
     */
    public static void trackEvent(final String eventName, final String key, final String value) {

        Utils.logger(TAG, "AEAnalyticsManager.trackEvent():eventName:" + eventName);
        Utils.logger(TAG, "AEAnalyticsManager.trackEvent():key:" + key);
        Utils.logger(TAG, "AEAnalyticsManager.trackEvent():value:" + value);

        // A mutable single-entry map, because trackEvents adds platform and brand to it.
        Map<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        trackEvent(eventName, map);
    }

    /**
     * Track app events with key / value pairs
     *
     * @param eventName name of the event to track
     * @param params    list of parameters related to the event
     */
    public static void trackEvent(final String eventName, final Map<String, String> params) {
        trackEvents(params, eventName);
    }

    /**
     * Track video events
     *
     * @param eventName name of the event to track
     */
    public static void trackVideoEvent(final String eventName) {
    }

    /**
     * Track video events with key / value pairs
     *
     * @param eventName  name of the event to track
     * @param parameters list of parameters related to the event
     */
    public static void trackVideoEvent(final String eventName, final Map<String, String> parameters) {
    }

    /**
     * Activity Push Received
     *
     */
    public static void handlePushRecieved(final Activity activity) {
        Log.d(TAG, "push notification recieved");
        // Opens a session here without closing it; onPauseActivity is what closes sessions.
        Localytics.openSession();
        Localytics.handlePushNotificationOpened(activity.getIntent());
    }

 /**
 * Disable push notification handling
 *
 */
    public static void disablePush() {
        Localytics.setPushDisabled(true);
    }

    /**
     * Enable push notification handling
     *
     */
    public static void enablePush() {
        Localytics.setPushDisabled(false);
    }
}
