package com.prinoza.android.tveapps.feature.homeindex

import com.prinoza.android.tveapps.feature.index.IndexFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The home tab: the home screen's rows. */
class HomeIndexFragment : IndexFragment() {
    override val viewModel: HomeIndexViewModel by viewModel()
}
