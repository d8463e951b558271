package com.prinoza.android.tveapps.feature.detail.series

import android.os.Bundle
import com.prinoza.android.tveapps.component.button.downloads.DownloadView
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.feature.detail.BaseDetailFragment
import com.prinoza.android.tveapps.feature.detail.series.tabs.SeriesExtrasTabFragment
import com.prinoza.android.tveapps.feature.detail.tabs.ExtrasTabFragment
import com.prinoza.android.tveapps.utils.extensions.sendTileSelectEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The series detail screen. Its arguments are those of series_detail_fragment in nav_graph_main;
 * the view model takes (fromNotification, episode to scroll to, watch next).
 */
class SeriesDetailFragment : BaseDetailFragment() {

    override val viewModel: SeriesDetailViewModel by viewModel {
        parametersOf(
            false,
            requireArguments().getString("scrollToVideo").orEmpty(),
            requireArguments().getBoolean("expandVideo"),
        )
    }

    override val assetId: String get() = requireArguments().getString("id").orEmpty()

    /** A series card plays single episodes, not a playlist. */
    override val playlistSlug: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.isDocuSeries = requireArguments().getBoolean("isDocuSeries")
    }

    override fun trackFeatureAction(metaInfo: MetaInfo, analyticInfo: AnalyticInfo) =
        sendTileSelectEvent(metaInfo, analyticInfo)

    /** The series card has no download button. */
    override fun download(state: DownloadView.State) = Unit

    override fun createExtraFragment(): ExtrasTabFragment = SeriesExtrasTabFragment()
}
