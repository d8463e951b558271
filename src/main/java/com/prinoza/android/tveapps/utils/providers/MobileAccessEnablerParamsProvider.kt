package com.prinoza.android.tveapps.utils.providers

import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.provider.BuildProvider

/**
 * The app as the TV-provider sign-in service knows it: the brand is the requestor, signed by the
 * software statement of the loaded config. The service's own endpoint is used unless the setting
 * `accessenabler.url` (system property) or `ACCESSENABLER_URL` (environment) names another, such as
 * a server on this machine.
 */
class MobileAccessEnablerParamsProvider(
    private val buildProvider: BuildProvider,
    private val configRepository: ConfigRepository,
) : AccessEnablerParamsProvider {

    override val requestorId: String
        get() = buildProvider.brand.name

    override val signedRequestorId: String
        get() = configRepository.configFlow.value?.vendor?.adobePass?.softwareStatement.orEmpty()

    override val endpoints: List<String> =
        listOfNotNull(System.getProperty(ENDPOINT_PROPERTY) ?: System.getenv(ENDPOINT_VARIABLE))

    private companion object {
        const val ENDPOINT_PROPERTY = "accessenabler.url"
        const val ENDPOINT_VARIABLE = "ACCESSENABLER_URL"
    }
}
