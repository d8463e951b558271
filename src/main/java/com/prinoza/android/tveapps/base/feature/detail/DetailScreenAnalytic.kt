/*
 * Tracking calls of the detail screens: screen loads for movies, documentaries, episodes and
 * series, plus actions such as download, email sign-up, MVPD calls to action and series-info
 * selection. Some take a whole MetaInfo, while others take only the strings the event reports.
 */
package com.prinoza.android.tveapps.base.feature.detail

import com.prinoza.android.tveapps.analytics.data.MvpdPlacementType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo

/** Analytics events of the detail screens. */
interface DetailScreenAnalytic {
    fun trackOpenScreen(metaInfo: MetaInfo)
    fun trackMovieDetailScreenLoad(metaInfo: MetaInfo)
    fun trackDocumentaryScreenLoad(title: String, topicName: String)
    fun trackEpisodeScreenLoad(showName: String, title: String, genresList: List<String>, isDocuSeries: Boolean)
    fun trackSeriesScreenLoad(title: String, isDocuSeries: Boolean)
    fun trackDownloadVideo(metaInfo: MetaInfo)
    fun trackEmailSignUp()
    fun trackScreenAppearance(appearance: String)
    fun trackMvpdCta(asset: MvpdPlacementType)
    fun trackSeriesInfoSelect(title: String)
}
