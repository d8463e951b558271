package com.prinoza.android.tveapps.data.main

import graphql.core.model.Movie
import z.b.y

class ScreensProvider(
    private val moviesProvider: () -> y<List<Movie>>,
    private val isLiveTvEnabled: Boolean
) {
    private fun checkIfMoviesAreAvailable(): y<Boolean> =
        moviesProvider().j { it.isNotEmpty() }

    fun provideLayouts(): y<List<BottomNavigationItem>> {
        val layouts = BottomNavigationItem.values().toMutableList()
        if (!isLiveTvEnabled) {
            layouts.remove(BottomNavigationItem.LIVE_TV)
        }
        // LIVE_TV is removed at once; MOVIES only when the movies source emits an empty list.
        // Remaining items keep declaration order.
        return checkIfMoviesAreAvailable().j { moviesAvailable: Boolean ->
            if (!moviesAvailable) {
                layouts.removeAll { it == BottomNavigationItem.MOVIES }
            }
            layouts.toList()
        }
    }
}
