package com.prinoza.android.tveapps.feature.main

import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab

/**
 * Implemented by the main tab screen; screens inside it switch tabs through this.
 */
interface MainNavigator {
    fun selectTab(tabItem: TabItem, downloadTab: DownloadTab = DownloadTab.READY_TO_WATCH)
}
