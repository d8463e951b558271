package com.prinoza.android.tveapps.feature.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.prinoza.android.tveapps.R

/**
 * A tab of the bottom navigation bar. A tab that is not selectable (live TV) starts the player
 * instead of showing a screen, so the bar keeps its current highlight.
 */
enum class TabItem(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val isSelectable: Boolean = true,
) {
    HOME(R.string.tab_home, R.drawable.ic_tab_home),
    SHOW(R.string.tab_shows, R.drawable.ic_tab_shows),
    SERIES(R.string.tab_series, R.drawable.ic_tab_shows),
    MOVIES(R.string.tab_movies, R.drawable.ic_tab_movies),
    ALL_MOVIES(R.string.tab_all_movies, R.drawable.ic_tab_movies),
    LIVE_TV(R.string.tab_live_tv, R.drawable.ic_tab_live_tv, isSelectable = false),
    SEARCH(R.string.tab_search, R.drawable.ic_tab_search),
    DOCUMENTARIES(R.string.tab_documentaries, R.drawable.ic_tab_documentaries),
    DOWNLOADS(R.string.tab_downloads, R.drawable.ic_tab_downloads),
}
