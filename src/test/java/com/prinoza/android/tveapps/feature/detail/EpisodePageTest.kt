package com.prinoza.android.tveapps.feature.detail

import android.content.Intent
import android.net.Uri
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import org.junit.Test

/** An episode's page, opened from its show's episode list: the episode's title and length. */
class EpisodePageTest : LauncherTest() {

    @Test
    fun tappingAnEpisodeOfAShowOpensItsPage() {
        val app = launch(intent = Intent(Intent.ACTION_VIEW, Uri.parse("lifetimeplus://show/series-1")))
        app.waitFor { "Storm" in app.texts() }
        app.click("Storm")
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.episode_detail_fragment }
        // The feature card and the About tab: the episode's title and its video's length.
        app.waitFor { app.texts().containsAll(listOf("Storm", "43m", "Play", "About")) }
    }
}
