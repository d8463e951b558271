/*
 * Launches the app with an Amplitude event middleware that records each event type and then passes
 * the payload on. It waits for the home tab, taps Search and waits until the search destination is
 * current and its screen load was recorded.
 */
package com.prinoza.android.tveapps.feature.search

import com.amplitude.api.Amplitude
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import org.junit.Test
import java.util.Collections

/** The search tab of the running app: opening it sends its screen load to the analytics backends. */
class SearchFragmentTest : LauncherTest() {

    @Test
    fun theSearchTabSendsItsScreenLoad() {
        // The list is synchronized because the middleware and the waitFor checks can reach it from
        // different threads.
        val events = Collections.synchronizedList(mutableListOf<String>())
        Amplitude.getInstance().addEventMiddleware { payload, next ->
            events += payload.event.getString("event_type")
            // Calling next keeps the event going down the chain, so recording it doesn't drop it.
            next.run(payload)
        }
        val app = launch()
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.home_index_fragment && "Search" in app.texts() }
        app.click("Search")
        app.waitFor { app.mainNav()?.currentDestination?.id == R.id.search_fragment && "Search Screen Load" in events }
    }
}
