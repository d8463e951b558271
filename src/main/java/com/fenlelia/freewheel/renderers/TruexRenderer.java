/*
 * Renders an interactive choice-card ad inside a FreeWheel slot. load() reads the creative asset
 * URL, derives a placement hash and a QA flag, and on the main thread builds a ChoiceCardView and
 * starts a background task. That task looks up the device advertising ID and requests the config
 * JSON, which parseVastJSON applies on the UI thread before dispatching EVENT_AD_LOADED. start()
 * then attaches the card to the slot base, and commands coming back from the card through
 * onEventReceived set the flags that complete() and stop() read to choose which events to dispatch
 * and track. All HTTP work shares one OkHttpClient with enqueued calls, so their callbacks run on
 * OkHttp background threads.
 */
package com.fenlelia.freewheel.renderers;

import android.net.TrafficStats;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.renderers.interfaces.IRenderer;
import tv.freewheel.renderers.interfaces.IRendererContext;

public class TruexRenderer implements IRenderer, EventReceiver {
    private static final String CLASSTAG = "TruexRenderer v2.0.12";
    private IRendererContext rendererContext;
    private ISlot slot;
    private IConstants constants;
    private String advertisingId;
    /**
     * Set in load() from the asset URL; it is an empty string when the pattern does not match, and
     * createSession then leaves it out of the form.
     */
    private String placementHash;
    /**
     * Stays null until a config response supplies vast_session_id; trackEvent sends nothing while
     * it is null.
     */
    private String vastSessionId;
    /**
     * Each element is posted by createSession as its own session[dimension_N] field.
     */
    private JSONArray dimensions;

    private ChoiceCardView choiceCardView;

    /**
     * Chosen in load() by isQA; selects the QA hosts for the session and tracking posts.
     */
    private boolean _qa = false;
    private boolean _midroll = false;
    private boolean _isSkipType = false;
    private boolean _hasAdFreeCreative = false;
    /**
     * Ensures EVENT_AD_STARTED is dispatched at most once, however many start commands the card
     * sends.
     */
    private boolean _stateStartedSent = false;
    private boolean _hasAddedChoiceCardView = false;
    /**
     * Limits the closed-by-x tracking event to the first stop() call.
     */
    private boolean _hasStoppedBefore = false;

    /**
     * Set by the card's start command and cleared by a cancel notify; complete() uses it to choose
     * between stop() and a user-triggered error.
     */
    private boolean _startCommandReceived = false;
    private boolean _closeCommandReceived = false;
    private boolean _creditCommandReceived = false;

    /**
     * True between an open command and the next resume(); a close arriving in that window is
     * deferred through _notifyCompleteOnResume.
     */
    private boolean _isPopupOpen = false;
    private boolean _notifyCompleteOnResume = false;

    /**
     * Bound to the activity's main looper in load(); every view change is posted through it.
     */
    private Handler mainLoopHandler;

    private getVastConfigURLTask vastConfigTask;

    private OkHttpClient httpClient;

    /**
     * Runs on the thread-pool executor because the advertising ID lookup blocks. Its result is
     * written to the advertisingId field, which createSession and trackEvent read later.
     */
    private class getVastConfigURLTask extends AsyncTask<String,Void, Void> {
        @Override
        protected Void doInBackground(String... urls) {
            Log.d(CLASSTAG, "TruexRenderer::getVastConfigURLTask::doInBackground()");
            Uri vastURL = Uri.parse(urls[0]);

            try {
                AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(rendererContext.getActivity());
                advertisingId = idInfo.getId();
            } catch (Exception e) {
                Log.e(CLASSTAG, "Could not get advertising ID: " + e.getMessage());
                // On any failure a fixed constant ID is used, so the field is still set and later
                // requests carry a value.
                advertisingId = "00000000-0000-0000-0000-000000000000";
            }

            Log.d(CLASSTAG, "advertisingID: " + advertisingId);

            Uri.Builder builder = vastURL.buildUpon();
            builder.appendQueryParameter("network_user_id", advertisingId);
            // _midroll is set in load() before this task runs. A PREROLL slot gives "preroll", and
            // every other time position class gives "midroll".
            builder.appendQueryParameter("stream_position", !_midroll ? "preroll" : "midroll");
            builder.appendQueryParameter("renderer_version", "2.0.12");

            Log.d(CLASSTAG, "VAST URL: " + builder.toString());

            // getVastConfig only enqueues the request, so this background method returns right
            // away.
            getVastConfig(builder.build().toString());

            return null;
        }
    }


