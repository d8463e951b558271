/*
 * Sets up the Iterable SDK for the app when an Iterable analytic is among the configured ones.
 * hasCompatibleAnalytics checks for IterableParams, and configure builds an IterableConfig and
 * initializes IterableAPI with a Context obtained from Koin.
 */
package com.prinoza.android.tveapps.analytics.iterable

import android.content.Context
import android.util.Log
import com.prinoza.android.tveapps.analytics.data.AnalyticCommonConfigurator
import com.prinoza.android.tveapps.analytics.data.AnalyticParams
import com.prinoza.android.tveapps.analytics.data.IterableConfiguratorParams
import com.prinoza.android.tveapps.analytics.data.IterableParams
import com.prinoza.android.tveapps.feature.notification.IterableAPI
import com.iterable.iterableapi.IterableConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IterableConfigurator(private val params: IterableConfiguratorParams) :
    AnalyticCommonConfigurator<IterableConfiguratorParams>(), KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so Koin must be able to supply a Context before
     * configure runs.
     */
    private val context: Context by inject()

    /**
     * Here params is the list argument, which shadows the constructor's
     * IterableConfiguratorParams.
     */
    override fun hasCompatibleAnalytics(params: List<AnalyticParams>): Boolean {
        return params.any { it is IterableParams }
    }

    override fun configure() {
        val configBuilder = IterableConfig.Builder()
        // Automatic push registration is switched off, and the push integration name is set to the
        // app's package name.
        configBuilder.setAutoPushRegistration(false)
        configBuilder.setPushIntegrationName(context.packageName)
        // Verbose logging is set only in debug builds; otherwise the builder's default log level
        // applies.
        if (params.isDebug) {
            configBuilder.setLogLevel(Log.VERBOSE)
        }
        // Set up once: the app's start (IterableAPI) may have done it with the same key already.
        IterableAPI.init(context, params.apiKey, configBuilder.build())
    }
}
