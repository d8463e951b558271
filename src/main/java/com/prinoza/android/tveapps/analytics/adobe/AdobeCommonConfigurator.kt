/*
 * Gives the Adobe SDK the application context and the debug setting. hasCompatibleAnalytics is
 * true when any of the given params is Adobe or heartbeat.
 */
package com.prinoza.android.tveapps.analytics.adobe

import android.content.Context
import com.adobe.mobile.Config
import com.prinoza.android.tveapps.analytics.data.AdobeCommonConfiguratorParams
import com.prinoza.android.tveapps.analytics.data.AdobeParams
import com.prinoza.android.tveapps.analytics.data.AnalyticCommonConfigurator
import com.prinoza.android.tveapps.analytics.data.AnalyticParams
import com.prinoza.android.tveapps.analytics.data.HeartbeatParams
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Sets up the Adobe Mobile SDK that the Adobe and media heartbeat backends share.
 */
class AdobeCommonConfigurator(private val params: AdobeCommonConfiguratorParams) :
    AnalyticCommonConfigurator<AdobeCommonConfiguratorParams>(), KoinComponent {

    /**
     * Koin's inject is lazy, so Koin must be started before configure first reads this context.
     */
    private val context: Context by inject()

    override fun hasCompatibleAnalytics(params: List<AnalyticParams>): Boolean =
        params.any { it is AdobeParams || it is HeartbeatParams }

    override fun configure() {
        // The SDK gets the application context, not the injected context directly.
        Config.setContext(context.applicationContext)
        Config.setDebugLogging(params.isDebug)
    }
}
