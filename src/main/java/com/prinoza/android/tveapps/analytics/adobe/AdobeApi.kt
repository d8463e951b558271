package com.prinoza.android.tveapps.analytics.adobe

import com.prinoza.android.tveapps.analytics.data.Event

/**
 * Adobe Analytics calls of the Adobe backends; the event names the action or state.
 */
interface AdobeApi {
    fun trackAction(data: Map<String, Any?>, event: Event?)

    fun trackState(data: Map<String, Any?>, event: Event?)
}
