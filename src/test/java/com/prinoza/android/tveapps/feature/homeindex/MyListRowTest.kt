package com.prinoza.android.tveapps.feature.homeindex

import com.prinoza.android.tveapps.LauncherTest
import org.junit.Assert.assertFalse
import org.junit.Test

/** The home's "My List" row, from the launcher, holds the titles in the queue of the one who asks. */
class MyListRowTest : LauncherTest() {

    @Test
    fun theMyListRowShowsTheQueuedTitlesOfTheOneWhoAsks() {
        // The home holds the my-list section. Nobody is signed in: the queue of requests signed as nobody holds
        // the show; the account's holds the special.
        val app = launch({
            it.replace("\"section-premieres\", \"list-home-movies\"", "\"section-premieres\", \"section-my-list\", \"list-home-movies\"")
                .replace("\"progress\": [", "\"queue\": [" +
                "{\"__typename\": \"QueueEntry\", \"id\": \"queue-1\", \"contentType\": \"series\", \"contentId\": \"series-1\"}," +
                "{\"__typename\": \"QueueEntry\", \"id\": \"queue-2\", \"user\": \"user-1\", \"contentType\": \"special\", \"contentId\": \"special-2\"}" +
                "],\n  \"progress\": [")
        })
        app.waitFor { app.texts().containsAll(listOf("My List", "Harbour Town")) }
        assertFalse("City Lights" in app.texts())
    }
}
