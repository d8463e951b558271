/*
 * Builds the tab list in enum order. It drops LIVE_TV when live TV is disabled and drops MOVIES
 * when the movie source emits an empty list.
 */
package com.prinoza.android.tveapps.data.main

import graphql.core.model.Movie
import io.reactivex.Single

class ScreensProvider(
    private val moviesProvider: () -> Single<List<Movie>>,
    private val isLiveTvEnabled: Boolean
) {
    private fun checkIfMoviesAreAvailable(): Single<Boolean> =
        moviesProvider().map { it.isNotEmpty() }

    fun provideLayouts(): Single<List<BottomNavigationItem>> {
        val layouts = BottomNavigationItem.values().toMutableList()
        if (!isLiveTvEnabled) {
            layouts.remove(BottomNavigationItem.LIVE_TV)
        }
        // moviesProvider is invoked once per provideLayouts call, and an error from its Single
        // fails the result.
        return checkIfMoviesAreAvailable().map { moviesAvailable: Boolean ->
            if (!moviesAvailable) {
                // The captured list is reused across subscriptions, so repeating this removal has
                // no further effect.
                layouts.removeAll { it == BottomNavigationItem.MOVIES }
            }
            layouts.toList()
        }
    }
}
