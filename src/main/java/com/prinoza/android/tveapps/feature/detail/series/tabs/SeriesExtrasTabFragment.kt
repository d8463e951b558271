/*
 * Extends the extras tab for series detail screens so that each navigation out of it first sends
 * analytics events and only then hands off to the base class. The see-all path sends two events
 * and the detail path sends one, and both mark the selection as not featured.
 */
package com.prinoza.android.tveapps.feature.detail.series.tabs

import com.prinoza.android.tveapps.component.card.SeeAllCard
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.feature.detail.tabs.ExtrasTabFragment
import com.prinoza.android.tveapps.utils.extensions.sendSeaAllTileSelectEvent
import com.prinoza.android.tveapps.utils.extensions.sendSeriesDetailNavigationSelect

class SeriesExtrasTabFragment : ExtrasTabFragment() {
    override fun openPlaylistScreen(data: SeeAllCard.Data) {
        // Both indices go through inc(), so an index of 0 is reported as 1. A null index is
        // reported as -1 and a null target title as an empty string.
        sendSeaAllTileSelectEvent(
            listTitle = data.list.title,
            sourceScreen = viewModel.analyticScreenType,
            screenIndex = data.analyticInfo.parentIndex?.inc() ?: -1,
            listIndex = data.analyticInfo.itemIndex?.inc() ?: -1,
            sourceScreenType = viewModel.analyticScreenType,
            targetScreen = data.analyticInfo.targetTitle ?: "",
            isSponsored = data.analyticInfo.isSponsored,
            sponsorName = data.analyticInfo.sponsorName,
        )

        // The see-all card carries no content metadata, so a MetaInfo is built from EMPTY with
        // both its title and playlist name set to the list title.
        sendSeriesDetailNavigationSelect(
            metaInfo = MetaInfo.EMPTY.copy(
                title = data.list.title,
                playListName = data.list.title,
            ),
            analyticInfo = data.analyticInfo,
            isFeature = false,
            isSeeAll = true
        )

        // Runs after both events are sent, so analytics are recorded before navigation starts.
        super.openPlaylistScreen(data)
    }

    override fun openDetailScreen(
        metaInfo: MetaInfo,
        analyticInfo: AnalyticInfo,
        sponsorImg: String,
        sponsorText: String,
    ) {
        // isSeeAll is false here, which separates a tile opening a detail screen from the see-all
        // path.
        sendSeriesDetailNavigationSelect(
            metaInfo = metaInfo,
            analyticInfo = analyticInfo,
            isFeature = false,
            isSeeAll = false
        )
        super.openDetailScreen(metaInfo, analyticInfo, sponsorImg, sponsorText)
    }
}
