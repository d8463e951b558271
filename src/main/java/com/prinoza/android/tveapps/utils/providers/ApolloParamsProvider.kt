package com.prinoza.android.tveapps.utils.providers

import com.prinoza.android.tveapps.base.feature.settings.devoptions.Environment
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.remote.common.ApolloClientParamsProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The GraphQL server of the environment chosen in the developer options (production by default),
 * for this build's brand; the setting `yoga.url` (system property) or `YOGA_URL` (environment) names
 * another endpoint, such as a server on this machine. The environment is read once: changing it
 * restarts the app.
 */
class ApolloParamsProvider(
    private val platformProvider: PlatformProvider,
    private val buildProvider: BuildProvider,
    private val devOptionsRepository: DevOptionsRepository,
) : ApolloClientParamsProvider {

    override val serverUrl: String by lazy {
        (System.getProperty(SERVER_URL_PROPERTY) ?: System.getenv(SERVER_URL_VARIABLE))?.let { return@lazy it }
        val environment = runBlocking { devOptionsRepository.getCurrentEnvironment().first() }
        val url = when (environment) {
            Environment.DEV -> DEV_URL
            Environment.QA -> QA_URL
            Environment.PROD, Environment.REVERT -> PROD_URL
        }
        url.format(buildProvider.getBrand().name.lowercase())
    }

    override val clientName: String
        get() = "${buildProvider.getApplicationId()}-${platformProvider.platform.name.lowercase()}"

    override val clientVersion: String = CLIENT_VERSION

    override val showLogs: Boolean = false

    private companion object {
        const val DEV_URL = "https://dev-yoga.appsvcs.media.example/graphql?brand=%s&mode=live&platform=android"
        const val QA_URL = "https://qa-yoga.appsvcs.media.example/graphql?brand=%s&mode=live&platform=android"
        const val PROD_URL = "https://yoga.appsvcs.media.example/graphql?brand=%s&mode=live&platform=android"
        const val CLIENT_VERSION = "1.0"
        const val SERVER_URL_PROPERTY = "yoga.url"
        const val SERVER_URL_VARIABLE = "YOGA_URL"
    }
}
