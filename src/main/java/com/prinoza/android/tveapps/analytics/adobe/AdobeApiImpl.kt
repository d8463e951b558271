package com.prinoza.android.tveapps.analytics.adobe

import com.adobe.mobile.Analytics
import com.prinoza.android.tveapps.analytics.data.AdobeParams
import com.prinoza.android.tveapps.analytics.data.Event

/**
 * Hands the context data to the Adobe Mobile SDK, which AdobeCommonConfigurator set up. Null
 * values are left out, as the SDK takes none.
 */
class AdobeApiImpl(private val params: AdobeParams) : AdobeApi {
    override fun trackAction(data: Map<String, Any?>, event: Event?) {
        Analytics.trackAction(event?.eventName.orEmpty(), data.withoutNulls())
    }

    override fun trackState(data: Map<String, Any?>, event: Event?) {
        Analytics.trackState(event?.eventName.orEmpty(), data.withoutNulls())
    }

    private fun Map<String, Any?>.withoutNulls(): Map<String, Any> =
        entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
