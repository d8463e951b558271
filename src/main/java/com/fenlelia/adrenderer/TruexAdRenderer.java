package com.fenlelia.adrenderer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.fenlelia.adrenderer.common.AdIdCallback;
import com.fenlelia.adrenderer.common.VastConfigException;
import com.fenlelia.adrenderer.common.TruexUtils;
import com.fenlelia.adrenderer.common.VastRequester;
import com.fenlelia.adrenderer.engagement.RendererListener;
import com.fenlelia.adrenderer.engagement.WebEngagementRenderer;
import com.fenlelia.adrenderer.measurement.MeasurementSession;
import com.fenlelia.adrenderer.util.CompletionCallback;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * This class controls a single instance of an ad within a video player context. Instances of this class are not reusable.
 *
 * It should be instantiated at the time of the ad break. The application should transition to this
 * object as soon as it receives the appropriate metadata and remain here until it receives an
 * "AdCompleted"
 * signal. If any playback should be resumed, again the application should do so in response to the
 * "AdCompleted" signal.
 */
public class TruexAdRenderer extends RendererBase {

    private static final String VERSION_TAG = "v" + TruexUtils.getRendererVersion();
    private static final String TAG = "TruexAdRenderer:" + VERSION_TAG;

    /**
     * Main-looper handler. Every event emission, measurement send and session post goes through
     * it, so the host receives them on the main thread in the order they were posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private CompletionCallback completionCallback = null;

    private Context context;
    private ViewGroup adContainer;

    public TruexAdOptions options;
    private MeasurementSession measurementSession;
    private EngagementRenderer renderer;

    private Map<String, String> serviceParams = null;
    private Map<String, String> windowParams = null;

    private String networkUserId;
    private String rendererType = "fep_mobile";
    private String campaignId = null;
    private String placementHash = null;
    private String vastSessionId = null;

    private JSONObject cardConfigJSON;
    public String vastConfigURL;
    public JSONObject vastConfigJSON;
    private String cardUrl;

    public boolean paused = false;
    public Integer timeSpentOnEngagement = null;

    /**
     * Set by initialize and cleared by cleanup. While it is false, signalError only logs and start
     * refuses to run.
     */
    private boolean initialized = false;
    /**
     * Makes OPT_OUT emit at most once per instance, whichever path raises it.
     */
    private boolean optOutSignaled = false;

    public boolean userInitiated = false;
    public boolean hasOptedIn = false;
    public boolean hasCredit = false;

    /**
     * Walks the ContextWrapper chain down to an Activity. Returns null for a null context, or for
     * one that neither is nor wraps an Activity, such as the application context.
     */
    private Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Initializes a TruexAdRenderer instance with the provided context
     *
     * @param context, Context instance
     */
    public TruexAdRenderer(Context context) {
        this.context = context;
    }

    /**
     * service_params win over window_url query params. Returns null when neither map holds the
     * name, or when both maps are null.
     */
    private String lookupParam(String name) {
        String val = null;

        if (this.serviceParams != null) {
            val = this.serviceParams.get(name);
        }

        if (val == null && this.windowParams != null) {
            val = this.windowParams.get(name);
        }

        return val;
    }

