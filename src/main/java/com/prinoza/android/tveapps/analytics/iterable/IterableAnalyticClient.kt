/*
 * The two Iterable SDK calls IterableAnalytic uses: a named event with optional data fields, and
 * the user id.
 */
package com.prinoza.android.tveapps.analytics.iterable

import org.json.JSONObject

/**
 * Iterable calls of IterableAnalytic.
 */
interface IterableAnalyticClient {
    fun track(eventName: String, dataFields: JSONObject?)

    fun setUserId(userId: String?)
}
