package com.prinoza.android.tveapps.feature.streaminghub

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The titles that a streaming hub and a playlist put in the main screen's header, from the launcher: a hub link shows
 * the hub's title, its row's "See All" the row's title, back shows the hub's again, and back at home the header shows
 * no page title.
 */
class PageTitlesTest : LauncherTest() {

    /** The page title shown in the main screen's header, or null when none shows. */
    private fun Launcher.headerTitle(): String? =
        views().filterIsInstance<TextView>().firstOrNull { it.id == R.id.tv_title_center && (it.parent as View).id == R.id.top_header }
            ?.text?.toString()

    @Test
    fun theHubAndThePlaylistShowTheirTitlesInTheHeaderAndHomeShowsNone() {
        // The hub's one row, "Movies", holds eleven titles, so it ends in a "See All" card.
        val more = (1..8).map { "item-more-$it" }
        val app = launch({
            it.replace("\"items\": [\"item-movie-1\", \"item-movie-2\", \"item-special-1\"]",
                "\"items\": [\"item-movie-1\", \"item-movie-2\", \"item-special-1\", ${more.joinToString { "\"$it\"" }}]")
                .replace("{\"__typename\": \"ListSpecialItem\", \"id\": \"item-special-1\", \"type\": \"special\", \"doc\": \"special-1\"}",
                    "{\"__typename\": \"ListSpecialItem\", \"id\": \"item-special-1\", \"type\": \"special\", \"doc\": \"special-1\"}, " +
                        more.joinToString { "{\"__typename\": \"ListMovieItem\", \"id\": \"$it\", \"type\": \"movie\", \"doc\": \"movie-2\"}" })
        }, Intent(Intent.ACTION_VIEW, Uri.parse("lifetimeplus://hub/hub-movies")))
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.streaming_hub_fragment && app.headerTitle() == "Movie Hub" }

        app.waitFor { app.views().any { it is RecyclerView && (it.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL } }
        app.views().filterIsInstance<RecyclerView>().first { (it.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL }
            .let { row -> row.scrollToPosition(row.adapter!!.itemCount - 1) }
        app.waitFor { "See All" in app.texts() }
        app.click("See All")
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.playlist_fragment && app.headerTitle() == "Movies" }

        app.main.onBackPressedDispatcher.onBackPressed()
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.streaming_hub_fragment && app.headerTitle() == "Movie Hub" }

        app.main.onBackPressedDispatcher.onBackPressed()
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.home_index_fragment }
        assertNull(app.headerTitle())
    }
}
