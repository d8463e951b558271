/*
 * Sends one primary analytics event when a live stream is clicked, routed only to the Amplitude
 * executor. The event is built through the inherited createPrimary, and the one-item list is
 * handed to the inherited execute. Both come from BaseAnalyticsUseCase, which receives the
 * factory, repository and processors given to this constructor.
 */
package com.prinoza.mobile.domain.interactors.analytics

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataFactory
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataRepository
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsProcessor
import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents

class LiveStreamTrackingUseCase(
    analyticsDataFactory: IAnalyticsDataFactory,
    globalAnalyticsRepository: IAnalyticsDataRepository,
    vararg executors: IAnalyticsProcessor
) : BaseAnalyticsUseCase(analyticsDataFactory, globalAnalyticsRepository, *executors) {

    fun trackClickLiveStream() {
        val events = mutableListOf<AnalyticsDataEntity>()
        val liveTvClickLiveStream = createPrimary(
            "LiveTVSelect",
            "LiveTVSelect",
            AnalyticsEvents.EventType.PRIMARY,
            listOf(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE)
        )
        events.add(liveTvClickLiveStream)
        execute(events, true)
    }
}
