/*
 * Runs a provider sign-in page in a WebView, loading the URL passed in the "url" intent extra. The
 * WebViewClient watches each navigation for the Adobe Pass redirect URL. Reaching it marks the
 * login complete, reports success to the AuthManager, opens LoginSuccessActivity and finishes. If
 * the activity stops before that redirect, onStop reports failure instead.
 */
package com.prinoza.watch.auth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.http.SslError;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseActivity;
import com.prinoza.watch.app.WatchApplication;

import java.net.URLDecoder;

public class LoginActivity extends BaseActivity {
    private static final String TAG = LoginActivity.class.getCanonicalName();

    private Context mContext;
    private boolean loginComplete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_login);

        mToolbar = (Toolbar) findViewById(R.id.generic_fragment_toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(R.string.cancel);
            // The up button appears as a close icon under a "cancel" title; selecting it goes
            // back, which stops the activity and reports a failed login.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_close_white);
        }

        // Phones are locked to portrait; tablets keep free rotation.
        if (!UIUtils.isTablet(LoginActivity.this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        WebView webview = (WebView) findViewById(R.id.login_view);
        String url = getIntent().getStringExtra("url");
        webview.setWebViewClient(client);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        webview.loadUrl(url);
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop also runs after the success path calls finish, so the flag keeps a failure report
        // from following the success. It also runs whenever the page is merely hidden, which
        // reports failure then.
        if (!loginComplete) {
            WatchApplication.getApplication(this).getAuthManager().setLoginActivityResult(false);
        }
    }

    private final WebViewClient client = new WebViewClient() {
        private boolean shouldIgnoreSslError = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Compares the navigation URL with the decoded redirect constant, exactly and
            // case-sensitively. Returning false lets the WebView go on loading the URL, the
            // redirect included.
            if (url.equals(URLDecoder.decode(AccessEnabler.ADOBEPASS_REDIRECT_URL))) {
                loginComplete = true;
                WatchApplication.getApplication(LoginActivity.this).getAuthManager().setLoginActivityResult(true);
                Intent i = new Intent(mContext, LoginSuccessActivity.class);
                startActivity(i);
                finish();
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The flag starts false and nothing here sets it, so every SSL error cancels the load.
            if (shouldIgnoreSslError) {
                handler.proceed();
            } else {
                handler.cancel();
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.base_login_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                // Every menu item counts as handled; only home acts.
                return true;
        }
        return true;
    }
}
