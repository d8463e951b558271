/*
 * Builds SourcePoint parameters, taking each value from the current config when it is present and
 * otherwise from bundled resources.
 */
package com.prinoza.android.tveapps.utils.providers

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.SourcePointParamsProvider
import com.prinoza.android.tveapps.provider.ResProvider

class SVODSourcePointParamsProvider(
    private val resProvider: ResProvider,
    private val configRepository: ConfigRepository
) : SourcePointParamsProvider {

    override fun provide(): SourcePointParamsProvider.Params {
        // Each field reads configFlow.value on its own, so the fallback is decided per field: a
        // null config, vendor, sourcepoint or field selects that field's resource default.
        val accountId = configRepository.configFlow.value?.vendor?.sourcepoint?.accountID
            ?: resProvider.getInteger(R.integer.source_point__account_id)
        val propertyName =
            configRepository.configFlow.value?.vendor?.sourcepoint?.propertyName
                ?: resProvider.getString(R.string.source_point__property_name)
        val ccpaPMID = configRepository.configFlow.value?.vendor?.sourcepoint?.ccpaPMID
            ?: resProvider.getString(R.string.source_point__ccpa_pm_id)

        // Params takes the account ID, property name and CCPA PM ID in that order.
        return SourcePointParamsProvider.Params(accountId, propertyName, ccpaPMID)
    }
}
