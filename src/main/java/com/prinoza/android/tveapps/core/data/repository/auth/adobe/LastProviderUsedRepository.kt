/*
 * Stores the id of the TV provider last signed in with as one string preference, read once when
 * asked for rather than observed.
 */
package com.prinoza.android.tveapps.core.data.repository.auth.adobe

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * The TV provider the user last signed in with, remembered across sign-outs.
 */
class LastProviderUsedRepository(
    store: DataStore<*>,
) {

    /**
     * The cast is unchecked, so a store of another type is caught only when a read or an edit
     * first uses it as Preferences.
     */
    @Suppress("UNCHECKED_CAST")
    private val dataStore = store as DataStore<Preferences>

    /**
     * Null when no provider was ever stored.
     */
    suspend fun getLastProvider(): String? = dataStore.data.first()[LAST_PROVIDER_KEY]

    suspend fun setLastProvider(providerId: String) {
        dataStore.edit { it[LAST_PROVIDER_KEY] = providerId }
    }

    private companion object {
        val LAST_PROVIDER_KEY = stringPreferencesKey("last_provider_id")
    }
}
