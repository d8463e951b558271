/*
 * Forwards each call to the IterableApi singleton, looked up anew on every call and never stored.
 */
package com.prinoza.android.tveapps.analytics.iterable

import com.iterable.iterableapi.IterableApi
import org.json.JSONObject

/**
 * Goes to the Iterable SDK that IterableConfigurator initialised.
 */
class IterableAnalyticClientImpl : IterableAnalyticClient {
    override fun track(eventName: String, dataFields: JSONObject?) {
        IterableApi.getInstance().track(eventName, dataFields)
    }

    /**
     * A null id, which IterableAnalytic sends for a blank user id, is forwarded as it is.
     */
    override fun setUserId(userId: String?) {
        IterableApi.getInstance().setUserId(userId)
    }
}
