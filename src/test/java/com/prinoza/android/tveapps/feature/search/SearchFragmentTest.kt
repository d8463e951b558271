package com.prinoza.android.tveapps.feature.search

import com.amplitude.api.Amplitude
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.MainApplication
import com.prinoza.android.tveapps.R
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Collections

/** The search tab of the running app: opening it sends its screen load to the analytics backends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SearchFragmentTest {

    companion object {
        @ClassRule @JvmField val settings = Launcher.Settings
    }

    private var app: Launcher? = null

    @After
    fun tearDown() {
        app?.close()
    }

    @Test
    fun theSearchTabSendsItsScreenLoad() {
        val events = Collections.synchronizedList(mutableListOf<String>())
        Amplitude.getInstance().addEventMiddleware { payload, next ->
            events += payload.event.getString("event_type")
            next.run(payload)
        }
        val app = Launcher().also { app = it }
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.home_index_fragment && "Search" in app.texts() }
        app.click("Search")
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.search_fragment && "Search Screen Load" in events }
    }
}
