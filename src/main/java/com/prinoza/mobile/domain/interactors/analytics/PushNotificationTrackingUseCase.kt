/*
 * Records a change in push notification permission as one primary analytics event sent to the
 * Iterable executor. The boolean picks the event name, which is also passed as the second
 * createPrimary argument, and the one-item list goes to the inherited execute.
 */
package com.prinoza.mobile.domain.interactors.analytics

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataFactory
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataRepository
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsProcessor
import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents

class PushNotificationTrackingUseCase(
    analyticsDataFactory: IAnalyticsDataFactory,
    globalAnalyticsRepository: IAnalyticsDataRepository,
    vararg executors: IAnalyticsProcessor
) : BaseAnalyticsUseCase(analyticsDataFactory, globalAnalyticsRepository, *executors) {

    fun trackPushStatusChange(pushStatus: Boolean) {
        val events = mutableListOf<AnalyticsDataEntity>()
        val eventType = if (pushStatus) {
            AnalyticsEvents.EventType.PRIMARY
        } else {
            AnalyticsEvents.EventType.PRIMARY
        }
        val executors = if (pushStatus) {
            listOf(AnalyticsEvents.SUPPORTED_EXECUTORS.ITERABLE)
        } else {
            listOf(AnalyticsEvents.SUPPORTED_EXECUTORS.ITERABLE)
        }
        // For example, true yields push_opt_in for both name arguments, and false yields
        // push_opt_out.
        val status = if (pushStatus) "push_opt_in" else "push_opt_out"
        events.add(createPrimary(status, status, eventType, executors))
        execute(events, true)
    }
}
