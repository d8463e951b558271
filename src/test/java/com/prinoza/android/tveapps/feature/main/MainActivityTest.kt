package com.prinoza.android.tveapps.feature.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.prinoza.android.tveapps.MainApplication
import com.prinoza.android.tveapps.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.yoga.YogaServer
import java.io.File
import java.nio.file.Path

/**
 * The start as a user sees it: the launcher activity through the application's own Koin modules, with
 * the GraphQL stand-in on this machine as its server (setting `yoga.url`). Each run writes what shows
 * (`target/start/<test>.png` and `.txt`, the visible texts); README names this as the start command.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {

    companion object {
        private lateinit var yoga: YogaServer

        @BeforeClass @JvmStatic
        fun startServer() {
            yoga = Path.of("stubs/yoga-server").let { YogaServer(it.resolve("schema.graphqls"), it.resolve("data.json")) }.start(0)
            System.setProperty("yoga.url", "${yoga.base()}/graphql?brand=main&mode=live&platform=android")
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty("yoga.url")
            yoga.stop()
        }
    }

    private var controller: ActivityController<MainActivity>? = null

    /** The activity closes first: its Koin scope, closed with it, still reaches the root scope's definitions. */
    /** Robolectric's default network lacks the internet capability that a device online has, and the detail screens check it. */
    @Before
    fun goOnline() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, internet)
    }

    @After
    fun tearDown() {
        controller?.close()
        stopKoin()
    }

    @Test
    fun startShowsTheSplashThenTheMainTabsWithHomeRows() {
        val launch = Robolectric.buildActivity(MainActivity::class.java).also { controller = it }.create()
        val root = launch.get().rootNavHost().navController
        assertEquals(R.id.splash_fragment, root.currentDestination?.id)
        val activity = launch.start().postCreate(null).resume().visible().get()

        waitFor { root.currentDestination?.id == R.id.main_fragment }
        waitFor { activity.mainNavHost()?.navController?.currentDestination?.id == R.id.home_index_fragment }
        // The stand-in computes the rows from its data: the premieres (dated programs, newest first) and the movies list.
        waitFor { activity.screenTexts().containsAll(listOf("Series Premieres", "Coast Stories", "River Crossing")) }
        activity.writeScreen("start")
    }

    @Test
    fun aDeepLinkOpensTheShowDetail() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("lifetimeplus://show/series-1"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).also { controller = it }.setup().get()
        waitFor { activity.mainNavHost()?.navController?.currentDestination?.id == R.id.series_detail_fragment }
        assertEquals("series-1", activity.mainNavHost()!!.navController.currentBackStackEntry!!.arguments!!.getString("id"))
        waitFor { "Harbour Town" in activity.screenTexts() }
        activity.writeScreen("deeplink")
    }

    private fun MainActivity.rootNavHost() =
        supportFragmentManager.findFragmentById(R.id.root_nav_host_fragment) as NavHostFragment

    private fun MainActivity.mainNavHost(): NavHostFragment? =
        rootNavHost().childFragmentManager.fragments.firstOrNull { it is MainFragment }
            ?.childFragmentManager?.findFragmentById(R.id.main_nav_host_fragment) as? NavHostFragment

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun MainActivity.screenTexts(): List<String> = mutableListOf<String>().also { collectTexts(window.decorView, it) }

    /** Writes the screen as a PNG and the visible texts under target/start. */
    private fun MainActivity.writeScreen(name: String) {
        val view = window.decorView.rootView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/start").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$name.txt").writeText(screenTexts().joinToString("\n"))
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewRootForTest) {
            fun walk(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                node.children.forEach(::walk)
            }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { collectTexts(view.getChildAt(it), texts) }
    }
}
