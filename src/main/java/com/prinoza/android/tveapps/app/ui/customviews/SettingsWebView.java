/*
 * Hosts a full-size WebView with a centered ProgressBar over it, and shows the bar from the moment
 * a page starts loading until it finishes. init adds the web view before the progress bar, so the
 * bar is drawn on top, and then attaches the client and settings. When link blocking is on, the
 * first finished page sets isPageLoaded and turns JavaScript off; from then on, both
 * shouldOverrideUrlLoading overloads cancel each navigation the page starts. Setting the view to
 * GONE swaps the content for a blank page.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SettingsWebView extends FrameLayout {

    /**
     * Loaded in place of a null or empty URL, and whenever the view or an ancestor becomes GONE.
     */
    private static final String EMPTY_PAGE = "about:blank";
    private static final String MAIL_PREFIX = "mailto:";

    private WebView webView;
    private ProgressBar loadingIndicator;
    private boolean shouldBlockLinks;
    /**
     * Set only by blockLinkingIfNeeded and never reset, so once a page has finished with blocking
     * on, every later page-started navigation stays cancelled for the life of the view.
     */
    private boolean isPageLoaded = false;

    public SettingsWebView(Context context) {
        this(context, false);
    }

    public SettingsWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * init runs inside this(context, null) while shouldBlockLinks is still false; assigning it
     * afterwards still takes effect because the client reads the field on each callback.
     */
    public SettingsWebView(Context context, boolean shouldBlockLinks) {
        this(context, null);
        this.shouldBlockLinks = shouldBlockLinks;
    }

    private void addWebClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showLoadingIndicator(false);
                blockLinkingIfNeeded();
            }

            // The request-based overload is the one used from Lollipop on; returning true cancels
            // the navigation, while the super call lets the WebView load it.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                    WebResourceRequest request) {
                if(shouldBlockLinks && isPageLoaded) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            // String overload used on older platforms; it keeps the same blocking rule so
            // behaviour matches across API levels.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(shouldBlockLinks && isPageLoaded) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingIndicator(true);
            }
        });
    }

    /**
     * Without blocking, pages finish with JavaScript still on and links keep working.
     */
    private void blockLinkingIfNeeded() {
        if(shouldBlockLinks) {
            isPageLoaded = true;
            disableContentLoading();
        }
    }

    private void disableContentLoading() {
        webView.getSettings().setJavaScriptEnabled(false);
    }

    private void init(Context context) {
        // Remote debugging is turned on only when the app is built debuggable; the setting is
        // static and applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(
                (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Order matters: the web view is added first so the progress bar, added second, draws
        // above it, and the client must exist before the settings and any loadUrl call.
        initWebView(context);
        initLoadingIndicator(context);
        addWebClient();
        initSettings();
    }

    private void initLoadingIndicator(Context context) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        loadingIndicator = new ProgressBar(context);
        loadingIndicator.setLayoutParams(layoutParams);
        addView(loadingIndicator);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        // Cached copies are used even when expired, and the network is hit only when nothing is
        // cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setJavaScriptEnabled(true);
        // Together with the wide viewport, the page is laid out at the width its viewport asks for
        // and then zoomed out to fit the view.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }

    private void initWebView(Context context) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        webView = new WebView(context);
        webView.setLayoutParams(layoutParams);
        addView(webView);
    }

    private void showLoadingIndicator(boolean shouldShow) {
        int visibility = shouldShow ? View.VISIBLE : View.GONE;
        loadingIndicator.setVisibility(visibility);
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public void loadUrl(String url) {
        // Both null and "" end on the blank page; onVisibilityChanged relies on passing null.
        if (TextUtils.isEmpty(url)) {
            webView.loadUrl(EMPTY_PAGE);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only GONE unloads the page; INVISIBLE keeps it. The callback also fires when an
        // ancestor's visibility changes, so hiding a parent unloads the page as well.
        if (visibility == GONE) {
            loadUrl(null);
        }
    }
}
