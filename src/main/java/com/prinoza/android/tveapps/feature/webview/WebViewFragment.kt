/*
 * Shows a web page named by navigation arguments, under a black title bar with white text. The
 * fragment reads a title and url from its arguments and hands them to WebViewScreen. WebViewScreen
 * holds the WebView state for that url, sets up the WebView when it is created, and draws a
 * centered spinner over the page while the state reports loading. A preview renders the screen
 * with a sample page.
 */
package com.prinoza.android.tveapps.feature.webview

import android.webkit.WebSettings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.feature.common.tools.Pixel4Preview
import com.prinoza.android.tveapps.feature.common.ui.AbstractComposeFragment
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import timber.log.Timber

/** The web page screen (privacy, terms and other config pages): the page under a title bar. */
class WebViewFragment : AbstractComposeFragment() {

    /**
     * The navArgs delegate reads the fragment's arguments lazily, so they must be set before
     * Content first composes.
     */
    private val args by navArgs<WebViewFragmentArgs>()

    @Composable
    override fun Content() {
        WebViewScreen(args.title, args.url)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewScreen(title: String, url: String) {
    // The state is remembered across recompositions, and its isLoading flag drives the spinner
    // below.
    val viewState = rememberWebViewState(url = url)
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = title,
                        color = Color.White,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 18.sp,
                    )
                },
                navigationIcon = {},
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Black
                ),
            )
        },
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .background(color = Color.White),
        ) {
            // onCreated runs when the Android WebView is built. Cached copies are served when
            // present, even if stale, and the network is used otherwise. Wide viewport plus
            // overview mode zooms out so the page width fits the screen.
            WebView(
                state = viewState,
                onCreated = { webView ->
                    webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    webView.settings.javaScriptEnabled = true
                    webView.settings.loadWithOverviewMode = true
                    webView.settings.useWideViewPort = true
                },
            )
            // Box stacks its children, so the spinner sits on top of the WebView. It is removed
            // once isLoading turns false, and the log line repeats on each recomposition while
            // loading.
            if (viewState.isLoading) {
                Timber.d("viewState.isLoading: ${viewState.isLoading}")
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

@Pixel4Preview
@Composable
private fun WebPreview() {
    // The fixed title and url serve only the IDE preview.
    WebViewScreen("Privacy notice", "https://www.sample.example/privacy")
}
