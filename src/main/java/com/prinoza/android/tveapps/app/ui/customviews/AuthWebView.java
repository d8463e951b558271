/*
 * WebView for a sign-in flow that loads pages with JavaScript and DOM storage enabled. It reports
 * when navigation reaches a fixed redirect URL and stops any page that has a certificate error.
 * The redirect URL is built once in the constructor from a scheme and a string resource. The
 * shared WebViewClient compares each navigated URL against it and calls the listener set through
 * setOnRedirectListener.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.prinoza.android.tveapps.app.AEWatchApp;
import com.prinoza.lifetime.watch.R;

import java.util.HashMap;
import java.util.Map;

public class AuthWebView extends WebView {

    private static final String REDIRECT_URL_SCHEMA = "%s://%s";

    /**
     * Key for the generic message; Integer.MIN_VALUE lies outside the range of SslError codes.
     */
    private static final Integer GENERAL_ERROR_CODE = Integer.MIN_VALUE;

    private static final Map<Integer, String> SSL_ERROR_MAPPER;

    static {
        SSL_ERROR_MAPPER = new HashMap<>();
        SSL_ERROR_MAPPER.put(SslError.SSL_UNTRUSTED, "The certificate authority is not trusted.");
        SSL_ERROR_MAPPER.put(SslError.SSL_EXPIRED, "The certificate has expired.");
        SSL_ERROR_MAPPER.put(SslError.SSL_IDMISMATCH, "The certificate Hostname mismatch.");
        SSL_ERROR_MAPPER.put(SslError.SSL_NOTYETVALID, "The certificate is not yet valid.");
        SSL_ERROR_MAPPER.put(GENERAL_ERROR_CODE, "The certificate is not valid");
    }

    private final String redirectUrl;
    private OnRedirectListener onRedirectListener;

    private final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Prefix match, so a URL with any path or query after the redirect URL also counts.
            boolean isRedirect = url.startsWith(redirectUrl);
            if (isRedirect && onRedirectListener != null) {
                onRedirectListener.onRedirect();
                // Returning true stops the WebView from loading the redirect; without a listener
                // the page loads normally.
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            int errorCode = error.getPrimaryError();
            String errorMessage = SSL_ERROR_MAPPER.get(errorCode);
            // Codes missing from the map fall back to a string resource.
            if (errorMessage == null) {
                errorMessage = getContext().getString(R.string.web_view_certificate_error_message);
            }

            showSslErrorMessage(errorMessage, handler);
        }
    };

    public AuthWebView(Context context) {
        this(context, null);
    }

    public AuthWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Requires the application context to be an AEWatchApp; otherwise the cast throws.
        this.redirectUrl = String.format(REDIRECT_URL_SCHEMA, "adobepass",
                ((AEWatchApp) context.getApplicationContext()).getString(R.string.redirect_uri));
        init();
    }

    private void init() {
        // Lets the view take focus when touched, so fields in the page can receive input.
        setFocusableInTouchMode(true);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        setWebViewClient(webViewClient);
    }

    private void showSslErrorMessage(String errorMessage, SslErrorHandler sslErrorHandler) {
        // Cancel runs before the dialog is built, so the load is aborted whatever the user taps;
        // the dialog only informs.
        sslErrorHandler.cancel();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getContext().getString(R.string.web_view_certificate_error_title));
        builder.setMessage(errorMessage);
        builder.setNegativeButton("cancel", (dialog, which) -> dialog.dismiss());
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void setOnRedirectListener(OnRedirectListener onRedirectListener) {
        this.onRedirectListener = onRedirectListener;
    }

    public interface OnRedirectListener {
        void onRedirect();
    }
}
