/*
 * Holds the config in a state flow that every non-null load updates. fetchConfig always asks the
 * network, while getConfig returns the held value and loads cache-first only while none is held
 * yet. A load that gives null leaves the previous value and the flow unchanged.
 */
package com.prinoza.android.tveapps.core.data.repository.config

import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import graphql.core.YogaService
import graphql.core.model.Config
import graphql.core.model.DataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class ConfigRepositoryImpl(
    private val yogaService: YogaService,
    private val dispatchers: CoroutineDispatchersHolder,
) : ConfigRepository {

    private val mutableConfigFlow = MutableStateFlow<Config?>(null)
    override val configFlow: StateFlow<Config?> = mutableConfigFlow.asStateFlow()

    override suspend fun fetchConfig(): Config? = load(DataSource.NETWORK_ONLY)

    /**
     * Once a config is held, this never reaches the service again; only fetchConfig refreshes it.
     */
    override suspend fun getConfig(): Config? = configFlow.value ?: load(DataSource.CACHE_FIRST)

    private suspend fun load(source: DataSource): Config? =
        withContext(dispatchers.dispatcherIO) { yogaService.getConfig(source) }
            ?.also { mutableConfigFlow.value = it }
}
