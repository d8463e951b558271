package com.prinoza.android.tveapps.feature.main

/**
 * The brand's tabs of the main screen, in order.
 */
interface NavigationTabsProvider {
    fun getNavigationTabs(isLiveTvEnabled: Boolean): List<TabItem>
}
