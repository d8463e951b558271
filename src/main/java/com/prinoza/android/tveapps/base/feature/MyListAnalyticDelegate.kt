/*
 * Turns my-list add and remove actions into analytics events. Each event is sent at once through
 * the injected manager and carries the item's title, its content type mapped to the SVOD analytic
 * type, and the optional screen type.
 */
package com.prinoza.android.tveapps.base.feature

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.base.utils.extentions.toSvodAnalyticType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo

class MyListAnalyticDelegate(private val analyticsManager: AnalyticsManager) : MyListAnalytic {
    /**
     * The screen type may be null and is passed into the event unchanged.
     */
    override fun trackAddToMyList(metaInfo: MetaInfo, analyticScreenType: String?) {
        analyticsManager.sendEvent(
            Event.AddToMyList(
                metaInfo.title,
                metaInfo.contentType.toSvodAnalyticType(),
                analyticScreenType
            )
        )
    }

    override fun trackRemoveFromMyList(metaInfo: MetaInfo, analyticScreenType: String?) {
        analyticsManager.sendEvent(
            Event.RemoveFromMyList(
                metaInfo.title,
                metaInfo.contentType.toSvodAnalyticType(),
                analyticScreenType
            )
        )
    }
}
