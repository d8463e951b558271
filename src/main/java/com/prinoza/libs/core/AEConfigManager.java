/*
 * Downloads the app configuration in two chained HTTP GETs on a shared Volley queue. The main JSON
 * is parsed by Gson into the static AEConfigObject and is also flattened into the configData
 * string map. Then the MVPD document named by the parsed mvpdConfig field is fetched, and its
 * whitelist is merged into the same object. The OnConfigLoadListener gets false on any network,
 * parse or null-object failure, and gets true only after both requests succeed and the flattening
 * succeeded. The static getters read whatever config is stored at the time, returning null or
 * empty info objects before a load has completed.
 */
package com.prinoza.libs.core;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.prinoza.libs.core.infoobjects.AnalyticsInfoObject;
import com.prinoza.libs.core.infoobjects.CrashInfoObject;
import com.prinoza.libs.core.infoobjects.FreewheelInfoObject;
import com.prinoza.utils.JsonUtils;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AEConfigManager {

    public final static String ADMOB_OVERRIDE_KEY = "overrideAdMob";
    public final static String COMSCORE_OVERRIDE_KEY = "overrideComscore";
    public final static String CRITTERCISMS_OVERRIDE_KEY = "overrideCrittercisms";
    public final static String FREEWHEEL_OVERRIDE_KEY = "overrideFreewheel";
    public final static String LOCALYTICS_OVERRIDE_KEY = "overrideLocalytics";
    public final static String OMNITURE_OVERRIDE_KEY = "overrideOmniture";
    public final static String OVERRIDE_VALUE_PROD = "prod";

    public final static String LOAD_METHOD_WEB = "web";
    private static final String TAG = AEConfigManager.class.getCanonicalName();
    /**
     * Holds the top-level key/string pairs of the latest main config. It is cleared at the start
     * of each processMainConfig, so it is empty while a reload is parsing and may be partial if
     * flattening fails midway.
     */
    public static Map<String, String> configData = new HashMap<String, String>();
    public static String rawConfig = "";
    /**
     * Empty until a load fully succeeds, then LOAD_METHOD_WEB; a later failed load does not reset
     * it.
     */
    public static String loadedFrom = "";
    /**
     * Replaced by each Gson parse. It keeps the previous value when parsing throws, and it can
     * become null when Gson returns null, for example for an empty body.
     */
    private static AEConfigObject config = null;
    private static Map<String, String> launchParameters = new HashMap<String, String>();

    static {
        launchParameters.put(ADMOB_OVERRIDE_KEY, OVERRIDE_VALUE_PROD);
        launchParameters.put(COMSCORE_OVERRIDE_KEY, OVERRIDE_VALUE_PROD);
        launchParameters.put(CRITTERCISMS_OVERRIDE_KEY, OVERRIDE_VALUE_PROD);
        launchParameters.put(FREEWHEEL_OVERRIDE_KEY, OVERRIDE_VALUE_PROD);
        launchParameters.put(LOCALYTICS_OVERRIDE_KEY, OVERRIDE_VALUE_PROD);
        launchParameters.put(OMNITURE_OVERRIDE_KEY, OVERRIDE_VALUE_PROD);
    }

    /**
     * Same as the full overload with no Basic auth on either the main or the MVPD request.
     */
    public static void loadConfig(Context c, final OnConfigLoadListener loadListener, final String primaryConfigURL) {
        loadConfig(c, loadListener, primaryConfigURL, null, null, null, null);
    }

    public static void loadConfig(Context c, final OnConfigLoadListener loadListener, final String primaryConfigURL, final String homeConfigAuthUser, final String homeConfigAuthPass, final String mvpdConfigAuthUser, final String mvpdConfigAuthPass) {

        // The query string is appended with '?' directly, so primaryConfigURL is expected to have
        // no query of its own; the millisecond timestamp makes every call a distinct URL that HTTP
        // caches cannot answer.
        String homeURL = primaryConfigURL;
        // Add a timestamp to bust cache
        homeURL += "?c=" + System.currentTimeMillis();

        // The same queue is handed to processMainConfig, so the MVPD request is queued behind the
        // main one on the same queue.
        VolleySingleton vs = VolleySingleton.getInstance(c);
        final RequestQueue mRequestQueue = vs.getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, homeURL,
                //main home.json response listener
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.v(TAG, "loadConfig: onResponse:");
                        // Volley delivers callbacks on the main thread by default, so config
                        // parsing and the listener run there.
                        processMainConfig(response, loadListener, mRequestQueue, mvpdConfigAuthUser, mvpdConfigAuthPass);
                    }
                },
                // main home.json response error listener
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.v(TAG, "loadConfig: ErrorListener: failed:");
                        dispatchConfigLoaded(false, loadListener);
                    }
                }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The Authorization header is sent only when both user and password are non-null;
                // otherwise Volley's default headers are used.
                if (homeConfigAuthUser != null && homeConfigAuthPass != null) {
                    return createBasicAuthHeader(homeConfigAuthUser, homeConfigAuthPass);
                }
                return super.getHeaders();
            }
        };


        // Adding String request to request queue
        mRequestQueue.add(stringRequest);
    }

    private static void processMainConfig(final String response, final OnConfigLoadListener loadListener, RequestQueue mRequestQueue, final String mvpdConfigAuthUser, final String mvpdConfigAuthPass) {
        Log.v(TAG, "processMainConfig: onResponse:");
        String appConfig = response;
        // Cleared before parsing, so keys from an earlier config never survive into a new one.
        configData.clear();
        rawConfig = appConfig;

        // Final so the anonymous MVPD listener can capture it; it carries the flattening result
        // until the MVPD response arrives.
        final Boolean success;

        Gson gson = new Gson();
        try {
            config = gson.fromJson(rawConfig, AEConfigObject.class);
        } catch (JsonSyntaxException e) {
            dispatchConfigLoaded(false, loadListener);
            e.printStackTrace();
            return;
        }

        // A flattening failure does not stop the MVPD request; it only makes the final reported
        // result false.
        success = processConfigFile(JsonUtils.convertToJSON(rawConfig));

        if (config == null) {
            dispatchConfigLoaded(false, loadListener);
        } else {

            //2nd config request for MVPDs, loaded separately from the main config.
            StringRequest mvpdRequest = new StringRequest(Request.Method.GET, config.mvpdConfig,
                    //response listener
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.v(TAG, "loadConfig: MVPD onResponse: success:");
                            processMvpdConfig(response, loadListener, success);
                        }
                    },
                    // response error listener
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.v(TAG, "loadConfig: MVPD ErrorListener: failed:");
                            dispatchConfigLoaded(false, loadListener);
                        }
                    }) {
                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    if (mvpdConfigAuthUser != null && mvpdConfigAuthPass != null) {
                        return createBasicAuthHeader(mvpdConfigAuthUser, mvpdConfigAuthPass);
                    }
                    return super.getHeaders();
                }
            };

            //add mvpd request to queue
            mRequestQueue.add(mvpdRequest);

        }
    }

    /**
     * A null listener is allowed; the result is then simply dropped.
     */
    private static void dispatchConfigLoaded(Boolean success, final OnConfigLoadListener loadListener) {
        if (loadListener != null) {
            loadListener.onConfigLoaded(success);
        }
    }

    /**
     * Builds the standard Basic scheme value. For example, user "u" and pass "p" give "u:p", which
     * encodes to "dTpw" and yields "Basic dTpw"; NO_WRAP keeps a newline out of the header value.
     */
    private static Map<String, String> createBasicAuthHeader(String user, String pass) {
        Map<String, String> headerMap = new HashMap<String, String>();
        String credentials = user + ":" + pass;
        String base64EncodedCredentials = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headerMap.put("Authorization", "Basic " + base64EncodedCredentials);
        return headerMap;
    }

    /**
     * Copies each top-level key with getString, so nested objects or arrays are stored as their
     * JSON text. A null input returns false without touching configData.
     */
    private static Boolean processConfigFile(JSONObject result) {
        Boolean success = false;
        if (result != null) {
            try {

                for (int i = 0; i < result.names().length(); i++) {
                    String key = result.names().getString(i);
                    String value = result.getString(key);
                    configData.put(key, value);
                }
                success = true;

            } catch (JSONException e) {
                e.printStackTrace();
                success = false;
            }
        }

        return success;
    }

    /**
     * Only mvpdWhitelist is taken from the envelope. Both the parse-failure path and the
     * null-envelope path report false, and mvpdConfigLoaded is set only when an envelope was
     * parsed.
     */
    private static void processMvpdConfig(final String response, final OnConfigLoadListener loadListener, boolean success) {
        Log.v(TAG, "processMvpdConfig: MVPD onResponse: success:");
        String mvpdConfig = response;
        Log.v(TAG, "Loaded mvpd config: " + mvpdConfig);
        Gson gson = new Gson();
        AEConfigObject.MvpdEnvelope envelope = null;
        try {
            envelope = gson.fromJson(mvpdConfig, AEConfigObject.MvpdEnvelope.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (envelope == null) {
            dispatchConfigLoaded(false, loadListener);
            return;
        }
        config.mvpdConfigLoaded = true;
        config.mvpdWhitelist = envelope.mvpdWhitelist;

        // success is the flattening result captured in processMainConfig; loadedFrom is updated
        // only on the fully successful path.
        if (success) {
            loadedFrom = LOAD_METHOD_WEB;
            dispatchConfigLoaded(success, loadListener);
        } else {
            dispatchConfigLoaded(false, loadListener);
        }
    }

    /**
     * Getter to access config object
     *
     * @return AEConfigObject
     */
    public static AEConfigObject getConfigObject() {
        return config;
    }

    /**
     * Getter to access tealium config data
     *
     * @return TealiumConfig
     */
    public static AEConfigObject.TealiumConfig getTealiumObject() {
        return config != null ? config.tealium : null;
    }


    ////-----------AETN Specials------------////

    /**
     * Getter to get array of aetn specials from config
     *
     * @return List<AESpecial> of aetn specials
     */
    public static List<AEConfigObject.AESpecial> getAESpecialArray() {
        List<AEConfigObject.AESpecial> specials = null;
        if (config != null) {
            specials = config.aetnspecial;
        }

        return specials;
    }

    /**
     * Getter to get a list of camera objects for a matching aetn special name
     *
     * @return List<Camera> of cameras for a given aetn special
     */
    public static List<AEConfigObject.AESpecial.Camera> getAESpecialCameraArray(String aesName) {
        // Returns null when no special has that name, and also when the matching special has no
        // camera list.
        AEConfigObject.AESpecial ae = null;
        List<AEConfigObject.AESpecial.Camera> cam = null;
        if (hasAESpecialObjectWithMatchingName(aesName)) {
            ae = getAESpecialObject(aesName);
            cam = ae.camera;
        }
        return cam;
    }

    /**
     * Getter to get a specific aetn special object with an aesName that matches this config name
     *
     * @return AESpecial with matching name
     */
    public static AEConfigObject.AESpecial getAESpecialObject(String aesName) {
        // Linear search in config order, so with duplicate names the first match wins. Entries
        // with a null name are skipped, and a null aesName never matches because equals(null) is
        // false.
        AEConfigObject.AESpecial foundSpecial = null;

        if (config != null) {
            List<AEConfigObject.AESpecial> aesList = getAESpecialArray();
            if (aesList != null) {
                for (AEConfigObject.AESpecial ae : aesList) {
                    if (ae.name != null && ae.name.equals(aesName)) {
                        foundSpecial = ae;
                        break;
                    }
                }
            }
        }
        return foundSpecial;
    }

    /**
     * @param aesName
     * @return true if this list has matching name to config
     */
    public static boolean hasAESpecialObjectWithMatchingName(String aesName) {
        // True exactly when getAESpecialObject finds a special with that name.
        boolean result = false;

        AEConfigObject.AESpecial ae = getAESpecialObject(aesName);
        if (ae != null) {
            String name = aesName;
            if (name.equals(aesName)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Getter to access SingleSignOnConfig config data
     *
     * @return SingleSignOnConfig
     */
    public static AEConfigObject.SingleSignOnConfig getSingleSignOnConfig() {
        return config != null ? config.singleSignOn : null;
    }

    /**
     * Returns a new object on each call, and its fields are null before a config has loaded. If
     * either comscore value is null, AEAnalyticsManager.trackComscoreStart throws
     * InvalidParameterException and initAnalyticsManager returns false.
     */
    public static AnalyticsInfoObject getAnalyticsInfoObject() {
        AnalyticsInfoObject io = new AnalyticsInfoObject();

        if (config != null) {
            Log.v(TAG, "ConfigUtils: mAppConfiguration" + config);
            io.comscoreC2 = config.comscore_c2;
            io.comscoreKey = config.comscore_key;
        }

        return io;
    }

    /**
     * The app ID stays null until a config has loaded.
     */
    public static CrashInfoObject getCrashInfoObject() {
        CrashInfoObject io = new CrashInfoObject();
        if (config != null) {
            io.appID = config.crittercism_app_id;
        }
        return io;
    }

    /**
     * Returns null when enableShowTargetedSponsors is false. Otherwise it returns a new object
     * with three named display sizes, each 160 by 120, and takes its network, profile and server
     * from config when loaded.
     */
    public static FreewheelInfoObject getFreewheelInfoObject(final boolean enableShowTargetedSponsors, final String defaultURL) {

        FreewheelInfoObject io = null;
        if (enableShowTargetedSponsors) {
            final FreewheelInfoObject.DisplayAdSize adSmall = new FreewheelInfoObject.DisplayAdSize("small", 160, 120);
            final FreewheelInfoObject.DisplayAdSize adMedium = new FreewheelInfoObject.DisplayAdSize("medium", 160, 120);
            final FreewheelInfoObject.DisplayAdSize adLarge = new FreewheelInfoObject.DisplayAdSize("large", 160, 120);

            FreewheelInfoObject.DisplayAdSize[] adDisplaySizes = {adSmall, adMedium, adLarge};

            io = new FreewheelInfoObject();
            if (config != null) {
                io.networkID = config.fwAdProviderNetworkID;
                io.profile = config.fwAdProviderProfile;
                io.serverURL = config.fwAdProviderServerURL;
            }
            io.adManagerURL = defaultURL;
            io.displayAdSizes = adDisplaySizes;
        }
        return io;
    }

    /**
     * Like the other overload, but network ID and profile come from the caller; only the server
     * URL is read from config.
     */
    public static FreewheelInfoObject getFreewheelInfoObject(final boolean enableShowTargetedSponsors, final String defaultURL, final String fwAdNetworkID, final String fwAdProfile) {

        FreewheelInfoObject io = null;
        if (enableShowTargetedSponsors) {
            final FreewheelInfoObject.DisplayAdSize adSmall = new FreewheelInfoObject.DisplayAdSize("small", 160, 120);
            final FreewheelInfoObject.DisplayAdSize adMedium = new FreewheelInfoObject.DisplayAdSize("medium", 160, 120);
            final FreewheelInfoObject.DisplayAdSize adLarge = new FreewheelInfoObject.DisplayAdSize("large", 160, 120);

            FreewheelInfoObject.DisplayAdSize[] adDisplaySizes = {adSmall, adMedium, adLarge};

            io = new FreewheelInfoObject();
            io.networkID = fwAdNetworkID;
            io.profile = fwAdProfile;
            if (config != null) {
                io.serverURL = config.fwAdProviderServerURL;
            }
            io.adManagerURL = defaultURL;
            io.displayAdSizes = adDisplaySizes;
        }
        return io;
    }

    /**
     * Receives the load result; it is called from the Volley callbacks, so it runs on the main
     * thread by default.
     */
    public static interface OnConfigLoadListener {
        public void onConfigLoaded(Boolean success);
    }
}
