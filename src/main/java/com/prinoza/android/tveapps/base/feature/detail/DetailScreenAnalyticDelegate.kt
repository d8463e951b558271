/*
 * Sends analytics events for detail screens through a shared manager and hands my-list events to a
 * separate delegate. Four load-tracking methods each keep a private flag, so their event goes out
 * at most once per instance. Nothing here resets those flags, so a reused instance stays silent
 * for that screen type after the first send. Every other method sends a fresh event on each call.
 */
package com.prinoza.android.tveapps.base.feature.detail

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.MvpdPlacementType
import com.prinoza.android.tveapps.base.feature.MyListAnalytic
import com.prinoza.android.tveapps.base.feature.MyListAnalyticDelegate
import com.prinoza.android.tveapps.base.utils.extentions.getTargetScreen
import com.prinoza.android.tveapps.base.utils.extentions.toAnalyticVideoContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.provider.ResProvider

class DetailScreenAnalyticDelegate(
    private val analyticsManager: AnalyticsManager,
    private val resProvider: ResProvider,
    private val myListAnalyticDelegate: MyListAnalyticDelegate,
) : DetailScreenAnalytic, MyListAnalytic {

    /**
     * Each flag is set only after sendEvent returns. If sending throws, the flag stays false and a
     * later call tries again.
     */
    private var movieScreenLoadEvent = false
    private var documentaryScreenLoadEvent = false
    private var episodeScreenLoadEvent = false
    private var seriesScreenLoadEvent = false

    override fun trackOpenScreen(metaInfo: MetaInfo) {
        analyticsManager.sendEvent(
            Event.OpenScreen(
                with(resProvider) { metaInfo.getTargetScreen() },
                metaInfo.title,
            )
        )
    }

    override fun trackMovieDetailScreenLoad(metaInfo: MetaInfo) {
        // Unlike the other three load methods, this one does not skip an empty title.
        if (movieScreenLoadEvent) return
        analyticsManager.sendEvent(
            Event.MovieDetailScreenLoad(
                metaInfo.title,
                metaInfo.genresList,
            )
        )
        movieScreenLoadEvent = true
    }

    override fun trackDocumentaryScreenLoad(title: String, topicName: String) {
        // Either an earlier send or an empty title skips the event. An empty title leaves the flag
        // false, so a later call with a non-empty title still sends.
        if (documentaryScreenLoadEvent || title.isEmpty()) return
        analyticsManager.sendEvent(Event.DocumentariesAssetDetailScreenLoad(title, topicName))
        documentaryScreenLoadEvent = true
    }

    override fun trackEpisodeScreenLoad(
        showName: String,
        title: String,
        genresList: List<String>,
        isDocuSeries: Boolean,
    ) {
        if (episodeScreenLoadEvent || title.isEmpty()) return
        analyticsManager.sendEvent(
            Event.EpisodeDetailScreenLoad(showName, title, genresList, isDocuSeries)
        )
        episodeScreenLoadEvent = true
    }

    override fun trackSeriesScreenLoad(title: String, isDocuSeries: Boolean) {
        if (seriesScreenLoadEvent || title.isEmpty()) return
        analyticsManager.sendEvent(Event.SeriesDetailScreenLoad(title, isDocuSeries))
        seriesScreenLoadEvent = true
    }

    /**
     * The content type goes through the video mapping here, not the SVOD mapping used for my-list
     * events.
     */
    override fun trackDownloadVideo(metaInfo: MetaInfo) {
        analyticsManager.sendEvent(
            Event.DownloadVideo(
                metaInfo.title,
                metaInfo.contentType.toAnalyticVideoContentType(),
                metaInfo.assetId,
                metaInfo.isLongForm,
                metaInfo.showName,
                metaInfo.seasonNumber,
                metaInfo.episodeNumber,
                metaInfo.seriesId,
            )
        )
    }

    override fun trackEmailSignUp() {
        analyticsManager.sendEvent(Event.EmailSignUp())
    }

    override fun trackScreenAppearance(appearance: String) {
        analyticsManager.sendEvent(Event.ScreenAppearance(appearance))
    }

    override fun trackMvpdCta(asset: MvpdPlacementType) {
        analyticsManager.sendEvent(Event.MvpdCta(asset))
    }

    override fun trackSeriesInfoSelect(title: String) {
        analyticsManager.sendEvent(Event.SeriesInfoTap(title))
    }

    /**
     * The call is forwarded unchanged, so these events match the ones MyListAnalyticDelegate sends
     * when used directly.
     */
    override fun trackAddToMyList(metaInfo: MetaInfo, analyticScreenType: String?) {
        myListAnalyticDelegate.trackAddToMyList(metaInfo, analyticScreenType)
    }

    override fun trackRemoveFromMyList(metaInfo: MetaInfo, analyticScreenType: String?) {
        myListAnalyticDelegate.trackRemoveFromMyList(metaInfo, analyticScreenType)
    }
}
