/*
 * Sends one roadblock screen-load analytics event from init, so the event fires whenever this view
 * model is constructed.
 */
package com.prinoza.android.tveapps.feature.roadblock

import androidx.lifecycle.ViewModel

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event

class RoadblockViewModel(private val analytics: AnalyticsManager) : ViewModel() {

    init {
        analytics.sendEvent(Event.RoadblockScreenLoad())
    }

}
