package com.prinoza.android.tveapps.feature.settings.mvpd

import android.content.Context
import com.prinoza.android.tveapps.component.AuthWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/**
 * Loads a TV provider's page out of sight, in its own [AuthWebView], for the flows that need no
 * user input (sign-out): emits true once the page redirects to the sign-in service. Cancelling the
 * collection drops the listener, so later redirects emit nothing.
 */
class ObservableAuthWebView(private val context: Context) {

    fun onRedirect(url: String): Flow<Boolean> = callbackFlow {
        val webView = AuthWebView(context)
        webView.setOnRedirectListener { trySend(true) }
        webView.loadUrl(url)
        awaitClose {
            webView.setOnRedirectListener(null)
            webView.destroy()
        }
    }.flowOn(Dispatchers.Main)
}
