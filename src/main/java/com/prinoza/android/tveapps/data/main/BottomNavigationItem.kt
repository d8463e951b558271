/*
 * Defines the bottom navigation tabs. Each tab ties a menu item id and an icon to a navigation
 * action, plus analytics events for select and reselect. Tabs whose action is Screen open a
 * fragment class and are the only ones counted as pages. Click tabs such as LIVE_TV take no page
 * index, so page numbers are positions within the filtered screen list rather than in the full
 * list.
 */
package com.prinoza.android.tveapps.data.main

import com.prinoza.android.tveapps.fragment.home.HomeFragment
import com.prinoza.android.tveapps.fragment.movies.MoviesFragment
import com.prinoza.android.tveapps.fragment.search.SearchFragment
import com.prinoza.android.tveapps.fragment.shows.ShowsFragment
import com.prinoza.lifetime.watch.R
import tracking.analytics.core.app.events.auth.AuthEvents
import tracking.analytics.core.app.events.screen.ScreenEvents

enum class BottomNavigationItem(
    val id: Int,
    val iconResource: Int,
    val navigationAction: NavigationAction,
    val navigationEvents: NavigationEvent
) {
    HOME(
        id = R.id.home_item,
        iconResource = R.drawable.ic_home,
        navigationAction = NavigationAction.Screen(HomeFragment::class.java),
        navigationEvents = NavigationEvent(ScreenEvents.HomeSelect, ScreenEvents.HomeReselect)
    ),
    SHOWS(
        id = R.id.shows_item,
        iconResource = R.drawable.ic_shows,
        navigationAction = NavigationAction.Screen(ShowsFragment::class.java),
        navigationEvents = NavigationEvent(ScreenEvents.ShowsSelect, ScreenEvents.ShowsReselect)
    ),
    MOVIES(
        id = R.id.movies_item,
        iconResource = R.drawable.ic_movies,
        navigationAction = NavigationAction.Screen(MoviesFragment::class.java),
        navigationEvents = NavigationEvent(ScreenEvents.MoviesSelect, ScreenEvents.MoviesReselect)
    ),
    /**
     * A click-only tab with no page; one event serves as both select and reselect.
     */
    LIVE_TV(
        id = R.id.live_tv_item,
        iconResource = R.drawable.ic_live_tv,
        navigationAction = NavigationAction.Click,
        navigationEvents = NavigationEvent(AuthEvents.LiveEvents)
    ),
    SEARCH(
        id = R.id.search_item,
        iconResource = R.drawable.ic_search,
        navigationAction = NavigationAction.Screen(SearchFragment::class.java),
        navigationEvents = NavigationEvent(ScreenEvents.SearchSelect, ScreenEvents.SearchReselect)
    );

    /**
     * True exactly for tabs that getScreenItems keeps.
     */
    val isPageable: Boolean
        get() = navigationAction is NavigationAction.Screen

    companion object {
        fun getScreenItems(pages: List<BottomNavigationItem>) =
            pages.filter { page -> page.navigationAction is NavigationAction.Screen }
        /**
         * Counts position among screen items only. For HOME, SHOWS, LIVE_TV, SEARCH, the SEARCH
         * tab is page 2, and LIVE_TV or a tab missing from pages gives -1.
         */
        fun getPageNumber(pages: List<BottomNavigationItem>, pageId: Int) =
            getScreenItems(pages).indexOf(getItemById(pageId))
        /**
         * Searches all constants rather than a given list, and throws NoSuchElementException for
         * an unknown id.
         */
        fun getItemById(id: Int) = values().first { item -> id == item.id }
    }
}
