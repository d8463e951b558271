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
 * for this build's brand. A setting names an environment's endpoint in place of its address, such
 * as a server on this machine: `yoga.url` (system property) or `YOGA_URL` (environment) for
 * production, `yoga.url.dev`/`YOGA_URL_DEV` and `yoga.url.qa`/`YOGA_URL_QA` for the others. The
 * environment is read once: changing it restarts the app.
 */
class ApolloParamsProvider(
    private val platformProvider: PlatformProvider,
    private val buildProvider: BuildProvider,
    private val devOptionsRepository: DevOptionsRepository,
) : ApolloClientParamsProvider {

    override val serverUrl: String by lazy {
        val environment = runBlocking { devOptionsRepository.getCurrentEnvironment().first() }
        val (property, url) = when (environment) {
            Environment.DEV -> "$SERVER_URL_PROPERTY.dev" to DEV_URL
            Environment.QA -> "$SERVER_URL_PROPERTY.qa" to QA_URL
            Environment.PROD, Environment.REVERT -> SERVER_URL_PROPERTY to PROD_URL
        }
        System.getProperty(property)
            ?: System.getenv(property.uppercase().replace('.', '_'))
            ?: url.format(buildProvider.getBrand().name.lowercase())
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
    }
}
