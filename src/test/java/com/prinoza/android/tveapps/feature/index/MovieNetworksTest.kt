package com.prinoza.android.tveapps.feature.index

import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import org.junit.Test

/** The Movies tab from the launcher: its network toggle shows the networks, and tapping one lists that network's movies. */
class MovieNetworksTest : LauncherTest() {

    @Test
    fun theNetworkToggleShowsTheNetworksAndListsTheChosenOnesMovies() {
        val app = launch()
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.home_index_fragment }
        app.click("Movies")
        app.waitFor { app.texts().containsAll(listOf("Lifetime", "LMN", "River Crossing")) }
        app.click("LMN")
        app.waitFor { "Night Train" in app.texts() && "River Crossing" !in app.texts() }
    }
}
