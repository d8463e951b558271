package com.prinoza.android.tveapps.core.data.repository.support

import android.content.Context
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository

/**
 * Plain stand-in for the support SDK's set-up, which is not available: it initialises no SDK and
 * gives a [Support] built from the current app config.
 */
class SupportProviderImpl(
    private val context: Context,
    private val configSource: ConfigRepository,
) : SupportProvider {

    override suspend fun provideSupport(): Support = Support(configSource.getConfig())
}