    /**
     * The ad id lookup blocks, so it runs on the AsyncTask executor and the callback is invoked on
     * that background thread. If limit-ad-tracking is on, or anything in the lookup throws, the
     * persisted local UUID is used instead.
     */
    private void fetchAdvertisingId(final AdIdCallback adCallBack){
       AsyncTask.execute(new Runnable() {
        @Override
        public void run() {

            AdvertisingIdClient.Info adInfo = null;
            String adId = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(TruexAdRenderer.this.context);
                if (!adInfo.isLimitAdTrackingEnabled()) {
                    Log.i(TAG, "Using Native Device Ad Id: " + adInfo.getId());

                    adId = adInfo.getId();
                } else {
                    adId = getCachedAdvertisingId();
                }
                adCallBack.onAdIdResolved(adId);
            } catch (Exception exception) {
                adCallBack.onAdIdResolved(getCachedAdvertisingId());
            }
        }
       });
    }

    private void reportException(Exception ex) {
        signalError(ex.toString());
    }

    /**
     * Dropped until createMeasurementSession has run. Before a config JSON exists, params come
     * from the config URL; afterwards they come from the parsed campaign data. Params are built on
     * the calling thread and only the send is posted.
     */
    private void sendMeasurementEvent(String rendererType, String category, String data) {
        if (measurementSession == null) {
            return;
        }

        final Map<String, String> params = (vastConfigJSON == null) ? buildPlacementParams() : buildCampaignParams();

        handler.post(new Runnable() {
            @Override
            public void run() {
                measurementSession.sendEvent(rendererType, category, data, params);
            }
        });
    }

    /**
     * Records the user id before requesting. A non-2xx status and an unparsable body both report
     * vast_config_fetch_failed and then AD_ERROR. A transport failure reports only AD_ERROR.
     */
    private void fetchVastConfig(String networkUserId, Map<String, String> params) {
        this.networkUserId = networkUserId;

        final String vastUrl = TruexUtils.buildVastUrl(this.vastConfigURL, params);

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                signalError("Vast Request Failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    String errMsg = "url: " + vastUrl + " - Request Error Response Code: " + response.code();
                    // vastConfigJSON is still null here, so this event carries placement params
                    // taken from the URL.
                    sendMeasurementEvent(rendererType, "vast_config_fetch_failed", errMsg);
                    signalError(errMsg);
                    response.close();
                    return;
                }

                try {
                    JSONObject vastConfigJSON = new JSONObject(response.body().string());
                    Log.v(TAG, "onResponse: " + vastConfigJSON.toString());

                    // Stored before processing because handleCardConfig, the measurement params
                    // and start all read this field.
                    TruexAdRenderer.this.vastConfigJSON = vastConfigJSON;
                    processVastConfig();
                } catch (JSONException je) {
                    String errMsg = "Error parsing vastConfig response as JSON - URL: " + vastUrl;
                    sendMeasurementEvent(rendererType, "vast_config_fetch_failed", errMsg);
                    signalError(errMsg);
                }
            }
        };

        VastRequester requester = new VastRequester(this.context);
        requester.fetch(vastUrl, callback);
        Log.v(TAG, "Waiting for vast request");
    }

    /**
     * User id priority is options.userAdvertisingId, then a network user id extracted from the
     * config URL, then the device ad id or cached UUID. In the middle case no network_user_id
     * param is added.
     */
    private void requestVastConfig() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("renderer_version", TruexUtils.getRendererVersion());

        // Final so the ad id callback can add to it from the background thread.
        final Map<String, String> requestParams = params;
        String networkUserId = TruexUtils.extractNetworkUserId(vastConfigURL);

        if (options.userAdvertisingId != null) {
            final String adId = options.userAdvertisingId;

            requestParams.put("network_user_id", adId);

            fetchVastConfig(options.userAdvertisingId, requestParams);
            return;
        }

        if (networkUserId != null && !networkUserId.isEmpty()) {
            fetchVastConfig(TruexUtils.extractNetworkUserId(vastConfigURL), requestParams);
            return;
        }

        fetchAdvertisingId(new AdIdCallback() {
            @Override
            public void onAdIdResolved(String adId) {
                requestParams.put("network_user_id", adId);

                fetchVastConfig(adId, requestParams);
            }
        });
    }

    /**
     * Chooses the production or QA measurement host. On the URL path the fetch has only been
     * started, so vastConfigJSON may still be null when this is decided.
     */
    private void createMeasurementSession() {
        String baseUrl = TruexUtils.isProduction(vastConfigURL, vastConfigJSON)
                ? "https://measure.fenlelia.com"
                : "https://qa-measure.fenlelia.com";

        this.measurementSession = new MeasurementSession(this.context, baseUrl);
    }

    private void resetConfig() {
        this.vastConfigURL = null;
        this.vastConfigJSON = null;
    }

    /**
     * initialized is set before any request, so errors raised below, including
     * VastConfigException, pass signalError's guard and reach the host as AD_ERROR. A URL takes
     * precedence over JSON when both are given.
     */
    private void initialize(String vastConfigUrl, JSONObject vastConfigJSON, TruexAdOptions opts,
                            final CompletionCallback completionCallback) {
        Log.i(TAG, "TAR version details: " + getRendererBuildDetails());

        String env = TruexUtils.getRunningEnvironment(this.context);
        Log.i(TAG, "Running in: " + env);

        Log.i(TAG, "init called");

        try {
            if (opts == null) {
                opts = new TruexAdOptions();
            }

            // A caller-supplied options object is written to directly; appId defaults to the
            // package name.
            if (opts.appId == null) {
                opts.appId = this.context.getPackageName();
            }
            this.options = opts;

            // The option is turned on only when supportedEvents has an entry for
            // USER_CANCEL_STREAM.
            if (this.supportedEvents.containsKey(TruexAdEvent.USER_CANCEL_STREAM)) {
                this.options.supportsUserCancelStream = true;
            }

            this.completionCallback = completionCallback;

            resetConfig();
            this.initialized = true;

            if (vastConfigUrl != null && !vastConfigUrl.isEmpty()) {
                Log.d(TAG, "init called: vastConfigUrl: " + vastConfigUrl);

                // Normalized first, then checked with java.net.URL. A MalformedURLException stops
                // the request and becomes AD_ERROR.
                vastConfigUrl = TruexUtils.normalizeUrl(vastConfigUrl);

                this.vastConfigURL = vastConfigUrl;

                try {
                    new URL(this.vastConfigURL);

                    requestVastConfig();
                } catch (MalformedURLException e) {
                    // invalid url
                    throw new VastConfigException("vast_config_url error: " + e.getMessage());
                }
            } else if (vastConfigJSON != null) {
                Log.d(TAG, "init called with vastConfigJSON");
                this.vastConfigJSON = vastConfigJSON;

                resolveUserId();
            } else {
                // missing url and json
                throw new VastConfigException("missing vast config url or JSON parameter");
            }

            // Runs after the request or user id resolution has begun. Events sent synchronously
            // before this point are dropped by sendMeasurementEvent, while postSessionUrl reads
            // the field only when its posted runnable runs.
            this.createMeasurementSession();

            // Reached only when initialization threw nothing. It is reported as userInitiated in
            // the OPT_OUT payload.
            this.userInitiated = true;
        } catch (Exception ex) {
            reportException(ex);
        }
    }

    /**
     * Initialize a session for a TAR enabled video slot. The JSON config data in this object is downloaded from
     * the vast_config url provided in the bid response. This method must be called before the
     * start method.
     *
     * @param vastConfigURL, the vast_config url string provided in the bid response
     */
    public void init(String vastConfigURL) {
        this.initialize(vastConfigURL, null, null, null);
    }

    /**
     * Initialize a session for a TAR enabled video slot. The JSON config data in this object is downloaded from
     * the vast_config url provided in the bid response. This method must be called before the
     * start method.
     *
     * @param vastConfigURL, the vast_config url string provided in the bid response
     * @param options, the TruexAdOptions object used to set user ad id and other options.
     */
    public void init(String vastConfigURL, TruexAdOptions options) {
        this.initialize(vastConfigURL, null, options, null);
    }

    /**
     * Initialize a session for a TAR enabled video slot. The JSON config data in this object is downloaded from
     * the vast_config url provided in the bid response. This method must be called before the
     * start method.
     *
     * @param vastConfigURL, the vast_config url string provided in the bid response
     * @param options, the TruexAdOptions object used to set user ad id and other options.
     * @param completionCallback, a callback signaling request completed, This can be used as an alternative to AD_FETCH_COMPLETED event check
     */
    public void init(String vastConfigURL, final TruexAdOptions options, final CompletionCallback completionCallback) {
        this.initialize(vastConfigURL, null, options, completionCallback);
    }

    /**
     * Initialize a session for a TAR enabled video slot. The JSON config data in this object is downloaded from
     * the vast_config url provided in the bid response. This method must be called before the
     * start method.
     *
     * @param vastConfigURL, the vast_config url string provided in the bid response
     * @param completionCallback, a callback signaling request completed, This can be used as an alternative to AD_FETCH_COMPLETED event check
     */
    public void init(String vastConfigURL,final CompletionCallback completionCallback) {
        this.initialize(vastConfigURL, null, null, completionCallback);
    }

    /**
     * Initialize a session for a TAR enabled video slot with the vast_config JSON provided in the
     * bid response. This method must be called before the start method.
     *
     * @param vastConfigJSON, the json object of the vast_config provided in the bid response
     */
    public void init(JSONObject vastConfigJSON) {
        this.initialize(null, vastConfigJSON, null, null);
    }

    /**
     * Initialize a session for a TAR enabled video slot with the vast_config JSON provided in the
     * bid response. This method must be called before the start method.
     *
     * @param vastConfigJSON, the json object of the vast_config provided in the bid response
     * @param opts, the TruexAdOptions object used to set user ad id and other options.
     */
    public void init(JSONObject vastConfigJSON, TruexAdOptions opts) {
        this.initialize(null, vastConfigJSON, opts, null);
    }
    /**
     * Initialize a session for a TAR enabled video slot with the vast_config JSON provided in the
     * bid response. This method must be called before the start method.
     *
     * @param vastConfigJSON, the json object of the vast_config provided in the bid response
     * @param opts, the TruexAdOptions object used to set user ad id and other options.
     * @param completionCallback, a callback signaling request completed, This can be used as an alternative to AD_FETCH_COMPLETED event check
     */
    public void init(JSONObject vastConfigJSON, TruexAdOptions opts, final CompletionCallback completionCallback) {
        this.initialize(null, vastConfigJSON, opts, completionCallback);
    }
    /**
     * Initialize a session for a TAR enabled video slot with the vast_config JSON provided in the
     * bid response. This method must be called before the start method.
     *
     * @param vastConfigJSON, the json object of the vast_config provided in the bid response
     * @param completionCallback, a callback signaling request completed, This can be used as an alternative to AD_FETCH_COMPLETED event check
     */
    public void init(JSONObject vastConfigJSON, final CompletionCallback completionCallback) {
        this.initialize(null, vastConfigJSON, null, completionCallback);
    }


    /**
     * campaign_id comes from the card config, else from service_params, else from window_url
     * params. placementHash is left unchanged when the config has no placement object.
     */
    private void parseConfig(JSONObject vastConfigJSON) {
        this.serviceParams = TruexUtils.parseQueryParams(TruexUtils.getString(vastConfigJSON, "service_params"));

        this.cardConfigJSON = TruexUtils.getCardConfig(vastConfigJSON);
        this.windowParams = TruexUtils.parseQueryParams(TruexUtils.getString(this.cardConfigJSON, "window_url"));

        JSONObject placementJSON = TruexUtils.getJsonObject(vastConfigJSON, "placement");
        if (placementJSON != null) {
            this.placementHash = TruexUtils.getStringField(placementJSON, "identifier_hash");
        }
        this.campaignId = TruexUtils.getString(this.cardConfigJSON, "campaign_id");

        if (this.campaignId == null) {
            this.campaignId = lookupParam("campaign_id");
        }

        this.vastSessionId = TruexUtils.getString(vastConfigJSON, "vast_session_id");
    }

    /**
     * Idempotent through initialized. Afterwards start reports the instance inactive, and errors
     * are only logged.
     */
    private void cleanup() {
        if (!this.initialized) { return; }
        this.initialized = false;

        if (this.renderer != null) {
            Log.i(TAG, "Cleaning up");
            this.renderer.release();
            this.renderer = null;
        }
    }

    /**
     * Fully tears down the TruexAdRenderer instance.
     */
    public void destroy() {
        // Opted in without credit means USER_CANCEL. Never opted in means OPT_OUT, if the config
        // allows it. AD_COMPLETED always follows and tears down synchronously; the events
        // themselves reach the host later through the handler.
        Log.i(TAG, "destroy called");

        if (this.initialized) {
            if (this.hasOptedIn) {
                if (!this.hasCredit) {
                    this.signalAdEvent(TruexAdEvent.USER_CANCEL);
                }
            } else if (TruexUtils.isOptOutAllowed(this.vastConfigJSON)) {
                this.signalAdEvent(TruexAdEvent.OPT_OUT);
            }

            this.signalAdEvent(TruexAdEvent.AD_COMPLETED);
        }

        this.cleanup();
    }

    /**
     * A string containing the version of the TAR build.
     */
    public String getRendererBuildDetails() {
        return "v" + TruexUtils.getRendererVersion() + " TAR release build";
    }

    /**
     * Parses the config, then picks the card URL. Returns false only after an event has already
     * been raised, so the caller does not signal AD_FETCH_COMPLETED.
     */
    private boolean handleCardConfig(final JSONObject vastConfigJSON) {
        this.parseConfig(vastConfigJSON);

        if (TruexUtils.hasCardConfig(vastConfigJSON)) {
            this.cardUrl = TruexUtils.getCardUrl(vastConfigJSON);

            // A card config with no URL grants credit without showing anything; it is not an
            // error. Returning true also lets processVastConfig post AD_FETCH_COMPLETED. The host
            // therefore sees AD_STARTED, then AD_FETCH_COMPLETED, then at least 100 ms later
            // AD_FREE_POD and AD_COMPLETED.
            if (this.cardUrl == null || this.cardUrl.isEmpty()) {
                // Only credit ad skipping, card is not an error case
                Log.i(TAG, "Skip card without card url.  Crediting and completing ad");
                signalAdEvent(TruexAdEvent.AD_STARTED);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        signalAdEvent(TruexAdEvent.AD_FREE_POD);
                        signalAdEvent(TruexAdEvent.AD_COMPLETED);
                    }
                }, 100);

                return true;

            }
        } else {
            this.cardUrl = TruexUtils.getChoiceCardUrl(vastConfigJSON);
            this.cardConfigJSON = TruexUtils.getCardConfig(this.vastConfigJSON);
            JSONObject creativeArgs = TruexUtils.getCreativeArgs(vastConfigJSON);

            // A missing card config means there is no ad to show, reported as NO_ADS_AVAILABLE.
            // Missing creative args or a missing choice card URL are config errors, reported as
            // AD_ERROR.
            if (this.cardConfigJSON == null) {
                sendMeasurementEvent(this.rendererType + "_opt_out", "player_no_load", "");
                signalAdEvent(TruexAdEvent.NO_ADS_AVAILABLE);

                return false;
            } else  if (creativeArgs == null) {
                // Case of Errored out Vast config parsing:
                signalError("Invalid Vast JSON response: Empty card creative args");

                return false;
            } else if (this.cardUrl == null) {
                // Case of Errored out Vast config parsing:
                signalError("Invalid Vast JSON response: No choice card url");

                return false;
            }
        }

        return true;
    }

    /**
     * The context given to the constructor must be or wrap an Activity. Otherwise getActivity
     * returns null, the next call throws, and start turns that into AD_ERROR. Renderer creation
     * and loading run on the UI thread because the renderer is loaded into the ad container view.
     */
    private void displayWebEngagement() {
        if (!TruexUtils.isChromeWebViewSupported(this.context)) {
            String errorMessage = "displayWebEngagement: this version of Chrome does not fully support WebViews. Not able to render web engagement";
            signalError(errorMessage);

            return;
        }

        Activity activity = getActivity(this.context);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    TruexAdRenderer.this.renderer = createWebRenderer();

                    Log.i(TAG, "ad: Loading HTML ad");

                    loadAd(cardUrl);
                } catch (Exception ex) {
                    reportException(ex);
                }
            }
        });
    }

    private void processVastConfig() {
        if (!handleCardConfig(this.vastConfigJSON)) {
            return;
        }

        onAdFetchCompleted();
    }

    /**
     * Always logged, but emitted only while initialized, so errors after teardown never reach the
     * host. A null or empty reason yields a payload without errorMessage.
     */
    private void signalError(String reason) {
        Log.i(TAG, "signal adError: " + reason);

        if (!this.initialized) { return; }

        HashMap<String, String> payload = new HashMap<>();
        if (reason != null && !reason.isEmpty()) {
            payload.put("errorMessage", reason);
        }

        signalAdEvent(TruexAdEvent.AD_ERROR, payload);
    }

    private HashMap<String, Integer> buildCompletionPayload() {
        HashMap<String, Integer> payload = new HashMap<>();

        Log.i(TAG, "timeSpentOnEngagement: " + this.timeSpentOnEngagement);
        // timeSpentOnEngagement may still be null, in which case timeSpent is null.
        payload.put("timeSpent", this.timeSpentOnEngagement);

        return payload;
    }

    public void signalAdEvent(TruexAdEvent event) {
        this.signalAdEvent(event, null);
    }

    /**
     * Relays events from the Truex ad to the publisher's app.
     *
     * @param event, the TruexAdEvent to emit.
     * @param data, a map which may be passed along with particular event types.
     */
    public void signalAdEvent(final TruexAdEvent event, Map<String, ?> data) {
        // Teardown events run cleanup synchronously before their emission is posted, so the
        // renderer is already released when the host receives them. Caller data replaces the
        // default payload rather than merging with it. Emission is not gated on initialized, so
        // events raised after teardown still reach the host.
        boolean requestTeardown = false;
        // Payload used when the caller passes none
        Map<String, ?> defaultData = null;

        switch (event) {
            case AD_ERROR:
            case USER_CANCEL_STREAM:
            case NO_ADS_AVAILABLE:
                requestTeardown = true;
                break;
            case AD_COMPLETED:
                requestTeardown = true;

                defaultData = this.buildCompletionPayload();
                break;

            case OPT_OUT:
                // Repeated OPT_OUT signals are dropped here.
                if (this.optOutSignaled) return;
                this.optOutSignaled = true;

                defaultData = this.buildOptOutPayload();
                break;

            case AD_FREE_POD:
                Log.i(TAG, "credit received");

                this.hasCredit = true;
                break;

            case OPT_IN:
                this.hasOptedIn = true;
                break;
        }

        if (requestTeardown) {
            this.cleanup();
        }

        final Map<String, ?> emitData = (data == null) ? defaultData : data;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "emitting ad event: " + event + " payload:" + emitData);
                emit(event, emitData);
            }
        });
    }

    /**
     * AD_STARTED is signalled only after the renderer has been loaded and started.
     */
    private void loadAd(String url) {
        if (this.renderer == null) {
            this.signalError("Failed to instantiate renderer");
            return;
        }

        RendererListener listener = new RendererListener(this);

        this.renderer.load(this.adContainer, url, this.vastConfigJSON, listener);
        this.renderer.start();

        this.signalAdEvent(TruexAdEvent.AD_STARTED);
    }

    /**
     * Tells the ad that it is being displayed, so it can initiate tracking and display the
     * engagement wall.
     */
    public void start(ViewGroup adContainer) {
        Log.i(TAG, "start called");

        if (!this.initialized) {
            signalError("This instance of TruexAdRenderer is no longer active. TruexAdRenderer instances are not reusable -- a new one must be instantiated for every ad instance.");
            return;
        }

        try {
            // On the JSON path init sets this field synchronously, so this check passes even while
            // the ad id lookup is pending. AD_FETCH_COMPLETED or the completion callback marks
            // readiness on both paths.
            if (this.vastConfigJSON == null) {
                signalError("Start called before init has been completed. Please utilize completionCallback parameter in init() or AD_FETCH_COMPLETED event");
                return;
            }

            this.adContainer = adContainer;

            this.displayWebEngagement();
        } catch (Exception exception) {
            reportException(exception);
        }
    }

    /**
     * Tells the ad to pause its engagement experience.
     */
    public void pause() {
        // Repeated calls are ignored. A pause before start only sets the flag; a renderer created
        // afterwards is not paused.
        if (this.paused) { return; }

        Log.i(TAG, "pause called");
        this.paused = true;

        if (this.renderer != null) {
            this.renderer.pause();
        }
    }

    /**
     * Tells the ad to resume if it has been paused. It does not do anything
     * otherwise.
     */
    public void resume() {
        if (!this.paused) { return; }

        this.paused = false;

        Log.i(TAG, "resume called");
        if (this.renderer != null) {
            this.renderer.resume();
        }
    }

    /**
     * A random UUID is created once and persisted in private preferences, so the same fallback id
     * is reused across instances and launches until app data is cleared. commit writes
     * synchronously; its only callers run on the ad id background thread.
     */
    private String getCachedAdvertisingId() {
        SharedPreferences prefs = this.context.getSharedPreferences("com.fenlelia.adrenderer", Context.MODE_PRIVATE);
        String adId = prefs.getString("ADVERTISING_ID", null);

        if (adId == null) {
            adId = UUID.randomUUID().toString();

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("ADVERTISING_ID", adId).commit();
        }

        Log.i(TAG, "Using Cached Local Advertising ID Fallback: " + adId);

        return adId;
    }

    private void onUserIdResolved(final String userID) {
        this.networkUserId = userID;

        processVastConfig();
    }

    /**
     * An existing WebEngagementRenderer is reused; otherwise a new one is created.
     */
    private EngagementRenderer createWebRenderer() {
        if (this.renderer instanceof WebEngagementRenderer) {
            return this.renderer;
        }

        return new WebEngagementRenderer(this.context, this.options);
    }

    /**
     * The completion callback fires at most once and is cleared afterwards. It runs directly on
     * the calling thread, which can be the ad id background thread, whereas AD_FETCH_COMPLETED is
     * posted to the main thread.
     */
    private void onAdFetchCompleted() {
        this.signalAdEvent(TruexAdEvent.AD_FETCH_COMPLETED);
        this.postSessionUrl();
        if (this.completionCallback != null) {
            this.completionCallback.onComplete();
            this.completionCallback = null;
        }
    }

    /**
     * Priority is options.userAdvertisingId, then a non-empty user.id from the config, then the
     * device ad id or cached UUID. Only null is rejected for userAdvertisingId, so an empty one is
     * still used. Relies on options having been set by initialize.
     */
    private void resolveUserId() {
        JSONObject user = TruexUtils.getJsonObject(this.vastConfigJSON, "user");
        final String vastUserId = TruexUtils.getStringField(user, "id");
        final String adId = this.options.userAdvertisingId;

        if (adId != null) {
            onUserIdResolved(adId);
        } else if (vastUserId != null && !vastUserId.isEmpty()) {
            onUserIdResolved(vastUserId);
        } else {
            fetchAdvertisingId(new AdIdCallback() {
                @Override
                public void onAdIdResolved(String adId) {
                    onUserIdResolved(adId);
                }
            });
        }
    }

    private Map<String, Object> buildOptOutPayload() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("userInitiated", this.userInitiated);

        return payload;
    }

    /**
     * Example: a config URL with path /abc/config and query network_user_id=u1&session_id=s1&x=2
     * gives placement_hash=abc, network_user_id=u1 and session_id=s1; x is dropped. Without a
     * config URL the map is empty.
     */
    private Map<String, String> buildPlacementParams() {
        Map<String, String> params = new HashMap<>();

        if (this.vastConfigURL != null) {
            Uri vastUrl = Uri.parse(this.vastConfigURL);

            params.put("placement_hash", vastUrl.getPathSegments().get(0));

            Set<String> paramNames = vastUrl.getQueryParameterNames();
            final List<String> relevantParams = Arrays.asList("network_user_id", "session_id");

            for (String paramName : paramNames) {
                if (relevantParams.contains(paramName)) {
                    params.put(paramName, vastUrl.getQueryParameter(paramName));
                }
            }
        }

        return params;
    }

    private Map<String, String> buildCampaignParams() {
        HashMap<String, String> params = new HashMap<>();
        TruexUtils.putParam(params, "campaign_id", this.campaignId);
        TruexUtils.putParam(params, "placement_hash", this.placementHash);
        TruexUtils.putParam(params, "session_id", this.vastSessionId);
        // Each lookup prefers service_params over window_url params.
        TruexUtils.putParam(params, "network_user_id", this.lookupParam("network_user_id"));
        TruexUtils.putParam(params, "bid_info", this.lookupParam("bid_info"));
        TruexUtils.putParam(params, "creative_id", this.lookupParam("creative_id"));
        TruexUtils.putParam(params, "currency_amount", this.lookupParam("currency_amount"));
        TruexUtils.putParam(params, "demographic_data_source", this.lookupParam("demographic_data_source"));
        TruexUtils.putParam(params, "impression_signature", this.lookupParam("impression_signature"));
        TruexUtils.putParam(params, "impression_timestamp", this.lookupParam("impression_timestamp"));
        TruexUtils.putParam(params, "internal_referring_source", this.lookupParam("internal_referring_source"));
        TruexUtils.putParam(params, "ip", this.lookupParam("ip"));
        TruexUtils.putParam(params, "stream_id", this.lookupParam("stream_id"));
        TruexUtils.putParam(params, "stream_position", this.lookupParam("stream_position"));
        TruexUtils.putParam(params, "vault",this.lookupParam("vault"));

        return params;
    }

    /**
     * Builds a form-encoded body with session[...] keys. Each session[dimension_N] is filled from
     * the partner_dimensions field dimensions_N. The session id comes from the config JSON, and
     * the user id from the resolved networkUserId.
     */
    private void postSessionUrl() {
        String sessionId = TruexUtils.getString(this.vastConfigJSON, "vast_session_id");

        JSONObject partnerDimensions = TruexUtils.getJsonObject(this.vastConfigJSON, "partner_dimensions");

        String dimension_1 = TruexUtils.getString(partnerDimensions, "dimensions_1");
        String dimension_2 = TruexUtils.getString(partnerDimensions, "dimensions_2");
        String dimension_3 = TruexUtils.getString(partnerDimensions, "dimensions_3");
        String dimension_4 = TruexUtils.getString(partnerDimensions, "dimensions_4");
        String dimension_5 = TruexUtils.getString(partnerDimensions, "dimensions_5");

        String postData = "session[placement_hash]=" + TruexUtils.encodeParam(this.placementHash);
        postData += "&session[network_user_id]=" + TruexUtils.encodeParam(this.networkUserId);
        postData += "&session[session_id]=" + TruexUtils.encodeParam(sessionId);
        postData += "&session[dimension_1]=" + TruexUtils.encodeParam(dimension_1);
        postData += "&session[dimension_2]=" + TruexUtils.encodeParam(dimension_2);
        postData += "&session[dimension_3]=" + TruexUtils.encodeParam(dimension_3);
        postData += "&session[dimension_4]=" + TruexUtils.encodeParam(dimension_4);
        postData += "&session[dimension_5]=" + TruexUtils.encodeParam(dimension_5);

        final String data = postData;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                measurementSession.postSession(data);
            }
        });
    }
}
