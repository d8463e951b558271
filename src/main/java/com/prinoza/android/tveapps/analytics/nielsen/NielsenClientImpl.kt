/*
 * Forwards each NielsenClient call unchanged to a single AppSdk instance built at construction
 * from the params, with SDK events logged through Timber.
 */
package com.prinoza.android.tveapps.analytics.nielsen

import android.content.Context
import com.prinoza.android.tveapps.analytics.data.NielsenParams
import com.prinoza.android.tveapps.utils.model.Second
import com.nielsen.app.sdk.AppSdk
import org.json.JSONObject
import timber.log.Timber

class NielsenClientImpl(
    params: NielsenParams,
    context: Context
) : NielsenClient {
    /**
     * The SDK is created once per client; its callback logs each SDK event with its level and
     * message at debug level.
     */
    private val nielsenSdk = AppSdk(context, params.toAppInfo()) { level, event, message -> Timber.d("Event($event)[$level] - $message") }

    override fun play(channelInfo: JSONObject) {
        nielsenSdk.play(channelInfo)
    }

    override fun stop() {
        nielsenSdk.stop()
    }

    override fun end() {
        nielsenSdk.end()
    }

    override fun setPlayheadPosition(position: Second) {
        // Passes the raw number held by Second.
        nielsenSdk.setPlayheadPosition(position.value)
    }

    override fun loadMetadata(metadata: JSONObject) {
        nielsenSdk.loadMetadata(metadata)
    }

    /**
     * Maps the params onto the app info keys handed to the AppSdk constructor.
     */
    private fun NielsenParams.toAppInfo() = JSONObject()
        .put("appid", appId)
        .put("appname", appName)
        .put("sfcode", sfcode)
        .put("nol_devDebug", debugLevel)
}
