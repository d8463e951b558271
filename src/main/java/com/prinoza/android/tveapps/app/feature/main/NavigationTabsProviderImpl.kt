/*
 * Builds the ordered main-navigation tab list: it starts from all five tabs and drops live TV when
 * the caller passes false.
 */
package com.prinoza.android.tveapps.app.feature.main

import com.prinoza.android.tveapps.feature.main.NavigationTabsProvider
import com.prinoza.android.tveapps.feature.main.TabItem

class NavigationTabsProviderImpl : NavigationTabsProvider {
    override fun getNavigationTabs(isLiveTvEnabled: Boolean): List<TabItem> {
        val tabs = mutableListOf(
            TabItem.HOME,
            TabItem.SHOW,
            TabItem.MOVIES,
            TabItem.LIVE_TV,
            TabItem.SEARCH,
        )
        // Removing live TV leaves the other four tabs in their original order.
        if (!isLiveTvEnabled) {
            tabs.remove(TabItem.LIVE_TV)
        }
        return tabs
    }
}
