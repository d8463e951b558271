/*
 * Hosts a web page in a WebView and watches each URL it tries to open. A URL that starts with
 * "nielsen" ends the activity, first recording an opt-out or opt-in found in it. The choice goes
 * to both Tealium global custom data and SharedPrefUtils, and a tracking event is sent only when
 * the stored value actually changes. Any other URL is loaded by the WebView itself, with a
 * progress dialog shown until the page finishes.
 */
package com.prinoza.watch.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.SharedPrefUtils;
import com.tealium.library.Tealium;

import java.util.HashMap;
import java.util.Map;

public class NielsenOptOutActivity extends GenericWebviewActivity {

    private static final String TAG = "NielsenOptOutActivity";

    /**
     * These are matched as substrings of the nielsen URL. Opt-out is tested first, so a URL
     * holding both markers counts as opt-out.
     */
    public static final String OPTOUT_VALUE = "//1";
    public static final String OPT_IN_VALUE = "//0";

    @Override
    protected WebView getWebview() {
        // Takes the WebView built by the parent and replaces its clients, so the monitoring client
        // below is the one that sees navigation.
        WebView webView = super.getWebview();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setInitialScale(1);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // watches the loaded urls for the nielsen opt-out result
        webView.setWebViewClient(new MonitorWebView());
        //WebChromeClient allows you to handle JS dialogs, favicons, titles, etc.
        webView.setWebChromeClient(new WebChromeClient());

        return webView;
    }

    /**
     * Holds at most one progress dialog at a time, which is cancelled before a new one is shown
     * and when a page finishes.
     */
    private class MonitorWebView extends WebViewClient {

        private Dialog dialog;

        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            boolean override = true;
            if (url.indexOf("nielsen") == 0) {
                LogUtils.writeDebugLog(TAG, "nielsen: url: "+url);
                if (url.contains(OPTOUT_VALUE)) {
                    LogUtils.writeDebugLog(TAG, "OPTOUT");
                    // Guards against sending a duplicate event when the user is already opted out.
                    // The same check in reverse guards the opt-in branch.
                    if (!SharedPrefUtils.getNielsenOptOut()) {
                        SharedPreferences.Editor e = Tealium.getGlobalCustomData().edit();
                        e.putString("nielsen_opt_out", "true");
                        e.commit();
                        SharedPrefUtils.setNielsenOptOut(true);

                        Map<String, String> mValues= new HashMap<String, String>();
                        mValues.put("tealium_call_name", "nielsen_opt_out_status_changed");
                        mValues.put("tealium_call_type", "heartbeat");
                        mWatchApplication.trackTealiumEvent(null, mValues, "link");
                    }
                } else if (url.contains(OPT_IN_VALUE)) {
                    LogUtils.writeDebugLog(TAG, "OPTIN");
                    if (SharedPrefUtils.getNielsenOptOut()) {
                        SharedPreferences.Editor e = Tealium.getGlobalCustomData().edit();
                        e.putString("nielsen_opt_out", "false");
                        e.commit();
                        SharedPrefUtils.setNielsenOptOut(false);

                        Map<String, String> mValues= new HashMap<String, String>();
                        mValues.put("tealium_call_name", "nielsen_opt_out_status_changed");
                        mValues.put("tealium_call_type", "heartbeat");
                        mWatchApplication.trackTealiumEvent(null, mValues, "link");
                    }
                }
                // Runs for any nielsen URL, even one with neither marker, so such a URL just
                // closes the screen.
                finish();
            } else {
                LogUtils.writeDebugLog(TAG, "optout: not nielsen: url: "+url);
                // Returning false lets the WebView load this URL itself.
                override = false;
                // Cancelling first keeps redirects from stacking dialogs and losing the reference
                // to an open one.
                cancelDialog();
                dialog = ProgressDialog.show(mContext, "OptOut",
                        "Loading...");
            }

            return override;
        }

        public void onPageFinished(WebView view, String url) {
            cancelDialog();
        }

        /**
         * The null check and reset make repeated calls harmless.
         */
        public void cancelDialog() {
            if( dialog != null ){
                dialog.cancel();
                dialog = null;
            }
        }
    }
}
