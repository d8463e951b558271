/*
 * Drives TV-provider sign-in, sign-out and per-show authorization through the AccessEnabler SDK.
 * SDK callbacks go to a delegate that posts Messages to one Handler, and each message's op_code
 * picks an entry of messageHandlers, so responses are handled one at a time in arrival order.
 * Shared fields carry state between calls: authNUserStatus for login, mvpdId and mvpdName for the
 * provider, and maps tying a pending resource id to its show and listener. setRequestor() comes
 * first; its success response fetches the provider and checks authentication, and outcomes go out
 * on a Guava EventBus or to listeners.
 */
package com.prinoza.watch.auth;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.adobe.adobepass.accessenabler.api.AccessEnablerException;
import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.models.MetadataStatus;
import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.prinoza.libs.core.AEAnalyticsManager;
import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.libs.core.AEConfigObject;
import com.prinoza.libs.core.AECrashManager;
import com.prinoza.libs.core.TealiumManager;
import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.ui.SettingsFragment;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.Utils;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;
import com.google.common.eventbus.EventBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

/**
 * Core class that manages the authentication cycle in the app.
 * It uses the Accessenabler class to talk to Adobe Pass SDK.
 * It publishes login and logout events on a Guava EventBus.
 */

public class AuthManager {

    /**
     * Key used both as the fallback error description and as the lookup key for a provider's
     * default error mapping in handleSetTokenRequestFailed.
     */
    public static final String DEFAULT_ERROR = "Default Error";
    public static final String ACTION_SHOW_MVPD_PICKER = "ACTION_SHOW_MVPD_PICKER";
    public static final String EXTRA_MVPD_LIST = "EXTRA_MVPD_LIST";
    private static final String NO_PROVIDER = "NoProvider";
    private static final String TAG = AuthManager.class.getCanonicalName();
    /**
     * Every SDK response comes through here: the bundle's op_code is used directly as an index
     * into messageHandlers, so op_code 0 reaches handleSetRequestor and 9 reaches
     * handlePreauthorizedResources, and any code outside 0..9 throws
     * ArrayIndexOutOfBoundsException.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            int opCode = bundle.getInt("op_code");
            // messageHandlers is declared after this handler, but it is only read here when a
            // message arrives, after construction has finished.
            messageHandlers[opCode].handle(bundle);
        }
    };
    public int AcessEnablerCurrentStatus = 0;
    private EventBus authBus;
    private AccessEnabler accessEnabler;
    /**
     * Declared after handler so that the handler is already assigned when the delegate is built;
     * moving this above handler would give the delegate a null handler.
     */
    private AccessEnablerDelegate delegate = new AccessEnablerDelegate(handler);
    /**
     * Pending authorizations keyed by the RSS resource id that authorize() sends; entries are
     * removed when the token or failure response for that id arrives.
     */
    private Map<String, AuthorizationListener> authzDelegates = Maps.newHashMap();
    private Map<String, String> resIdToShowId = Maps.newHashMap();
    /**
     * Tokens keyed by show programID, filled by handleSetToken and read by getAuthzToken.
     */
    private Map<String, String> authzTokens = Maps.newHashMap();
    private String mvpdId;
    private String mvpdName;
    /**
     * Set by getSelectedProvider() so that only the provider response it asked for may post a
     * LoginEvent.
     */
    private boolean requestedProvider = false;
    /**
     * While true, authentication and provider responses update state without posting a LoginEvent;
     * it starts true so the check made at startup stays silent, and checkAuthentication() sets it
     * again.
     */
    private boolean authCheck = true;
    private WebView logoutWebView;
    /**
     * Guards login() against repeated taps; cleared by the 3-second timer in login(), by any
     * authentication status response, or when the logout page reaches the redirect URL.
     */
    private boolean loggingIn;
    /**
     * Held weakly so that a finished activity can be collected; handleNavigateToUrl starts the
     * login screen from it only if it still exists.
     */
    private WeakReference<Activity> mRequestingActivity;
    private Context mApplicationContext;
    private Episodes.Episode mEpisodeToPlayAfterLogin = null;
    private int authZDeveloperStatus = 0;
    private int authNUserStatus = 0;
    // logout is done in a webview
    private final WebViewClient webViewClient = new WebViewClient() {

        private boolean shouldIgnoreSslError = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "Loading URL: " + url);
            if (url.equals(URLDecoder.decode(AccessEnabler.ADOBEPASS_REDIRECT_URL))) {
                loggingIn = false;
                logoutWebView.destroy();
                authNUserStatus = 0;
                authBus.post(new LogoutEvent(true, ""));
            }
            // Returning false lets the WebView load every URL itself, including the redirect.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(TAG, "Page started: " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(TAG, "Page loaded: " + url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(TAG, description);
            Log.d(TAG, failingUrl);

            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.d(TAG, "SSL certificate error.");
            if (shouldIgnoreSslError) {
                handler.proceed();
            } else {
                handler.cancel();
            }
        }
    };
    /**
     * Array order is the op_code mapping, so inserting or reordering entries changes which handler
     * each SDK message reaches.
     */
    private AuthManager.MessageHandler[] messageHandlers = new AuthManager.MessageHandler[]{
            new AuthManager.MessageHandler() {
                @Override
                public void handle(Bundle bundle) {
                    handleSetRequestor(bundle);
                }
            },
            new AuthManager.MessageHandler() {
                @Override
                public void handle(Bundle bundle) {
                    handleSetAuthnStatus(bundle);
                }
            },
            new AuthManager.MessageHandler() {
                @Override
                public void handle(Bundle bundle) {
                    handleSetToken(bundle);
                }
            },
            new AuthManager.MessageHandler() {
                @Override
                public void handle(Bundle bundle) {
                    handleSetTokenRequestFailed(bundle);
                }
            },
            new AuthManager.MessageHandler() {
                @Override
                public void handle(Bundle bundle) {
                    handleSelectedProvider(bundle);
                }
            },
            new AuthManager.MessageHandler() {
                @Override
                public void handle(Bundle bundle) {
                    handleDisplayProviderDialog(bundle);
                }
            },
            new AuthManager.MessageHandler() {
                @Override
                public void handle(Bundle bundle) {
                    handleNavigateToUrl(bundle);
                }
            },
            new AuthManager.MessageHandler() {
                @Override
                public void handle(Bundle bundle) {
                    handleSendTrackingData(bundle);
                }
            },
            new AuthManager.MessageHandler() {
                @Override
                public void handle(Bundle bundle) {
                    handleSetMetadataStatus(bundle);
                }
            },
            new AuthManager.MessageHandler() {
                @Override
                public void handle(Bundle bundle) {
                    handlePreauthorizedResources(bundle);
                }
            }
    };

    /**
     * Starts the EventBus, takes the shared AccessEnabler from WatchApplication and attaches the
     * delegate. If the SDK instance is null only a log line is written, and later calls that use
     * accessEnabler will fail.
     */
    public AuthManager(Context appContext) {
        LogUtils.writeDebugLog(TAG, "AuthManager.AuthManager(): constructor");
        mApplicationContext = appContext;
        authBus = new EventBus("loginEventBus");
        accessEnabler = WatchApplication.getAccessEnablerInstance();
        if (accessEnabler != null) {
            accessEnabler.setDelegate(delegate);
            // At this point authNUserStatus is still 0, so the app_start event reports the user as
            // logged out with provider "NoProvider".
            sendAppStartMvpdAnalytics();
        } else {
            Log.d(TAG, "Failed to configure the AccessEnabler library. ");
        }
    }

    public void sendAppStartMvpdAnalytics() {
        LogUtils.writeDebugLog(TAG, "sendAppStartMvpdAnalytics()");
        this.sendAnalytics(this.isLoggedIn(), "app_start", true);
    }

    /**
     * Builds the tve_auth_state and tve_provider values. The provider name is sent when logged in
     * or for tve_auth_start, when the picker has just set it; otherwise "NoProvider" is sent.
     * omnitureOnly chooses between the Omniture-only tracker and the application's general
     * trackEvents. The switch then updates Tealium for the four known event names and ignores any
     * other.
     */
    private void sendAnalytics(boolean loggedIn, String eventName, Boolean omnitureOnly) {

        Map<String, String> map = Maps.newHashMap();
        map.put("tve_auth_state", loggedIn ? "1" : "0");
        LogUtils.writeDebugLog(TAG, "AccessController.sendAnalytics():" + eventName);
        if (loggedIn) {
            map.put("tve_provider", this.mvpdName);
        } else if (eventName.contentEquals("tve_auth_start")) {
            map.put("tve_provider", this.mvpdName);
        } else {
            map.put("tve_provider", NO_PROVIDER);
        }
        if (omnitureOnly) {
            AEAnalyticsManager.trackOmnitureEvents(map, eventName);
        } else
            WatchApplication.getApplication(mApplicationContext).trackEvents(eventName, map, TAG);
        LogUtils.writeErrorLog("mvpdName", this.mvpdName + " ");
        LogUtils.writeErrorLog("authstatus", loggedIn + "");
        switch (eventName) {
            case "app_start":
                TealiumManager.setUpdateAuthData(this.mvpdName, loggedIn);
                break;
            case "tve_auth_start":
                TealiumManager.setGlobalAuthData(this.mvpdName, loggedIn + "", "Authentication Start");
                WatchApplication.getApplication(mApplicationContext).trackTealiumEvent(null, null, "Authentication Start");
                break;
            case "tve_auth_complete":
                TealiumManager.setGlobalAuthData(this.mvpdName, loggedIn + "", "Authentication Complete");
                WatchApplication.getApplication(mApplicationContext).trackTealiumEvent(null, null, "Authentication Complete");
                break;
            case "tve_auth_logout":
                TealiumManager.setUserLogoutData();
                break;
        }
    }

    // Returns true if the user is logged in false otherwise
    public boolean isLoggedIn() {
        return authNUserStatus == AccessEnabler.ACCESS_ENABLER_STATUS_SUCCESS;
    }

    public void subscribeToAuthManagerEvents(Object host) {
        if (host instanceof SettingsFragment) {
            LogUtils.writeDebugLog(TAG, "AuthManager.subscribeToAuthManagerEvents():>>> Subcribed settings fragment");
        }
        LogUtils.writeDebugLog(TAG, "AuthManager.subscribeToAuthManagerEvents():");
        authBus.register(host);
    }

    public void unsubscribeToAuthManagerEvents(Object host) {
        if (host instanceof SettingsFragment) {
            LogUtils.writeDebugLog(TAG, "AuthManager.subscribeToAuthManagerEvents():>>> unsubscribed settings fragment");
        }
        LogUtils.writeDebugLog(TAG, "AuthManager.unsubscribeToAuthManagerEvents():");
        authBus.unregister(host);
    }

    /**
     * Returns the stored token for a show, URL-encoded as UTF-8, or null if no authorization for
     * that show has succeeded.
     */
    public String getAuthzToken(String showId) {
        try {
            return authzTokens.containsKey(showId) ?
                    URLEncoder.encode(authzTokens.get(showId), "utf-8")
                    : null;
        } catch (IOException e) {
            throw new IllegalStateException(e); //can't happen
        }
    }

    /**
     * Registers the single endpoint with the requestor id from resources, signed by the
     * application's signature generator. A signing failure is only logged and
     * accessEnabler.setRequestor is not called, so the authentication startup in
     * handleSetRequestor does not run.
     */
    public void setRequestor(String uri) {
        LogUtils.writeDebugLog(TAG, "setRequestor(): endpointURL:" + uri);
        String requestorId = mApplicationContext.getString(R.string.requestor_id);
        ArrayList<String> endpointUrls = new ArrayList<String>();
        endpointUrls.add(uri);
        try {
            String signature = WatchApplication.getSignatureGenerator().generateSignature(requestorId);
            accessEnabler.setRequestor(requestorId, signature, endpointUrls);
        } catch (AccessEnablerException e) {
            Log.e(TAG, "Failed to digitally sign the requestor id.");
        }
    }

    // Logout the current user
    public void logout() {
        // Only asks the SDK to log out; authNUserStatus is reset once the logout web page reaches
        // the redirect URL.
        accessEnabler.logout();
        TealiumManager.setUserLogoutData();
        LogUtils.writeDebugLog(TAG, "user log out");
    }

    /**
     * Starts authentication, or, when already logged in, launches the provider's store page
     * if configured or asks the user to confirm logging out.
     *
     * @param activity
     * @param showSignIn
     */
    public void login(Activity activity, boolean showSignIn) {
        // Does nothing while an earlier call is still within its 3-second window, so double taps
        // start one flow.
        LogUtils.writeDebugLog(TAG, "AuthManager.login() loggingIn::" + loggingIn);
        mRequestingActivity = new WeakReference<Activity>(activity);
        if (!loggingIn) {
            // Clears the guard after 3 seconds even if the SDK never answers, so login can be
            // tried again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loggingIn = false;
                    handler.removeCallbacks(this);
                }
            }, 3000);
            loggingIn = true;
            // Already logged in: with showSignIn, a tier-1 provider's store page is opened if
            // configured; otherwise the user is asked to confirm logout.
            if (authNUserStatus == AccessEnabler.ACCESS_ENABLER_STATUS_SUCCESS) {
                LogUtils.writeVerboseLog(TAG, "::login:authNUserStatus:" + authNUserStatus);
                if (showSignIn) {
                    if (!launchedProviderWebsiteIfSet(activity)) verifyLogout(activity);
                    else loggingIn = false;
                } else verifyLogout(activity);
            } else {
                // Not logged in: the SDK answers through the delegate, for example with the
                // provider picker or a navigate-to-URL message.
                accessEnabler.getAuthentication();
            }
        }
    }

    /**
     * Setup to show user a dialog to make sure they want to sign out.
     *
     * @param activity
     */
    private void verifyLogout(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.prompt_logout_title)
                .setMessage(R.string.prompt_logout_message)
                .setPositiveButton(R.string.prompt_logout_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling does nothing; loggingIn stays set until the 3-second timer in
                        // login() clears it.
                        accessEnabler.logout();
                    }
                })
                .setNegativeButton(R.string.prompt_logout_cancel, null)
                .show();
    }

    /**
     * Returns true only when the current provider is in the configured whitelist, has tier 1 and
     * has a store URL for this device type (the Amazon URL on Kindle devices, the Play Store URL
     * otherwise), after starting a view intent for that URL.
     */
    private boolean launchedProviderWebsiteIfSet(Activity activity) {
        boolean websiteSet;


        Intent i = null;
        String storeURL = null;
        AEConfigObject.Mvpd configMVPD = getAEMVPD();

        //if it's a tier 1 provider with a store URL then open the store page.
        websiteSet = false;

        if (configMVPD != null) {

            if (Utils.isKindleDevice()) {
                storeURL = configMVPD.amazonstoreURL;
            } else storeURL = configMVPD.playstoreURL;

            if (configMVPD.tier == 1 && storeURL != null) {
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(storeURL));
                activity.startActivity(i);
                websiteSet = true;
            }
        }

        return websiteSet;
    }

    /**
     * Looks up the current mvpdId in the configured whitelist; returns null when there is no
     * config, no whitelist, no selected provider, or no matching entry, since the find is given
     * null as its default.
     */
    public AEConfigObject.Mvpd getAEMVPD() {
        if (AEConfigManager.getConfigObject() != null && AEConfigManager.getConfigObject().mvpdWhitelist != null && mvpdId != null)
            return Iterables.find(
                    AEConfigManager.getConfigObject().mvpdWhitelist, MvpdPickerFragment.findMvpd(mvpdId), null
            );
        else return null;
    }

    public void authorize(AuthorizationListener listener, Episodes.Episode show) {
        // Shows outside the paywall are approved at once and synchronously, with a null error and
        // no SDK call.
        if (!show.isBehindWall) {
            listener.onAuthorize(true, show.programID, null);
            Log.v(TAG, "authorize() -- not behind wall, skipping");
        } else {
            try {
                // The resource id is an RSS item carrying network, title, programID and rating;
                // the whole XML string is also the key that later responses use to find the show
                // and listener.
                String xml = "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel>"
                        + "<title>%s</title><item>"
                        + "<title>%s</title><guid>%s</guid>"
                        + "<media:rating scheme=\"urn:v-chip\">%s</media:rating></item></channel></rss>";
                // Only the first space-separated token of the rating is sent, so "TV-14 LV"
                // becomes "TV-14". A rating of only spaces splits into an empty array and is sent
                // unchanged.
                String[] tokens = show.rating.split(" ");
                String rating = tokens.length > 0 ? tokens[0] : show.rating;

                String resourceId = String.format(xml, show.network.toUpperCase(),
                        URLEncoder.encode(show.title, "utf-8"), show.programID, rating);
                Log.v(TAG, "authorizing: " + resourceId);
                // Both maps are filled before the SDK call so that a quick response can still find
                // its show and listener. Two requests for the same XML share one key, and the
                // later listener replaces the earlier one.
                authzDelegates.put(resourceId, listener);
                resIdToShowId.put(resourceId, show.programID);
                accessEnabler.getAuthorization(resourceId);
            } catch (IOException e) {
                //UTF-8 is better be supported
                throw new IllegalStateException("utf-8 is undefined?!?", e);
            } catch (Exception e) {
                // Any other failure, such as a null show field, is logged, and the listener is
                // told that authorization failed.
                AECrashManager.logHandledException(e);
                postAuthzResult(false, listener, show.programID, null);
            }
        }
    }

    // Handles the response to the setRequestor() call.
    private void handleSetRequestor(Bundle bundle) {
        // Status 0 is ignored. On success the selected provider is fetched and then authentication
        // is checked, and with authCheck true neither response posts a LoginEvent. Any other
        // status throws from inside the handler.
        authZDeveloperStatus = bundle.getInt("status");
        switch (authZDeveloperStatus) {
            case 0:
                break;
            case AccessEnabler.ACCESS_ENABLER_STATUS_SUCCESS:
                accessEnabler.getSelectedProvider();
                // Check user authentication status
                accessEnabler.checkAuthentication();
                break;
            default:
                throw new RuntimeException("setRequestor(): Unknown status code.");
        }
    }

    /**
     * Records the provider picked by the user and reports the tve_auth_start event. A null choice
     * clears the SDK's selection but leaves mvpdId and mvpdName as they were.
     */
    public void setMvpdPickerActivityResult(Mvpd mvpd) {
        LogUtils.writeVerboseLog(TAG, "::setMvpdPickerActivityResult:mvpd:" + mvpd);
        if (mvpd != null) {
            mvpdId = mvpd.getId();
            mvpdName = mvpd.getDisplayName();
            sendAnalytics(isLoggedIn(), "tve_auth_start", false);
        }
        accessEnabler.setSelectedProvider(mvpd != null ? mvpd.getId() : null);
    }

    // Check Authn
    public void checkAuthentication() {
        // Marks the coming status response as a silent check, so it updates state without posting
        // a LoginEvent.
        authCheck = true;
        accessEnabler.checkAuthentication();
    }

    // Handles the response to the checkAuthentication() call.
    private void handleSetAuthnStatus(Bundle bundle) {

        LogUtils.writeVerboseLog(TAG, "::handleSetAuthnStatus:AccessEnabler.ACCESS_ENABLER_STATUS_SUCCESS: " + AccessEnabler.ACCESS_ENABLER_STATUS_SUCCESS);
        // The stored status is what isLoggedIn() compares with ACCESS_ENABLER_STATUS_SUCCESS.
        authNUserStatus = bundle.getInt("status");
        String msg = bundle.getString("err_code");

        LogUtils.writeVerboseLog(TAG, "::handleSetAuthnStatus:isLoggedIn():" + isLoggedIn());

        loggingIn = false;
        // With no provider name yet (null) nothing is posted. An empty name, the default set in
        // handleSelectedProvider, means the provider is not known yet, so it is requested again.
        if (getSelectedMvpdName() != null) {
            if (getSelectedMvpdName().isEmpty()) {

                // no provider name yet: ask for the selected provider again after 2 seconds
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        LogUtils.writeVerboseLog(TAG, "::waited 2 seconds - now retryMVPDLogin:");
                        // getSelectedProvider() sets requestedProvider, so the response can post
                        // the LoginEvent that this status response did not.
                        getSelectedProvider();

                    }
                }, 2000);

            } else {
                // A LoginEvent is posted only for responses after the first silent check;
                // authCheck is then cleared so later status changes do reach subscribers.
                if (!authCheck) {
                    authBus.post(new LoginEvent((authNUserStatus == AccessEnabler.ACCESS_ENABLER_STATUS_SUCCESS), msg));
                }
                authCheck = false;
                {
                    TealiumManager.setUpdateAuthData(this.getSelectedMvpdName(), authNUserStatus == AccessEnabler.ACCESS_ENABLER_STATUS_SUCCESS);
                }
            }
        }


    }

    public String getSelectedMvpdName() {
        return mvpdName;
    }

    /**
     * The flag is read and cleared by handleSelectedProvider when the answer comes back.
     */
    public void getSelectedProvider() {
        requestedProvider = true;
        accessEnabler.getSelectedProvider();
    }

    // Handles the response to the getAuthorization() call.
    private void handleSetToken(Bundle bundle) {
        // The SDK echoes the resource id sent by authorize(), which leads back to the show and
        // listener; both entries are removed so the maps do not keep finished requests.
        String resourceId = bundle.getString("resource_id");
        String token = bundle.getString("token");
        String showId = resIdToShowId.remove(resourceId);
        AuthorizationListener listener = authzDelegates.remove(resourceId);
        // A repeated authorization of the same show replaces its earlier token.
        authzTokens.put(showId, token);
        postAuthzResult(true, listener, showId, null);
    }

    /**
     * Posts the callback to the handler instead of calling it directly, so the listener runs after
     * the current message has been handled. A null listener, such as for an unknown resource id,
     * is skipped.
     */
    private void postAuthzResult(final boolean result, final AuthorizationListener listener,
                                 final String id, final String error) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAuthorize(result, id, error);
                }
            });
        }
    }

    // Handles the error response to the getAuthorization() call.
    private void handleSetTokenRequestFailed(Bundle bundle) {
        String resourceId = bundle.getString("resource_id");
        String code = bundle.getString("err_code");
        String description = bundle.getString("err_description");
        // A null or empty description becomes "Default Error", so the mapping lookup below always
        // has a key.
        description = description == null || description.isEmpty() ? DEFAULT_ERROR : description;
        LogUtils.writeDebugLog(TAG, "AccessController.tokenRequestFailed():");
        LogUtils.writeVerboseLog(TAG, String.format("tokenRequestFailed(%s, %s, %s)", resourceId, code, description));

        // With a null default, Iterables.find returns null when mvpdId is not in the whitelist,
        // and no mapped error is used.
        AEConfigObject.Mvpd config = Iterables.find(
                AEConfigManager.getConfigObject().mvpdWhitelist, MvpdPickerFragment.findMvpd(mvpdId), null
        );
        // The SDK description is looked up in the provider's error mappings. When no mapping or an
        // empty one is found, the provider's "Default Error" mapping is used. Without a
        // whitelisted provider the listener gets a null error.
        String mappedError = config != null ? config.adobePassErrorMappings.get(description) : null;
        if (config != null && (mappedError == null || mappedError.isEmpty())) {
            mappedError = config.adobePassErrorMappings.get(DEFAULT_ERROR);
        }

        String showId = resIdToShowId.remove(resourceId);
        AuthorizationListener listener = authzDelegates.remove(resourceId);

        postAuthzResult(false, listener, showId, mappedError);
    }

    // Handles the response to the getSelectedProvider
    private void handleSelectedProvider(Bundle bundle) {
        // Missing values become empty strings instead of null; an empty name makes
        // handleSetAuthnStatus ask for the provider again after 2 seconds.
        mvpdId = bundle.getString("mvpd_id", "");
        mvpdName = bundle.getString("mvpd_name", "");
        Log.d(TAG, "AuthManager.handleSelectedProvider():" + mvpdId);
        // Only answers asked for through getSelectedProvider() post a LoginEvent; the one
        // requested by handleSetRequestor just stores the provider.
        if (requestedProvider) {
            if (!authCheck)
                authBus.post(new LoginEvent(authNUserStatus == AccessEnabler.ACCESS_ENABLER_STATUS_SUCCESS, null));
            requestedProvider = false;
            authCheck = false;
        }
    }

    // Handles the response to the displayProviderDialog() call.
    private void handleDisplayProviderDialog(Bundle bundle) {
        LogUtils.writeVerboseLog(TAG, "::handleDisplayProviderDialog:called back");

        handleMessage(bundle);
        // The SDK's bundle, including its provider list, is passed on as extras to whatever local
        // receiver listens for ACTION_SHOW_MVPD_PICKER.
        Intent launchMVPDPicker = new Intent(AuthManager.ACTION_SHOW_MVPD_PICKER);
        launchMVPDPicker.putExtras(bundle);
        launchMVPDPicker.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchMVPDPicker.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The broadcast uses the application context.
        LocalBroadcastManager.getInstance(mApplicationContext).sendBroadcast(launchMVPDPicker);
    }

    private void handleMessage(Bundle bundle) {
        String message = bundle.getString("message");
        Log.d(TAG, message);
    }

    private void handleNavigateToUrl(Bundle bundle) {

        handleMessage(bundle);
        String url = bundle.getString("url");

        // indexOf(...) > 0 needs the path to occur after the start of the URL. A SAML login URL
        // opens LoginActivity from the requesting activity, and nothing happens if that activity
        // is gone; a logout URL is loaded in a hidden WebView.
        if (url != null && url.indexOf("/authenticate/saml") > 0) {
            Intent intent = new Intent(mApplicationContext, LoginActivity.class);
            intent.putExtra("url", bundle.getString("url"));
            if (mRequestingActivity != null && mRequestingActivity.get() != null)
                mRequestingActivity.get().startActivity(intent);
        } else if (url != null && url.indexOf("/logout") > 0) {
            // A new view replaces any earlier one, and the shared webViewClient detects the
            // redirect that ends the logout.
            logoutWebView = createLogoutWebView();
            logoutWebView.loadUrl(url);
        }
    }

    /**
     * The view is built on the application context and never attached to a layout, so the logout
     * page loads without being shown.
     */
    private WebView createLogoutWebView() {
        WebView myWebView = new WebView(mApplicationContext);
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        myWebView.setWebViewClient(webViewClient);
        return myWebView;
    }

    private void handleSendTrackingData(Bundle bundle) {
        // The expected data layout depends on the type: 0 has success, provider id, GUID and
        // cached; 1 adds error and error details; 2 has only the provider id. Each is followed by
        // device type, client type and OS, so 7, 9 or 4 entries are needed. A shorter list throws
        // IndexOutOfBoundsException, and an unknown type throws a RuntimeException.
        int type = bundle.getInt("event_type");
        ArrayList<String> data = bundle.getStringArrayList("event_data");
        int i = 0;
        String totalDataString = "";

        switch (type) {
            case 0:
                if (data != null) {
                    totalDataString = totalDataString + "SUCCESSFUL: " + data.get(i) + "\n\n";
                    i++;
                    totalDataString = totalDataString + "MVPD ID: " + data.get(i) + "\n\n";
                    i++;
                    totalDataString = totalDataString + "GUID: " + data.get(i) + "\n\n";
                    i++;
                    totalDataString = totalDataString + "CACHED: " + data.get(i) + "\n\n";
                    i++;
                }
                break;
            case 1:
                if (data != null) {
                    totalDataString = totalDataString + "SUCCESSFUL: " + data.get(i) + "\n\n";
                    i++;
                    totalDataString = totalDataString + "MVPD ID: " + data.get(i) + "\n\n";
                    i++;
                    totalDataString = totalDataString + "GUID: " + data.get(i) + "\n\n";
                    i++;
                    totalDataString = totalDataString + "CACHED: " + data.get(i) + "\n\n";
                    i++;
                    totalDataString = totalDataString + "ERROR: " + data.get(i) + "\n\n";
                    i++;
                    totalDataString = totalDataString + "ERROR DETAILS: " + data.get(i) + "\n\n";
                    i++;
                }
                break;
            case 2:
                if (data != null) {
                    totalDataString = totalDataString + "MVPD ID: " + data.get(i) + "\n\n";
                    i++;
                }
                break;
            default:
                throw new RuntimeException("setTrackingData(): Unknown event type.");
        }
        if (data != null) {
            totalDataString = totalDataString + "DEVICE TYPE: " + data.get(i) + "\n\n";
            i++;
            totalDataString = totalDataString + "CLIENT TYPE: " + data.get(i) + "\n\n";
            i++;
            totalDataString = totalDataString + "OS: " + data.get(i) + "\n\n";
            i++;
        }
    }

    private void handleSetMetadataStatus(Bundle bundle) {
        // Key codes 0 to 2 read the simple result, and code 1 also reads a resource_id argument.
        // Code 3 reads user metadata and decrypts it with the signature generator when it is
        // marked encrypted. Any other code throws.
        MetadataKey key = (MetadataKey) bundle.getSerializable("key");
        MetadataStatus result = (MetadataStatus) bundle.getSerializable("result");
        if (key != null) {
            Object keyVal;
            switch (key.getKey()) {
                case 0:
                    if (result != null) {
                        if (result.getSimpleResult() != null) {
                            keyVal = result.getSimpleResult();
                        }
                    }
                    break;
                case 1:
                    String resId = (String) key.getArgument("resource_id");
                    if (result != null) {
                        if (result.getSimpleResult() != null) {
                            keyVal = result.getSimpleResult();
                        }
                    }
                    break;
                case 2:
                    if (result != null) {
                        if (result.getSimpleResult() != null) {
                            keyVal = result.getSimpleResult();
                        }
                    }
                    break;
                case 3:
                    String name = (String) key.getArgument("user_metadata_name");
                    Object val = null;
                    String valDecrypted = null;
                    boolean encrypted = false;
                    if (result != null) {
                        if (result.getUserMetadataResult() != null) {
                            encrypted = result.isEncrypted();
                            val = result.getUserMetadataResult();
                            if (encrypted) {
                                try {
                                    // A decryption failure is only logged, and the decrypted value
                                    // then shows as "None".
                                    valDecrypted = WatchApplication.getSignatureGenerator().decryptCiphertext((String) val);
                                } catch (AccessEnablerException e) {
                                    Log.e(TAG, e.toString());
                                }
                            }
                        }
                    }
                    String metadataString = "Key: " + (name == null ? "None" : name) + "\nEncrypted: "
                            + encrypted + "\nValue: " + (val == null ? "None" : String.valueOf(val));
                    if (encrypted) {
                        metadataString = metadataString + "\nValue decrypted: "
                                + (valDecrypted == null ? "None" : valDecrypted);
                    }
                    break;
                default:
                    throw new RuntimeException("setRequestor(): Unknown status code.");
            }
        }
    }

    private void handlePreauthorizedResources(Bundle bundle) {
    }

    /**
     * After the login screen closes, success asks the SDK for the authentication token; failure
     * clears the selected provider.
     */
    public void setLoginActivityResult(boolean isSuccessful) {
        if (isSuccessful) {
            accessEnabler.getAuthenticationToken();
        } else {
            accessEnabler.setSelectedProvider(null);
        }
    }

    /**
     * Returns the episode to launch after login
     *
     * @return
     */
    public Episodes.Episode getEpisodeToPlayAfterLogin() {
        LogUtils.writeVerboseLog(TAG, "getEpisodeToPlayAfterLogin:");
        return this.mEpisodeToPlayAfterLogin;
    }

    /**
     * The episode must not be null, since its title is read for the log line first.
     */
    public void setEpisodeToPlayAfterLogin(Episodes.Episode episode) {
        LogUtils.writeVerboseLog(TAG, "setEpisodeToPlayAfterLogin:Ep:" + episode.title);
        this.mEpisodeToPlayAfterLogin = episode;

    }

    public void clearEpisodeAfterLogin() {
        LogUtils.writeVerboseLog(TAG, "clearEpisodeAfterLogin:");
        this.mEpisodeToPlayAfterLogin = null;
    }

    /**
     * Building a successful LoginEvent also sends the tve_auth_complete analytics event, so each
     * success is counted once per object built.
     */
    public class LoginEvent {

        public boolean success;
        public String msg;

        public LoginEvent(boolean success, String msg) {
            this.success = success;
            this.msg = msg;
            if (this.success)
                sendAnalytics(this.success, "tve_auth_complete", false);
        }
    }

    public class LogoutEvent {
        public boolean success;
        public String msg;

        /**
         * In the logout-page path authNUserStatus is set to 0 before this object is built, so the
         * logout event is reported as logged out.
         */
        public LogoutEvent(boolean success, String msg) {
            this.success = success;
            this.msg = msg;
            if (success)
                sendAnalytics(isLoggedIn(), "tve_auth_logout", true);
        }
    }

    public class AuthorizeEvent {
        boolean success;
        String id;
        String error;

        public AuthorizeEvent(boolean success, String id, String error) {
            this.success = success;
            this.id = id;
            this.error = error;
        }
    }

    /**
     * Receives the outcome for one show: its programID, whether access was granted, and a mapped
     * error message or null.
     */
    public interface AuthorizationListener {
        public void onAuthorize(boolean success, String id, String error);
    }

    /**
     * Message handler interface.
     */
    private interface MessageHandler {
        /**
         * Gets the bundle of the SDK message whose op_code selected this handler.
         */
        void handle(Bundle bundle);
    }
}
