/*
 * Holds the web view screen's title and url and rebuilds them from a navigation Bundle, failing as
 * soon as either is absent.
 */
package com.prinoza.android.tveapps.feature.webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of web_view_fragment in nav_graph_main (title and url, both required), read with
 * navArgs.
 */
data class WebViewFragmentArgs(
    val title: String,
    val url: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            // A missing or null string throws IllegalArgumentException with the message shown,
            // rather than giving empty arguments.
            val title = requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing" }
            val url = requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing" }
            return WebViewFragmentArgs(title, url)
        }
    }
}
