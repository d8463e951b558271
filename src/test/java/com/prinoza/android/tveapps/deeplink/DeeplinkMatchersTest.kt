/*
 * Feeds links to two ordered lists of deep link matchers, one of TVE routes and one of SVOD
 * routes, and asserts on the first navigation action any of them returns. The scheme comes from
 * the app's link provider, so the links follow whatever scheme the build sets. Each list is tried
 * front to back, so its order decides which matcher wins when two would accept the same link.
 */
package com.prinoza.android.tveapps.deeplink

import android.net.Uri
import com.prinoza.android.tveapps.deeplink.matcher.DeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.MainDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.MovieDetailDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.svod.SvodPlaylistDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.tve.detail.TVEDetailDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.tve.detail.TVEDetailExpandDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.tve.hub.TVEHubDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.tve.playlist.TVEPlaylistDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.tve.tabs.TVETabsDeeplinkMatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeeplinkMatchersTest {
    private val scheme = LinkProviderImpl().getScheme()
    private val appId = "com.prinoza.android.tveapps"

    // The TVE matchers that need no use case, in the provider's order.
    private val tve = listOf(
        TVETabsDeeplinkMatcher(scheme, appId),
        TVEDetailExpandDeeplinkMatcher(scheme, appId),
        TVEDetailDeeplinkMatcher(scheme, appId),
        TVEPlaylistDeeplinkMatcher(scheme, appId),
        TVEHubDeeplinkMatcher(scheme),
    )
    private val svod = listOf(
        MainDeeplinkMatcher(scheme),
        SvodPlaylistDeeplinkMatcher(scheme),
        MovieDetailDeeplinkMatcher(scheme),
    )

    /**
     * match is called inside runBlocking; firstNotNullOfOrNull stops at the first matcher
     * returning an action and yields null when none does.
     */
    private fun List<DeeplinkMatcher>.first(link: String): NavAction? = runBlocking {
        val uri = Uri.parse(link)
        firstNotNullOfOrNull { it.match(uri) }
    }

    @Test
    fun tveLinksOpenTabsDetailsPlaylistsAndHubs() {
        assertEquals(NavAction.ActionToMovies, tve.first("$scheme://movies"))
        // The video query parameter becomes the second argument; without it, as in the next case,
        // that argument is null.
        assertEquals(NavAction.ActionToShowDetail("s1", "v9"), tve.first("$scheme://show/s1?video=v9"))
        // The same route behind the application id.
        assertEquals(NavAction.ActionToShowDetail("s1", null), tve.first("$scheme://$appId/show/s1"))
        // The path form with /video/ sets expand to true, unlike the query form.
        assertEquals(NavAction.ActionToShowDetail("s1", "v2", expand = true), tve.first("$scheme://show/s1/video/v2"))
        assertEquals(NavAction.ActionToSpecialDetail("sp", null), tve.first("$scheme://special/sp"))
        assertEquals("l7", (tve.first("$scheme://playlist/l7") as NavAction.ActionToPlaylist).listId)
        assertEquals(NavAction.ActionToHub("h3"), tve.first("$scheme://hub/h3"))
    }

    @Test
    fun linksOfAnotherSchemeOrRouteAreNotMatched() {
        // The same path on https is not matched: these matchers accept only the app's scheme.
        assertNull(tve.first("https://play.tveapp.example/show/s1"))
        // A show route without an id is not matched.
        assertNull(tve.first("$scheme://show"))
        assertNull(tve.first("$scheme://unknown/1"))
        // None of the SVOD matchers accepts a show route.
        assertNull(svod.first("$scheme://show/s1"))
    }

    @Test
    fun svodLinksOpenTabsPlaylistsAndMovies() {
        assertEquals(NavAction.ActionToHome, svod.first("$scheme://home"))
        assertEquals("l1", (svod.first("$scheme://playlist/l1") as NavAction.ActionToPlaylist).listId)
        // The movie id comes from the path and the video from the query parameter.
        assertEquals(NavAction.ActionToMovieDetail("m1", "v1"), svod.first("$scheme://movie/m1?video=v1"))
    }
}
