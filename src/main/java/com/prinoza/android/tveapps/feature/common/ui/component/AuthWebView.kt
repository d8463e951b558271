/*
 * Hosts an AuthWebView inside the Accompanist WebView composable and sends the URL-override and
 * SSL-error callbacks from a remembered client to the AuthWebView instance. The factory builds the
 * view and attaches the redirect callback. State, navigator and lifecycle hooks pass straight
 * through to Accompanist.
 */
package com.prinoza.android.tveapps.feature.common.ui.component

import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.prinoza.android.tveapps.component.AuthWebView
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewNavigator
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewNavigator

@Composable
public fun AuthWebView(
    modifier: Modifier = Modifier,
    onRedirect: () -> Unit,
    state: WebViewState,
    captureBackPresses: Boolean = true,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    onCreated: (WebView) -> Unit = {},
    onDispose: (WebView) -> Unit = {},
    chromeClient: AccompanistWebChromeClient = remember {
        AccompanistWebChromeClient()
    }
) {
    // Remembered once so the same client survives recomposition; it only forwards, leaving the
    // decisions to the view.
    val webViewClient = remember {
        object : AccompanistWebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                // Falls back to the superclass result when the view is not an AuthWebView.
                return (view as? AuthWebView)?.shouldOverrideUrlLoading(request)
                    ?: super.shouldOverrideUrlLoading(view, request)
            }

            /**
             * SSL errors are handled only by the AuthWebView; the base client implementation is
             * not called.
             */
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                (view as? AuthWebView)?.onReceivedSslError(handler, error)
            }
        }
    }
    // Keyed on onRedirect so the factory lambda is rebuilt whenever the callback changes.
    val onCreate: (Context) -> WebView = remember(onRedirect) {{ context ->
        AuthWebView(context).apply {
            setOnRedirectListener(onRedirect)
        }
    }}

    WebView(
        state = state,
        modifier = modifier,
        captureBackPresses = captureBackPresses,
        navigator = navigator,
        onCreated = onCreated,
        onDispose = onDispose,
        client = webViewClient,
        chromeClient = chromeClient,
        factory = onCreate
    )
}
