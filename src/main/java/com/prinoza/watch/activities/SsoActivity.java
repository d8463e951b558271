/*
 * Shows an SSO web page chosen by the caller and ends with an OK or CANCELED result. createIntent
 * packs the chosen SSO_URLS value as an extra. onAppInited builds the layout, hides the WebView
 * behind a loading overlay and starts SsoWebViewManager on it. The listener reveals the page after
 * each load that is not the logout URL. It finishes the activity on a logout page or a JavaScript
 * response.
 */
package com.prinoza.watch.activities;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.sso.SsoJavascriptResponse;
import com.prinoza.sso.SsoWebViewManager;
import com.prinoza.watch.R;

public class SsoActivity extends BaseActivity {

    public static final String EXTRA_SSO_URL = "extraSSoUrl";

    private static final String TAG = SsoActivity.class.getName();

    private WebView ssoWebView;
    private FrameLayout loadingOverlay;

    public static Intent createIntent(FragmentActivity activity, SsoWebViewManager.SSO_URLS ssoURL) {
        Intent intent = new Intent(activity, SsoActivity.class);
        // The enum is stored as a Serializable extra and read back with getSerializableExtra in
        // onAppInited.
        intent.putExtra(EXTRA_SSO_URL, ssoURL);
        return intent;
    }

    SsoWebViewManager.PageResponseListener pageResponseListener = new SsoWebViewManager.PageResponseListener() {
        @Override
        public void onResponse(SsoJavascriptResponse response) {

            // Only "register" with loggedIn true returns OK. "register" without a login leaves the
            // page open, and any other mode cancels.
            switch (response.mode) {
                case "register":
                    if (response.loggedIn) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                    break;
                default:
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    break;
            }

        }

        @Override
        public void onPageFinished(String urlString) {

            // Reaching the configured logout URL, matched as a substring, ends the flow as
            // cancelled.
            if (urlString.contains(AEConfigManager.getSingleSignOnConfig().logOutURL)) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else {
                // The page is revealed only after a load finishes, so the overlay covers the blank
                // WebView until then.
                ssoWebView.setVisibility(View.VISIBLE);
                loadingOverlay.setVisibility(View.GONE);
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onAppInited(boolean success) {
        /*
         * Set Layout
         */
        setContentView(R.layout.activity_sso);
        // The layout is set here rather than in onCreate, so ssoWebView and loadingOverlay, which
        // the listener uses, exist only after this runs.
        mToolbar = (Toolbar) findViewById(R.id.settings_toolbar);
        setSupportActionBar(mToolbar);

        final ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setTitle("");
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }


        ssoWebView = (WebView) findViewById(R.id.sso_web_view);
        ssoWebView.setVisibility(View.INVISIBLE);
        loadingOverlay = (FrameLayout) findViewById(R.id.loading_overlay);
        loadingOverlay.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // Without the extra nothing is loaded, and the loading overlay stays visible.
        if (intent.hasExtra(EXTRA_SSO_URL)) {
            SsoWebViewManager.SSO_URLS ssoURL = (SsoWebViewManager.SSO_URLS) intent.getSerializableExtra(EXTRA_SSO_URL);
            new SsoWebViewManager(this, pageResponseListener).startWebview(ssoWebView, ssoURL);
        }

    }

}
