package com.prinoza.android.tveapps.feature.sso

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.feature.sso.entities.SsoConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/**
 * Holds the one WebView that shows the single sign-on pages. The pages report the sign-in state
 * through the `AndroidJsHandler` JavaScript interface; each change and each finished page is
 * sent on [events], and the signed-in profile is kept in [user].
 */
class SsoWebViewManager(
    private val context: Context,
    private val isPhone: Boolean,
    private val indexCache: IndexCache,
) {
    enum class SsoUrl { SIGN_IN, REGISTER, SIGN_OUT, UPDATE, SILENT }

    sealed class SSOEvent {
        data class PageLoadComplete(val url: String) : SSOEvent()
        data class StatusChanged(val mode: String?, val loggedIn: Boolean) : SSOEvent()
    }

    private val _events = MutableSharedFlow<SSOEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<SSOEvent> = _events

    private val _user = MutableStateFlow<ProfileUser?>(null)
    val user: StateFlow<ProfileUser?> = _user

    private var config: SsoConfig? = null

    @get:SuppressLint("SetJavaScriptEnabled")
    val screenWebView: WebView by lazy {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            config?.userAgentOverride?.let { settings.userAgentString = it }
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    CookieManager.getInstance().flush()
                    _events.tryEmit(SSOEvent.PageLoadComplete(url))
                }
            }
            addJavascriptInterface(this@SsoWebViewManager, "AndroidJsHandler")
        }
    }

    fun setSsoConfig(config: SsoConfig) {
        this.config = config
    }

    fun isSsoConfigAvailable(): Boolean = config != null

    fun getUrlForMode(url: SsoUrl): String? = config?.let {
        when (url) {
            SsoUrl.SIGN_IN -> it.signInUrl
            SsoUrl.REGISTER -> it.registerUrl
            SsoUrl.SIGN_OUT -> it.signOutUrl
            SsoUrl.UPDATE -> it.updateUrl
            SsoUrl.SILENT -> it.silentUrl
        }
    }

    /** Loads the page for [url]; sign-out and register first clear the pages' stored session. */
    fun loadPageForUrl(url: SsoUrl) {
        val address = getUrlForMode(url)?.takeIf { it.isNotEmpty() } ?: return
        if (url == SsoUrl.SIGN_OUT || url == SsoUrl.REGISTER) {
            screenWebView.loadUrl("javascript:localStorage.clear()")
            WebStorage.getInstance().deleteAllData()
            screenWebView.clearCache(true)
        }
        if (url == SsoUrl.SIGN_OUT) {
            CookieManager.getInstance().removeAllCookies(null)
        }
        screenWebView.loadUrl(address)
    }

    /** Forgets the signed-in profile, once the sign-out page has ended its session. */
    fun clearUser() {
        _user.value = null
    }

    /** Shares the profile signed in with email and password with the pages' user. */
    fun setUser(user: ProfileUser?) {
        _user.value = user
    }

    /** Called by the sign-on pages with the sign-in state as JSON. */
    @JavascriptInterface
    fun onStatusChange(json: String) {
        val status = runCatching { JSONObject(json) }.getOrNull() ?: return
        val loggedIn = status.optBoolean("loggedIn")
        _user.value = if (loggedIn) {
            ProfileUser(
                uid = status.optString("uid").ifEmpty { null },
                signature = status.optString("signature").ifEmpty { null },
                signatureTimestamp = status.optString("signatureTimestamp").ifEmpty { null },
                email = status.optString("userName").ifEmpty { null },
            )
        } else null
        _events.tryEmit(SSOEvent.StatusChanged(status.optString("mode").ifEmpty { null }, loggedIn))
    }
}
