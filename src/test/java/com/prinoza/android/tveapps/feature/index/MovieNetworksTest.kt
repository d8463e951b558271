package com.prinoza.android.tveapps.feature.index

import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.MainApplication
import com.prinoza.android.tveapps.R
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Movies tab from the launcher: its network toggle shows the networks, and tapping one lists that network's movies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MovieNetworksTest {

    companion object {
        @ClassRule @JvmField val settings = Launcher.Settings
    }

    private var app: Launcher? = null

    @After
    fun tearDown() {
        app?.close()
    }

    @Test
    fun theNetworkToggleShowsTheNetworksAndListsTheChosenOnesMovies() {
        val app = Launcher().also { app = it }
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.home_index_fragment }
        app.click("Movies")
        app.waitFor { app.texts().containsAll(listOf("Lifetime", "LMN", "River Crossing")) }
        app.click("LMN")
        app.waitFor { "Night Train" in app.texts() && "River Crossing" !in app.texts() }
    }
}
