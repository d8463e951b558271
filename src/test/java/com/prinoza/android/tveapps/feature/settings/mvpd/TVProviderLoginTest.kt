package com.prinoza.android.tveapps.feature.settings.mvpd

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest
import com.google.android.exoplayer2.ui.PlayerView
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.WebPage
import com.prinoza.android.tveapps.feature.mvpd.TVProviderLoginActivity
import com.prinoza.android.tveapps.feature.player.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sign-in with a TV provider from the launcher: the providers of the data, the provider's own page (reached through
 * the access enabler at the yoga stand-in's /mvpd pages), the walled video that it then offers and plays, and the
 * provider's profile page in settings with sign out.
 */
class TVProviderLoginTest : LauncherTest() {

    @After
    fun tearDown() {
        Coil.reset()
    }

    /** Coast Stories' video is behind the wall in this test's copy of the data. */
    private fun walled(data: String) = behindWall(data, "video-special-1")

    /** The provider's page, which the sign-in screen shows in its web view. */
    private fun Launcher.providerPage(): WebPage {
        waitFor { views().any { it is WebView && shadowOf(it).lastLoadedUrl != null } }
        return WebPage(views().filterIsInstance<WebView>().single())
    }

    /** From the home tab, settings (the header's options entry), the provider list and cable-one's sign-in: its screen. */
    private fun Launcher.openCableOneFromSettings(): TVProviderLoginActivity {
        waitFor { mainNav()?.currentDestination?.id == R.id.home_index_fragment }
        tap(views().first { it.id == R.id.iv_options && (it.parent as View).id == R.id.top_header })
        waitFor { "Sign in with TV provider" in texts() }
        click("Sign in with TV provider")
        val login = follow(TVProviderLoginActivity::class.java)
        waitFor { "satellite-two" in texts() }
        click("cable-one")
        return login
    }

    @Test
    fun aWalledVideosSignInGoesBackListsTheProvidersRefusesAWrongPasswordAndPlaysTheVideoAfterTheRightOne() {
        val app = launch(::walled, Intent(Intent.ACTION_VIEW, Uri.parse("lifetimeplus://special/special-1")))
        app.waitFor { "Sign In" in app.texts() }
        app.click("Sign In")
        // The sign-in screen's back leaves it; the video's Sign In opens it again.
        val left = app.follow(TVProviderLoginActivity::class.java)
        app.tap(left.findViewById<ImageView>(R.id.iv_back).also { assertNotNull(it.drawable) })
        app.waitFor { left.isFinishing }
        app.returnFrom(left)
        app.click("Sign In")
        val login = app.follow(TVProviderLoginActivity::class.java)
        // The data's providers: cable-one shows its logo (named by its id), satellite-two, which has none, its id.
        app.waitFor { "satellite-two" in app.texts() }
        app.click("cable-one")

        val page = app.providerPage()
        page.submit("username" to "viewer", "password" to "wrong")
        assertTrue(page.html, "Wrong username or password." in page.html)
        assertNull(page.takenOver)
        app.waitFor { true }
        assertFalse(login.isFinishing)

        page.submit("username" to "viewer", "password" to "cable-1")
        assertEquals("adobepass://android.app", page.takenOver)
        app.waitFor { login.isFinishing }
        app.returnFrom(login)

        // Signed in, the special's page offers its video in place of the sign-in, and the video plays.
        app.waitFor { "Play" in app.texts() }
        assertFalse("Sign In" in app.texts())
        app.click("Play")
        val player = app.follow(PlayerActivity::class.java)
        val playing = { player.findViewById<PlayerView>(R.id.player_view)?.player }
        app.waitFor { (playing()?.currentPosition ?: 0L) > 1_000 }
        assertEquals("${app.yoga.base()}/hls/video-special-1.m3u8", playing()!!.currentMediaItem?.localConfiguration?.uri?.toString())
    }

    @Test
    fun theProvidersSignInPageIsNotCoveredByTheLoadingOverlay() {
        val app = launch()
        val login = app.openCableOneFromSettings()
        val page = app.providerPage()
        // The loading overlay is a box over the whole screen that takes taps and does nothing.
        val overlay = app.views().filter { it.rootView === login.window.decorView }.filterIsInstance<ViewRootForTest>()
            .flatMap { app.nodes(it.semanticsOwner.rootSemanticsNode) }
            .filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled in it.config }
        assertTrue("the sign-in page is covered", overlay.isEmpty())
        page.submit("username" to "viewer", "password" to "cable-1")
        app.waitFor { login.isFinishing }
    }

    @Test
    fun theProviderProfileShowsTheSignedInProviderWithItsLogoAndSignsOut() {
        val images = mutableListOf<Any>()
        Coil.setImageLoader(ImageLoader.Builder(RuntimeEnvironment.getApplication()).eventListener(object : EventListener {
            override fun onStart(request: ImageRequest) { images += request.data }
        }).build())
        val app = launch()
        val login = app.openCableOneFromSettings()
        app.providerPage().submit("username" to "viewer", "password" to "cable-1")
        app.waitFor { login.isFinishing }
        app.returnFrom(login)

        app.waitFor { "TV provider" in app.texts() }
        images.clear() // the provider list showed the logos too
        app.click("TV provider")
        // cable-one is a tier-one provider: its page shows its logo, not its name.
        app.waitFor { "Sign out" in app.texts() }
        app.waitFor { "${app.yoga.base()}/img/cable-one.png" in images.map { it.toString() } }
        assertFalse("cable-one" in app.texts())

        app.click("Sign out")
        app.waitFor { "Sign out of your TV provider?" in app.texts() }
        app.click("Sign out") // the dialog's
        app.waitFor { "Sign in with TV provider" in app.texts() }
    }
}
