package com.prinoza.android.tveapps.feature.homeindex

import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.MainApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home's "My List" row, from the launcher, holds the titles in the queue of the one who asks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MyListRowTest {

    companion object {
        @ClassRule @JvmField val settings = Launcher.Settings
    }

    private var app: Launcher? = null

    @After
    fun tearDown() {
        app?.close()
    }

    @Test
    fun theMyListRowShowsTheQueuedTitlesOfTheOneWhoAsks() {
        // The home holds the my-list section. Nobody is signed in: the queue of requests signed as nobody holds
        // the show; the account's holds the special.
        val app = Launcher({
            it.replace("\"section-premieres\", \"list-home-movies\"", "\"section-premieres\", \"section-my-list\", \"list-home-movies\"")
                .replace("\"progress\": [", "\"queue\": [" +
                "{\"__typename\": \"QueueEntry\", \"id\": \"queue-1\", \"contentType\": \"series\", \"contentId\": \"series-1\"}," +
                "{\"__typename\": \"QueueEntry\", \"id\": \"queue-2\", \"user\": \"user-1\", \"contentType\": \"special\", \"contentId\": \"special-2\"}" +
                "],\n  \"progress\": [")
        }).also { app = it }
        app.waitFor { app.texts().containsAll(listOf("My List", "Harbour Town")) }
        assertFalse("City Lights" in app.texts())
    }
}
