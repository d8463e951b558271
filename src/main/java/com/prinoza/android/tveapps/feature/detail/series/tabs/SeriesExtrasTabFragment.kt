package com.prinoza.android.tveapps.feature.detail.series.tabs

import com.prinoza.android.tveapps.component.card.SeeAllCard
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.feature.detail.tabs.ExtrasTabFragment
import com.prinoza.android.tveapps.utils.extensions.sendSeaAllTileSelectEvent
import com.prinoza.android.tveapps.utils.extensions.sendSeriesDetailNavigationSelect

class SeriesExtrasTabFragment : ExtrasTabFragment() {
    override fun openPlaylistScreen(data: SeeAllCard.Data) {
        sendSeaAllTileSelectEvent(
            titlePageName = data.list.title,
            analyticScreenType = viewModel.analyticScreenType,
            sectionIndex = data.analyticInfo.parentIndex?.inc() ?: -1,
            tileIndex = data.analyticInfo.itemIndex?.inc() ?: -1,
            sourceScreenType = viewModel.analyticScreenType,
            targetTitle = data.analyticInfo.targetTitle ?: "",
            isSponsor = data.analyticInfo.isSponsored,
            sponsorName = data.analyticInfo.sponsorName,
        )

        sendSeriesDetailNavigationSelect(
            data = MetaInfo.EMPTY.copy(
                seasonId = data.list.title,
                sponsorName = data.list.title,
            ),
            analyticInfo = data.analyticInfo,
            isAllEpisodes = false,
            isSeeAllMetaDescription = true
        )

        // Both events are sent before super navigates away.
        super.openPlaylistScreen(data)
    }

    override fun openDetailScreen(
        metaInfo: MetaInfo,
        analyticInfo: AnalyticInfo,
        sponsorImg: String,
        sponsorText: String,
    ) {
        // The detail event goes out before super opens the detail screen.
        sendSeriesDetailNavigationSelect(
            data = metaInfo,
            analyticInfo = analyticInfo,
            isAllEpisodes = false,
            isSeeAllMetaDescription = false
        )
        super.openDetailScreen(metaInfo, analyticInfo, sponsorImg, sponsorText)
    }
}
