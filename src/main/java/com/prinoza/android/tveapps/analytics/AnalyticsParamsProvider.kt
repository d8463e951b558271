/*
 * Supplies analytics configuration: the configurator and per-backend params come from suspend
 * calls, so callers need a coroutine, while Branch params are returned synchronously.
 */
package com.prinoza.android.tveapps.analytics

import com.prinoza.android.tveapps.analytics.data.AnalyticCommonConfiguratorParams
import com.prinoza.android.tveapps.analytics.data.AnalyticParams
import com.prinoza.android.tveapps.analytics.data.BranchParams

interface AnalyticsParamsProvider {
    suspend fun provideConfiguratorParams(): List<AnalyticCommonConfiguratorParams>

    suspend fun providerAnalyticsParams(): List<AnalyticParams>

    fun getBranchParams() : BranchParams
}
