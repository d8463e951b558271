package com.prinoza.android.tveapps.feature.settings.profile

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.ComponentActivity
import android.webkit.WebView
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.WebPage
import com.prinoza.android.tveapps.feature.sso.SsoWebViewManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * The profile's web sign-on from a movie page's "My List": the stand-in's sign-on pages (a wrong password refused),
 * then the movie in the user's list; the settings' profile page shows the account, opens the account deletion page
 * and signs out.
 */
class ProfileActivityTest : LauncherTest() {

    @Test
    fun myListSignsInOnTheProfilePagesAddsTheMovieAndTheProfilePageSignsOut() {
        val app = launch(intent = Intent(Intent.ACTION_VIEW, Uri.parse("lifetimeplus://movie/movie-1")))
        app.waitFor { "My List" in app.texts() }
        app.click("My List")
        val signOn = app.follow(ProfileActivity::class.java)

        val page = app.signOnPage("/sso/sign-in")
        app.waitFor { app.views().any { it is WebView } }
        page.submit("email" to "viewer@main.example", "password" to "wrong")
        assertTrue(page.html, "Wrong email or password." in page.html)
        page.submit("email" to "viewer@main.example", "password" to "watch-1")

        // Signed in, the profile screen closes on its own (and goes, as the system ends a finished activity), the movie
        // is in the user's list at the stand-in and its page offers to remove it.
        app.waitFor { signOn.isFinishing }
        app.returnFrom(signOn)
        app.waitFor { app.inList("movie-1", "user-1") }
        app.waitFor { "Remove" in app.texts() }

        // Settings, through the header's options entry.
        app.tap(app.views().first { it.id == R.id.iv_options && (it.parent as View).id == R.id.top_header })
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
        // The sign-out page loads; signed out, the profile screen offers the sign-on page again, and the sign-out is
        // reported (Amplitude holds it to upload).
        app.signOnPage("/sso/sign-out")
        app.waitFor { "viewer@main.example" !in app.texts() }
        app.signOnPage("/sso/sign-in")
        app.waitFor { app.views().any { it is WebView } }
        app.waitFor { "SSO Sign Out" in app.amplitudeEvents() }
    }

    /** Whether the movie is in the list of the user whose uid is [user], as the stand-in keeps it. */
    private fun Launcher.inList(id: String, user: String): Boolean =
        yoga.execute("""{"query":"{ existsInQueue(contentType: \"Movie\", contentId: \"$id\") }"}""", null, user)
            .let { ((it["data"] as Map<*, *>)["existsInQueue"]) == true }
}

/** The sign-on page the profile screen has its web view load (the one web view of the app's SsoWebViewManager). */
internal fun Launcher.signOnPage(path: String): WebPage {
    val view = GlobalContext.get().get<SsoWebViewManager>().screenWebView
    waitFor { shadowOf(view).lastLoadedUrl == yoga.base() + path }
    return WebPage(view)
}
