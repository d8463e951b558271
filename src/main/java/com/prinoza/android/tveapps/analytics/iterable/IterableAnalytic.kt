package com.prinoza.android.tveapps.analytics.iterable

import com.prinoza.android.tveapps.analytics.Analytic
import com.prinoza.android.tveapps.analytics.JSONObject
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.IterableParams
import com.prinoza.android.tveapps.analytics.data.UserProperty

/**
 * Tracks each allowed event under its name with its properties as data fields, and identifies the
 * user by the user id.
 */
class IterableAnalytic(params: IterableParams, private val client: IterableAnalyticClient) :
    Analytic<IterableParams>(params) {

    override fun sendEvent(event: Event) {
        val dataFields = event.eventProperties.takeIf { it.isNotEmpty() }?.let { properties ->
            JSONObject { json -> properties.forEach { json.put(it.name, it.value) } }
        }
        client.track(event.eventName, dataFields)
    }

    override fun <T> updateProperty(property: UserProperty<out T>) {
        if (property is UserProperty.UserId) client.setUserId(property.value.ifBlank { null })
    }
}
