package com.prinoza.android.tveapps.component

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prinoza.android.tveapps.R

/**
 * The web view of a TV provider's sign-in and sign-out pages. A load of the sign-in service's
 * redirect address (adobepass://<redirect_uri>) ends the provider's flow: it is reported to the
 * redirect listener instead of being loaded. A page with a certificate error is not loaded; a
 * dialog tells why.
 */
@SuppressLint("SetJavaScriptEnabled")
class AuthWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : WebView(context, attrs, defStyle) {

    private val redirectUrl = REDIRECT_URL_SCHEMA.format("adobepass", context.getString(R.string.redirect_uri))
    private var onRedirectListener: (() -> Unit)? = null

    init {
        isFocusableInTouchMode = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean =
                this@AuthWebView.shouldOverrideUrlLoading(request)

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) =
                this@AuthWebView.onReceivedSslError(handler, error)
        }
    }

    fun setOnRedirectListener(listener: (() -> Unit)?) {
        onRedirectListener = listener
    }

    /**
     * True when [request] goes to the redirect address and a listener took it; any path or query
     * after the address still counts. Otherwise the page loads as usual.
     */
    fun shouldOverrideUrlLoading(request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return false
        val listener = onRedirectListener
        if (url.startsWith(redirectUrl) && listener != null) {
            listener()
            return true
        }
        return false
    }

    /** Cancels the load and tells the user why, with no way to go on. */
    fun onReceivedSslError(handler: SslErrorHandler, error: SslError) {
        handler.cancel()
        val message = SSL_ERROR_MESSAGES[error.primaryError]
            ?: context.getString(R.string.web_view_certificate_error_message)
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.web_view_certificate_error_title))
            .setMessage(message)
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    private companion object {
        const val REDIRECT_URL_SCHEMA = "%s://%s"

        val SSL_ERROR_MESSAGES = mapOf(
            SslError.SSL_UNTRUSTED to "The certificate authority is not trusted.",
            SslError.SSL_EXPIRED to "The certificate has expired.",
            SslError.SSL_IDMISMATCH to "The certificate Hostname mismatch.",
            SslError.SSL_NOTYETVALID to "The certificate is not yet valid.",
        )
    }
}
