/*
 * Keeps three developer settings in a Preferences DataStore: the logging switch, the backend
 * environment and the ads switch. Each reader maps the store's data flow, so it emits again
 * whenever the store changes, and fills in its default for a key that was never written. Each
 * writer edits just its own key.
 */
package com.prinoza.android.tveapps.core.data.repository.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.prinoza.android.tveapps.base.feature.settings.devoptions.Environment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DevOptionsRepository(private val dataStore: DataStore<Preferences>) {

    fun isFirebaseLoggingEnabled(): Flow<Boolean> = dataStore.data.map { it[FIREBASE_LOGGING_ENABLED] ?: false }

    suspend fun setIsFirebaseLoggingEnabled(enabled: Boolean) {
        dataStore.edit { it[FIREBASE_LOGGING_ENABLED] = enabled }
    }

    /** The chosen backend environment; REVERT (the build's default) until one is chosen. */
    fun getCurrentEnvironment(): Flow<Environment> = dataStore.data.map { preferences ->
        Environment.values().firstOrNull { it.key == preferences[ENVIRONMENT] } ?: Environment.REVERT
    }

    suspend fun saveCurrentEnvironment(environment: Environment) {
        // Stores the enum's key rather than its name; getCurrentEnvironment maps it back, and a
        // stored key that no Environment has reads as REVERT.
        dataStore.edit { it[ENVIRONMENT] = environment.key }
    }

    /** The developer switch for ads in the player; on until switched off. */
    fun isAdsEnabled(): Flow<Boolean> = dataStore.data.map { it[ADS_ENABLED] ?: true }

    suspend fun setIsAdsEnabled(enabled: Boolean) {
        dataStore.edit { it[ADS_ENABLED] = enabled }
    }

    /**
     * These key strings are what is saved; renaming one leaves saved values unread, so the readers
     * fall back to their defaults.
     */
    private companion object {
        val ADS_ENABLED = booleanPreferencesKey("ads_enabled")
        val FIREBASE_LOGGING_ENABLED = booleanPreferencesKey("firebase_logging_enabled")
        val ENVIRONMENT = stringPreferencesKey("environment")
    }
}