    /**
     * Tags socket traffic on the constructing thread for TrafficStats accounting and creates the
     * single client that every request uses.
     */
    public TruexRenderer() {
        Log.i(CLASSTAG, "v1");
        Thread.dumpStack();
        TrafficStats.setThreadStatsTag(1);
        httpClient = new OkHttpClient();
    }




    /**
     * Reached from a close command (directly, or deferred until resume) and from start() for a
     * skip tag with no ad-free creative. Example: a close after start on a non-skip tag with no
     * credit sends no ad-free event and just calls stop(); a close before any start reports a
     * user-triggered error instead.
     */
    private void complete() {
        Log.d(CLASSTAG, "TruexRenderer::complete()");

        if (_isSkipType || _creditCommandReceived) {
            rendererContext.dispatchEvent("TRUEX_AD_FREE_SLOT");
        }

        // Stop the ad, unless no start command has been received
        if (_startCommandReceived) {
            stop();
        }
        else {
            failWithError(constants.INFO_KEY_USER_TRIGGERED_ACTION(), "User opted for normal video ads");
        }
    }

    /**
     * Expects advertisingId and placementHash to be set already, because both are dereferenced
     * directly. Example: dimensions ["a","b"] add session[dimension_0]=a and
     * session[dimension_1]=b. If any dimension cannot be read as a string, nothing is posted.
     */
    private void createSession() {
        final String url =
                _qa ? "https://qa-serve.adserver.example/sessions.json"
                        : "https://serve.adserver.example/sessions.json";

        final FormBody.Builder builder = new FormBody.Builder();

        // Add parameters.
        final Map<String, String> params = new HashMap<>();
        if (!advertisingId.isEmpty()) {
            params.put("network_user_id", advertisingId);
        }

        if (!placementHash.isEmpty()) {
            params.put("placement_hash", placementHash);
        }

        if (vastSessionId != null && !vastSessionId.isEmpty()) {
            params.put("session_id", vastSessionId);
        }

        if (dimensions != null) {
            for (int i = 0; i < dimensions.length(); i++) {
                try {
                    params.put("dimension_" + i, dimensions.getString(i));
                } catch (JSONException e) {
                    Log.e(CLASSTAG, "Session Creation Error: " + e.getMessage());
                    return;
                }
            }
        }

        // Fields are added in HashMap iteration order, not in the order they were put.
        for (final Map.Entry<String, String> p : params.entrySet()) {
            builder.add("session[" + p.getKey() + "]", p.getValue());
        }

        final Request request =
                new Request.Builder().url(url).post(builder.build()).build();

        // The result is only logged; the body is closed unread and a failure does not affect ad
        // playback.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                Log.e(CLASSTAG, "Error logging session: session_id=" + params.get("session_id") +
                        "; error=" + e.getMessage());
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                response.close();
                Log.d(CLASSTAG, "Successfully logged session: " + params.get("session_id"));
            }
        });
    }

    /**
     * find() matches anywhere in the string and takes the first hit, so
     * "…adserver.example/abc123/vast…" yields "abc123". Only letters and digits are captured, and
     * an empty string is returned when there is no match.
     */
    private static String extractPlacementHash(final String adParametersString) {
        final String regex = "adserver.example/([0-9a-zA-Z]+)/vast";
        final Pattern pattern = Pattern.compile(regex);
        final Matcher matcher = pattern.matcher(adParametersString);
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return "";
        }
    }

    /**
     * Wraps the code and message in a Bundle under the extra-info key, then dispatches EVENT_ERROR
     * through the renderer context.
     */
    private void failWithError(String errorCode, String errorMessage) {
        Log.e(CLASSTAG, "failWithError errorCode:" + errorCode + ", errorMessage:" + errorMessage);

        // Dispatch the error event
        Bundle info = new Bundle();
        info.putString(constants.INFO_KEY_ERROR_CODE(), errorCode);
        info.putString(constants.INFO_KEY_ERROR_INFO(), errorMessage);

        HashMap<String, Object> extraData = new HashMap<String, Object>();
        extraData.put(constants.INFO_KEY_EXTRA_INFO(), info);

        rendererContext.dispatchEvent(constants.EVENT_ERROR(), extraData);
    }

    /**
     * Fetches the config with the device's default WebView user agent. The three failure paths
     * (network error, non-2xx status, unparsable JSON) each report an error and call
     * trackAdFailure. On success the parsed object goes to parseVastJSON, which moves to the UI
     * thread.
     */
    private void getVastConfig(final String url) {
        Log.d(CLASSTAG, "TruexRenderer::getVastConfig(url=" + url + ")");
        final String userAgent = WebSettings.getDefaultUserAgent(rendererContext.getActivity().getApplicationContext());

        Request request = new Request.Builder()
                .url(url)
                .header("User-Agent", userAgent)
                .tag("truexVast").build();

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(CLASSTAG, "response failure; err=" + e.toString());

                failWithError(e.toString(), e.getMessage());

                trackAdFailure();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    Log.e(CLASSTAG, "response not successful; code=" + response.code());
                    // Status code and message come from the response headers, so they stay
                    // readable after close().
                    response.close();

                    failWithError("vast response error", "message=" + response.message() + "; code=" + response.code());

                    trackAdFailure();
                } else {
                    // the body can only be read once
                    final String body = response.body().string();

                    try {
                        JSONObject jsonResponse = new JSONObject(body);

                        parseVastJSON(jsonResponse);

                    } catch (JSONException e) {
                        Log.e(CLASSTAG, "json exception; body=" + body + "; code=" + response.code());

                        failWithError( "vast response error", "message=" + response.message() + "; code=" + response.code());

                        trackAdFailure();
                    }
                }
            }
        });
    }

    /**
     * Returns true when the host contains "qa-get"; a URL that cannot be parsed counts as
     * production.
     */
    private static boolean isQA(final String url) {
        try {
            final URL u = new URL(url);
            final String host = u.getHost();
            return host.contains("qa-get");
        }
        catch (final Exception ex) {
            Log.e(CLASSTAG, "Malformed URL");
            return false;
        }
    }

    /**
     * A cancel clears the start flag, so a later complete() reports the user-triggered error
     * instead of stopping. A timeout and any other value change nothing.
     */
    private void onNotify(String res) {
        Log.d(CLASSTAG, "notify: " + res);

        if (res.equals("timeout")) {
            // nothing to do on timeout
        }
        else
        if (res.equals("cancel")) {
            _startCommandReceived = false;
        }
    }

    /**
     * The JSON is read on the UI thread because the ChoiceCardView is configured here.
     */
    private void parseVastJSON(final JSONObject jsonResponse) {
        Log.d(CLASSTAG, "TruexRenderer::parseVastJSON()");

        // run the rest of this setup code on the main UI thread
        rendererContext.getActivity().runOnUiThread(() -> {
            try {
                // these could also be null... have to check with has()
                if (jsonResponse.has("vast_session_id") && !jsonResponse.isNull("vast_session_id")) {
                    vastSessionId = jsonResponse.getString("vast_session_id");
                }

                if (jsonResponse.has("dimensions") && !jsonResponse.isNull("dimensions")) {
                    dimensions = jsonResponse.getJSONArray("dimensions");
                }

                // Runs after the session ID and dimensions are read, so the session post includes
                // them.
                createSession();

                String cardCreativeURL = "";
                JSONObject cardCreativeArgs = null;
                JSONArray ads = null;


                if (jsonResponse.has("card_creative_url") && !jsonResponse.isNull("card_creative_url")) {
                    cardCreativeURL = jsonResponse.getString("card_creative_url");
                }

                if (jsonResponse.has("card_creative_args") && !jsonResponse.isNull("card_creative_args")) {
                    cardCreativeArgs = jsonResponse.getJSONObject("card_creative_args");
                }

                if (jsonResponse.has("ads") && !jsonResponse.isNull("ads")) {
                    ads = jsonResponse.getJSONArray("ads");
                }

                // check for skip type incentized tag

                if (jsonResponse.has("tag_type") && !jsonResponse.isNull("tag_type")) {
                    String tagType = jsonResponse.getString("tag_type");
                    Log.d(CLASSTAG, "tagType: " + tagType);

                    if (tagType.equals("skip")) {
                        _isSkipType = true;

                        // Sent after vast_session_id is read, so trackEvent's null check can pass
                        // when the response has one.
                        trackEvent("fep_mobile", "player_ad_free", "");
                    }
                }

                // For skip tags the card shows the ad-free creative instead; a non-empty URL marks
                // it as present.
                if (_isSkipType) {
                    if (jsonResponse.has("ad_free_creative_url") && !jsonResponse.isNull("ad_free_creative_url")) {
                        cardCreativeURL = jsonResponse.getString("ad_free_creative_url");

                        if (!cardCreativeURL.isEmpty()) {
                            _hasAdFreeCreative = true;
                        }
                    }
                }

                Log.d(CLASSTAG, "hasAdFreeCreative: " + _hasAdFreeCreative);
                Log.d(CLASSTAG, "cardCreativeURL: " + cardCreativeURL);

                // A skip tag with no ad-free creative still reports loaded without initializing
                // the card; start() then goes straight to complete().
                if (_isSkipType && !_hasAdFreeCreative) {
                    Log.i(CLASSTAG, "no adFreeCreative: skipping");

                    rendererContext.dispatchEvent(constants.EVENT_AD_LOADED());

                    return;
                }

                // A non-skip tag needs a card URL, at least one ad and card args. Example: "ads":
                // [] fails with "no valid ads". Skip tags bypass this check, which is why the args
                // are null-checked below.
                if (!_isSkipType && ( cardCreativeURL.isEmpty() ||
                        ads == null || ads.equals(JSONObject.NULL) || ads.length() < 1 ||
                        cardCreativeArgs == null || cardCreativeArgs.equals(JSONObject.NULL) ) ) {
                    failWithError("jsonresponse", "no valid ads");
                    return;
                }

                if (cardCreativeArgs != null) {
                    // If both keys are present, force_landscape wins.
                    if (cardCreativeArgs.has("force_landscape")) {
                        choiceCardView.ForceOrientation("landscape");
                    }
                    else if (cardCreativeArgs.has("force_portrait")) {
                        choiceCardView.ForceOrientation("portrait");
                    }
                }

                // The card receives the whole response serialized back to a string along with its
                // creative URL.
                choiceCardView.Init(cardCreativeURL, jsonResponse.toString());

                Log.d(CLASSTAG, slot.getBase().getClass().getCanonicalName());

                rendererContext.dispatchEvent(constants.EVENT_AD_LOADED());
            } catch (JSONException e) {

                Log.e(CLASSTAG, "JSON Exception: " + e.getMessage());

                failWithError(e.toString(), e.getMessage());

                trackAdFailure();
            }

        });
    }

    /**
     * Posts a player_no_load tracking event, then dispatches a no-ad-available error.
     */
    private void trackAdFailure() {
        trackEvent( "fep_mobile", "player_no_load", "" );

        failWithError(constants.ERROR_NO_AD_AVAILABLE(), constants.INFO_KEY_ERROR_CODE());
    }


    /**
     * Posts a form-encoded tracking event to the QA or production host. It returns after logging
     * if any argument or any session identifier is null; for example, nothing is sent before a
     * config response has set vastSessionId.
     */
    private void trackEvent(String category, String name, String value) {
        if (category == null || name == null || value == null) {
            Log.e(CLASSTAG, "Failed to track event, insufficient data (category, name, or value is null) ");
            return;
        }

        if (placementHash == null || advertisingId == null || vastSessionId == null) {
            Log.e(CLASSTAG, "Failed to track event: " + category + ":" + name + ":" + value);
            return;
        }

        final String url =
                _qa ? "https://qa-serve.adserver.example/tracking_events" : "https://serve.adserver.example/tracking_events";

        RequestBody formBody = new FormBody.Builder()
                .add("tracking_event[placement_hash]", placementHash)
                .add("tracking_event[network_user_id]", advertisingId)
                .add("tracking_event[session_id]", vastSessionId)
                .add("tracking_event[category]", category)
                .add("tracking_event[name]", name)
                .add("tracking_event[value]", value)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("Accept", "application/json")
                .build();

        // The response body is read in full only to log it.
        Callback cb = new Callback() {
            public void onFailure(Call call, IOException e) {
                Log.e(CLASSTAG, "Tracking event Error: " + e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String myResponse = response.body().string();
                Log.d(CLASSTAG, "Tracking Response: " + myResponse);

            }
        };

        httpClient.newCall(request).enqueue(cb);
    }

    /**
     * View removal is posted to the main thread, but the added flag is cleared right away.
     * cancel(true) interrupts the background task; an HTTP call it has already enqueued is not
     * cancelled by this.
     */
    @Override
    public void dispose() {
        Log.d(CLASSTAG, "TruexRenderer::dispose()");

        String s = "TRUEX DISPOSING";

        Log.d(CLASSTAG, s);

        if (choiceCardView != null && _hasAddedChoiceCardView) {
            final ViewGroup base = slot.getBase();
            if (base != null) {
                mainLoopHandler.post(() -> {
                    base.removeView(choiceCardView);
                    choiceCardView = null;
                });
            }
            _hasAddedChoiceCardView = false;
        }

        if (vastConfigTask != null) {
            vastConfigTask.cancel(true);
        }
    }

    /**
     * The context and constants are stored synchronously so that pause and resume can dispatch
     * events. The rest is posted to the main thread because it builds the card view from the slot
     * base's context.
     */
    @Override
    public void load(IRendererContext rc) {
        Log.d(CLASSTAG, "TruexRenderer::load()");

        String logMessage = "TRUEX LOADING";

        Log.d(CLASSTAG, logMessage);

        Thread.dumpStack();

        // initialize some module members
        rendererContext = rc;
        constants = rendererContext.getConstants();

        // Get a handler that can be used to post to the main thread
        mainLoopHandler = new Handler(rendererContext.getActivity().getMainLooper());

        mainLoopHandler.post(() -> {

            Log.d(CLASSTAG, "TruexRenderer::load() - initializing ChoiceCardView");

            // get and parse the vast config url
            // the url is sent in the ad Instance object.

            IAdInstance adInstance = rendererContext.getAdInstance();

            String vastConfigURL = adInstance.getActiveCreativeRendition().getPrimaryCreativRenditionAsset().getURL();

            // placementHash, _qa and _midroll are set before the task starts so that the
            // background thread reads final values.
            this.placementHash = extractPlacementHash(vastConfigURL);
            this._qa = isQA(vastConfigURL);

            // Anything that is not a preroll counts as a midroll
            this.slot = adInstance.getSlot();
            IConstants.TimePositionClass tpc = slot.getSlotTimePositionClass();
            this._midroll = tpc != IConstants.TimePositionClass.PREROLL;

            this.choiceCardView = new ChoiceCardView(this, slot.getBase().getContext());

            this.vastConfigTask = new getVastConfigURLTask();
            vastConfigTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, vastConfigURL);
        });

    }

    /**
     * Reports -1 for both duration and playhead time; this renderer keeps no timeline.
     */
    @Override
    public double getDuration() {
        return -1;
    }


    @Override
    public double getPlayheadTime() {
        return -1;
    }

    /**
     * Only forwards the pause event to the player; the card itself is left as it is.
     */
    @Override
    public void pause(){
        Log.d(CLASSTAG, "TruexRenderer::pause()");

        String s = "Renderer PAUSING";

        Log.d(CLASSTAG, s);

        rendererContext.dispatchEvent(constants.EVENT_AD_PAUSE());
    }

    @Override
    public void resize(){

    }
    /**
     * If a close arrived while a popup was open, the ad completes here instead of re-showing the
     * card. The popup flag is cleared in both cases.
     */
    @Override
    public void resume(){
        Log.d(CLASSTAG, "TruexRenderer::resume()");

        String s = "Renderer RESUMING";

        Log.d(CLASSTAG, s);

        rendererContext.dispatchEvent(constants.EVENT_AD_RESUME());

        if (_notifyCompleteOnResume) {
            _notifyCompleteOnResume = false;
            complete();
        }
        else
        if (choiceCardView != null) {
            // Show the ChoiceCard
            mainLoopHandler.post(() -> {
                choiceCardView.setVisibility(View.VISIBLE);
                choiceCardView.bringToFront();
                choiceCardView.requestFocus();
            });
        }

        _isPopupOpen = false;
    }

    @Override
    public void setVolume(float volume){
    }
    /**
     * The two branches are exclusive. A skip tag without an ad-free creative completes immediately
     * and the card is never added. Otherwise the card is added to the slot base once, guarded by
     * the flag, and Start() runs on every call.
     */
    @Override
    public void start(){
        Log.d(CLASSTAG, "TruexRenderer::start()");

        String s = "Renderer STARTING";

        Log.d(CLASSTAG, s);

        if (!_isSkipType || _hasAdFreeCreative) {
            // Add the ChoiceCard and start it
            Log.d(CLASSTAG, "Showing Choice Card View");
            if (choiceCardView != null) {

                mainLoopHandler.post(() -> {

                    if (!_hasAddedChoiceCardView) {
                        Log.d(CLASSTAG, "TruexRenderer::start() - adding ChoiceCardView to layout...");
                        Thread.dumpStack();

                        ViewGroup base = slot.getBase();

                        base.addView(choiceCardView);

                        _hasAddedChoiceCardView = true;

                        Log.d(CLASSTAG, "ADDED CHOICECARD");
                    }

                    choiceCardView.bringToFront();
                    choiceCardView.requestFocus();
                    choiceCardView.Start();
                    });
            }
        }

        if (_isSkipType && !_hasAdFreeCreative) {
            Log.d(CLASSTAG, "tagType is Skip: Skipping Ad Pod");
            complete();
        }
    }
    /**
     * Posted to the main thread. The tracking event fires only when the card never sent close, and
     * only the first time; its name depends on whether credit was earned. The card is hidden, not
     * removed, and dispose() removes it. EVENT_AD_STOPPED is dispatched on every call.
     */
    @Override
    public void stop(){
        Log.d(CLASSTAG, "TruexRenderer::stop()");

        mainLoopHandler.post(() -> {

            Log.d(CLASSTAG, "Renderer STOPPING");

            if (!_closeCommandReceived && !_hasStoppedBefore) {
                trackEvent("fep_mobile", (_creditCommandReceived ? "unit_closed_by_x_after_credit" : "unit_closed_by_x_before_credit"), "");

                _hasStoppedBefore = true;
            }

            // Hide the ChoiceCard
            if (choiceCardView != null) {
                if (_hasAddedChoiceCardView) {
                    choiceCardView.setVisibility(View.GONE);
                }
            }

            rendererContext.dispatchEvent(constants.EVENT_AD_STOPPED());
        });
    }



    /**
     * Maps the card's command names to state flags and player events; names not listed here are
     * ignored.
     */
    @Override
    public void onEventReceived(String name, String data) {
        Log.i(CLASSTAG, "TruexRenderer::onEventReceived - name=" + name);

        if (name.equals("pause")) {
            pause();
        }
        else
        if (name.equals("resume")) {
            resume();
        }
        else
        if (name.equals("credit")) {
            _creditCommandReceived = true;
        }
        else
        if (name.equals("close")) {
            _closeCommandReceived = true;

            // Completing now would stop the ad under an open popup, so completion waits for
            // resume().
            if (_isPopupOpen) {
                _notifyCompleteOnResume = true;
            } else {
                complete();
            }
        }
        else
        if (name.equals("start")) {
            _startCommandReceived = true;

            if (!_stateStartedSent) {
                rendererContext.dispatchEvent(constants.EVENT_AD_STARTED());
                _stateStartedSent = true;
            }
        }
        else
        if (name.equals("open")) {
            _isPopupOpen = true;
        }
        else
        if (name.equals("notify")) {
            onNotify(data);
        }
    }

    /**
     * Tells the host SDK the module type and the API version this renderer requires.
     */
    @Override
    public HashMap<String, String> getModuleInfo() {
        final HashMap<String, String> moduleInfo = new HashMap<>();

        moduleInfo.put("moduleType", "renderer");
        moduleInfo.put("requiredAPIVersion", "6.9.0-2942df84-201606091949");

        return moduleInfo;
    }

}
