package com.prinoza.android.tveapps.core.data.repository.config

import graphql.core.model.Config
import kotlinx.coroutines.flow.StateFlow

interface ConfigRepository {
    /** The last config loaded, null until the first load. */
    val configFlow: StateFlow<Config?>

    /** Loads the config from the server and publishes it. */
    suspend fun fetchConfig(): Config?

    /** The loaded config, or the cached one when none was loaded yet. */
    suspend fun getConfig(): Config?
}
