/*
 * Event and user properties travel as org.json JSONObjects; names and the user id are plain
 * strings.
 */
package com.prinoza.android.tveapps.analytics.amplitude

import org.json.JSONObject

/**
 * Amplitude calls of the Amplitude backends.
 */
interface AmplitudeApi {
    /**
     * properties defaults to null, so Kotlin callers may log an event name alone.
     */
    fun logEvent(event: String, properties: JSONObject? = null)

    fun startNewSession()

    fun getUserId(): String?

    fun setUserId(userId: String?, startNewSession: Boolean)

    fun setUserProperties(properties: JSONObject)

    fun removeUserProperty(name: String)
}
