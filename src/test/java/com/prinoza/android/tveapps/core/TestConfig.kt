/*
 * Shared fixtures for the repository tests. config() reads config.json next to this class, fills
 * its %KEY% placeholders and parses it with the shared Moshi. repository() wraps a parsed Config
 * in a ConfigRepository that always answers with it, and dataStore() gives a preferences store.
 */
package com.prinoza.android.tveapps.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import graphql.core.model.Config
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Test helpers: the app's Moshi, a config from test data with its service URLs, a DataStore. */
object TestConfig {

    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun config(vararg replacements: Pair<String, String>): Config {
        var json = TestConfig::class.java.getResource("config.json")!!.readText()
        replacements.forEach { (key, value) -> json = json.replace("%$key%", value) }
        // The !! fails the test at once if the JSON parses to null.
        return moshi.adapter(Config::class.java).fromJson(json)!!
    }

    fun repository(config: Config): ConfigRepository = object : ConfigRepository {
        // The flow never changes, and fetch and get both return the same object without any
        // network.
        override val configFlow: StateFlow<Config?> = MutableStateFlow(config)
        override suspend fun fetchConfig(): Config = config
        override suspend fun getConfig(): Config = config
    }

    fun dataStore(): DataStore<Preferences> {
        // Every call makes a new temp directory, so two stores never share a file.
        val dir = Files.createTempDirectory("datastore").toFile()
        return PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) {
            File(dir, "test.preferences_pb")
        }
    }
}
