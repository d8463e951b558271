/*
 * Launches the app through LauncherTest with a view intent for each link form and waits for the
 * main navigation to reach a detail screen. The show links share opensSeasonTwo, which checks the
 * destination, the series id in the back stack arguments, that the season tabs select the second
 * season and that only that season's episode is listed. The special test edits the data the app
 * starts with so the special has an extras list holding one clip, then checks that the Extras tab
 * is selected and shows it.
 */
package com.prinoza.android.tveapps.deeplink

import android.content.Intent
import android.net.Uri
import com.google.android.material.tabs.TabLayout
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Each kind of link to an episode, opened from the launcher, shows its show at the episode's season. */
class DeepLinksTest : LauncherTest() {

    @Test
    fun aSelectLinkOpensTheEpisodesShowAtItsSeason() = opensSeasonTwo("lifetimeplus://select/episode-2-1")

    @Test
    fun aShowVideoLinkOpensTheShowAtTheVideosSeason() = opensSeasonTwo("lifetimeplus://show/series-1/video/video-episode-2-1")

    @Test
    fun aShowLinkWithAVideoOpensTheShowAtTheVideosSeason() = opensSeasonTwo("lifetimeplus://show/series-1?video=video-episode-2-1")

    /**
     * An https link on the brand's web host must resolve to the same show and video as the
     * custom-scheme forms.
     */
    @Test
    fun aWebLinkOfTheBrandsHostOpensAsTheAppLink() = opensSeasonTwo("https://play.tveapp.example/show/series-1?video=video-episode-2-1")

    @Test
    fun aSpecialLinkWithAVideoOpensTheExtrasTabThatHoldsIt() {
        // The special's extras: a curated list with one video.
        val app = launch({
            // The first replace adds a specialExtras reference to the special's metadata; the
            // second puts the list, its item and the clip video at the head of the lists array, so
            // that reference resolves.
            it.replace("\"displayMetadata\": {\"videoCount\": 1, \"callToAction\": \"Watch Special\"}}",
                "\"displayMetadata\": {\"videoCount\": 1, \"callToAction\": \"Watch Special\"}, " +
                    "\"specialExtras\": {\"lists\": [{\"__typename\": \"ListMapCuratedList\", \"doc\": \"list-special-1-extras\"}]}}")
                .replace("\"lists\": [\n", "\"lists\": [{\"__typename\": \"List\", \"id\": \"list-special-1-extras\", \"title\": \"Behind the Scenes\", " +
                    "\"items\": [\"item-video-special-clip\"]}, {\"__typename\": \"ListVideoItem\", \"id\": \"item-video-special-clip\", \"type\": \"video\", " +
                    "\"doc\": \"video-special-clip\"}, {\"__typename\": \"Video\", \"id\": \"video-special-clip\", \"title\": \"Coast Stories: On Set\", " +
                    "\"videoType\": \"clip\", \"duration\": 90, \"isLongForm\": false, \"special\": \"special-1\"},")
        }, Intent(Intent.ACTION_VIEW, Uri.parse("lifetimeplus://special/special-1?video=video-special-clip")))
        // The special screen must be showing before its tabs are searched.
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.special_detail_fragment }
        app.waitFor { "Extras" in app.texts() }
        // The first tab layout that is not the season tabs is taken as the special's tab row.
        val tabs = app.views().filterIsInstance<TabLayout>().first { it.id != R.id.season_tabs }
        // The selected tab is checked, not just that an Extras tab exists, so the video link must
        // pick that tab.
        app.waitFor(5) { tabs.getTabAt(tabs.selectedTabPosition)?.text == "Extras" }
        app.waitFor { "Coast Stories: On Set" in app.texts() }
    }

    private fun opensSeasonTwo(link: String) {
        val app = launch(intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.series_detail_fragment }
        // The select link names only the episode, so the series id has to be derived from it;
        // every form must end with series-1 as the destination's id argument.
        assertEquals("series-1", app.mainNav()!!.currentBackStackEntry!!.arguments!!.getString("id"))
        // Season 2 holds the one episode "Return"; season 1's "Storm" does not show.
        app.waitFor { "Return" in app.texts() }
        val seasons = app.views().filterIsInstance<TabLayout>().first { it.id == R.id.season_tabs }
        // Index 1 is the second tab, season 2, which holds episode-2-1.
        assertEquals(1, seasons.selectedTabPosition)
        // Proves the list holds only the selected season's episodes, not every season's.
        assertFalse("Storm" in app.texts())
    }
}
