/*
 * Forwards each AmplitudeApi call to a single configured AmplitudeClient, whose setup runs when
 * the instance is constructed.
 */
package com.prinoza.android.tveapps.analytics.amplitude

import android.app.Application
import android.content.Context
import android.util.Log
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.prinoza.android.tveapps.analytics.data.AmplitudeParams
import org.json.JSONObject

/**
 * Amplitude Android SDK client of the project's key. Every instance uses the SDK's default client,
 * which is initialised once with the key of the first params.
 */
class AmplitudeApiImpl(params: AmplitudeParams, context: Context) : AmplitudeApi {
    /**
     * initialize returns the client, so apply configures it in place. Foreground tracking needs an
     * Application, so it is enabled only when the application context is one.
     */
    private val client: AmplitudeClient = Amplitude.getInstance().initialize(context, params.apiKey).apply {
        (context.applicationContext as? Application)?.let { enableForegroundTracking(it) }
        setLogLevel(if (params.isDebug) Log.VERBOSE else Log.ERROR)
    }

    override fun logEvent(event: String, properties: JSONObject?) = client.logEvent(event, properties)

    override fun startNewSession() {
        // The SDK decides from this timestamp whether a new session is due.
        client.startNewSessionIfNeeded(System.currentTimeMillis())
    }

    override fun getUserId(): String? = client.userId

    override fun setUserId(userId: String?, startNewSession: Boolean) {
        client.setUserId(userId, startNewSession)
    }

    override fun setUserProperties(properties: JSONObject) = client.setUserProperties(properties)

    /**
     * Removing a property sends an Identify whose only operation unsets that name.
     */
    override fun removeUserProperty(name: String) = client.identify(Identify().unset(name))
}
