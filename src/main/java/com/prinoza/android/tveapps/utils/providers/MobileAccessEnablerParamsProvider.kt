package com.prinoza.android.tveapps.utils.providers

import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.provider.BuildProvider

/**
 * The app as the TV-provider sign-in service knows it: the brand is the requestor, signed by the
 * software statement of the loaded config; the service's own endpoints are used.
 */
class MobileAccessEnablerParamsProvider(
    private val buildProvider: BuildProvider,
    private val configRepository: ConfigRepository,
) : AccessEnablerParamsProvider {

    override val requestorId: String
        get() = buildProvider.brand.name

    override val signedRequestorId: String
        get() = configRepository.configFlow.value?.vendor?.adobePass?.softwareStatement.orEmpty()

    override val endpoints: List<String> = emptyList()
}
