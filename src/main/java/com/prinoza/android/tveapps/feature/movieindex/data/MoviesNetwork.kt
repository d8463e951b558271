package com.prinoza.android.tveapps.feature.movieindex.data

/**
 * The two networks whose movies the TVE movie index toggles between (GetAllTveMoviesUseCase loads
 * the second network's movies when asked).
 */
enum class MoviesNetwork {
    LIFETIME,
    LMN,
}
