package com.prinoza.android.tveapps.feature.seriesindex

import com.prinoza.android.tveapps.feature.index.IndexFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The shows tab, or the series tab when opened with isSeries. */
class SeriesShowIndexFragment : IndexFragment() {
    override val viewModel: SeriesIndexViewModel by viewModel()

    /** Whether this is the shows tab rather than the series tab. */
    val isShowScreen: Boolean get() = arguments?.getBoolean("isSeries") != true
}
