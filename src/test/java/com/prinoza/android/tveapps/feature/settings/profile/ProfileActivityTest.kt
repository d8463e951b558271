package com.prinoza.android.tveapps.feature.settings.profile

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import android.webkit.WebView
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.MainApplication
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.WebPage
import com.prinoza.android.tveapps.feature.sso.SsoWebViewManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The profile's web sign-on from a movie page's "My List": the stand-in's sign-on pages (a wrong password refused),
 * then the movie in the user's list; the settings' profile page shows the account, opens the account deletion page
 * and signs out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ProfileActivityTest {

    companion object {
        @ClassRule @JvmField val settings = Launcher.Settings
    }

    private var app: Launcher? = null

    @After
    fun tearDown() {
        app?.close()
    }

    /** The sign-on page the profile screen has its web view load (the one web view of the app's SsoWebViewManager). */
    private fun Launcher.signOnPage(path: String): WebPage {
        val view = GlobalContext.get().get<SsoWebViewManager>().screenWebView
        waitFor { shadowOf(view).lastLoadedUrl == yoga.base() + path }
        return WebPage(view)
    }

    @Test
    fun myListSignsInOnTheProfilePagesAddsTheMovieAndTheProfilePageSignsOut() {
        val app = Launcher(intent = Intent(Intent.ACTION_VIEW, Uri.parse("lifetimeplus://movie/movie-1"))).also { app = it }
        app.waitFor { "My List" in app.texts() }
        app.click("My List")
        val signOn = app.follow(ProfileActivity::class.java)

        val page = app.signOnPage("/sso/sign-in")
        app.waitFor { app.views().any { it is WebView } }
        page.submit("email" to "viewer@main.example", "password" to "wrong")
        assertTrue(page.html, "Wrong email or password." in page.html)
        page.submit("email" to "viewer@main.example", "password" to "watch-1")

        // Signed in, the profile screen closes on its own and the movie is in the user's list at the stand-in.
        app.waitFor { signOn.isFinishing }
        app.waitFor { inList("movie-1") }
        app.returnFrom(signOn)
        app.waitFor { "Remove" in app.texts() }

        // No tap reaches settings yet: the top header's menu button has no listener on the main screens.
        app.mainNav()!!.navigate(R.id.action_to_settings_fragment)
        app.waitFor { "Profile" in app.texts() }
        app.click("Profile")
        app.follow(ProfileActivity::class.java)
        app.waitFor { "viewer@main.example" in app.texts() }

        app.click("Delete profile")
        app.waitFor { app.views().filterIsInstance<WebView>().any { shadowOf(it).lastLoadedUrl == "https://main.example/account/delete" } }
        (app.current() as ComponentActivity).onBackPressedDispatcher.onBackPressed()

        app.waitFor { "Sign out" in app.texts() }
        app.click("Sign out")
        app.waitFor { "Do you want to sign out of your profile?" in app.texts() }
        app.click("Sign out") // the dialog's
        // Signed out, the profile screen offers the sign-on page again.
        app.waitFor { "viewer@main.example" !in app.texts() }
        app.signOnPage("/sso/sign-in")
        app.waitFor { app.views().any { it is WebView } }
    }

    private fun inList(id: String): Boolean =
        app!!.yoga.execute("""{"query":"{ existsInQueue(contentType: \"Movie\", contentId: \"$id\") }"}""")
            .let { ((it["data"] as Map<*, *>)["existsInQueue"]) == true }
}
