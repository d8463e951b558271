package com.prinoza.android.tveapps.feature.common.ui.component

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.accompanist.web.rememberWebViewState
import com.prinoza.android.tveapps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthWebViewTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    /** The provider's page loads as usual; the sign-in service's redirect address ends the flow. */
    @Test
    fun theRedirectAddressReachesOnRedirectAndOtherPagesLoad() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var redirects = 0
        var created: WebView? = null
        activity.setContent {
            AuthWebView(
                onRedirect = { redirects++ },
                state = rememberWebViewState("about:blank"),
                onCreated = { created = it },
            )
        }
        composeRule.waitForIdle()
        val webView = created!!
        val client = shadowOf(webView).webViewClient

        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://provider.example/login")))
        assertEquals(0, redirects)
        val redirect = "adobepass://" + activity.getString(R.string.redirect_uri) + "/done"
        assertTrue(client.shouldOverrideUrlLoading(webView, request(redirect)))
        assertEquals(1, redirects)
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
