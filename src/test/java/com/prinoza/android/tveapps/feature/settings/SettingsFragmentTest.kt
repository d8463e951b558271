package com.prinoza.android.tveapps.feature.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.YogaKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The settings screen in the main graph, through the app's modules and the yoga stand-in: its rows
 * show, and they open the acknowledgements (the config's text), the download options,
 * troubleshooting and a web page.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private lateinit var app: YogaKoin
    private lateinit var controller: ActivityController<FragmentActivity>

    @Before
    fun setUp() {
        app = YogaKoin()
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        // The screens' compositions end with the activity; their cancelled coroutines then resume on
        // Compose's main-thread dispatcher, which the app's looper runs. Robolectric drops what is left
        // queued at a test's end, and that dispatcher, still marked as scheduled, would never post
        // again: later Compose tests in this process would never be idle.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        app.close()
    }

    @Test
    fun settingsListsItsRowsAndEachOpensItsPage() {
        val activity = controller.get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val main = host.navController.apply {
            graph = navInflater.inflate(R.navigation.nav_graph_main).apply { setStartDestination(R.id.settings) }
        }
        val rows = listOf("Profile", "Download options", "Captions", "Troubleshooting", "Support", "Contact us",
            "Privacy notice", "Terms of use", "Acknowledgments")
        waitFor { activity.texts().containsAll(rows) }

        for ((row, shows) in listOf(
            "Acknowledgments" to "Privacy notice of the Main Channel app",
            "Download options" to "Download over Wi-Fi only",
            "Troubleshooting" to "Support asked you to record a session? Start it here and tell us your ticket number.",
        )) {
            activity.click(row)
            waitFor { shows in activity.texts() }
            main.popBackStack()
            waitFor { main.currentDestination?.id == R.id.settings_fragment && row in activity.texts() }
        }

        activity.click("Privacy notice")
        // Robolectric's web view loads nothing, so the page's spinner would turn for good and the
        // looper would never be idle: it runs task by task until the page is asked for, which is
        // then told that it has loaded.
        var page: WebView? = null
        repeat(1_000) {
            if (page == null) shadowOf(Looper.getMainLooper()).runOneTask()
            page = page ?: activity.views().filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadedUrl != null }
        }
        assertEquals("https://main.example/privacy", shadowOf(page!!).lastLoadedUrl)
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        waitFor { main.currentDestination?.id == R.id.web_view_fragment && "Privacy notice" in activity.texts() }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    private fun FragmentActivity.views(view: View = window.decorView): List<View> =
        if (!view.isShown) emptyList()
        else listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The visible texts: text views', and Compose's text nodes. */
    private fun FragmentActivity.texts(): List<String> = views().flatMap { view ->
        when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            else -> emptyList()
        }
    }

    /** Taps the Compose row that shows [text]. */
    private fun FragmentActivity.click(text: String) {
        views().filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && SemanticsActions.OnClick in node.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
}
