package com.prinoza.android.tveapps.feature.homeindex

import android.webkit.WebView
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.feature.settings.profile.ProfileActivity
import com.prinoza.android.tveapps.feature.settings.profile.signOnPage
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * The home's "My List" row, from the launcher, holds the titles in the queue of the one who asks; back on the home, it
 * holds what the profile user added meanwhile.
 */
class MyListRowTest : LauncherTest() {

    private val myListOnHome = { data: String ->
        data.replace("\"section-premieres\", \"list-home-movies\"", "\"section-premieres\", \"section-my-list\", \"list-home-movies\"")
    }

    @Test
    fun theMyListRowShowsTheQueuedTitlesOfTheOneWhoAsks() {
        // The home holds the my-list section. Nobody is signed in: the queue of requests signed as nobody holds
        // the show; the account's holds the special.
        val app = launch({
            myListOnHome(it).replace("\"progress\": [", "\"queue\": [" +
                "{\"__typename\": \"QueueEntry\", \"id\": \"queue-1\", \"contentType\": \"series\", \"contentId\": \"series-1\"}," +
                "{\"__typename\": \"QueueEntry\", \"id\": \"queue-2\", \"user\": \"user-1\", \"contentType\": \"special\", \"contentId\": \"special-2\"}" +
                "],\n  \"progress\": [")
        })
        app.waitFor { app.texts().containsAll(listOf("My List", "Harbour Town")) }
        assertFalse("City Lights" in app.texts())
    }

    @Test
    fun backOnTheHomeTheRowShowsTheTitleAddedOnItsPageAfterAProfileSignIn() {
        // The movie is behind the wall, so its card opens its page.
        val app = launch({ behindWall(myListOnHome(it)) })
        app.waitFor { "River Crossing" in app.texts() }
        app.click("River Crossing")
        app.waitFor { "My List" in app.texts() }
        app.click("My List")
        val signOn = app.follow(ProfileActivity::class.java)
        val page = app.signOnPage("/sso/sign-in")
        app.waitFor { app.views().any { it is WebView } }
        page.submit("email" to "viewer@main.example", "password" to "watch-1")
        app.waitFor { signOn.isFinishing }
        app.returnFrom(signOn)
        app.waitFor { "Remove" in app.texts() }

        // Signed in through the page's "My List", which added the movie; Back to the home.
        app.main.onBackPressedDispatcher.onBackPressed()
        // The row, from its title to the next row's.
        app.waitFor { "River Crossing" in app.texts().dropWhile { it != "My List" }.takeWhile { it != "Movies" } }
    }
}
