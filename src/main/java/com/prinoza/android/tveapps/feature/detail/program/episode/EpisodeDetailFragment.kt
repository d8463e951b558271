/*
 * Episode detail screen built on BaseDetailFragment. It reads its navigation arguments into the
 * asset id, sponsor and playlist values the base screen asks for. It creates the episode view
 * model through Koin and hands it the docu-series flag in onCreate. Downloads go to the view
 * model, and the Extras tab is the shared program one.
 */
package com.prinoza.android.tveapps.feature.detail.program.episode

import android.os.Bundle
import com.prinoza.android.tveapps.component.button.downloads.DownloadView
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.feature.detail.BaseDetailFragment
import com.prinoza.android.tveapps.feature.detail.program.ProgramExtrasTabFragment
import com.prinoza.android.tveapps.feature.detail.tabs.ExtrasTabFragment
import com.prinoza.android.tveapps.utils.extensions.sendTileSelectEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The episode detail screen. Its arguments are those of episode_detail_fragment in nav_graph_main. */
class EpisodeDetailFragment : BaseDetailFragment() {

    /**
     * Created lazily on first access. Koin receives false and the scrollToVideo argument, which
     * may be null; these line up with the view model's fromNotification and episodeId.
     */
    override val viewModel: EpisodeDetailViewModel by viewModel { parametersOf(false, requireArguments().getString("scrollToVideo")) }

    /**
     * Each getter reads the arguments again on every access. requireArguments throws if the
     * fragment has no arguments, and a missing id becomes an empty string.
     */
    override val assetId: String get() = requireArguments().getString("id").orEmpty()
    override val sponsorImg: String get() = requireArguments().getString("sponsorImg").orEmpty()
    override val sponsorText: String get() = requireArguments().getString("sponsorText").orEmpty()
    /**
     * An empty slug is treated like a missing one, so the base screen sees null in both cases.
     */
    override val playlistSlug: String? get() = requireArguments().getString("slug")?.takeIf { it.isNotEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate. The view model reads this flag in fetchSuccess, so it must be
        // set before a load completes.
        viewModel.isDocuSeries = requireArguments().getBoolean("isDocuSeries")
    }

    override fun trackFeatureAction(metaInfo: MetaInfo, analyticInfo: AnalyticInfo) =
        sendTileSelectEvent(metaInfo, analyticInfo)

    override fun download(state: DownloadView.State) = viewModel.download(state)

    override fun createExtraFragment(): ExtrasTabFragment = ProgramExtrasTabFragment()
}
