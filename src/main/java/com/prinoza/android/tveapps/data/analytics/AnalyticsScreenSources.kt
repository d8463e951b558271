package com.prinoza.android.tveapps.data.analytics

/**
 * Names of the sources on browse screen that video playback is initiated.
 */

object AnalyticsScreenSources {
    /**
     * Human-readable labels, one per browse source, used as exact strings.
     */
    const val SOURCE_SHOW_GRID = "Show Grid"
    const val SOURCE_MOVIE_GRID = "Movie Grid"
    const val SOURCE_CAROUSEL = "Carousel"
    const val SOURCE_SEARCH = "Search"
}
