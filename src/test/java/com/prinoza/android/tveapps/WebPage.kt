package com.prinoza.android.tveapps

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.json.JSONArray
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder

/**
 * What a browser engine does for a web view of the app, which Robolectric's WebView leaves undone, on the
 * stand-ins' plain pages: it fetches the page the view was last told to load, posts the page's form with what a
 * user types there, offers each redirect to the view's client (which may take it over, as the sign-in views do
 * with the sign-in service's address), ends each load with the client's `onPageFinished`, and runs the answer
 * page's calls of the JavaScript interfaces the app added to the view (`<script>Name.method(...);</script>`).
 * Cookies go through the app's CookieManager. [html] is the page shown last.
 */
class WebPage(private val view: WebView) {
    var url: String = checkNotNull(shadowOf(view).lastLoadedUrl) { "the web view was told to load nothing" }
        private set
    var html = ""
        private set
    /** The address of a redirect that the view's client took over, which ends the page. */
    var takenOver: String? = null
        private set

    init {
        request(url, null)
    }

    /** Posts the page's form: its hidden fields and the typed [fields]. */
    fun submit(vararg fields: Pair<String, String>): WebPage {
        val action = checkNotNull(Regex("<form[^>]* action=\"([^\"]*)\"").find(html)) { "no form on $url: $html" }.groupValues[1]
        val hidden = Regex("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").findAll(html).map { it.groupValues[1] to it.groupValues[2] }
        request(URI(url).resolve(action).toString(), (hidden + fields).joinToString("&") { (name, value) -> encode(name) + "=" + encode(value) })
        return this
    }

    private fun request(address: String, form: String?) {
        val connection = (URL(address).openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false
            CookieManager.getInstance().getCookie(address)?.let { setRequestProperty("Cookie", it) }
            if (form != null) {
                requestMethod = "POST"
                doOutput = true
                outputStream.use { it.write(form.toByteArray()) }
            }
        }
        val status = connection.responseCode
        connection.headerFields["Set-Cookie"]?.forEach { CookieManager.getInstance().setCookie(address, it) }
        val client = shadowOf(view).webViewClient
        val location = connection.getHeaderField("Location")
        if (status in 300..399 && location != null) {
            val next = URI(address).resolve(location).toString()
            if (client.shouldOverrideUrlLoading(view, get(next))) takenOver = next else request(next, null)
            return
        }
        url = address
        html = (if (status < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes().decodeToString() }.orEmpty()
        client.onPageFinished(view, address)
        Regex("<script>(\\w+)\\.(\\w+)\\((.*?)\\);</script>").findAll(html).forEach { call ->
            val (name, method, arguments) = call.destructured
            val target = shadowOf(view).getJavascriptInterface(name) ?: return@forEach
            val values = JSONArray("[$arguments]").let { array -> Array<Any?>(array.length()) { array.get(it) } }
            target.javaClass.methods.first { it.name == method && it.parameterCount == values.size }.invoke(target, *values)
        }
    }

    private fun get(address: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(address)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun encode(value: String) = URLEncoder.encode(value, Charsets.UTF_8)
}
