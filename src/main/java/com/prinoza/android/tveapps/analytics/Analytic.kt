/*
 * Base class for an analytics backend built from its own params type; subclasses must implement
 * event sending and user-property updates, while the progress hooks are optional.
 */
package com.prinoza.android.tveapps.analytics

import com.prinoza.android.tveapps.analytics.data.AnalyticParams
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.utils.model.Second
import org.json.JSONException

abstract class Analytic<T : AnalyticParams>(private val params: T) {

    /**
     * Default filter: true only when the event's name appears in params.allowedEvents.
     */
    open fun canHandleEvent(event: Event) = params.allowedEvents.contains(event.name)

    @Throws(IllegalAccessException::class, NoSuchFieldException::class, JSONException::class)
    abstract fun sendEvent(event: Event)

    abstract fun <T> updateProperty(property: UserProperty<out T>)

    open fun updateProgress(progress: Second) {}

    open fun updateAdProgress(progress: Second) {}
}
