/*
 * Routes exactly two event types to the Branch client and ignores every other event. For the
 * init-session event, the activity from its BranchInitSession property goes to initSession. For
 * the on-new-intent event, the activity from its BranchReInitSession property goes to
 * reInitSession. User property updates do nothing.
 */
package com.prinoza.android.tveapps.analytics.branch

import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.data.BranchParams
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.analytics.property

/**
 * Opens a Branch session when the launcher activity starts and again for each new intent.
 */
class BranchAnalytic(params: BranchParams, private val client: BranchAnalyticClientImpl) :
    Analytic<BranchParams>(params) {

    override fun sendEvent(event: Event) {
        // When an event lacks its property, the lookup gives null and no client call is made.
        when (event) {
            is Event.BranchInitSession ->
                event.eventProperties.property<EventProperty.BranchInitSession>()?.let { client.initSession(it.value) }
            is Event.BranchOnNewIntent ->
                event.eventProperties.property<EventProperty.BranchReInitSession>()?.let { client.reInitSession(it.value) }
            else -> Unit
        }
    }

    override fun <T> updateProperty(property: UserProperty<out T>) {
        // Branch takes no user properties.
    }
}
