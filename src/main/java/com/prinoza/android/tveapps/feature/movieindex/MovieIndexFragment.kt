package com.prinoza.android.tveapps.feature.movieindex

import com.prinoza.android.tveapps.feature.index.IndexFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The movies tab: the movies by genre, or by network in TVE builds. */
class MovieIndexFragment : IndexFragment() {
    override val viewModel: MovieIndexViewModel by viewModel()
}
